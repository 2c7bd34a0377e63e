/*
 * Shows the item list for one warehouse number in two tabs, scanned and unscanned, with a count
 * line above the list. initData builds the two tabs, registers the list LiveData and requests the
 * scanned list (status 1). Each tab change sets scanStatus and requests the list again. onSuccess
 * fills the adapter and redraws the count from the list size and the total passed in with the
 * route. scanStatus is shared state: the request and the count label both read it.
 */
package com.talnelin.module.customs.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.talnelin.core.utils.DisplayUtil;
import com.talnelin.module.customs.R;
import com.talnelin.module.customs.R2;
import com.talnelin.module.customs.ui.adapter.OutWarehouseDetailRvAdapter;
import com.talnelin.module.customs.vm.WarehouseViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;
import com.talnelin.module.view.utils.BabushkaText;

import java.util.List;

@Route(path = "/CustomsOp/WarehouseOp/WarehouseOpDetailActivity")
public class WarehouseOpDetailActivity extends BaseMvvmActivity<WarehouseViewModel> implements TabLayout.OnTabSelectedListener {

    @BindView(2270)
    AppCompatTextView mTvWhNo;
    @BindView(R2.id.tl_warehouse_title)
    TabLayout mTlWarehouseTitle;
    @BindView(R2.id.tv_wh_detail_number)
    BabushkaText mTvWhDetailNumber;
    @BindView(R2.id.rv_wh_detail_list)
    RecyclerView mRvWhDetailList;

    /**
     * Route extra. WarehouseOpScanActivity supplies it together with total.
     */
    @Autowired
    String warehouseNo;
    /**
     * Denominator of the count line, taken from the route. It is never derived from a loaded list.
     */
    @Autowired
    int total;

    /**
     * 1 requests the scanned list and 0 the unscanned one. It starts at 1 to match the first tab,
     * which TabLayout selects by default.
     */
    private int scanStatus = 1;
    private OutWarehouseDetailRvAdapter mAdapter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_warehouse_detail;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // @BindView(2270) is a literal id no resource gets: tv_wh_no takes it before the binding runs
        findViewById(R.id.tv_wh_no).setId(2270);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_op_warehouse);
        mTvWhNo.setText(warehouseNo);
    }

    @Override
    protected void initData() {
        super.initData();

        String[] arr = new String[]{"已扫描", "未扫描"};
        for (String string : arr) {//需要设置的标题
            TabLayout.Tab tab = this.mTlWarehouseTitle.newTab();
            tab.setText(string);//设置标题
            mTlWarehouseTitle.addTab(tab);//加入tab
        }
        // The tabs are added before the listener is attached, so selecting the first tab while
        // adding it triggers no request. The explicit call below makes the first load.
        mTlWarehouseTitle.addOnTabSelectedListener(this);

        registerObserveData(mViewModel.getOutWhListLiveData());
        mViewModel.getOutWhList(warehouseNo, scanStatus);

        mAdapter = new OutWarehouseDetailRvAdapter();
        mAdapter.bindToRecyclerView(mRvWhDetailList);
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        // Only results whose tag equals the list LiveData's toString() are handled. The list size
        // becomes the shown count, e.g. 3 items with total 10 shows 3/10.
        if (TextUtils.equals(tag, mViewModel.getOutWhListLiveData().toString())) {
            List list = (List) data;
            mAdapter.setNewData(list);
            setScanNum(list.size());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {//这是tab被选中
        // Position 0 is the first tab added ("已扫描") and maps to status 1. Every other position
        // maps to 0.
        if (tab.getPosition() == 0) {
            scanStatus = 1;
        } else {
            scanStatus = 0;
        }
        mViewModel.getOutWhList(warehouseNo, scanStatus);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {//这是未被选中

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {//tab被再次点击执行的方法

    }

    /**
     * Rebuilds the count line as label, count, "/", total, each piece with its own colour and a dp
     * size converted to pixels (16, 25, 16, 18). The label reads scanStatus at draw time, so it
     * follows the tab that is selected when the response arrives.
     */
    private void setScanNum(int scanned) {
        mTvWhDetailNumber.reset();
        mTvWhDetailNumber.addPiece(new BabushkaText.Piece
                .Builder(scanStatus == 1 ? "已扫描" : "未扫描")
                .textColor(Color.parseColor("#ff666666"))
                .textSize(DisplayUtil.dip2px(WarehouseOpDetailActivity.this, 16))
                .build());
        mTvWhDetailNumber.addPiece(new BabushkaText.Piece
                .Builder(String.valueOf(scanned))
                .textColor(Color.parseColor("#fff26221"))
                .textSize(DisplayUtil.dip2px(WarehouseOpDetailActivity.this, 25))
                .build());
        mTvWhDetailNumber.addPiece(new BabushkaText.Piece
                .Builder("/")
                .textColor(Color.parseColor("#ff666666"))
                .textSize(DisplayUtil.dip2px(WarehouseOpDetailActivity.this, 16))
                .build());
        mTvWhDetailNumber.addPiece(new BabushkaText.Piece
                .Builder(String.valueOf(total))
                .textColor(Color.parseColor("#ff666666"))
                .textSize(DisplayUtil.dip2px(WarehouseOpDetailActivity.this, 18))
                .build());
        mTvWhDetailNumber.display();
    }
}
