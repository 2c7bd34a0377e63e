/*
 * Records loading scans. A scanned or typed vehicle and waybill/bag number are sent to the view
 * model, and each add answer becomes a row at the top of the list, marked with whether the server
 * accepted it. When the screen is shown it asks for the already-scanned list, and that answer
 * replaces every row. Long pressing an accepted row asks for confirmation and then sends a cancel;
 * a successful cancel removes that row. Answers arrive through onSuccess and onFailed and are told
 * apart by comparing tips with each LiveData's toString(). mSentQueue pairs each add answer with
 * the oldest unanswered request.
 */
package com.talnelin.module.cars.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.module.cars.R;
import com.talnelin.module.cars.R2;
import com.talnelin.module.cars.bean.OnCarsBean;
import com.talnelin.module.cars.ui.adapter.OnCarAdapter;
import com.talnelin.module.cars.vm.CarsViewModel;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.view.base.BaseMvvmActivity;
import com.talnelin.module.view.utils.RegUtils;
import com.talnelin.module.view.xpopup.XPopup;
import com.talnelin.module.view.xpopup.interfaces.OnConfirmListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 上车扫描
 */
@Route(path = "/CarsOp/OnCarsOpActivity")
public class OnCarsOpActivity extends BaseMvvmActivity<CarsViewModel> implements BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Filled by OnCarsOpActivity_ViewBinding when it is constructed, and set back to null by its
     * unbind.
     */
    @BindView(R2.id.et_on_vehicle)
    AppCompatEditText mEtOnVehicle;
    @BindView(R2.id.et_on_waybill)
    AppCompatEditText mEtOnWaybill;
    @BindView(R2.id.tv_record_waybill)
    AppCompatTextView mTvRecordWaybill;
    @BindView(R2.id.tv_record_weight)
    AppCompatTextView mTvRecordWeight;
    @BindView(R2.id.tv_record_unit)
    AppCompatTextView mTvRecordUnit;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;

    /**
     * Holds the rows newest first, because every new row is inserted at position 0.
     */
    private OnCarAdapter mOnCarAdapter;
    /** The row whose cancel request is pending, set when a delete is confirmed. */
    private RecordEntity mRecordEntity;
    /**
     * Position of that row when the cancel succeeds: scans added at the top since the long press
     * have moved it. It stays -1 until then, and is -1 when the row is no longer listed.
     */
    private int mDeleteItemIndex = -1;
    /** What each add request sent, in order, so its answer lists what was sent. */
    private final Queue<OnCarsBean> mSentQueue = new LinkedList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_cars_on;
    }

    /**
     * These are the three sources whose answers the tips checks in onSuccess and onFailed tell
     * apart.
     */
    @Override
    protected void initData() {
        super.initData();
        registerObserveData(mViewModel.getOnCarAddLiveData());
        registerObserveData(mViewModel.getCarsLiveData());
        registerObserveData(mViewModel.getQueryOnCarListLiveData());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar("上车扫描");
        // The shared record header is relabelled: the second column shows the vehicle and the unit
        // column is hidden, because rows carry no unit.
        mTvRecordWaybill.setText("运单号/包袋号");
        mTvRecordWeight.setText(R.string.text_vehicle);
        mTvRecordUnit.setVisibility(View.GONE);
        mOnCarAdapter = new OnCarAdapter();
        mOnCarAdapter.bindToRecyclerView(mRvRecord);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvRecord.addItemDecoration(dividerItemDecoration);
        // Long presses go to onItemLongClick below, which offers the delete.
        mOnCarAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // Its answer replaces all rows in onSuccess, including rows added locally by earlier
        // scans.
        mViewModel.queryDepartDataList();
    }

    @Override
    protected void onScanned(String scanTag) {
        super.onScanned(scanTag);
        // A vehicle scan only fills the field, so that vehicle stays set for the waybill scans
        // that follow. Any other tag is taken as a waybill and submitted at once with whatever
        // vehicle is in the field.
        if (RegUtils.isVehicle(scanTag)) {//车辆
            mEtOnVehicle.setText(scanTag);
        } else {//运单号
            mEtOnWaybill.setText(scanTag);
            onClickSubmit();
        }
    }

    @OnClick(R2.id.btn_submit)
    void onClickSubmit() {
        String vehicle = mEtOnVehicle.getText().toString();
        String waybillNo = mEtOnWaybill.getText().toString();
        // Both values are required. For example, scanning a waybill before any vehicle shows the
        // error and sends nothing, while the number stays in its field.
        if (TextUtils.isEmpty(vehicle) || TextUtils.isEmpty(waybillNo)) {
            showErrorMessage(R.string.text_data_empty);
            return;
        }
        OnCarsBean onCarsBean = new OnCarsBean();
        onCarsBean.sigtag = waybillNo;
        onCarsBean.vehicle = vehicle;
        onCarsSubmit(onCarsBean);
    }

    /**
     * 上车接口
     */
    private void onCarsSubmit(OnCarsBean onCarsBean) {
        // The bean is queued before the request goes out, so the answer finds it even if it
        // arrives at once. The success sound marks the send, not server acceptance.
        mSentQueue.add(onCarsBean);
        mViewModel.onBoardScanAdd(onCarsBean);
        SoundUtils.getInstance().success();
    }

    /**
     * Rows are built from what the answered request sent. The vehicle goes into
     * sigtag, matching the second column header. upLoad records whether the server accepted the
     * scan.
     */
    private void saveLocalList(boolean submitStat) {
        // Takes the oldest unanswered request. For example, after sending A and then B, the first
        // answer records A and the second records B.
        OnCarsBean sent = mSentQueue.poll();
        // An answer with no request of its own left records nothing.
        if (sent == null) {
            return;
        }
        String vehicle = sent.vehicle;
        String waybillNo = sent.sigtag;
        RecordEntity recordEntity = new RecordEntity();
        recordEntity.waybillNo = waybillNo;
        recordEntity.sigtag = vehicle;
        recordEntity.upLoad = submitStat;
        // Inserting at 0 shifts every existing row down by one, so stored positions go stale. This
        // is why a cancel looks up the row again.
        mOnCarAdapter.addData(0, recordEntity);
        mRvRecord.smoothScrollToPosition(0);
    }

    @Override
    protected void onSuccess(Object data, String tips) {
        super.onSuccess(data, tips);
        if (TextUtils.equals(mViewModel.getOnCarAddLiveData().toString(), tips)) {//上车扫描
            saveLocalList(true);
        }
        if (TextUtils.equals(mViewModel.getCarsLiveData().toString(), tips)) {//运单号取消
            // Removes the row whose delete was confirmed, wherever it now sits.
            mDeleteItemIndex = mOnCarAdapter.getData().indexOf(mRecordEntity);
            if (mDeleteItemIndex >= 0) {
                mOnCarAdapter.remove(mDeleteItemIndex);
            }
        }
        if (TextUtils.equals(mViewModel.getQueryOnCarListLiveData().toString(), tips)) {//查询已扫描列表
            // Unchecked cast: the query answer is taken to be a list of RecordEntity.
            List<RecordEntity> onCars = (List<RecordEntity>) data;
            mOnCarAdapter.setNewData(onCars);
        }
    }

    @Override
    protected void onFailed(String errorMessage, int errorCode, String tips) {
        super.onFailed(errorMessage, errorCode, tips);
        // Only a failed add produces a row, marked upLoad false. Failed cancels and queries are
        // handled by the base class alone.
        if (TextUtils.equals(mViewModel.getOnCarAddLiveData().toString(), tips)) {//上车失败
            saveLocalList(false);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        final RecordEntity recordEntity = mOnCarAdapter.getItem(position);
        // A null item covers a position with no row. Rows the server rejected cannot be deleted.
        if (recordEntity == null || !recordEntity.upLoad) {
            return false;
        }
        // The dialog cannot be dismissed by touching outside it or pressing back, so the user must
        // choose cancel or OK.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm(getString(R.string.text_tips), "是否要删除当前运单号/包袋号：" + recordEntity.waybillNo,
                        getString(R.string.text_cancel), getString(R.string.text_ok),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The row itself is kept, not its position, so onSuccess can find
                                // it after new scans have shifted it.
                                mRecordEntity = recordEntity;
                                mViewModel.onBoardScanCancel(recordEntity.waybillNo);
                                SoundUtils.getInstance().success();
                            }
                        }, null, false).show();
        return false;
    }

}
