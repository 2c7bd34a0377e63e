/*
 * Menu screen for the income side. It fills the two entries of the shared customs layout with
 * their labels. A tap on an entry routes to one of two customs screens, passing a title and the
 * menu strings as extras. Both entries send userMenu "INCOME_B_M", and only userMenuCode and the
 * target route differ between them.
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

@Route(path = "/CustomsOp/DeclarationIncomeOpActivity")
public class DeclarationIncomeOpActivity extends BaseLocationActivity<CustomsViewModel> {

    /**
     * Assigned by DeclarationIncomeOpActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R2.id.tv_customs_zb)
    AppCompatTextView mTvCustomsZb;

    @BindView(R2.id.tv_customs_cb)
    AppCompatTextView mTvCustomsCb;

    @Override
    public int getContentViewResId() {
        // The send and fastener menus use this same layout; only the label and route strings
        // change.
        return R.layout.activity_customs_common;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_bg_income_title);

        // These labels are the same strings passed as "title" below, so each entry's label matches
        // the title of the screen it opens.
        mTvCustomsZb.setText(R.string.text_bg_zb_income);
        mTvCustomsCb.setText(R.string.text_bg_cb_income);
    }

    @OnClick(R2.id.fl_customs_zb)
    void onClickCustomsZb() {
        ARouter.getInstance().build("/CustomsOp/CustomsZbActivity")
                .withString("title", getString(R.string.text_bg_zb_income))
                .withString("userMenuCode", "DC_ZB_INCOME")
                .withString("userMenu", "INCOME_B_M")
                .navigation();
    }

    @OnClick(R2.id.fl_customs_cb)
    void onClickCustomsCb() {
        ARouter.getInstance().build("/CustomsOp/CustomsCbActivity")
                .withString("title", getString(R.string.text_bg_cb_income))
                .withString("userMenuCode", "DC_CB_INCOME")
                .withString("userMenu", "INCOME_B_M")
                .navigation();
    }
}
