/*
 * Looks up the signs of one waybill and lists them, and a tap opens the photo editor for that
 * sign. A query starts from the submit button or a scan, goes through
 * SignViewModel.querySignImgList and comes back in onSuccess, which refills the list. The last
 * queried waybill is kept, so returning to this screen repeats the query and shows photos edited
 * in the meantime.
 */
package com.talnelin.module.deliver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.deliver.R;
import com.talnelin.module.deliver.R2;
import com.talnelin.module.deliver.bean.SignImgListBean;
import com.talnelin.module.deliver.bean.request.SignImageRequestListBean;
import com.talnelin.module.deliver.vm.SignViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;

import java.util.List;

/**
 * @des: 签收图片: the signs of a waybill (signer); a tap edits the sign's photos.
 */
@Route(path = "/DeliverOp/SignPictureListActivity")
public class SignPictureListActivity extends BaseLocationActivity<SignViewModel> {

    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;

    private BaseQuickAdapter<SignImgListBean.SignImgBean, BaseViewHolder> mAdapter;
    /**
     * The last waybill sent by a submit; it is null until then, and onRestart re-queries only once
     * it is set.
     */
    private String mWaybill;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_sign_picture_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_sign_picture_list);
        // Only the scan icon view is hidden; onScanned below still takes scan results.
        findViewById(R.id.iv_waybill_scan).setVisibility(View.GONE);
        mAdapter = new BaseQuickAdapter<SignImgListBean.SignImgBean, BaseViewHolder>(R.layout.common_item_record_weight_unit) {
            @Override
            protected void convert(BaseViewHolder helper, SignImgListBean.SignImgBean item) {
                // Waybill and signer fill the first two columns. Unit and status are hidden on
                // every bind because the row layout is shared with other lists.
                helper.setText(R.id.tv_four_item_waybill, item.waybillNo)
                        .setText(R.id.tv_four_item_weight, item.signatory)
                        .setGone(R.id.tv_four_item_unit, false)
                        .setGone(R.id.tv_four_item_status, false);
            }
        };
        mAdapter.bindToRecyclerView(mRvRecord);
        // ARouter fills @Autowired fields by extra name, so these keys must match the field names
        // on the receiving screen. The whole comma-joined photo list travels as one string.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SignImgListBean.SignImgBean item = mAdapter.getItem(position);
            ARouter.getInstance().build("/DeliverOp/EditPictureActivity")
                    .withString("signImgUrl", item.signImgUrl)
                    .withString("signId", item.signId)
                    .withString("waybill", item.waybillNo)
                    .navigation();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        registerObserveData(mViewModel.getSignImgListLiveData());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // the photos may have changed on the picture screen
        if (mWaybill != null) {
            query(mWaybill);
        }
    }

    @Override
    protected void onScanned(String result) {
        super.onScanned(result);
        mEtWaybill.setText(result);
        // A scan acts like typing the waybill and pressing submit, so it queries at once.
        onClickSubmit();
    }

    @OnClick(R2.id.btn_submit)
    void onClickSubmit() {
        String waybill = mEtWaybill.getText().toString();
        if (TextUtils.isEmpty(waybill)) {
            showErrorMessage(R.string.text_empty_waybill);
        } else {
            // mWaybill is saved only for a non-empty entry, so onRestart never repeats an empty
            // query.
            query(mWaybill = waybill);
        }
    }

    private void query(String waybill) {
        SignImageRequestListBean bean = new SignImageRequestListBean();
        bean.waybillNo = waybill;
        mViewModel.querySignImgList(bean);
    }

    @Override
    protected void onSuccess(Object o, String from) {
        super.onSuccess(o, from);
        List<SignImgListBean.SignImgBean> list = ((SignImgListBean) o).list;
        // setNewData replaces the rows outright. The empty view is set only when the answer has no
        // signs, and the adapter shows it while the data stays empty.
        mAdapter.setNewData(list);
        if (list.isEmpty()) {
            mAdapter.setEmptyView(R.layout.layout_empty, mRvRecord);
        }
    }
}
