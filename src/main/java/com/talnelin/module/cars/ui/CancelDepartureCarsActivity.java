/*
 * Screen for cancelling a departure: a code typed and submitted, or scanned, is passed to the view
 * model's cancelDepartureCars. It reuses the cancel layout and relabels its title and hint for a
 * vehicle in initData. Answers come through onSuccess, which reacts only to the cars live data
 * registered once the activity is finally shown; it then shows a silent success message and clears
 * the input.
 */
package com.talnelin.module.cars.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.module.cars.R;
import com.talnelin.module.cars.R2;
import com.talnelin.module.cars.vm.CarsViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

@Route(path = "/CarsOp/CancelDepartureCarsActivity")
public class CancelDepartureCarsActivity extends BaseMvvmActivity<CarsViewModel> {
    @BindView(R2.id.tv_cancel_title)
    AppCompatTextView mTvCancelTitle;
    @BindView(R2.id.et_cancel_bag)
    AppCompatEditText mEtCancelBag;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_cancel_cars;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleBar(R.string.text_cancel_departure);
        mTvCancelTitle.setText(R.string.text_vehicle);
        mEtCancelBag.setHint(R.string.text_hint_vehicle);
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        registerObserveData(mViewModel.getCarsLiveData());
    }

    @OnClick(R2.id.btn_submit)
    void onClickPickUp(){
        // An empty field gives an error and no request, but any non-empty text, even spaces alone,
        // is sent as is; the success sound plays on sending, before the server answers.
        String cancelCode = mEtCancelBag.getText().toString();
        if (TextUtils.isEmpty(cancelCode)) {
            showErrorMessage(R.string.text_data_empty);
        } else {
            mViewModel.cancelDepartureCars(cancelCode);
            SoundUtils.getInstance().success();
        }
    }


    @Override
    protected void onScanned(String barcodestring) {
        super.onScanned(barcodestring);
        // A scan sends the code directly, without copying it into the input and without the empty
        // check or the sound of the button path.
        mViewModel.cancelDepartureCars(barcodestring);
    }

    @Override
    protected void onSuccess(Object result, String requestFun) {
        super.onSuccess(result, requestFun);
        // requests are identified by the string form of their live data
        if(TextUtils.equals(requestFun, mViewModel.getCarsLiveData().toString())){
            showNoVoiceSuccessMessage(R.string.text_op_success);
            mEtCancelBag.setText(null);
        }
    }
}
