/*
 * Full-screen scanner reached through its router path. It points the base activity's camera
 * preview and viewfinder at this layout's views, and once a code is decoded it hands the text back
 * to the calling activity and closes.
 */
package com.talnelin.module.system.ui.scan;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.module.system.R;
import com.talnelin.module.view.base.BaseCustomActivity;

@Route(path = "/SysManager/SingleScanActivity")
public class SingleScanActivity extends BaseCustomActivity {

    @Override
    public int getContentViewResId() {
        return R.layout.activity_single_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_title_scan);
        // The layout ids returned below must already be resolvable here, because the camera setup
        // in the base class asks for them.
        initCameraUI();
    }

    @Override
    public int getSurfaceViewId() {
        return R.id.sv_single;
    }

    @Override
    public int getViewfinderViewId() {
        return R.id.vv_single;
    }

    @Override
    public int getIvTorchId() {
        return super.getIvTorchId();
    }

    @Override
    public boolean onResultCallback(String result) {
        Intent intent = new Intent();
        intent.putExtra("SCAN_CODE_RESULT", result);
        // The caller reads the text from the SCAN_CODE_RESULT extra and has to check for result
        // code 20001, not RESULT_OK.
        setResult(20001, intent);
        finish();
        return true;
    }
}
