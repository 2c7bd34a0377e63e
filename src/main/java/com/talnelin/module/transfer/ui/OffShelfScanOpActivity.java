/*
 * Screen for taking packages off shelves. A transport code, typed and submitted or scanned, is
 * sent to the view model's unshelve request together with the problem-upload switch state. A
 * successful result from that request clears the field.
 */
package com.talnelin.module.transfer.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.module.transfer.R;
import com.talnelin.module.transfer.R2;
import com.talnelin.module.transfer.vm.ShelfScanViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;

/**
 * 下架扫描
 *
 */
@Route(path = "/TransferOp/OffShelfScanOpActivity")
public class OffShelfScanOpActivity extends BaseLocationActivity<ShelfScanViewModel> {

  @BindView(R2.id.et_off_transport_code)
  AppCompatEditText mEtOffTransportCode;
  @BindView(R2.id.sm_upload_problem)
  SwitchMaterial mSmUploadProblem;

  @Override
  public int getContentViewResId() {
    return R.layout.activity_op_offshelf_scan;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    setTitleBar(R.string.text_title_off_shelf_scan);
  }

  @Override
  protected void initData() {
    super.initData();
    registerObserveData(mViewModel.getPackageShelveLiveData());
  }

  /**
   * 包裹下架
   */
  @OnClick(R2.id.btn_submit)
  void onClickOffShelfSubmit() {
    // Typed codes are checked for emptiness; the success sound plays when the request is sent,
    // before any result arrives.
    String code = mEtOffTransportCode.getText().toString();
    if (!TextUtils.isEmpty(code)) {
      mViewModel.packageUnShelve(code, mSmUploadProblem.isChecked());
      SoundUtils.getInstance().success();
    } else {
      showErrorMessage(R.string.text_data_empty);
    }
  }

  @Override
  protected void onScanned(String resultCode) {
    super.onScanned(resultCode);
    mEtOffTransportCode.setText(resultCode);
    // Scanned codes skip the emptiness check and are sent as soon as they are shown in the field.
    mViewModel.packageUnShelve(resultCode, mSmUploadProblem.isChecked());
  }

  @Override
  protected void onSuccess(Object o, String tag) {
    super.onSuccess(o, tag);
    // Results are told apart by tag, which is compared with the unshelve LiveData's string form;
    // other tags get only the base handling.
    if (TextUtils.equals(tag, mViewModel.getPackageShelveLiveData().toString())) {
      showNoVoiceSuccessMessage(R.string.text_op_success);
      mEtOffTransportCode.setText(null);
    }

  }
}
