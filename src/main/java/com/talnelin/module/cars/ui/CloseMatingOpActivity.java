/*
 * Screen for closing a mating: a bag code typed and submitted, or scanned, is sent through the
 * view model's closeMatingCars. A success answer on the cars live data shows a silent message and
 * clears the input. The title bar's right action opens the shared cancel screen with its own title
 * and an operation type.
 */
package com.talnelin.module.cars.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.module.cars.R;
import com.talnelin.module.cars.R2;
import com.talnelin.module.cars.vm.CarsViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;

@Route(path = "/CarsOp/CloseMatingOpActivity")
public class CloseMatingOpActivity extends BaseLocationActivity<CarsViewModel> {
    @BindView(R2.id.et_close_bag)
    AppCompatEditText mEtCloseBag;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_close_mating;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_close_mating);
        getTitleBar().setRightTitle(R.string.text_shelf_scan_cancel);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        registerObserveData(mViewModel.getCarsLiveData());
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Unlike the departure screen, this opens the generic cancel route with extras, naming the
        // operation by the fixed type CDJJ.
        ARouter.getInstance().build("/CarsOp/CancelCarsActivity")
                .withString("title", getString(R.string.text_cancel_close_mating))
                .withString("opType", "CDJJ")
                .navigation();
    }

    @OnClick(R2.id.btn_submit)
    void onClickCloseMating(){
        // Empty text shows an error; otherwise the success sound plays before the request is sent,
        // so it marks sending, not the server's answer.
        String closeMatingBag = mEtCloseBag.getText().toString();
        if (TextUtils.isEmpty(closeMatingBag)) {
            showErrorMessage(R.string.text_data_empty);
        } else {
            SoundUtils.getInstance().success();
            mViewModel.closeMatingCars(closeMatingBag);
        }
    }

    @Override
    protected void onScanned(String barcodestring) {
        super.onScanned(barcodestring);
        // A scan fills the input before sending, so the code stays visible until a success clears
        // it; scanned text gets no empty check.
        mEtCloseBag.setText(barcodestring);
        mViewModel.closeMatingCars(barcodestring);
    }

    @Override
    protected void onSuccess(Object result, String requestFun) {
        super.onSuccess(result, requestFun);
        if(TextUtils.equals(requestFun, mViewModel.getCarsLiveData().toString())){
            showNoVoiceSuccessMessage(R.string.text_op_success);
            mEtCloseBag.setText(null);
        }
    }
}
