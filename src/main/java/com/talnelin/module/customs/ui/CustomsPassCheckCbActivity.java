/*
 * A pass check that pairs a bag with waybills. The bag is typed or filled from a scan screen, and
 * each waybill, typed and submitted or scanned, is sent to CustomsPassViewModel.scan with the menu
 * code, menu and bag. The waybill-scan icon opens a second instance of this screen with
 * isInitCamera set and the bag passed along. That instance hides the input forms and submit button
 * and lays the record list under a camera viewfinder. mRecord holds the most recent upload until
 * onSuccess or onFailed adds it to the list.
 */
package com.talnelin.module.customs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.button.MaterialButton;
import com.talnelin.module.customs.R;
import com.talnelin.module.customs.ui.adapter.UploadRecordAdapter;
import com.talnelin.module.customs.vm.CustomsPassViewModel;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.view.base.BaseMvvmActivity;

@Route(path = "/CustomsOp/CustomsPassCheckCbActivity")
public class CustomsPassCheckCbActivity
  extends BaseMvvmActivity<CustomsPassViewModel> {

  /**
   * Set in the title bar, stored as each record's operation menu and handed on to the camera
   * instance.
   */
  @Autowired(name = "title")
  String title;
  /** The pass check's own code unless a customs menu sends one. */
  @Autowired(name = "userMenuCode")
  String userMenuCode = "PASS_CB";
  /**
   * Passed unchanged to scan; it has no default and stays null unless a caller sends it.
   */
  @Autowired(name = "userMenu")
  String userMenu;
  /**
   * Copied into the bag field in initView; of this screen's own paths, only the waybill-scan one
   * sets it.
   */
  @Autowired(name = "bag")
  String bag;
  @Autowired(name = "isInitCamera")
  boolean isInitCamera = false;


  @BindView(R.id.ll_customs_cb)
  LinearLayout mLlCustomsCb;
  @BindView(R.id.group_camera_gone)
  Group mGroupCameraGone;
  @BindView(R.id.cl_layout_bag)
  ConstraintLayout mClLayoutBag;
  @BindView(R.id.cl_layout_waybill)
  ConstraintLayout mClLayoutWaybill;
  @BindView(R.id.btn_submit)
  MaterialButton mBtnSubmit;

  @BindView(R.id.et_bag)
  AppCompatEditText mEtBag;
  @BindView(R.id.et_waybill)
  AppCompatEditText mEtWaybill;

  @BindView(R.id.tv_record_waybill)
  AppCompatTextView mTvRecordWaybill;
  @BindView(R.id.tv_record_weight)
  AppCompatTextView mTvRecordWeight;
  @BindView(R.id.tv_record_unit)
  AppCompatTextView mTvRecordUnit;
  @BindView(R.id.rv_record)
  RecyclerView mRvRecord;

  /**
   * Created in initData and bound to the record list, where onSuccess and onFailed add entries.
   */
  private UploadRecordAdapter mAdapter;
  /** The upload waiting for its answer. */
  private RecordEntity mRecord;

  @Override
  public int getContentViewResId() {
    return R.layout.activity_customs_cb;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    setTitleBar(title);
    getTitleBar().setRightTitle(R.string.text_shelf_scan_cancel);
    settViewLayoutParams();
      // The list header is reused: the waybill column is titled bag, the weight column waybill,
      // and the unit column is hidden.
      mTvRecordUnit.setVisibility(View.GONE);
      mTvRecordWaybill.setText(R.string.text_bag);
    mTvRecordWeight.setText(R.string.text_item_waybill);
    // the camera instance gets the bag typed in the manual one
    mEtBag.setText(bag);
  }

  @Override
  protected void initData() {
    super.initData();
    mAdapter = new UploadRecordAdapter();
    mAdapter.bindToRecyclerView(mRvRecord);
    registerObserveData(mViewModel.getUploadLiveData());
  }

  private void settViewLayoutParams(){
    // Zero width and height mean match constraints, so the list spans from start to end and down
    // to the parent's bottom.
    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
    params.startToStart = R.id.root_cl_customs_cb;
    params.endToEnd = R.id.root_cl_customs_cb;
    params.bottomToBottom = R.id.root_cl_customs_cb;
    params.orientation = ConstraintLayout.LayoutParams.VERTICAL;
    if (isInitCamera) {
      setCanScanPage(false);
      //如果进入这个地方,应该是从扫描单号过来的
      mClLayoutBag.setVisibility(View.GONE);
      mClLayoutWaybill.setVisibility(View.GONE);
      mBtnSubmit.setVisibility(View.GONE);
      mGroupCameraGone.setVisibility(View.VISIBLE);
      // In camera mode the list starts under the viewfinder; otherwise it starts under the title
      // bar.
      params.topToBottom = R.id.viewfinderView;
      initCameraUI();
    } else {
      mGroupCameraGone.setVisibility(View.GONE);
      params.topToBottom = R.id.title_bar;
    }
      mLlCustomsCb.setLayoutParams(params);
}


  @Override
  public void onRightClick(View v) {
    super.onRightClick(v);
    ARouter.getInstance()
        .build("/CustomsOp/CustomsPassCancelActivity").navigation();
  }

  @OnClick(R.id.iv_bag_scan)
  void onClickBagScan() {
      // Opened with request code 20000; its answer lands in onActivityResult.
      ARouter.getInstance()
              .build("/SysManager/SingleScanActivity")
              .navigation(CustomsPassCheckCbActivity.this, 20000);
  }
    @OnClick(R.id.iv_waybill_scan)
    void onClickWaybillScan() {
        // The camera instance hides its bag form, so the bag must be known before opening it.
        String bag = mEtBag.getText().toString();
        if (TextUtils.isEmpty(bag)) {
            showErrorMessage(R.string.text_bg_not_null);
            return;
        }
        ARouter.getInstance()
            .build("/CustomsOp/CustomsPassCheckCbActivity")
            .withString("title", title)
                .withString("bag", bag)
            .withBoolean("isInitCamera", true)
            .navigation();
    }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 20001 with data from request 20000 fills the bag; any other answer leaves
    // the field unchanged.
    if (requestCode == 20000 && resultCode == 20001 && null != data) {
        String scanResult = data.getStringExtra("SCAN_CODE_RESULT");
        mEtBag.setText(scanResult);
      }
    }

  @Override
  protected void onScanned(String content) {
    super.onScanned(content);
    // Both scan paths treat the content as a waybill for the bag currently in the field.
    uploadRecord(content);
  }

  @Override
  public boolean onResultCallback(String content) {
    uploadRecord(content);
    return super.onResultCallback(content);
  }

  @Override
  protected void onSuccess(Object result, String tag) {
    super.onSuccess(result, tag);
    mRecord.upLoad = true;
    addRecordEntity(mRecord, mAdapter);
    // restartPreviewAndDecode runs after either answer.
    restartPreviewAndDecode();

  }

  @Override
  protected void onFailed(String message, int code, String tag) {
    super.onFailed(message, code, tag);
    // A failed record is listed with upLoad as createEntity left it.
    addRecordEntity(mRecord, mAdapter);
    restartPreviewAndDecode();
  }

  @OnClick(R.id.btn_submit)
  void onClickSubmit() {
    String waybillNo = mEtWaybill.getText().toString();
    if (TextUtils.isEmpty(waybillNo)) {
      showErrorMessage(R.string.text_empty_waybill);
      return;
    }
    uploadRecord(waybillNo);
  }


  /**
   * The bag is read from the field on each upload, and an empty bag stops before mRecord changes.
   * For bag B1 and waybill W1, the record holds B1 and W1, and scan gets userMenuCode, userMenu,
   * B1 and W1.
   */
  private void uploadRecord(String waybillNo){
    String bag = mEtBag.getText().toString();
    if (TextUtils.isEmpty(bag)) {
      showErrorMessage(R.string.text_bg_not_null);
      return;
    }
    mRecord = RecordEntity.createEntity();
    mRecord.sigtag = bag;
    mRecord.waybillNo = waybillNo;
    mRecord.operationMenu = title;
    mViewModel.scan(userMenuCode, userMenu, bag, waybillNo);
  }
}
