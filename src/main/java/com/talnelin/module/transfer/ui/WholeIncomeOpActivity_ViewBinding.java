/*
 * Binds WholeIncomeOpActivity's eleven view fields and four handlers by view ID, and undoes this
 * on unbind. The constructor finds each required view under the root and casts it to its field's
 * type. For the weight-unit text, the lock switch, the submit button and the scan icon, it also
 * attaches a listener that calls the matching activity method. Those four views are kept so unbind
 * can detach their listeners after nulling the fields. Once unbind has run, target is null and a
 * second call throws.
 */
package com.talnelin.module.transfer.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnelin.module.transfer.R;

public class WholeIncomeOpActivity_ViewBinding implements Unbinder {
    private WholeIncomeOpActivity target;

    /**
     * These views carry listeners and are held only so unbind can remove them. The scan icon has
     * no field in the activity, so viewWaybillScan is its only reference here.
     */
    private View viewSubmit;
    private View viewLockWeight;
    private View viewWaybillScan;
    private View viewWeightUnit;

    public WholeIncomeOpActivity_ViewBinding(WholeIncomeOpActivity target) {
        // Looks views up from the window's decor view, so the layout must be set first. A required
        // view missing from it makes the lookup throw, naming the field or method in the message.
        this(target, target.getWindow().getDecorView());
    }

    public WholeIncomeOpActivity_ViewBinding(final WholeIncomeOpActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.group_camera_gone, "field 'mGroupCameraGone'");
        target.mGroupCameraGone = Utils.castView(view, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
        view = Utils.findRequiredView(source, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'");
        target.mClLayoutWaybill = Utils.castView(view, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'", ConstraintLayout.class);
        // The unit text is both a field and a click target, so one lookup serves both and is also
        // kept as viewWeightUnit.
        view = Utils.findRequiredView(source, R.id.tv_weight_unit, "field 'mTvWeightUnit' and method 'onSelectWeightDialog'");
        target.mTvWeightUnit = Utils.castView(view, R.id.tv_weight_unit, "field 'mTvWeightUnit'", AppCompatTextView.class);
        viewWeightUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSelectWeightDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_waybill, "field 'mEtWaybill'");
        target.mEtWaybill = Utils.castView(view, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.et_weight, "field 'mEtWeight'");
        target.mEtWeight = Utils.castView(view, R.id.et_weight, "field 'mEtWeight'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.sm_lock_weight, "field 'mSmLockWeight' and method 'onLockWeight'");
        target.mSmLockWeight = Utils.castView(view, R.id.sm_lock_weight, "field 'mSmLockWeight'", SwitchMaterial.class);
        // The lock switch gets a checked-change listener, not a click listener, so onLockWeight
        // also runs when code calls setChecked with a changed state, not only on taps.
        viewLockWeight = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onLockWeight(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_record, "field 'mRvRecord'");
        target.mRvRecord = Utils.castView(view, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_record_waybill, "field 'mTvRecordWaybill'");
        target.mTvRecordWaybill = Utils.castView(view, R.id.tv_record_waybill, "field 'mTvRecordWaybill'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_waybill, "field 'mTvTitleWaybill'");
        target.mTvTitleWaybill = Utils.castView(view, R.id.tv_title_waybill, "field 'mTvTitleWaybill'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
        target.mLlContainer = Utils.castView(view, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        // Submit taps go through the debouncing listener, which drops rapid repeats so one press
        // sends one request.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSaveData'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSaveData();
            }
        });
        // The scan icon is bound only for its click, which opens camera mode.
        view = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickScan'");
        viewWaybillScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickScan();
            }
        });
    }

    @Override
    public void unbind() {
        WholeIncomeOpActivity target = this.target;
        // Clearing twice is refused, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupCameraGone = null;
        target.mClLayoutWaybill = null;
        target.mTvWeightUnit = null;
        target.mEtWaybill = null;
        target.mEtWeight = null;
        target.mSmLockWeight = null;
        target.mRvRecord = null;
        target.mTvRecordWaybill = null;
        target.mTvTitleWaybill = null;
        target.mLlContainer = null;
        target.mBtnSubmit = null;

        // Listeners are removed so these views no longer call into the activity after unbinding.
        // The lock switch is cast back to CompoundButton to clear its checked-change listener.
        viewWeightUnit.setOnClickListener(null);
        viewWeightUnit = null;
        ((CompoundButton) viewLockWeight).setOnCheckedChangeListener(null);
        viewLockWeight = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewWaybillScan.setOnClickListener(null);
        viewWaybillScan = null;
    }
}
