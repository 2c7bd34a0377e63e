/*
 * Screens reach this CB screen through the declaration, fastener or check menus, which pass the
 * menu codes as route extras. It adds an error-report entry in the title bar. It also adds a
 * waybill-scan action that opens this route again with the current bag.
 */
package com.talnelin.module.customs.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.module.customs.R;

/**
 * The customs bag-and-waybill scan of the declaration, fastener and check menus: the CB
 * pass-check screen, whose injected userMenuCode and userMenu the menu sends. Its right title
 * reports an error under that code.
 */
@Route(path = "/CustomsOp/CustomsCbActivity")
public class CustomsCbActivity extends CustomsPassCheckCbActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getTitleBar().setRightTitle(R.string.text_title_error);
    }

    @Override
    public void onRightClick(View v) {
        // Only the menu code goes to the error screen, not the bag or the menu name.
        ARouter.getInstance().build("/CustomsOp/UploadErrorActivity")
                .withString("userMenuCode", userMenuCode)
                .navigation();
    }

    /**
     * An empty bag field shows an error and navigates nowhere. Otherwise the title, bag and both
     * menu fields are carried to a new instance of this route with isInitCamera set to true.
     */
    @Override
    void onClickWaybillScan() {
        String bag = mEtBag.getText().toString();
        if (TextUtils.isEmpty(bag)) {
            showErrorMessage(R.string.text_bg_not_null);
            return;
        }
        ARouter.getInstance().build("/CustomsOp/CustomsCbActivity")
                .withString("title", title)
                .withString("bag", bag)
                .withString("userMenuCode", userMenuCode)
                .withString("userMenu", userMenu)
                .withBoolean("isInitCamera", true)
                .navigation();
    }
}
