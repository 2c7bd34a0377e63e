/*
 * Screen where a warehouse number is typed, scanned, or read through a camera scan screen, and
 * then passed on to the warehouse scan screen as "warehouseNo". A scan from onScanned or a camera
 * result overwrites the field. Confirming with an empty field only shows an error. The field is
 * cleared after each navigation, so a return to this screen starts blank.
 */
package com.talnelin.module.customs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.module.customs.R;
import com.talnelin.module.customs.R2;
import com.talnelin.module.customs.vm.WarehouseViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

@Route(path = "/CustomsOp/WarehouseOpActivity")
public class WarehouseOpActivity extends BaseMvvmActivity<WarehouseViewModel> {

    @BindView(R2.id.tv_title_waybill)
    AppCompatTextView mTvTitleWaybill;

    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_warehouse;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_op_warehouse);

        // The layout's waybill label is reused for the warehouse number, while the input field
        // keeps the et_waybill id.
        mTvTitleWaybill.setText(R.string.text_warehouse_no);
    }

    @OnClick(R2.id.btn_reset)
    void onClickReset() {
        mEtWaybill.setText(null);
    }

    @OnClick(R2.id.btn_sure)
    void onClickSure() {
        String warehouseNumber = mEtWaybill.getText().toString();

        if (TextUtils.isEmpty(warehouseNumber)) {
            showErrorMessage(R.string.text_empty_waybill);
            // Returning here keeps the empty field and skips both the navigation and the clearing.
            return;
        }

        ARouter.getInstance().build("/CustomsOp/WarehouseOp/WarehouseOpScanActivity")
                .withString("warehouseNo", warehouseNumber)
                .navigation();

        mEtWaybill.setText(null);
    }

    @OnClick(R2.id.iv_waybill_scan)
    void onClickWaybillScan() {
        // Starts the camera scan screen for a result under request code 20000, which
        // onActivityResult matches.
        ARouter.getInstance().build("/SysManager/SingleScanActivity").navigation(this, 20000);
    }

    @Override
    protected void onScanned(String data) {
        super.onScanned(data);
        mEtWaybill.setText(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the result code 20001 must match before the extra is read. Any
        // other outcome, such as a cancelled scan, leaves the field unchanged.
        if (requestCode == 20000 &&
                resultCode == 20001) {
            String scanResult = data.getStringExtra("SCAN_CODE_RESULT");
            mEtWaybill.setText(scanResult);
        }
    }
}
