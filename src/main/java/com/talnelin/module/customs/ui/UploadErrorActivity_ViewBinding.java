/*
 * Butter Knife binding for UploadErrorActivity. It injects the bag and waybill fields, the waybill
 * row and the reason label, and attaches debounced click handlers to the reason label and the
 * submit button. The reason label is both a field and a click source, so it is looked up once and
 * reused for both roles. unbind sets the four fields to null and removes both listeners.
 */
package com.talnelin.module.customs.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.customs.R;

public class UploadErrorActivity_ViewBinding implements Unbinder {

    private UploadErrorActivity target;

    private View viewErrorReason;
    private View viewBtnSubmit;

    @UiThread
    public UploadErrorActivity_ViewBinding(UploadErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadErrorActivity_ViewBinding(final UploadErrorActivity target, View source) {
        this.target = target;
        target.mEtBag = Utils.findRequiredViewAsType(source, R.id.et_bag, "field 'mEtBag'", AppCompatEditText.class);
        target.mClLayoutWaybill = Utils.findRequiredViewAsType(source, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'", ConstraintLayout.class);
        target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
        // A single required lookup serves both the field and the method. Its description names
        // both, so an error for a missing id mentions each of them.
        View view = Utils.findRequiredView(source, R.id.tv_error_reason, "field 'mTvErrorReason' and method 'onClickErrorReasonDialog'");
        // castView checks the type separately, so a view of the wrong class fails with a message
        // about the field.
        target.mTvErrorReason = Utils.castView(view, R.id.tv_error_reason, "field 'mTvErrorReason'", AppCompatTextView.class);
        // Kept so that unbind can remove the listener from this same view.
        viewErrorReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickErrorReasonDialog();
            }
        });
        viewBtnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickBtnSubmit'");
        viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadErrorActivity target = this.target;
        // Fails fast on a second unbind, after the fields have already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtBag = null;
        target.mClLayoutWaybill = null;
        target.mEtWaybill = null;
        target.mTvErrorReason = null;

        viewErrorReason.setOnClickListener(null);
        viewErrorReason = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
