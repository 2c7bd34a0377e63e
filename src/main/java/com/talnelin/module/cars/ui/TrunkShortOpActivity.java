/*
 * A menu screen with two entries. Each entry opens the shared scan page
 * /CarsOp/CommonScanPageOneActivity and passes a title and a userMenuCode that differ per entry.
 * The layout is the common customs one, relabelled for short trunk work.
 */
package com.talnelin.module.cars.ui;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.module.cars.R;
import com.talnelin.module.cars.R2;
import com.talnelin.module.cars.utils.AppCodeUtils;
import com.talnelin.module.cars.vm.CarsViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;

@Route(path = "/CarsOp/TrunkShortOpActivity")
public class TrunkShortOpActivity extends BaseLocationActivity<CarsViewModel> {

    @BindView(R2.id.tv_customs_zb)
    AppCompatTextView mTvCustomsZb;
    @BindView(R2.id.tv_customs_cb)
    AppCompatTextView mTvCustomsCb;

    @Override
    public int getContentViewResId() {
        // Reuses the customs layout; initView overwrites its title and both entry labels.
        return R.layout.activity_customs_common;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_trunk_short_title);
        mTvCustomsZb.setText(R.string.text_trunk_short_zb);
        mTvCustomsCb.setText(R.string.text_trunk_short_cb);
    }

    @OnClick(R2.id.fl_customs_zb)
    void onClickCustomsZb() {
        // The scan page takes its title and its menu code from these extras. The code tells it
        // which operation to run.
        ARouter.getInstance().build("/CarsOp/CommonScanPageOneActivity")
                .withString("title", getString(R.string.text_trunk_short_zb))
                .withString("userMenuCode", AppCodeUtils.TRUNK_SHORT_ZB)
                .navigation();
    }

    /**
     * Same as the other entry, with the second label and the TRUNK_SHORT_CB code.
     */
    @OnClick(R2.id.fl_customs_cb)
    void onClickCustomsCb() {
        ARouter.getInstance().build("/CarsOp/CommonScanPageOneActivity")
                .withString("title", getString(R.string.text_trunk_short_cb))
                .withString("userMenuCode", AppCodeUtils.TRUNK_SHORT_CB)
                .navigation();
    }
}
