/*
 * Menu screen for the send side, built like the income menu on the same layout. It shows two
 * labelled entries, and each routes to its own customs screen with a title and menu strings. Both
 * entries pass userMenu "DELIVER_B_M"; the userMenuCode is "DC_ZB_DELIVER" or "DC_CB_DELIVER",
 * depending on which frame was tapped.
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

@Route(path = "/CustomsOp/DeclarationSendOpActivity")
public class DeclarationSendOpActivity extends BaseLocationActivity<CustomsViewModel> {

    /**
     * Assigned by DeclarationSendOpActivity_ViewBinding and set back to null by its unbind.
     */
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
        // The screen title comes from its own string, while the two entry labels below are reused
        // as the next screen's title.
        setTitleBar(R.string.text_bg_send_title);

        mTvCustomsZb.setText(R.string.text_bg_zb_send);
        mTvCustomsCb.setText(R.string.text_bg_cb_send);
    }

    @OnClick(R2.id.fl_customs_zb)
    void onClickCustomsZb() {
        // Navigation is fire-and-forget, so no result comes back to this screen.
        ARouter.getInstance().build("/CustomsOp/CustomsZbActivity")
                .withString("title", getString(R.string.text_bg_zb_send))
                .withString("userMenuCode", "DC_ZB_DELIVER")
                .withString("userMenu", "DELIVER_B_M")
                .navigation();
    }

    @OnClick(R2.id.fl_customs_cb)
    void onClickCustomsCb() {
        ARouter.getInstance().build("/CustomsOp/CustomsCbActivity")
                .withString("title", getString(R.string.text_bg_cb_send))
                .withString("userMenuCode", "DC_CB_DELIVER")
                .withString("userMenu", "DELIVER_B_M")
                .navigation();
    }
}
