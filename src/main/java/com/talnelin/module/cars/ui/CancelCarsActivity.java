/*
 * Cancels one earlier operation for the screen that opened it, which passes a title and an opType
 * through ARouter extras. A scanned or typed sigtag goes to cancelCloseMatingCars when opType is
 * CDJJ. Any other opType, such as HKJH from air delivery or HKTH from air pickup, is sent as the
 * statusCode of an AirDeliveryCancelBean to airDeliveryCancel. A successful reply clears the field
 * for the next cancel.
 */
package com.talnelin.module.cars.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.module.cars.R;
import com.talnelin.module.cars.R2;
import com.talnelin.module.cars.bean.AirDeliveryCancelBean;
import com.talnelin.module.cars.utils.AppCodeUtils;
import com.talnelin.module.cars.vm.CarsViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

@Route(path = "/CarsOp/CancelCarsActivity")
public class CancelCarsActivity extends BaseMvvmActivity<CarsViewModel> {
    /**
     * Filled from the extras by ARouter; both fields stay null when the caller passes no such
     * extra.
     */
    @Autowired(name = "title")
    String title;
    @Autowired(name = "opType")
    String opType;

    @BindView(R2.id.et_cancel_bag)
    AppCompatEditText mEtCancelBag;
    @BindView(R2.id.tv_cancel_title)
    AppCompatTextView mTvCancelTitle;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_cancel_cars;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(title);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the label and hint change with opType; the request sent later still depends only on
        // whether opType is CDJJ.
        if (TextUtils.equals(AppCodeUtils.TRUNK_SHORT_ZB, opType)) {
            // keeps the default title and hint
        }else if (TextUtils.equals(AppCodeUtils.TRUNK_SHORT_CB, opType)) {
            mTvCancelTitle.setText(R.string.text_item_waybill);
            mEtCancelBag.setHint(R.string.text_item_waybill_hint);
        }
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        registerObserveData(mViewModel.getCarsLiveData());
    }

    @Override
    protected void onScanned(String sigtag) {
        super.onScanned(sigtag);
        mEtCancelBag.setText(sigtag);
        // Example: opened from air pickup with opType HKTH, scanning B2 posts a cancel bean with
        // sigtag B2 and statusCode HKTH; a null opType would send a null statusCode.
        if (TextUtils.equals("CDJJ", opType)) {
            mViewModel.cancelCloseMatingCars(sigtag);
        } else {
            AirDeliveryCancelBean bean = new AirDeliveryCancelBean();
            bean.sigtag = sigtag;
            bean.statusCode = opType;
            mViewModel.airDeliveryCancel(bean);
        }
    }

    @OnClick(R2.id.btn_submit)
    void onClickPickUp(){
        String etAirBag = mEtCancelBag.getText().toString();
        if (TextUtils.isEmpty(etAirBag)) {
            showErrorMessage(R.string.text_data_empty);
        } else {
            if (TextUtils.equals("CDJJ", opType)) {
                mViewModel.cancelCloseMatingCars(etAirBag);
            } else {
                AirDeliveryCancelBean bean = new AirDeliveryCancelBean();
                bean.sigtag = etAirBag;
                bean.statusCode = opType;
                mViewModel.airDeliveryCancel(bean);
            }
            // The sound plays after either request is handed over, before the server answers.
            SoundUtils.getInstance().success();
        }
    }

    @Override
    protected void onSuccess(Object result, String requestTag) {
        super.onSuccess(result, requestTag);
        // Replies whose tag is not the string form of the cars LiveData leave the field untouched.
        if (TextUtils.equals(requestTag, mViewModel.getCarsLiveData().toString())){
            showNoVoiceSuccessMessage(R.string.text_op_success);
            mEtCancelBag.setText(null);
        }
    }
}
