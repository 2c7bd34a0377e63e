/*
 * A pass check by bag alone. A bag typed and submitted, or scanned, is queued as a RecordEntity
 * and sent to CustomsPassViewModel.scan. Each answer arrives in onSuccess or onFailed, which takes
 * the oldest queued record, marks it uploaded on success and adds it to the list, so records match
 * answers by order. The scan icon opens a second instance of this screen with isInitCamera set.
 * That instance hides the bag form and submit button and places the list under the camera
 * viewfinder.
 */
package com.talnelin.module.customs.ui;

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
import com.talnelin.module.customs.R2;
import com.talnelin.module.customs.ui.adapter.UploadRecordAdapter;
import com.talnelin.module.customs.vm.CustomsPassViewModel;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.view.base.BaseMvvmActivity;

import java.util.LinkedList;
import java.util.Queue;

@Route(path = "/CustomsOp/CustomsPassCheckZbActivity")
public class CustomsPassCheckZbActivity
  extends BaseMvvmActivity<CustomsPassViewModel> {
  @Autowired(name = "isInitCamera")
  boolean isInitCamera = false;
  @Autowired(name = "title")
  String title;
  @BindView(R2.id.ll_customs_zb)
  LinearLayout mLlCustomsZb;
  @BindView(R2.id.group_camera_gone)
  Group mGroupCameraGone;
  @BindView(R2.id.cl_layout_bag)
  ConstraintLayout mClLayoutBag;
  @BindView(R2.id.btn_submit)
  MaterialButton mBtnSubmit;

  @BindView(R2.id.et_bag)
  AppCompatEditText mEtBag;

  @BindView(R2.id.tv_record_weight)
  AppCompatTextView mTvRecordWeight;
  @BindView(R2.id.tv_record_unit)
  AppCompatTextView mTvRecordUnit;
  @BindView(R2.id.rv_record)
  RecyclerView mRvRecord;

  /**
   * Created in initData and bound to the record list.
   */
  private UploadRecordAdapter mUploadRecordAdapter;
  /** The uploads waiting for their answers, in order. */
  private final Queue<RecordEntity> mRecords = new LinkedList<>();

  @Override
  public int getContentViewResId() {
    return R.layout.activity_customs_zb;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    setTitleBar(title);
    getTitleBar().setRightTitle(R.string.text_shelf_scan_cancel);
    // Only the bag column is kept: weight and unit are hidden, and the waybill header, which has
    // no bound field, is retitled bag.
    mTvRecordWeight.setVisibility(View.GONE);
    mTvRecordUnit.setVisibility(View.GONE);
    ((AppCompatTextView) findViewById(R.id.tv_record_waybill)).setText(R.string.text_bag);
    settViewLayoutParams();
  }

  @Override
  protected void initData() {
    super.initData();
    mUploadRecordAdapter = new UploadRecordAdapter();
    mUploadRecordAdapter.bindToRecyclerView(mRvRecord);
    registerObserveData(mViewModel.getUploadLiveData());
  }

  private void settViewLayoutParams() {
    ConstraintLayout.LayoutParams params =
        new ConstraintLayout.LayoutParams(0, 0);
    params.startToStart = R.id.root_cl_customs_zb;
    params.endToEnd = R.id.root_cl_customs_zb;
    params.bottomToBottom = R.id.root_cl_customs_zb;
    params.orientation = ConstraintLayout.LayoutParams.VERTICAL;
    if (isInitCamera) {
      setCanScanPage(false);
      //如果进入这个地方,应该是从扫描单号过来的
      mClLayoutBag.setVisibility(View.GONE);
      mBtnSubmit.setVisibility(View.GONE);
      mGroupCameraGone.setVisibility(View.VISIBLE);
      // The list's top sits under the viewfinder in camera mode and under the title bar otherwise.
      params.topToBottom = R.id.viewfinderView;
      initCameraUI();
    } else {
      mGroupCameraGone.setVisibility(View.GONE);
      params.topToBottom = R.id.title_bar;
    }
    mLlCustomsZb.setLayoutParams(params);
  }

  @Override
  public void onRightClick(View v) {
    super.onRightClick(v);
    ARouter.getInstance()
        .build("/CustomsOp/CustomsPassCancelActivity")
        .navigation();
  }

  @OnClick(R2.id.iv_bag_scan)
  void onClickBagScan() {
      // No bag is passed on, since the camera instance scans bags itself.
      ARouter.getInstance()
              .build("/CustomsOp/CustomsPassCheckZbActivity")
              .withBoolean("isInitCamera", true)
              .withString("title", title)
              .navigation();
  }

  @Override
  protected void onScanned(String content) {
    super.onScanned(content);
    // Scanned content is uploaded as a bag with no empty check; only onClickSubmit rejects an
    // empty field.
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
    // Records pair with answers by order: sending B1 then B2 queues both, the first answer polls
    // B1 and the second polls B2, so the pairing holds only while answers arrive in send order.
    RecordEntity record = mRecords.poll();
    // An answer with no request of its own left records nothing.
    if (record != null) {
      record.upLoad = true;
      addRecordEntity(record, mUploadRecordAdapter);
    }
    // restartPreviewAndDecode runs after every answer, even when no record was waiting.
    restartPreviewAndDecode();

  }

  @Override
  protected void onFailed(String message, int code, String tag) {
    super.onFailed(message, code, tag);
    RecordEntity record = mRecords.poll();
    if (record != null) {
      // A failed record is listed with upLoad as createEntity left it.
      addRecordEntity(record, mUploadRecordAdapter);
    }
    restartPreviewAndDecode();
  }

  @OnClick(R2.id.btn_submit)
  void onClickSubmit() {
    String bag = mEtBag.getText().toString();
    if (TextUtils.isEmpty(bag)) {
      showErrorMessage(R.string.text_bg_not_null);
      return;
    }
    uploadRecord(bag);
  }

  private void uploadRecord(String bag) {
    RecordEntity record = RecordEntity.createEntity();
    record.sigtag = bag;
    record.operationMenu = title;
    // The record is queued before upload is called, so an answer to this request finds it already
    // waiting.
    mRecords.add(record);
    upload(bag);
  }

  /** Sends the bag as a pass check; the customs ZB screen sends it under its menu code. */
  void upload(String bag) {
    // The user menu and the waybill are sent as null.
    mViewModel.scan("PASS_ZB", null, bag, null);
  }


}
