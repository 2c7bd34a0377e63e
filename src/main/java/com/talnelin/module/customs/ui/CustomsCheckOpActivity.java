/*
 * A menu screen with two entries that open the ZB and CB customs screens. It reuses
 * activity_customs_common, setting its title and both entry labels from check strings. Each click
 * passes the label as the next screen's title. It also passes a fixed pair of menu values: the
 * entry's own userMenuCode and the shared userMenu CHECK_M. Those are the values the customs
 * screens later send with each scan and error report.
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

/**
 * The release check (核放) menu: like the declaration and fastener menus, two entries that open
 * the ZB and CB customs screens under the check's menu codes.
 */
@Route(path = "/CustomsOp/CustomsCheckOpActivity")
public class CustomsCheckOpActivity extends BaseLocationActivity<CustomsViewModel> {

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
        setTitleBar(R.string.text_customs_check_title);

        // The shared layout's entry texts are overwritten here, so the same labels reach the next
        // screen as its title.
        mTvCustomsZb.setText(R.string.text_customs_check_zb);
        mTvCustomsCb.setText(R.string.text_customs_check_cb);
    }

    @OnClick(R2.id.fl_customs_zb)
    void onClickCustomsZb() {
        // CHECK_ZB picks the ZB entry; CHECK_M is the same for both entries of this menu.
        ARouter.getInstance().build("/CustomsOp/CustomsZbActivity")
                .withString("title", getString(R.string.text_customs_check_zb))
                .withString("userMenuCode", "CHECK_ZB")
                .withString("userMenu", "CHECK_M")
                .navigation();
    }

    @OnClick(R2.id.fl_customs_cb)
    void onClickCustomsCb() {
        // Same shape as the ZB entry, only the route and CHECK_CB differ, so the CB screen reports
        // under its own code.
        ARouter.getInstance().build("/CustomsOp/CustomsCbActivity")
                .withString("title", getString(R.string.text_customs_check_cb))
                .withString("userMenuCode", "CHECK_CB")
                .withString("userMenu", "CHECK_M")
                .navigation();
    }
}
