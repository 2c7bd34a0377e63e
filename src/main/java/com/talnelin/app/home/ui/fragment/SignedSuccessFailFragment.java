/*
 * Lists one kind of signed record, page by page, with pull-to-refresh and load-more; the kind
 * comes from the signedSelectType argument. currentPage and isLoadingMore are the shared paging
 * state. Pull-to-refresh and the base-class refresh hook reset them to page 1, and load-more
 * advances them. onSuccess and onFailed pass isLoadingMore to the base-class adapter helpers. Each
 * result also writes the total count into a tab of DispatchRecordListActivity, so this fragment
 * depends on that activity as its host.
 */
package com.talnelin.app.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.bean.SignSuccessFailBean;
import com.talnelin.app.home.bean.request.SignedDetailBean;
import com.talnelin.app.home.ui.DispatchRecordListActivity;
import com.talnelin.app.home.ui.adapter.SignedSuccessFailAdapter;
import com.talnelin.app.home.vm.RecordListViewModel;
import com.talnelin.module.view.base.BaseMvvmLazyFragment;

import java.util.List;

public class SignedSuccessFailFragment extends BaseMvvmLazyFragment<RecordListViewModel> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.refresh_record)
    SwipeRefreshLayout mRefreshRecord;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;

    private SignedSuccessFailAdapter mSignedSuccessFailAdapter;
    /**
     * Pages start at 1. pageSize 15 is sent with each request and also passed to
     * setRefreshLoadMoreAdapter with each result.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    /**
     * This default kind is replaced from the arguments in refreshData.
     */
    private String mType = "SIGN_01";
    private boolean isLoadingMore = false;

    public static SignedSuccessFailFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        // The type is stored under signedSelectType, the key refreshData reads back.
        bundle.putString("signedSelectType", type);
        SignedSuccessFailFragment fragment = new SignedSuccessFailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void initData() {
        super.initData();
        mRefreshRecord.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        mRefreshRecord.setOnRefreshListener(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        mRvRecord.addItemDecoration(dividerItemDecoration);
        mSignedSuccessFailAdapter = new SignedSuccessFailAdapter();
        mSignedSuccessFailAdapter.bindToRecyclerView(mRvRecord);
        mSignedSuccessFailAdapter.setOnLoadMoreListener(this, mRvRecord);
    }

    @Override
    protected void firstLoadData() {
        super.firstLoadData();
        // Only the LiveData is registered here; the first query is sent from refreshData.
        registerObserveData(mViewModel.getSignSuccessFailLiveData());
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        currentPage = 1;
        isLoadingMore = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments nothing is queried and mType keeps its current value.
            mType = arguments.getString("signedSelectType", "SIGN_01");
            querySignedDetail(mType);
        }
    }

    @Override
    public void onRefresh() {
        isLoadingMore = false;
        currentPage = 1;
        querySignedDetail(mType);
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadingMore = true;
        // Example: after page 1, the first load-more asks for page 2. If that fails, onFailed sets
        // currentPage back to 1, so the next load-more asks for page 2 again.
        currentPage++;
        querySignedDetail(mType);
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        mRefreshRecord.setRefreshing(false);
        if (TextUtils.equals(tag, mViewModel.getSignSuccessFailLiveData().toString())) {
            SignSuccessFailBean bean = (SignSuccessFailBean) data;
            // rows is used as a raw List and handed to the adapter helper together with
            // isLoadingMore and pageSize.
            List successFailRows = bean.rows;
            setRefreshLoadMoreAdapter(isLoadingMore, pageSize, mSignedSuccessFailAdapter, successFailRows, mRvRecord, R.layout.layout_empty);
            // records is shown as the count next to the tab title, whatever the number of rows on
            // this page.
            long total = bean.records;
            int position;
            String title;
            // SIGN_01 writes to tab 1 and any other type writes to tab 2; TobeSignedFragment uses
            // tab 0.
            if (mType.equals("SIGN_01")) {
                position = 1;
                title = getString(R.string.text_signed_ok);
            } else {
                position = 2;
                title = getString(R.string.text_signed_failed);
            }
            // This cast throws if the host activity is of another class.
            DispatchRecordListActivity activity = (DispatchRecordListActivity) mActivity;
            activity.setTabText(activity.getTlRecord().getTabAt(position), title, String.valueOf(total));
        }
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        super.onFailed(message, code, tag);
        mRefreshRecord.setRefreshing(false);
        if (TextUtils.equals(tag, mViewModel.getSignSuccessFailLiveData().toString())) {
            // the failed page is asked again on retry
            if (isLoadingMore) {
                currentPage--;
            }
            setFailRefreshLoadMoreAdapter(isLoadingMore, mSignedSuccessFailAdapter, mRvRecord, R.layout.layout_empty);
        }
    }

    /**
     * currentPage and pageSize are read from the fields when the request is built, so callers
     * update them first; statsCode carries the kind.
     */
    private void querySignedDetail(String statsCode) {
        SignedDetailBean bean = new SignedDetailBean();
        bean.currentPage = currentPage;
        bean.pageSize = pageSize;
        bean.statsCode = statsCode;
        mViewModel.querySignedDetail(bean);
    }
}
