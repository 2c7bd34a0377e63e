/*
 * Shows a paged list of either income or send records, chosen by the "Type" argument.
 * firstLoadData picks the header text, LiveData and adapter for that type. refreshData,
 * pull-to-refresh and load-more all go through queryIncomeSendDetail and share the currentPage,
 * pageSize and isLoadingMore state. Results return in onSuccess or onFailed, are matched by their
 * LiveData tag and passed to the base list helpers. The record total is then written to the host
 * activity's tab.
 */
package com.talnelin.app.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.bean.IncomeDetailBean;
import com.talnelin.app.home.bean.SendDetailBean;
import com.talnelin.app.home.bean.request.SignedDetailBean;
import com.talnelin.app.home.ui.IncomeSendRecordListActivity;
import com.talnelin.app.home.ui.adapter.IncomeRecordAdapter;
import com.talnelin.app.home.ui.adapter.SendRecordAdapter;
import com.talnelin.app.home.vm.RecordListViewModel;
import com.talnelin.module.view.base.BaseMvvmLazyFragment;

import java.util.List;

/**
 * <p>
 * 描    述：收件/发件记录
 */
public class IncomeSendRecordFragment extends BaseMvvmLazyFragment<RecordListViewModel>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.refresh_record)
    SwipeRefreshLayout mRefreshRecord;
    @BindView(R2.id.tv_record_status)
    AppCompatTextView mTvRecordStatus;
    @BindView(R2.id.tv_record_unit)
    AppCompatTextView mTvRecordUnit;
    @BindView(R2.id.tv_record_weight)
    AppCompatTextView mTvRecordWeight;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;
    private IncomeRecordAdapter mIncomeRecordAdapter;
    private SendRecordAdapter mSendRecordAdapter;
    /**
     * Page numbers start at 1. A reload resets the page to 1, and load-more adds 1 before sending
     * its request.
     */
    private int currentPage = 1;
    /**
     * Sent with every request and also passed to setRefreshLoadMoreAdapter together with the
     * returned rows.
     */
    private int pageSize = 15;
    /**
     * True when the current request is a load-more rather than a reload. It is set before each
     * request and read by onSuccess and onFailed to choose how rows are applied.
     */
    private boolean isLoadingMore = false;
    /**
     * Expected to be "Income" or "Send". With any other value, firstLoadData creates no adapter
     * and queryIncomeSendDetail sends nothing.
     */
    private String mIncomeSendType = "Income";

    public static IncomeSendRecordFragment getInstance(String incomeSendType) {
        IncomeSendRecordFragment fragment = new IncomeSendRecordFragment();
        Bundle bundle = new Bundle();
        // The type is stored under "Type", and firstLoadData reads it back with "Income" as the
        // default.
        bundle.putString("Type", incomeSendType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_income_send_record_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // The unit column is hidden, the status column shows the scan-time label, and rows are
        // separated by vertical dividers.
        mTvRecordUnit.setVisibility(View.GONE);
        mTvRecordStatus.setText(R.string.text_scan_time);
        mRefreshRecord.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        mRefreshRecord.setOnRefreshListener(this);
        DividerItemDecoration dividerItem = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        mRvRecord.addItemDecoration(dividerItem);
    }

    @Override
    protected void firstLoadData() {
        super.firstLoadData();
        Bundle bundle = getArguments();
        // Without arguments, no LiveData or adapter is set up and the type stays "Income".
        if (bundle == null) {
            return;
        }
        mIncomeSendType = bundle.getString("Type", "Income");
        // Income shows the weight header and Send shows the bag header. Each type registers its
        // own LiveData and adapter, with load-more attached to mRvRecord.
        if (mIncomeSendType.equals("Income")) {
            mTvRecordWeight.setText(R.string.text_item_weight);
            registerObserveData(mViewModel.getIncomeDetailLiveData());
            mIncomeRecordAdapter = new IncomeRecordAdapter();
            mIncomeRecordAdapter.bindToRecyclerView(mRvRecord);
            mIncomeRecordAdapter.setOnLoadMoreListener(this, mRvRecord);
        } else if (mIncomeSendType.equals("Send")) {
            mTvRecordWeight.setText(R.string.text_bag);
            registerObserveData(mViewModel.getSendDetailLiveData());
            mSendRecordAdapter = new SendRecordAdapter();
            mSendRecordAdapter.bindToRecyclerView(mRvRecord);
            mSendRecordAdapter.setOnLoadMoreListener(this, mRvRecord);
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Restarts from the first page as a plain reload, not an append.
        currentPage = 1;
        isLoadingMore = false;
        queryIncomeSendDetail();
    }

    @Override
    public void onRefresh() {
        isLoadingMore = false;
        currentPage = 1;
        queryIncomeSendDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadingMore = true;
        // For example, after pages 1 and 2 have loaded, this asks for page 3.
        currentPage++;
        queryIncomeSendDetail();
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        // The spinner stops for any delivered result.
        mRefreshRecord.setRefreshing(false);
        if (TextUtils.equals(tag, mViewModel.getIncomeDetailLiveData().toString())) {
            IncomeDetailBean incomeDetailBean = (IncomeDetailBean) data;
            // records is the total count shown on tab 0; rows holds the current page of items.
            long count = incomeDetailBean.records;
            List rows = incomeDetailBean.rows;
            setRefreshLoadMoreAdapter(isLoadingMore, pageSize, mIncomeRecordAdapter,
                    rows, mRvRecord, R.layout.layout_empty);
            setTabCount(count, 0, getString(R.string.text_incomed));
        }
        // This is a separate check, not else-if; a send result updates tab 1 with its records
        // total.
        if (TextUtils.equals(tag, mViewModel.getSendDetailLiveData().toString())) {
            SendDetailBean sendDetailBean = (SendDetailBean) data;
            List rows = sendDetailBean.rows;
            setRefreshLoadMoreAdapter(isLoadingMore, pageSize, mSendRecordAdapter,
                    rows, mRvRecord, R.layout.layout_empty);
            setTabCount(sendDetailBean.records, 1, getString(R.string.text_sended));
        }
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        super.onFailed(message, code, tag);
        mRefreshRecord.setRefreshing(false);
        // the failed page is asked again on retry
        if (isLoadingMore) {
            // For example, if loading page 3 fails, currentPage drops back to 2, so the next
            // load-more asks for 3 again.
            currentPage--;
        }
        if (TextUtils.equals(tag, mViewModel.getIncomeDetailLiveData().toString())) {
            setFailRefreshLoadMoreAdapter(isLoadingMore, mIncomeRecordAdapter, mRvRecord, R.layout.layout_empty);
        }
        if (TextUtils.equals(tag, mViewModel.getSendDetailLiveData().toString())) {
            setFailRefreshLoadMoreAdapter(isLoadingMore, mSendRecordAdapter, mRvRecord, R.layout.layout_empty);
        }
    }

    private void queryIncomeSendDetail() {
        // A new request object is built for each call, carrying the current page and page size.
        SignedDetailBean signedDetailBean = new SignedDetailBean();
        signedDetailBean.currentPage = currentPage;
        signedDetailBean.pageSize = pageSize;
        if (mIncomeSendType.equals("Income")) {
            mViewModel.queryIncomeDetail(signedDetailBean);
        } else if (mIncomeSendType.equals("Send")) {
            mViewModel.querySendDetail(signedDetailBean);
        }
    }

    /**
     * The host activity must be an IncomeSendRecordListActivity, or the cast throws
     * ClassCastException. position indexes its tab layout (0 for income, 1 for send), and the
     * count is written as text next to the status label.
     */
    public void setTabCount(long count, int position, String status) {
        IncomeSendRecordListActivity activity = (IncomeSendRecordListActivity) mActivity;
        activity.setTabText(activity.getTlRecord().getTabAt(position), status, String.valueOf(count));
    }

}
