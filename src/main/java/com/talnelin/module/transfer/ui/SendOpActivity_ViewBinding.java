/*
 * Binds SendOpActivity's view fields to its layout by id and connects the views' events to its
 * handlers. The constructor looks up each required view in source, which is the decor view when
 * only the activity is given, casts it and stores it on the activity. Clicks on the batch label,
 * submit button and the two scan icons call the matching handlers, and the light switch forwards
 * its new checked state. unbind clears every field and listener, and may only be called once.
 */
package com.talnelin.module.transfer.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnelin.module.transfer.R;

/**
 * Holds the activity and each view given a listener, so unbind can detach them later.
 */
public class SendOpActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private SendOpActivity target;

    /**
     * Kept only so unbind can remove the listeners; the two scan icons have no field on the
     * activity.
     */
    private View tvBatchNoView;
    private View btnSubmitView;
    private View smLockLightView;
    private View ivWaybillScanView;
    private View ivBagScanView;

    public SendOpActivity_ViewBinding(SendOpActivity target) {
        // Searches the whole window, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails if its id is missing from source. The message names the field or method,
     * so an error says which binding was affected.
     */
    public SendOpActivity_ViewBinding(final SendOpActivity target, View source) {
        this.target = target;

        View view;
        // The batch label is both stored and made clickable, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_batch_no, "field 'mTvBatchNo' and method 'onSelectBatchNo'");
        target.mTvBatchNo = Utils.castView(view, R.id.tv_batch_no, "field 'mTvBatchNo'", AppCompatTextView.class);
        tvBatchNoView = view;
        // Debounced, so rapid repeat taps are dropped; the same applies to the other click
        // listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectBatchNo();
            }
        });
        target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
        target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", AppCompatTextView.class);
        target.mEtBag = Utils.findRequiredViewAsType(source, R.id.et_bag, "field 'mEtBag'", AppCompatEditText.class);
        target.mEtBagWeight = Utils.findRequiredViewAsType(source, R.id.et_bag_weight, "field 'mEtBagWeight'", AppCompatEditText.class);
        target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
        target.mLlSendContainer = Utils.findRequiredViewAsType(source, R.id.ll_send_container, "field 'mLlSendContainer'", LinearLayout.class);
        target.mGroupCameraGone = Utils.findRequiredViewAsType(source, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
        target.mClLayoutWaybill = Utils.findRequiredViewAsType(source, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'", ConstraintLayout.class);
        target.mClLayoutBatch = Utils.findRequiredViewAsType(source, R.id.cl_layout_batch, "field 'mClLayoutBatch'", ConstraintLayout.class);
        target.mClLayoutChannel = Utils.findRequiredViewAsType(source, R.id.cl_layout_channel, "field 'mClLayoutChannel'", ConstraintLayout.class);
        target.mClLayoutBag = Utils.findRequiredViewAsType(source, R.id.cl_layout_bag, "field 'mClLayoutBag'", ConstraintLayout.class);
        target.mClLayoutBagLimitWeight = Utils.findRequiredViewAsType(source, R.id.cl_layout_bag_limit_weight, "field 'mClLayoutBagLimitWeight'", ConstraintLayout.class);
        target.mSmLockIncome = Utils.findRequiredViewAsType(source, R.id.sm_lock_income, "field 'mSmLockIncome'", SwitchMaterial.class);
        target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'mTvRecordWeight'", AppCompatTextView.class);
        target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'mTvRecordUnit'", AppCompatTextView.class);
        // Submit clicks call onSaveData, the same method a scanned waybill reaches.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSaveData'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveData();
            }
        });
        target.mEtVehicle = Utils.findRequiredViewAsType(source, R.id.et_vehicle, "field 'mEtVehicle'", AppCompatEditText.class);
        // Needs a CompoundButton for the checked-change listener; the new state is passed on as
        // the only argument.
        view = Utils.findRequiredView(source, R.id.sm_lock_light, "field 'mSmLockLight' and method 'onCheckLightChanged'");
        target.mSmLockLight = Utils.castView(view, R.id.sm_lock_light, "field 'mSmLockLight'", SwitchMaterial.class);
        smLockLightView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckLightChanged(p1);
            }
        });
        target.mSvSendContainer = Utils.findRequiredViewAsType(source, R.id.sv_send_container, "field 'mSvSendContainer'", NestedScrollView.class);
        // The scan icons are only given listeners and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickWaybillScan'");
        ivWaybillScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWaybillScan();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bag_scan, "method 'onClickBagScan'");
        ivBagScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBagScan();
            }
        });
    }

    /**
     * Clears the view fields first, then removes the listeners and drops the kept views.
     */
    @Override
    public void unbind() {
        SendOpActivity target = this.target;
        // Throws on a second call, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBatchNo = null;
        target.mEtWaybill = null;
        target.mTvChannelName = null;
        target.mEtBag = null;
        target.mEtBagWeight = null;
        target.mRvRecord = null;
        target.mLlSendContainer = null;
        target.mGroupCameraGone = null;
        target.mClLayoutWaybill = null;
        target.mClLayoutBatch = null;
        target.mClLayoutChannel = null;
        target.mClLayoutBag = null;
        target.mClLayoutBagLimitWeight = null;
        target.mSmLockIncome = null;
        target.mTvRecordWeight = null;
        target.mTvRecordUnit = null;
        target.mBtnSubmit = null;
        target.mEtVehicle = null;
        target.mSmLockLight = null;
        target.mSvSendContainer = null;

        // Removing the listeners stops late events from calling into an activity whose fields are
        // now null.
        tvBatchNoView.setOnClickListener(null);
        tvBatchNoView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ((CompoundButton) smLockLightView).setOnCheckedChangeListener(null);
        smLockLightView = null;
        ivWaybillScanView.setOnClickListener(null);
        ivWaybillScanView = null;
        ivBagScanView.setOnClickListener(null);
        ivBagScanView = null;
    }
}
