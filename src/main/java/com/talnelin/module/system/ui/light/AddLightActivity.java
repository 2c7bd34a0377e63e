/*
 * Connects the add-or-edit light screen's views to its AddLightActivity instance and clears those
 * links when the screen goes away. The constructor finds each view by id under a root view, stores
 * three of them in the activity's fields, and attaches click listeners that call the activity's
 * organization, scan and save handlers. unbind() reverses this: it nulls the activity fields,
 * detaches the listeners and drops its own references, so it may run only once per binding.
 */
package com.talnelin.module.system.ui.light;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.core.utils.ActivityUtils;
import com.talnelin.module.system.R;
import com.talnelin.module.system.R2;
import com.talnelin.module.system.bean.BtListBean;
import com.talnelin.module.system.bean.NextStationBean;
import com.talnelin.module.system.bean.request.ManageBtLightBean;
import com.talnelin.module.system.ui.adapter.NextStationAdapter;
import com.talnelin.module.system.ui.dialog.SelectOrganizationDialog;
import com.talnelin.module.system.vm.LightViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;
import com.talnelin.module.view.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Adds a new light device or edits an existing one, collecting a device number and an ordered list
 * of next stations, then submitting both through LightViewModel. Editing starts from a BtListBean
 * passed in the launching Intent, which fills the device field and the station list. Tapping the
 * organization text loads candidate stations; a SelectOrganizationDialog then reports the chosen
 * set back through mCheckedNextStationLiveData, which rebuilds mOrganizationList. Save validates
 * the field and the list, builds a ManageBtLightBean, and a successful result closes the screen.
 */
public class AddLightActivity extends BaseMvvmActivity<LightViewModel> {

    /**
     * 扫描设备
     */
    public static final int REQUEST_EQUIPMENT_CODE = 32;

    @BindView(R2.id.et_equipment_id)
    AppCompatEditText mEtEquipmentID;
    @BindView(R2.id.tv_organization)
    AppCompatTextView mTvOrganization;
    @BindView(R2.id.rv_organization)
    RecyclerView mRvOrganization;

    /**
     * 下一站下拉选框显示适配器
     */
    private NextStationAdapter mNextStationAdapter;

    /**
     * 下一站点选中之后的回调
     */
    private MutableLiveData<Set<NextStationBean>> mCheckedNextStationLiveData;

    /**
     * 当前设备绑定的设备列表数据，可能为null
     */
    private BtListBean mBtListItem;

