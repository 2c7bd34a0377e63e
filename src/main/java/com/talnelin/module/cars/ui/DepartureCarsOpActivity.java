/*
 * Screen for departing a vehicle: a vehicle code typed and submitted, or scanned, goes to the view
 * model's departureCarsNew. A success answer on the cars live data shows a silent message and
 * clears the input. The title bar's right action opens the cancel departure screen with no extras.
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

@Route(path = "/CarsOp/DepartureCarsOpActivity")
public class DepartureCarsOpActivity extends BaseLocationActivity<CarsViewModel> {
    @BindView(R2.id.et_departure_vehicle)
    AppCompatEditText mEtDepartureVehicle;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_cars_departure;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_departure_car);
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
        // No extras are passed, because the cancel departure screen sets its own labels.
        ARouter.getInstance().build("/CarsOp/CancelDepartureCarsActivity")
                .navigation();
    }

    @OnClick(R2.id.btn_submit)
    void onClickDepartureCar(){
        // Empty text gives an error; otherwise the request is sent and the success sound plays at
        // once, ahead of the server's answer.
        String carNo = mEtDepartureVehicle.getText().toString();
        if (TextUtils.isEmpty(carNo)) {
            showErrorMessage(R.string.text_data_empty);
        } else {
            mViewModel.departureCarsNew(carNo);
            SoundUtils.getInstance().success();
        }
    }

    @Override
    protected void onScanned(String barcodestring) {
        super.onScanned(barcodestring);
        // A scan sends the raw code without writing it into the input or checking whether it is
        // empty.
        mViewModel.departureCarsNew(barcodestring);
    }

    @Override
    protected void onSuccess(Object result, String requestFun) {
        super.onSuccess(result, requestFun);
        if(TextUtils.equals(requestFun, mViewModel.getCarsLiveData().toString())){
            showNoVoiceSuccessMessage(R.string.text_op_success);
            mEtDepartureVehicle.setText(null);
        }
    }

    @Override
    protected void onFailed(String errorMessage, int code, String requestFun) {
        // Failures get only the base handling, and the input keeps its text so it can be submitted
        // again.
        super.onFailed(errorMessage, code, requestFun);
    }
}
