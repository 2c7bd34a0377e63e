/*
 * Records air pickups with the same scan-and-submit flow as air delivery, but every pair goes to
 * CarsViewModel.airDelivery with status code HKTH; the call is the same and only that code
 * differs. A waybill is scanned or typed first, then bag sigtags, and onScanned fills the next
 * empty or focused field and submits once a waybill exists. Success clears only the bag field, so
 * the waybill carries over to the next scan. The right title action opens CancelCarsActivity for
 * pickups.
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
import com.talnelin.module.cars.bean.AirDeliveryBean;
import com.talnelin.module.cars.vm.CarsViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;

@Route(path = "/CarsOp/AirPickupOpActivity")
public class AirPickupOpActivity extends BaseLocationActivity<CarsViewModel>{

    @BindView(R2.id.et_air_waybill)
    AppCompatEditText mEtAirWaybill;
    @BindView(R2.id.et_air_bag)
    AppCompatEditText mEtAirBag;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_air_delivery_pickup;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_air_pickup);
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
    public void onRightClick(View titleRightView) {
        super.onRightClick(titleRightView);
        // Passes HKTH so the cancel screen builds its AirDeliveryCancelBean with that statusCode.
        ARouter.getInstance().build("/CarsOp/CancelCarsActivity")
                .withString("title",getString(R.string.text_cancel_air_pickup))
                .withString("opType","HKTH")
                .navigation();
    }

    @Override
    protected void onScanned(String sigtag) {
        super.onScanned(sigtag);
        String airWaybill = mEtAirWaybill.getText().toString();
        // The waybill field takes a scan when it is empty or focused; after that, focus moves to
        // the bag so the next scan lands there.
        if (TextUtils.isEmpty(airWaybill) || mEtAirWaybill.isFocused()) {
            mEtAirWaybill.setText(sigtag);
            mEtAirBag.requestFocus();
        } else {
            if (TextUtils.isEmpty(mEtAirBag.getText().toString()) || mEtAirBag.isFocused())
                mEtAirBag.setText(sigtag);
            // Submits the scanned value itself, even when the bag field was neither empty nor
            // focused and so kept its earlier text.
            airDelivery(airWaybill, sigtag);
        }
    }

    @OnClick(R2.id.btn_submit)
    void onClickPickUp(){
        String etAirWaybill = mEtAirWaybill.getText().toString();
        String etAirBag = mEtAirBag.getText().toString();
        if (TextUtils.isEmpty(etAirWaybill) || TextUtils.isEmpty(etAirBag)) {
            showErrorMessage(R.string.text_data_empty);
        } else {
            airDelivery(etAirWaybill, etAirBag);
            SoundUtils.getInstance().success();
        }
    }

    @Override
    protected void onSuccess(Object result, String requestTag) {
        super.onSuccess(result, requestTag);
        // Only replies tagged with the string form of the cars LiveData, registered in
        // onActivityFinallyShow, trigger the clear.
        if (TextUtils.equals(requestTag, mViewModel.getCarsLiveData().toString())){
            showNoVoiceSuccessMessage(R.string.text_op_success);
            mEtAirBag.setText(null);
        }
    }

    private void airDelivery(String airMainNumber,String sigtag){
        AirDeliveryBean bean = new AirDeliveryBean();
        bean.airMainNumber = airMainNumber;
        bean.sigtag = sigtag;
        bean.statusCode = "HKTH";
        bean.statusName = "航空提货";
        mViewModel.airDelivery(bean);
    }

}