    /**
     * Currently selected next stations: the first entry is shown in mTvOrganization and the rest
     * in mRvOrganization; null until something sets it, and save refuses to proceed while it is
     * null or empty.
     */
    private List<NextStationBean> mOrganizationList;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_light;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_title_add_light);
    }

    @Override
    protected void initData() {
        super.initData();
        mNextStationAdapter = new NextStationAdapter();
        mNextStationAdapter.bindToRecyclerView(mRvOrganization);

        mCheckedNextStationLiveData = new MutableLiveData<>();
        // The selection dialog posts the chosen set here; each new set fully replaces
        // mOrganizationList rather than merging with it.
        mCheckedNextStationLiveData.observe(this, new Observer<Set<NextStationBean>>() {
            @Override
            public void onChanged(Set<NextStationBean> nextStationBeans) {
                // The Set is copied into a list and reversed, so the last element of the set's
                // iteration order becomes the one shown in mTvOrganization.
                List<NextStationBean> nextStationList = new ArrayList<>(nextStationBeans);
                // 倒序后更新已选的下一站数据
                Collections.reverse(nextStationList);
                setDefaultOrganizationList(nextStationList);
            }
        });

        Intent intent = getIntent();
        if ( intent != null ) {
            // The extra is present only when editing; without it the screen adds a new device and
            // the save request carries no deviceId.
            mBtListItem = (BtListBean) intent.getSerializableExtra("btListItem");
            if ( mBtListItem != null ) {
                // 初始化已选的下一站数据
                setDefaultOrganizationList(mBtListItem.nextNodes);
                // 初始化设备ID
                mEtEquipmentID.setText(mBtListItem.deviceNo);
            }

        }
    }

    /**
     * 设置默认的下一站数据
     * @param nextNodes 下一站列表
     */
    private void setDefaultOrganizationList(List<NextStationBean> nextNodes) {
        // The passed list is stored by reference, not copied. Example: stations [A, B, C] put
        // A.value in the text view and [B, C] in the RecyclerView; [A] alone clears the
        // RecyclerView; an empty list updates only the stored field and leaves the views as they
        // were.
        mOrganizationList = nextNodes;
        // 初始化已选的下一站数据
        if ( mOrganizationList.size() >= 1 ) {
            NextStationBean nextStationBean = mOrganizationList.get(0);
            mTvOrganization.setText(nextStationBean.value);

            // 其他的下一站数据显示在recycleView中
            if ( mOrganizationList.size() > 1 ) {
                // subList is a view backed by mOrganizationList, so the adapter shows entries
                // 1..n-1 of the same list rather than a copy.
                mNextStationAdapter.setNewData(mOrganizationList.subList(1, mOrganizationList.size()));
            } else {
                mNextStationAdapter.setNewData(null);
            }
        }
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // Registers both results so they reach onSuccess/onFailed; the `type` string there is
        // matched against each LiveData's toString().
        registerObserveData(mViewModel.getNextStationLiveData());
        registerObserveData(mViewModel.getManageBtLightLiveData());
    }

    @Override
    protected void onSuccess(Object data, String type) {
        super.onSuccess(data, type);
        // Branch for the candidate-station result requested by onClickOrganization; a null or
        // empty result opens no dialog.
        if (TextUtils.equals(type, mViewModel.getNextStationLiveData().toString())) {
            List<NextStationBean> nextStationDataList = (List) data;
            if ( nextStationDataList != null && !nextStationDataList.isEmpty() ) {
                showOrganizationDialog(nextStationDataList);
            }
        }

        if (TextUtils.equals(type, mViewModel.getManageBtLightLiveData().toString())) {
            showSuccessMessage(R.string.text_op_success);
            // 通知前一个页面刷新数据
            ActivityUtils.finishActivity(this, true);
        }
    }

    @Override
    protected void onFailed(String msg, int code, String type) {
        super.onFailed(msg, code, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text is read only when both the request code and a result code of 20001
        // match; it replaces whatever was typed.
        if ( requestCode == REQUEST_EQUIPMENT_CODE && resultCode == 20001 ) {
            String equipmentID = data.getStringExtra("SCAN_CODE_RESULT");
            mEtEquipmentID.setText(equipmentID);
        }
    }

    @OnClick(R2.id.iv_equipment_scan)
    void onClickEquipmentScan() {
        // 扫描设备号
        ARouter.getInstance().build("/SysManager/SingleScanActivity")
                .navigation(this, REQUEST_EQUIPMENT_CODE);
    }

    /**
     * 下一站指派点击
     */
    @OnClick(R2.id.tv_organization)
    void onClickOrganization() {
        // Only starts the request; the dialog opens later from onSuccess when candidate stations
        // arrive.
        mViewModel.getNextRouteNode();
    }

    /**
     * 选择下一站指派点击
     * @param nextStationDataList 临近站点数据
     */
    private void showOrganizationDialog(List<NextStationBean> nextStationDataList) {
        // The dialog gets the candidates, the LiveData through which it reports the chosen set,
        // and the current mOrganizationList.
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new SelectOrganizationDialog(this, nextStationDataList, mCheckedNextStationLiveData, mOrganizationList))
                .show();
    }

    /**
     * 保存button点击
     */
    @OnClick(R2.id.btn_equipment_save)
    void onClickEquipmentSave() {
        Editable text = mEtEquipmentID.getText();
        String equipmentID = text.toString();
        // Checks run in order: an empty device number is reported first, and the station list is
        // checked only when a number is present.
        if ( TextUtils.isEmpty(equipmentID) ) {
            showErrorMessage(R.string.text_hint_equipment_id);
            return;
        }

        if ( mOrganizationList == null || mOrganizationList.isEmpty() ) {
            showErrorMessage(R.string.text_hint_select_organization);
            return;
        }

        ManageBtLightBean param = new ManageBtLightBean();
        param.deviceNo = equipmentID;
        if ( mBtListItem != null ) {
            param.deviceId = mBtListItem.deviceId;
        }

        // One node per selected station, in the same order as mOrganizationList; the capacity of 4
        // is only an initial size and grows as needed.
        List<ManageBtLightBean.ItemManageBtBean> nextNodes = new ArrayList<>(4);
        ManageBtLightBean.ItemManageBtBean temp;
        for (NextStationBean nextStationBean: mOrganizationList) {
            temp = new ManageBtLightBean.ItemManageBtBean();
            temp.number = nextStationBean.code;
            temp.routeNodeName = nextStationBean.value;
            nextNodes.add(temp);
        }

        param.nodes = nextNodes;

        // The response arrives in onSuccess, which shows a message and finishes this screen with a
        // result flag.
        mViewModel.manageBtLight(param);
    }

}
