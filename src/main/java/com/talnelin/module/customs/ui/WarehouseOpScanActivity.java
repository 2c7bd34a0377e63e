/*
 * Loads items onto a chosen vehicle for one warehouse number and tracks how many have been scanned
 * against a total. Once the screen is shown, it creates the plate dialog and requests the plate
 * list and counts. onSuccess sorts each result by its LiveData tag into one of three branches:
 * plates and counts, one item loaded, or loading finished. A waybill reaches the loading call from
 * onScanned or from the submit button, or the user is sent to the camera screen. Each of these
 * paths first requires plate text in mTvWhPlateNo. mTotal and mScanned are kept locally between
 * refreshes and feed both the count line and the detail screen.
 */
package com.talnelin.module.customs.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.core.utils.ActivityUtils;
import com.talnelin.core.utils.DisplayUtil;
import com.talnelin.module.customs.R;
import com.talnelin.module.customs.R2;
import com.talnelin.module.customs.bean.GetCarNosBean;
import com.talnelin.module.customs.ui.dialog.PlateNoDialog;
import com.talnelin.module.customs.vm.WarehouseViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;
import com.talnelin.module.view.utils.BabushkaText;
import com.talnelin.module.view.xpopup.XPopup;

@Route(path = "/CustomsOp/WarehouseOp/WarehouseOpScanActivity")
public class WarehouseOpScanActivity extends BaseMvvmActivity<WarehouseViewModel> {

