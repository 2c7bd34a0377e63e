/*
 * Bottom sheet with two fixed choices, each bound by the same helper to a status number and a
 * label resource. A tap closes the sheet, then reports the status and the label shown.
 */
package com.talnelin.module.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.talnelin.module.view.R;
import com.talnelin.module.view.xpopup.core.BottomPopupView;

/**
 * Picks the sign status: 1 signed, 2 refused; the listener gets the status and its label.
 */
public class SelectCommonSignStatusDialog extends BottomPopupView {

    public interface OnSelectSignStatusListener {
        void onSelectSignStatus(int status, String text);
    }

    /**
     * Read at tap time, so a listener set after show still receives the pick; null means picks
     * only close the sheet.
     */
    private OnSelectSignStatusListener mListener;

    public SelectCommonSignStatusDialog(Context context) {
        super(context);
    }

    public void setOnSelectSignStatusLListener(OnSelectSignStatusListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_dialog_select_sign_status;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bindStatus(R.id.tv_common_status_signed, 1, R.string.text_view_signed);
        bindStatus(R.id.tv_common_status_refused, 2, R.string.text_view_refused);
    }

    private void bindStatus(int viewId, int status, int textId) {
        TextView view = findViewById(viewId);
        view.setText(textId);
        view.setOnClickListener(v -> {
            dismiss();
            // The text is read back from the view, so the listener gets the label as resolved for
            // the current language.
            if (mListener != null) mListener.onSelectSignStatus(status, view.getText().toString());
        });
    }
}
