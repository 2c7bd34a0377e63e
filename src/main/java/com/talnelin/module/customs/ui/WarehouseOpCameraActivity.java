/*
 * Camera scan screen for outbound loading. Each decoded code is sent to outWarehouseLoading
 * together with the warehouseNo and plateNo extras. Both success and failure end in
 * restartPreviewAndDecode.
 */
package com.talnelin.module.customs.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.module.customs.R;
import com.talnelin.module.customs.vm.WarehouseViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

@Route(path = "/CustomsOp/WarehouseOp/WarehouseOpCameraActivity")
public class WarehouseOpCameraActivity extends BaseMvvmActivity<WarehouseViewModel> {

    /**
     * Filled from the route extra by ARouter injection; nothing here checks it for null before it
     * is sent.
     */
    @Autowired
    String warehouseNo;

    @Autowired
    String plateNo;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_warehouse_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The title here and the success message below are literal text, not string resources.
        setTitleBar("扫描");
        initCameraUI();
    }

    @Override
    protected void initData() {
        super.initData();
        registerObserveData(mViewModel.getOutWhLoadingLiveData());
    }

    @Override
    protected void onSuccess(Object object, String tag) {
        super.onSuccess(object, tag);
        if (TextUtils.equals(tag, mViewModel.getOutWhLoadingLiveData().toString())) {
            // Reached only when the tag matches the loading LiveData registered in initData.
            showSuccessMessage("装车成功");
            restartPreviewAndDecode();
        }
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        super.onFailed(message, code, tag);
        // a refused loading must not stop the camera either
        restartPreviewAndDecode();
    }

    @Override
    public boolean onResultCallback(String data) {
        mViewModel.outWarehouseLoading(warehouseNo, plateNo, data);
        return true;
    }

    @Override
    public int getViewfinderViewId() {
        // The viewfinder and surface ids handed to the camera base both come from this screen's
        // layout.
        return R.id.vv_warehouse;
    }

    @Override
    public int getSurfaceViewId() {
        return R.id.sv_warehouse;
    }
}
