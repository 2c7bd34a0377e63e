/*
 * Lists notices a page at a time from the view model, with pull-to-refresh and load-more, and
 * opens a tapped notice's detail URL in the shared web view screen. initData sends the first query
 * for page 1. getNoticeList builds every later query from the shared page counter and page size.
 * Replies come back through onSuccess and onFailed, which pick out the notice list by matching the
 * tag to the LiveData's toString().
 */
package com.talnelin.app.home.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.bean.ItemNoticeBean;
import com.talnelin.app.home.bean.request.NoticeBean;
import com.talnelin.app.home.ui.adapter.NoticeListAdapter;
import com.talnelin.app.home.vm.MyViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

import java.util.List;

/**
 * @description 通知列表界面
 */
@Route(path = "/App/NoticeListActivity")
public class NoticeListActivity extends BaseMvvmActivity<MyViewModel>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.rv_notice)
    RecyclerView mRvNotice;
    @BindView(R2.id.refresh_notice)
    SwipeRefreshLayout mRefreshNotice;

    private NoticeListAdapter mNoticeListAdapter;
    /**
     * Pages start at 1. Refresh resets it, load-more increments it and a failed load-more takes it
     * back.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True while the pending query is a load-more, so a failed reply can undo the page increment.
     */
    private boolean isLoadMore = false;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_notice_list);
        mRefreshNotice.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    protected void initData() {
        super.initData();
        // set layout
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the shape_divider drawable.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        mRvNotice.addItemDecoration(itemDecoration);
        mNoticeListAdapter = new NoticeListAdapter();
        mNoticeListAdapter.bindToRecyclerView(mRvNotice);
        // get data from server
        registerObserveData(mViewModel.getNoticeListLiveData());
        // Listeners are attached later, in initListener, so this first query is always page 1 as a
        // plain load.
        getNoticeList(page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshNotice.setOnRefreshListener(this);
        // Scrolling mRvNotice near its end triggers load-more, which arrives in
        // onLoadMoreRequested.
        mNoticeListAdapter.setOnLoadMoreListener(this, mRvNotice);
        // goto webView
        mNoticeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemNoticeBean item = mNoticeListAdapter.getItem(position);
                if (item != null) {
                    String detailUrl = item.detailUrl;
                    // The web view gets the notice's detail URL and is told to hide its title bar.
                    ARouter.getInstance().build("/SysManager/CommonWebViewActivity")
                            .withString("url", detailUrl)
                            .withBoolean("isShowTitle", false)
                            .navigation();
                }
            }
        });
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        // The spinner stops on every successful reply, before the tag is checked.
        mRefreshNotice.setRefreshing(false);
        if (TextUtils.equals(tag, mViewModel.getNoticeListLiveData().toString())) {
            // For this tag the payload is the page's list of notices itself, not a wrapper bean.
            List<ItemNoticeBean> list = (List<ItemNoticeBean>) data;
            setRefreshLoadMoreAdapter(isLoadMore, pageSize, mNoticeListAdapter, list, mRvNotice, R.layout.layout_empty);
        }
    }

    @Override
    protected void onFailed(String errorMsg, int code, String tag) {
        super.onFailed(errorMsg, code, tag);
        mRefreshNotice.setRefreshing(false);
        if (TextUtils.equals(tag, mViewModel.getNoticeListLiveData().toString())) {
            // the failed page is asked again on retry
            if (isLoadMore) {
                // Example: a load-more raised page to 3 and failed. It returns to 2, so the next
                // scroll asks for page 3 again.
                page--;
            }
            setFailRefreshLoadMoreAdapter(isLoadMore, mNoticeListAdapter, mRvNotice, R.layout.layout_empty);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh drops any load-more state and restarts from the first page.
        isLoadMore = false;
        page = 1;
        getNoticeList(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the increment so onFailed knows to undo this step.
        isLoadMore = true;
        page++;
        getNoticeList(page);
    }

    /**
     * get notice data from server
     */
    private void getNoticeList(int currentPage) {
        // Each query asks only for notices whose author field equals the fixed string below, for
        // the given page and the activity's page size.
        NoticeBean noticeBean = new NoticeBean();
        noticeBean.author = "功能更新快报";
        noticeBean.page = currentPage;
        noticeBean.pageSize = pageSize;
        mViewModel.getNoticeList(noticeBean);
    }

}
