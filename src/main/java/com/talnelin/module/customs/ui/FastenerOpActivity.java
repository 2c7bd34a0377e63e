/*
 * Menu screen for the fastener scan, on the shared customs layout. Its first entry reuses the
 * screen title both as its label and as the next screen's title; the second entry has its own
 * label. Each entry routes to its customs screen with userMenu "SEIZED_M", and the userMenuCode is
 * "SEIZED" for the first entry and "CB_SEIZED" for the second.
 */
package com.talnelin.module.customs.ui;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.module.customs.R;
import com.talnelin.module.customs.R2;
import com.talnelin.module.customs.vm.CustomsViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;

@Route(path = "/CustomsOp/FastenerOpActivity")
public class FastenerOpActivity extends BaseLocationActivity<CustomsViewModel> {

    @BindView(R2.id.tv_customs_zb)
    AppCompatTextView mTvCustomsZb;

    @BindView(R2.id.tv_customs_cb)
    AppCompatTextView mTvCustomsCb;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_customs_common;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_kj_scan_title);

        // Uses the same string as the title bar, unlike the income and send menus, whose entries
        // have their own labels.
        mTvCustomsZb.setText(R.string.text_kj_scan_title);
        mTvCustomsCb.setText(R.string.text_kj_cb_scan);
    }

    @OnClick(R2.id.fl_customs_zb)
    void onClickCustomsZb() {
        // UploadErrorActivity tests the exact value "SEIZED" with equals, so a change in its
        // spelling would no longer match there.
        ARouter.getInstance().build("/CustomsOp/CustomsZbActivity")
                .withString("title", getString(R.string.text_kj_scan_title))
                .withString("userMenuCode", "SEIZED")
                .withString("userMenu", "SEIZED_M")
                .navigation();
    }

    @OnClick(R2.id.fl_customs_cb)
    void onClickCustomsCb() {
        ARouter.getInstance().build("/CustomsOp/CustomsCbActivity")
                .withString("title", getString(R.string.text_kj_cb_scan))
                .withString("userMenuCode", "CB_SEIZED")
                .withString("userMenu", "SEIZED_M")
                .navigation();
    }
}
