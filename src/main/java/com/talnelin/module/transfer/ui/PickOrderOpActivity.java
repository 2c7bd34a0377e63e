/*
 * Pickup screen that looks up a waybill and shows its transport mode and destination. The same
 * activity runs in two modes chosen by the isInitCamera extra. The normal mode takes a typed or
 * scanned waybill. The camera mode, opened by the scan icon as a new instance of this route, hides
 * the input and submit button, shows the camera group and queries each decoded result. Every
 * lookup goes through appOrderInfoQuery, and both success and failure restart the camera preview
 * so decoding can continue.
 */
package com.talnelin.module.transfer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.button.MaterialButton;
import com.talnelin.module.transfer.R;
import com.talnelin.module.transfer.R2;
import com.talnelin.module.transfer.bean.QueryWaybillInfoBean;
import com.talnelin.module.transfer.vm.PickOrderViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 揽件操作页面
 */
@Route(path = "/TransferOp/PickOrderOpActivity")
public class PickOrderOpActivity extends BaseMvvmActivity<PickOrderViewModel> {

  @BindView(R2.id.ll_pick_order_container)
  LinearLayout mLlPickOrderContainer;
  @BindView(R2.id.group_camera_gone)
  Group mGroupCameraGone;
  @BindView(R2.id.cl_layout_waybill)
  ConstraintLayout mClLayoutWaybill;
  @BindView(R2.id.et_waybill)
  AppCompatEditText mEtWaybill;
  @BindView(R2.id.tv_transport_way)
  AppCompatTextView mTvTransportWay;
  @BindView(R2.id.tv_destination)
  AppCompatTextView mTvDestination;
  @BindView(R2.id.btn_submit)
  MaterialButton mBtnSubmit;
  /**
   * Filled from the route's extras and read once in initView, so it must hold its value before the
   * layout is arranged.
   */
  @Autowired
  boolean isInitCamera = false;

  @Override
  public int getContentViewResId() {
    return R.layout.activity_op_pick_order;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    setTitleBar(R.string.text_op_pick_order);
    settViewLayoutParams();
  }

  /**
   * 界面布局
   */
  private void settViewLayoutParams() {
    // With start, end and bottom constraints the container stretches between the root's edges,
    // below its top anchor.
    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
    layoutParams.startToStart = R.id.cl_root_pick_order;
    layoutParams.endToEnd = R.id.cl_root_pick_order;
    layoutParams.bottomToBottom = R.id.cl_root_pick_order;
    layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL;
    // In camera mode the page's own scanning is turned off and the container's top is anchored
    // under the viewfinder; otherwise it sits under the title bar.
    if (isInitCamera) {
      setCanScanPage(false);
      mClLayoutWaybill.setVisibility(View.GONE);
      mBtnSubmit.setVisibility(View.GONE);
      mGroupCameraGone.setVisibility(View.VISIBLE);
      layoutParams.topToBottom = R.id.viewfinderView;
      initCameraUI();
    } else {
      mGroupCameraGone.setVisibility(View.GONE);
      layoutParams.topToBottom = R.id.title_bar;
    }
    // The new params object replaces the old one, so every anchor the container needs is set
    // above.
    mLlPickOrderContainer.setLayoutParams(layoutParams);
  }

  @Override
  protected void initData() {
    super.initData();
    registerObserveData(mViewModel.getQueryWaybillLiveData());
  }

  /**
   * 拍照
   */
  @OnClick(R2.id.iv_waybill_scan)
  void onClickScan() {
    // Opens a second instance of this screen in camera mode rather than switching the current one.
    ARouter.getInstance().build("/TransferOp/PickOrderOpActivity")
        .withBoolean("isInitCamera", true)
        .navigation();
  }

  /**
   * 提交
   */
  @OnClick(R2.id.btn_submit)
  void onClickSubmit() {
    String orderCode = mEtWaybill.getText().toString();
    if (TextUtils.isEmpty(orderCode)) {
      showErrorMessage(R.string.text_empty_waybill);
      return;
    }
    mViewModel.appOrderInfoQuery(orderCode);
  }

  @Override
  protected void onSuccess(Object o, String tag) {
    super.onSuccess(o, tag);
    if (TextUtils.equals(tag, mViewModel.getQueryWaybillLiveData().toString())) {
      // Results under this tag are cast to QueryWaybillInfoBean.
      QueryWaybillInfoBean queryWaybillInfoBean = (QueryWaybillInfoBean) o;
      mTvTransportWay.setText(queryWaybillInfoBean.transportModeName);
      mTvDestination.setText(queryWaybillInfoBean.destinationName);
      // Restarting the preview lets the camera decode the next waybill after each answer.
      restartPreviewAndDecode();
    }
  }

  @Override
  protected void onFailed(String message, int code, String tag) {
    // The base failure handling is not called; loading is dismissed here instead.
    dismissLoading();

    // The message is used as a code key: for example "20030039" maps to the empty-order text,
    // while a code with no entry gives null.
    showErrorMessage(errorMsg(message));
    restartPreviewAndDecode();
  }

  @Override
  protected void onScanned(String resultCode) {
    super.onScanned(resultCode);
    mEtWaybill.setText(resultCode);
    mViewModel.appOrderInfoQuery(resultCode);
  }

  @Override
  public boolean onResultCallback(String resultCode) {
    // Decoded camera results are queried directly, without filling mEtWaybill.
    mViewModel.appOrderInfoQuery(resultCode);
    return true;
  }

  /**
   * 错误码处理
   */
  private String errorMsg(String code) {
    // Three fixed codes map to string resources; the map is rebuilt on every call.
    Map<String, String> stringMap = new HashMap<>(3);
    stringMap.put("1", getString(R.string.text_pick_order_fail));
    stringMap.put("10000000", getString(R.string.text_pick_order_signature_error));
    stringMap.put("20030039", getString(R.string.text_pick_order_empty));
    return stringMap.get(code);
  }
}
