/*
 * A thin subclass of the shared option picker whose only addition is a setter for the customs
 * error reasons, passed unchanged to setOptionList.
 */
package com.talnelin.module.customs.ui.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.module.view.bean.OptionBean;
import com.talnelin.module.view.dialog.SelectCommonOptionDialog;

import java.util.List;

/**
 * The customs error reasons; a pick writes the reason's name into the target and its code into
 * the target's tag.
 */
public class ErrorReasonDialog extends SelectCommonOptionDialog {

    public ErrorReasonDialog(Context context, AppCompatTextView target) {
        super(context, target);
    }

    public void setErrorList(List<OptionBean> errorList) {
        setOptionList(errorList);
    }
}
