/*
 * Screen that reports an error for a bag, and also for a waybill when that row is shown, with a
 * reason chosen from a popup list. initData decides whether the waybill row is shown, registers
 * observers for the reason list and the upload result, and builds the reason dialog around the
 * reason label. The reasons are then fetched in onActivityFinallyShow and handed to the dialog in
 * onSuccess. Submit checks the inputs and calls uploadError, and a successful upload clears both
 * input fields.
 */
package com.talnelin.module.customs.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.module.customs.R;
import com.talnelin.module.customs.R2;
import com.talnelin.module.customs.ui.dialog.ErrorReasonDialog;
import com.talnelin.module.customs.vm.CustomsViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;
import com.talnelin.module.view.xpopup.XPopup;

import java.util.List;

@Route(path = "/CustomsOp/UploadErrorActivity")
public class UploadErrorActivity extends BaseMvvmActivity<CustomsViewModel> {

    /**
     * Read in initData, so it must be non-null before initData runs ("" when the menu opens this
     * screen without one).
     */
    @Autowired(name = "userMenuCode")
    String userMenuCode = "";

    @BindView(R2.id.et_bag)
    AppCompatEditText mEtBag;

    @BindView(R2.id.cl_layout_waybill)
    ConstraintLayout mClLayoutWaybill;

    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;

    @BindView(R2.id.tv_error_reason)
    AppCompatTextView mTvErrorReason;

    /**
     * Created in initData and used by onSuccess and by the reason click, so both depend on
     * initData having run.
     */
    private ErrorReasonDialog mErrorReasonDialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_upload_error;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_title_error);
    }

    @Override
    protected void initData() {
        super.initData();
        // A whole-bag menu code (containing "ZB", or the fastener's SEIZED) hides the waybill row,
        // leaving only the bag field.
        if (userMenuCode.contains("ZB") || userMenuCode.equals("SEIZED")) {
            // For example, "DC_ZB_DELIVER" hides the row, while "CB_SEIZED" or "" leaves it
            // visible, since neither contains "ZB" nor equals "SEIZED".
            mClLayoutWaybill.setVisibility(View.GONE);
        }
        registerObserveData(mViewModel.getCustomsErrorReasonLiveData());
        mErrorReasonDialog = new ErrorReasonDialog(this, mTvErrorReason);
        registerObserveData(mViewModel.getUploadResultLiveData());
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        mViewModel.queryCustomsErrorReason();
    }

    @Override
    protected void onScanned(String code) {
        super.onScanned(code);
        // Only a focused field takes the code; if neither field has focus, the scan is dropped.
        setEditTextContent(code, mEtBag, mEtWaybill);
    }

    @SuppressWarnings({"unchecked", "DuplicatedCode"})
    @Override
    protected void onSuccess(Object result, String tag) {
        super.onSuccess(result, tag);
        // Results are told apart by comparing the tag with each LiveData's toString. These are the
        // same LiveData objects registered in initData.
        if (TextUtils.equals(tag, mViewModel.getCustomsErrorReasonLiveData().toString())) {
            List errorReasonEntities = (List) result;

            mErrorReasonDialog.setErrorList(errorReasonEntities);
        } else if (TextUtils.equals(tag, mViewModel.getUploadResultLiveData().toString())) {
            showSuccessMessage(R.string.text_op_success);
            // The chosen reason stays on mTvErrorReason, so the next submit reuses it unless it is
            // changed.
            mEtBag.setText(null);
            mEtWaybill.setText(null);
        }

    }

    @Override
    protected void onFailed(String msg, int code, String tag) {
        super.onFailed(msg, code, tag);
    }

    @OnClick(R2.id.tv_error_reason)
    void onClickErrorReasonDialog() {
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(mErrorReasonDialog)
                .show();
    }

    @OnClick(R2.id.btn_submit)
    void onClickBtnSubmit() {
        // Checks run in order: bag, then waybill only while its row is visible, then a chosen
        // reason. The first failure shows its message and stops. With the row hidden, an empty
        // waybill passes and "" is uploaded.
        String bag = mEtBag.getText().toString();
        String waybill = mEtWaybill.getText().toString();
        if (TextUtils.isEmpty(bag)) {
            showErrorMessage(R.string.text_bg_not_null);
        } else if (mClLayoutWaybill.getVisibility() == View.VISIBLE && TextUtils.isEmpty(waybill)) {
            showErrorMessage(R.string.text_empty_waybill);
        } else if (mTvErrorReason.getTag() == null) {
            showErrorMessage(R.string.text_customs_error_reason_hint);
        } else {
            // The reason sent is the label's tag, not its displayed text.
            mViewModel.uploadError(bag, waybill, mTvErrorReason.getTag().toString(), userMenuCode);
        }
    }

    public void setEditTextContent(String content, EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (editText.isFocused()) {
                editText.setText(content);
            }
        }
    }
}
