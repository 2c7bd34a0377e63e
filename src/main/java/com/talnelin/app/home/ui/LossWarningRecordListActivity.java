/*
 * Shows paged loss-warning records split into three delay-level tabs, with the count for each
 * level in its tab title. The view model's count and detail LiveData feed onSuccess and onFailed,
 * which tell the two replies apart by matching the tag against each LiveData's toString(). Tab
 * selection, pull-to-refresh and the adapter's load-more callback each adjust currentPage,
 * isLoadingMore and delayLevel, then send one detail query built from those fields. The count
 * query is sent once from initData, and the first detail query is sent from onActivityFinallyShow.
 */
package com.talnelin.app.home.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.bean.ItemLossWarningBean;
import com.talnelin.app.home.bean.LossWarningCountBean;
import com.talnelin.app.home.bean.LossWarningDetailBean;
import com.talnelin.app.home.bean.request.SignedDetailBean;
import com.talnelin.app.home.ui.adapter.LossWarningRecordAdapter;
import com.talnelin.app.home.vm.RecordListViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

import java.util.List;

@Route(path = "/App/LossWarningRecordListActivity")
public class LossWarningRecordListActivity extends BaseMvvmActivity<RecordListViewModel>
        implements TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.refresh_loss_warning)
    SwipeRefreshLayout mRefreshLossWarning;
    @BindView(R2.id.tl_record)
    TabLayout mTlRecord;
    @BindView(R2.id.tv_weight)
    AppCompatTextView mTvWeight;
    @BindView(R2.id.tv_unit)
    AppCompatTextView mTvUnit;
    @BindView(R2.id.tv_status)
    AppCompatTextView mTvStatus;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;

    private LossWarningRecordAdapter mAdapter;

    /**
     * Pages start at 1. Tab switch and refresh reset it to 1, each load-more adds one and a failed
     * load-more takes it back.
     */
    private int currentPage = 1;
    /**
     * Sent as the page size of every detail query, and also handed to the list helper with each
     * reply.
     */
    private int pageSize = 15;
    //延误等级（3.延误仲裁 2.疑似丢失 1.轻微延误）
    private int delayLevel = 3;
    /**
     * True only while the pending detail query is a load-more. The reply handlers read it to pass
     * to the list helpers and to decide whether to roll back the page.
     */
    private boolean isLoadingMore = false;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_loss_warning_record_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_loss_warning);
        // The shared header row is relabelled for this list, so its three columns show client
        // name, exception reason and exception time.
        mTvWeight.setText(R.string.text_client_name);
        mTvUnit.setText(R.string.text_exception_reason);
        mTvStatus.setText(R.string.text_exception_time);
    }

    @Override
    protected void initData() {
        super.initData();
        //创建tab
        initTab();
        // The listener is added after initTab, so selecting the first tab while the tabs are added
        // does not reach onTabSelected. The first page is asked for in onActivityFinallyShow
        // instead.
        mTlRecord.addOnTabSelectedListener(this);
        // init swipeRefresh
        mRefreshLossWarning.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mRefreshLossWarning.setOnRefreshListener(this);
        // get loss warning count
        registerObserveData(mViewModel.getLossWarningCountLiveData());
        // Counts are fetched once here; neither refresh nor a tab change fetches them again.
        mViewModel.queryLossWarningCount();
        // get loss warning detail
        registerObserveData(mViewModel.getLossWarningDetailLiveData());
        // listener recycler
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvRecord.addItemDecoration(itemDecoration);
        // 适配器类
        mAdapter = new LossWarningRecordAdapter();
        mAdapter.bindToRecyclerView(mRvRecord);
        // Scrolling mRvRecord near its end triggers load-more, which arrives in
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRvRecord);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // Loads page 1 of the default level 3, which matches tab 0 being selected at start.
        queryLossWarningDetail(delayLevel);
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        if (TextUtils.equals(tag, mViewModel.getLossWarningCountLiveData().toString())) {
            LossWarningCountBean bean = (LossWarningCountBean) data;
            // Tab positions 0, 1 and 2 rely on initTab having added arbitration, suspected loss
            // and common delay in that order.
            TabLayout.Tab delayArbitTab = mTlRecord.getTabAt(0);
            TabLayout.Tab suspectedLossTab = mTlRecord.getTabAt(1);
            TabLayout.Tab delayCommonTab = mTlRecord.getTabAt(2);
            setTabText(delayArbitTab, getString(R.string.text_delay_arbitration), String.valueOf(bean.lossPendingArbit));
            setTabText(suspectedLossTab, getString(R.string.text_suspected_loss), String.valueOf(bean.suspectedLoss));
            setTabText(delayCommonTab, getString(R.string.text_delay_common), String.valueOf(bean.delay));
        }
        if (TextUtils.equals(tag, mViewModel.getLossWarningDetailLiveData().toString())) {
            // Any detail reply ends the refresh spinner, whether it came from a refresh, a tab
            // switch or a load-more.
            mRefreshLossWarning.setRefreshing(false);
            LossWarningDetailBean bean = (LossWarningDetailBean) data;
            List<ItemLossWarningBean> rows = bean.rows;
            // isLoadingMore still describes the request that produced this reply, because tab
            // switch and refresh set it to false before they query.
            setRefreshLoadMoreAdapter(isLoadingMore, pageSize, mAdapter, rows, mRvRecord, R.layout.layout_empty);
        }
    }

    @Override
    protected void onFailed(String errorMsg, int code, String tag) {
        super.onFailed(errorMsg, code, tag);
        if (TextUtils.equals(tag, mViewModel.getLossWarningDetailLiveData().toString())) {
            mRefreshLossWarning.setRefreshing(false);
            // the failed page is asked again on retry
            if (isLoadingMore) {
                // Example: pages 1 and 2 are loaded, and a load-more raises currentPage to 3 and
                // fails. The page drops back to 2, so the next load-more asks for 3 again.
                currentPage--;
            }
            setFailRefreshLoadMoreAdapter(isLoadingMore, mAdapter, mRvRecord, R.layout.layout_empty);
        }
    }

    /**
     * 初始化tab数据
     */
    private void initTab() {
        TabLayout.Tab delayArbit = mTlRecord.newTab();
        delayArbit.setText(R.string.text_delay_arbitration);
        mTlRecord.addTab(delayArbit);
        TabLayout.Tab suspectedLoss = mTlRecord.newTab();
        suspectedLoss.setText(R.string.text_suspected_loss);
        mTlRecord.addTab(suspectedLoss);
        TabLayout.Tab delayCommon = mTlRecord.newTab();
        delayCommon.setText(R.string.text_delay_common);
        mTlRecord.addTab(delayCommon);
    }

    /**
     * tab中的TextView修改名称和大小
     */
    public void setTabText(final TabLayout.Tab tab, String baseText, String text) {
        // Builds a two-line tab title: the label at 16dp, then a newline and the count in
        // parentheses at 13dp. For the label "Loss" and count "5", the first span covers 0 to 4
        // and the second covers 4 to 8, which is "\n(5)".
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(baseText);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(16, true);
        stringBuilder.setSpan(sizeSpan1, 0, baseText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("\n");
        stringBuilder.append("(");
        stringBuilder.append(text);
        stringBuilder.append(")");
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(13, true);
        stringBuilder.setSpan(sizeSpan2, baseText.length(), stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tab.setText(stringBuilder);
    }

    /**
     * 获取流失列表数据
     */
    private void queryLossWarningDetail(int delayLevel) {
        // Each call builds a fresh request from the current page and page size. The level is
        // passed in, and every caller passes the field delayLevel.
        SignedDetailBean bean = new SignedDetailBean();
        bean.currentPage = currentPage;
        bean.pageSize = pageSize;
        bean.delayLevel = delayLevel;
        mViewModel.queryLossWarningDetail(bean);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switching tabs loads the new level from page 1 as a fresh load, not a load-more.
        currentPage = 1;
        isLoadingMore = false;
        int position = tab.getPosition();
        // Tab position maps to delay level in reverse: 0 gives 3, 1 gives 2 and 2 gives 1. Any
        // other position keeps the previous level.
        if (position == 0) {
            delayLevel = 3;
        } else if (position == 1) {
            delayLevel = 2;
        } else if (position == 2) {
            delayLevel = 1;
        }
        queryLossWarningDetail(delayLevel);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        isLoadingMore = false;
        queryLossWarningDetail(delayLevel);
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the page is raised, so the reply and any rollback in onFailed
        // treat this request as a load-more.
        isLoadingMore = true;
        currentPage++;
        queryLossWarningDetail(delayLevel);
    }

    /**
     * 点击item跳转运单详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If getItem returns null for the position, the click does nothing.
        ItemLossWarningBean item = mAdapter.getItem(position);
        if (item != null) {
            String waybillNo = item.waybillNo;
            // Opens the track detail screen and passes the record's waybill number under the key
            // "waybill".
            ARouter.getInstance().build("/Track/App/TrackDetailInfoActivity")
                    .withString("waybill", waybillNo)
                    .navigation();
        }
    }
}