    @BindView(R2.id.tv_wh_no)
    AppCompatTextView mTvWhNo;
    @BindView(R2.id.tv_wh_plate_no)
    AppCompatTextView mTvWhPlateNo;
    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.tv_wh_scan_number)
    BabushkaText mTvWhScanNumber;

    @Autowired
    String warehouseNo;

    /**
     * Both are set from the last plate-list response. mScanned is then increased locally on each
     * successful load until the next refresh replaces both.
     */
    private int mTotal = 0;
    private int mScanned = 0;

    private PlateNoDialog mPlateNoDialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_warehouse_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_op_warehouse);
        // The right title opens the detail screen, see onRightClick.
        getTitleBar().setRightColor(ContextCompat.getColor(this, R.color.colorPrimary));
        getTitleBar().setRightSize(TypedValue.COMPLEX_UNIT_SP, 14);
        getTitleBar().setRightTitle("扫描明细");
        mTvWhNo.setText(warehouseNo);
    }

    @Override
    protected void initData() {
        super.initData();

        // Each LiveData registered here has a matching tag branch in onSuccess.
        registerObserveData(mViewModel.getGetCarNosLiveData());
        registerObserveData(mViewModel.getOutWhFinishedLiveData());
        registerObserveData(mViewModel.getOutWhLoadingLiveData());
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // The dialog is created before the request below, because the response handler passes the
        // plate list to it.
        mPlateNoDialog = new PlateNoDialog(this, mTvWhPlateNo);
        mViewModel.getCarNos(warehouseNo);
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        if (TextUtils.equals(tag, mViewModel.getGetCarNosLiveData().toString())) {
            GetCarNosBean getCarNosBean = (GetCarNosBean) data;
            // Server counts overwrite the local ones, so a refresh corrects any drift from the
            // local increments below.
            mTotal = getCarNosBean.total;
            mScanned = getCarNosBean.scanned;
            setScanNum(mTotal, mScanned);
            mPlateNoDialog.setPlateNoList(getCarNosBean.carNos);
        }
        if (TextUtils.equals(tag, mViewModel.getOutWhLoadingLiveData().toString())) {
            showSuccessMessage("装车成功");
            // Pre-increment, so the shown value already includes this load, e.g. 4/10 becomes
            // 5/10. The count stays local until the next getCarNos.
            setScanNum(mTotal, ++mScanned);
        }
        if (TextUtils.equals(tag, mViewModel.getOutWhFinishedLiveData().toString())) {
            showSuccessMessage("装车结束");
            // Closes this screen only after the finish request succeeds.
            ActivityUtils.finishActivity(WarehouseOpScanActivity.this);
        }
    }

    @Override
    protected void onFailed(String msg, int code, String tag) {
        super.onFailed(msg, code, tag);
    }

    @Override
    protected void onScanned(String data) {
        super.onScanned(data);
        // Empty plate text means no plate has been chosen in the dialog that was given
        // mTvWhPlateNo. The scanned code is then dropped with a message instead of being sent.
        String plateNo = mTvWhPlateNo.getText().toString();
        if (TextUtils.isEmpty(plateNo)) {
            showErrorMessage("请选择车牌号码");
            return;
        }
        mViewModel.outWarehouseLoading(warehouseNo, plateNo, data);
    }

    @OnClick(R2.id.iv_waybill_scan)
    void onClickWaybillScan() {
        String plateNo = mTvWhPlateNo.getText().toString();
        if (TextUtils.isEmpty(plateNo)) {
            showErrorMessage("请选择车牌号码");
            return;
        }
        // Passes warehouseNo and the chosen plate as route extras to the camera screen.
        ARouter.getInstance().build("/CustomsOp/WarehouseOp/WarehouseOpCameraActivity")
                .withString("warehouseNo", warehouseNo)
                .withString("plateNo", plateNo)
                .navigation();
    }

    @OnClick(R2.id.btn_submit)
    void onClickSubmit() {
        String plateNo = mTvWhPlateNo.getText().toString();
        if (TextUtils.isEmpty(plateNo)) {
            showErrorMessage("请选择车牌号码");
            return;
        }
        // A typed number goes through the same loading call as a scanned one, so its success also
        // adds one to the count.
        String waybillNumber = mEtWaybill.getText().toString();
        if (TextUtils.isEmpty(waybillNumber)) {
            showErrorMessage("单号不能为空");
            return;
        }
        mViewModel.outWarehouseLoading(warehouseNo, plateNo, waybillNumber);
    }

    @OnClick(R2.id.tv_wh_plate_no)
    void onClickWhPlateNo() {
        // Drag is disabled on the popup. The dialog already holds mTvWhPlateNo from its creation.
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(mPlateNoDialog)
                .show();
    }

    @OnClick(R2.id.btn_wh_scan_refresh)
    void onClickWhScanRefresh() {
        //刷新
        mViewModel.getCarNos(warehouseNo);
    }

    @OnClick(R2.id.btn_wh_scan_finish)
    void onClickWhScanFinish() {
        //结束装车
        String plateNo = mTvWhPlateNo.getText().toString();
        if (TextUtils.isEmpty(plateNo)) {
            showErrorMessage("请选择车牌号码");
            return;
        }
        // Finishing needs only the plate, not a waybill. On success the screen closes.
        mViewModel.outWarehouseFinished(warehouseNo, plateNo);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // mTotal is 0 until the first plate-list response arrives, so opening the detail screen
        // before then shows a denominator of 0.
        ARouter.getInstance().build("/CustomsOp/WarehouseOp/WarehouseOpDetailActivity")
                .withString("warehouseNo", warehouseNo)
                .withInt("total", mTotal)
                .navigation();
    }

    /**
     * Resets the text, then adds "已扫描：", scanned, "/" and total with sizes 16, 25, 16 and 18 dp
     * converted to pixels. For example, 5 and 12 show 已扫描：5/12.
     */
    private void setScanNum(int total, int scanned) {
        mTvWhScanNumber.reset();
        mTvWhScanNumber.addPiece(new BabushkaText.Piece
                .Builder("已扫描：")
                .textColor(Color.parseColor("#ff666666"))
                .textSize(DisplayUtil.dip2px(WarehouseOpScanActivity.this, 16))
                .build());
        mTvWhScanNumber.addPiece(new BabushkaText.Piece
                .Builder(String.valueOf(scanned))
                .textColor(Color.parseColor("#fff26221"))
                .textSize(DisplayUtil.dip2px(WarehouseOpScanActivity.this, 25))
                .build());
        mTvWhScanNumber.addPiece(new BabushkaText.Piece
                .Builder("/")
                .textColor(Color.parseColor("#ff666666"))
                .textSize(DisplayUtil.dip2px(WarehouseOpScanActivity.this, 16))
                .build());
        mTvWhScanNumber.addPiece(new BabushkaText.Piece
                .Builder(String.valueOf(total))
                .textColor(Color.parseColor("#ff666666"))
                .textSize(DisplayUtil.dip2px(WarehouseOpScanActivity.this, 18))
                .build());
        mTvWhScanNumber.display();
    }
}
