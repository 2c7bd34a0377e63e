/*
 * The ZB pass-check screen opened from the declaration, fastener and check menus. It keeps the
 * menu code and menu name injected from the route and adds an error-report entry to the title bar.
 * Its bag-scan action reopens this route with the camera flag set. Each uploaded bag goes to the
 * view model under these menu values with no waybill.
 */
package com.talnelin.module.customs.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.module.customs.R;

/**
 * The customs whole-bag scan of the declaration, fastener and check menus: the ZB pass-check
 * screen with each bag uploaded under the menu code its menu sends. Its right title reports an
 * error under that code.
 */
@Route(path = "/CustomsOp/CustomsZbActivity")
public class CustomsZbActivity extends CustomsPassCheckZbActivity {

    /**
     * Filled by ARouter from route extras of the same names once injection runs; null when the
     * caller passed none.
     */
    @Autowired(name = "userMenuCode")
    String userMenuCode;
    @Autowired(name = "userMenu")
    String userMenu;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getTitleBar().setRightTitle(R.string.text_title_error);
    }

    @Override
    public void onRightClick(View v) {
        // Only the menu code reaches the error screen.
        ARouter.getInstance().build("/CustomsOp/UploadErrorActivity")
                .withString("userMenuCode", userMenuCode)
                .navigation();
    }

    @Override
    void onClickBagScan() {
        // Carries the title and both menu values forward, so the new instance uploads under the
        // same code.
        ARouter.getInstance().build("/CustomsOp/CustomsZbActivity")
                .withBoolean("isInitCamera", true)
                .withString("title", title)
                .withString("userMenuCode", userMenuCode)
                .withString("userMenu", userMenu)
                .navigation();
    }

    @Override
    void upload(String bag) {
        // The waybill argument is null because this screen scans whole bags only.
        mViewModel.scan(userMenuCode, userMenu, bag, null);
    }
}
