/*
 * Lists records waiting to be signed, 15 per page, with pull-to-refresh and load-more, on the same
 * pattern as SignedSuccessFailFragment but without a type filter. Tapping a row opens the
 * single-sign screen for that row's waybill number. Tapping the phone icon calls the consignee
 * after a CALL_PHONE permission check. currentPage and isLoadingMore are shared by the three query
 * triggers and the two result callbacks, which pass isLoadingMore on to the base-class adapter
 * helpers. Each successful result writes the total into tab 0 of DispatchRecordListActivity.
 */
package com.talnelin.app.home.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.bean.ItemTobeSignedBean;
import com.talnelin.app.home.bean.TobeSignedBean;
import com.talnelin.app.home.bean.request.SignedDetailBean;
import com.talnelin.app.home.ui.DispatchRecordListActivity;
import com.talnelin.app.home.ui.adapter.TobeSignedAdapter;
import com.talnelin.app.home.vm.RecordListViewModel;
import com.talnelin.module.view.base.BaseMvvmLazyFragment;

import java.util.List;

public class TobeSignedFragment extends BaseMvvmLazyFragment<RecordListViewModel> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R2.id.refresh_record)
    SwipeRefreshLayout mRefreshRecord;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;
    private TobeSignedAdapter mTobeSignedAdapter;
    /**
     * Paging state: the page to request next, counted from 1, and whether the pending request
     * appends (load-more) or replaces.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    private boolean isLoadingMore = false;

    public static TobeSignedFragment getInstance() {
        return new TobeSignedFragment();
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
        mTobeSignedAdapter = new TobeSignedAdapter();
        mTobeSignedAdapter.bindToRecyclerView(mRvRecord);
        mTobeSignedAdapter.setOnLoadMoreListener(this, mRvRecord);
        mTobeSignedAdapter.setOnItemClickListener(this);
        // Row taps go to onItemClick, and taps on child views that the adapter reports go to
        // onItemChildClick.
        mTobeSignedAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void firstLoadData() {
        super.firstLoadData();
        // Only the LiveData is registered here; the first query is sent from refreshData.
        registerObserveData(mViewModel.getTobeSignedLiveData());
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Resetting to page 1 in replace mode before each query means a page number left by
        // earlier load-more calls is never reused here.
        currentPage = 1;
        isLoadingMore = false;
        queryTobeSigned();
    }

    @Override
    public void onRefresh() {
        isLoadingMore = false;
        currentPage = 1;
        queryTobeSigned();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadingMore = true;
        // Example: with pages 1 and 2 loaded, this asks for page 3 and appends it. If that fails,
        // onFailed returns currentPage to 2.
        currentPage++;
        queryTobeSigned();
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        mRefreshRecord.setRefreshing(false);
        if (TextUtils.equals(tag, mViewModel.getTobeSignedLiveData().toString())) {
            TobeSignedBean bean = (TobeSignedBean) data;
            List<ItemTobeSignedBean> tobeSignedRows = bean.rows;
            // When isLoadingMore is false the rows replace the list, and when it is true they are
            // added after the rows already shown.
            setRefreshLoadMoreAdapter(isLoadingMore, pageSize, mTobeSignedAdapter, tobeSignedRows, mRvRecord, R.layout.layout_empty);
            long total = bean.records;
            DispatchRecordListActivity activity = (DispatchRecordListActivity) mActivity;
            // records is shown as the count on tab 0, next to the to-be-signed title.
            activity.setTabText(activity.getTlRecord().getTabAt(0), getString(R.string.text_tobe_signed), String.valueOf(total));
        }
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        super.onFailed(message, code, tag);
        mRefreshRecord.setRefreshing(false);
        if (TextUtils.equals(tag, mViewModel.getTobeSignedLiveData().toString())) {
            // the failed page is asked again on retry
            if (isLoadingMore) {
                currentPage--;
            }
            setFailRefreshLoadMoreAdapter(isLoadingMore, mTobeSignedAdapter, mRvRecord, R.layout.layout_empty);
        }
    }

    /**
     * No statsCode is set here, unlike querySignedDetail in SignedSuccessFailFragment, and a
     * different view model method sends the request.
     */
    private void queryTobeSigned() {
        SignedDetailBean bean = new SignedDetailBean();
        bean.currentPage = currentPage;
        bean.pageSize = pageSize;
        mViewModel.queryTobeSignedDetail(bean);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // BaseQuickAdapter.getItem returns null for a position outside its data, so the check
        // stops navigation in that case.
        ItemTobeSignedBean item = mTobeSignedAdapter.getItem(position);
        if (item != null) {
            String waybillNo = item.waybillNo;
            // The waybill number is passed as a string extra named waybillNo.
            ARouter.getInstance()
                    .build("/App/SingleSignActivity")
                    .withString("waybillNo", waybillNo)
                    .navigation();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before the id check, so a tap on any other child view does nothing.
        ItemTobeSignedBean item = mTobeSignedAdapter.getItem(position);
        if (view.getId() == R.id.iv_tobe_signed_phone) {
            if (item != null) {
                // without the CALL_PHONE permission it is asked for; once granted, the next tap calls
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // The request uses request code 1 and is made on the activity, so the grant
                    // result is delivered to the activity.
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                String consigneeTel = item.consigneeTel;
                //创建电话拨号意图
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The URI is tel: followed by the stored number. ACTION_CALL places the call
                // without showing the dialer, which is why the permission is checked first.
                intent.setData(Uri.parse("tel:" + consigneeTel));
                //开启
                startActivity(intent);
            }
        }
    }
}
