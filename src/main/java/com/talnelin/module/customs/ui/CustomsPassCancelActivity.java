/*
 * Cancels a bag's pass through CustomsPassViewModel.cancelPass. The bag comes from the edit
 * field's editor action or from onScanned, and both paths go through cancel, which rejects an
 * empty bag. A successful answer shows a message and clears the field for the next bag.
 */
package com.talnelin.module.customs.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.module.customs.R;
import com.talnelin.module.customs.vm.CustomsPassViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

/**
 * Cancels the pass checks of a bag, typed (the keyboard's done key) or scanned.
 */
@Route(path = "/CustomsOp/CustomsPassCancelActivity")
public class CustomsPassCancelActivity extends BaseMvvmActivity<CustomsPassViewModel> {

  @BindView(R.id.et_bag)
  AppCompatEditText mEtBag;
  @BindView(R.id.iv_bag_scan)
  AppCompatImageView mIvBagScan;


  @Override
  public int getContentViewResId() {
    return R.layout.activity_cancel_customs_pass;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    setTitleBar(R.string.text_shelf_scan_cancel);
    // The scan icon stays hidden here, so bags arrive only by typing or through onScanned.
    mIvBagScan.setVisibility(View.GONE);
  }
  @Override
  protected void initData() {
    super.initData();
    registerObserveData(mViewModel.getUploadLiveData());
    // actionId and event are not checked, so any editor action sends the field's text; returning
    // true consumes the action.
    mEtBag.setOnEditorActionListener((v, actionId, event) -> {
      cancel(mEtBag.getText().toString());
      return true;
    });
  }

  @Override
  protected void onScanned(String content) {
    super.onScanned(content);
    // The field is filled first so it shows the bag that is being sent.
    mEtBag.setText(content);
    cancel(content);
  }

  @Override
  public boolean onResultCallback(String content) {
    return super.onResultCallback(content);
  }

  @Override
  protected void onSuccess(Object result, String tag) {
    super.onSuccess(result, tag);
    showSuccessMessage(R.string.text_op_success);
    mEtBag.setText(null);
  }

  @Override
  protected void onFailed(String message, int code, String tag) {
    super.onFailed(message, code, tag);

  }

  /**
   * An empty string, for example the action key pressed on an empty field, shows the bag-not-empty
   * error and sends nothing.
   */
  private void cancel(String bag) {
    if (TextUtils.isEmpty(bag)) {
      showErrorMessage(R.string.text_bg_not_null);
      return;
    }
    mViewModel.cancelPass(bag);
  }
}
