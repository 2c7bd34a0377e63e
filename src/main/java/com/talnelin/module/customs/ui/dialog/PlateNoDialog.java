/*
 * Turns plain plate strings into options for the shared picker, using each plate as both code and
 * name so the target's text and tag end up holding the same plate.
 */
package com.talnelin.module.customs.ui.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.module.view.bean.OptionBean;
import com.talnelin.module.view.dialog.SelectCommonOptionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The plates of an outbound order; a pick writes the plate into the target.
 */
public class PlateNoDialog extends SelectCommonOptionDialog {

    public PlateNoDialog(Context context, AppCompatTextView target) {
        super(context, target);
    }

    /**
     * The list must not be null, since the loop walks it; an empty list gives an empty picker, and
     * a duplicate plate appears twice.
     */
    public void setPlateNoList(List<String> plateNoList) {
        List<OptionBean> options = new ArrayList<>();
        for (String plateNo : plateNoList) {
            OptionBean option = new OptionBean();
            option.dataCode = option.dataName = plateNo;
            options.add(option);
        }
        setOptionList(options);
    }
}
