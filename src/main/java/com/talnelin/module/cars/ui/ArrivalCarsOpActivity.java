/*
 * Reports a vehicle's arrival: a scanned or typed vehicle string goes to
 * CarsViewModel.arrivalCarsNew, and a successful reply clears the field for the next vehicle. A
 * scan fills the field and submits at once, whereas the submit button first rejects an empty
 * field.
 */
package com.talnelin.module.cars.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.module.cars.R;
import com.talnelin.module.cars.R2;
import com.talnelin.module.cars.vm.CarsViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;

@Route(path = "/CarsOp/ArrivalCarsOpActivity")
public class ArrivalCarsOpActivity extends BaseLocationActivity<CarsViewModel>{

    public static final String VEHICLE_STATUS = "vehicle_status";
    @BindView(R2.id.et_arrival_vehicle)
    AppCompatEditText mEtArrivalVehicle;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_cars_arrival;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_arrival_car);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // Registers the cars LiveData, whose string form onSuccess compares against the request
        // tag.
        registerObserveData(mViewModel.getCarsLiveData());
    }

    @OnClick(R2.id.btn_submit)
    void onClickArrival(){
        String vehicle = mEtArrivalVehicle.getText().toString();
        if (TextUtils.isEmpty(vehicle)) {
            showErrorMessage(R.string.text_data_empty);
        } else {
            arrivalCars(vehicle);
            // The sound plays right after the request is handed over, before any reply arrives.
            SoundUtils.getInstance().success();
        }
    }


    private void arrivalCars(String vehicle){
        // Both the scan path and the button path funnel through here.
        mViewModel.arrivalCarsNew(vehicle);
    }

    @Override
    protected void onScanned(String sigtag) {
        super.onScanned(sigtag);
        mEtArrivalVehicle.setText(sigtag);
        // There is no empty check here: every scan is submitted, and this path plays no success
        // sound.
        arrivalCars(sigtag);
    }

    @Override
    protected void onSuccess(Object result, String requestTag) {
        super.onSuccess(result, requestTag);
        // Any other request tag is left to the base class.
        if (TextUtils.equals(mViewModel.getCarsLiveData().toString(), requestTag)) {
            showNoVoiceSuccessMessage(R.string.text_op_success);
            mEtArrivalVehicle.setText(null);
        }
    }

    @Override
    protected void onFailed(String message, int errorCode, String requestTag) {
        super.onFailed(message, errorCode, requestTag);
    }
}
