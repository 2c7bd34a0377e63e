/*
 * Shows the home screen: six operation counts plus a grid of operation menu entries and notices,
 * all from one HomeViewModel result. initData prepares the adapter, pull-to-refresh and the
 * app-bar listener. firstLoadData registers the compose LiveData, requests the data, and installs
 * the grid layout and child-click routing. onSuccess and onFailed fill the count views and the
 * list from that single result. Pull-to-refresh and a matching return from the common-operation
 * screen both request the data again, while scans, typed searches and onScanned open the tracking
 * detail route with a waybill string.
 */
package com.talnelin.app.home.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.bean.HomeComposeBean;
import com.talnelin.app.home.bean.HomeOpNoticeItemBean;
import com.talnelin.app.home.bean.HomeOpNoticeMultipleItem;
import com.talnelin.app.home.bean.HomeOperationCountBean;
import com.talnelin.app.home.ui.adapter.HomeMultipleAdapter;
import com.talnelin.app.home.utils.AppOpUtil;
import com.talnelin.app.home.vm.HomeViewModel;
import com.talnelin.core.utils.StatusBarUtil;
import com.talnelin.module.view.base.BaseMvvmLazyFragment;

import java.util.List;

/**
 * <p>
 * 描    述：首页
 */
public class HomeFragment extends BaseMvvmLazyFragment<HomeViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.refresh_home)
    SwipeRefreshLayout mRefreshHome;
    @BindView(R2.id.appbar_home)
    AppBarLayout mAppBarHome;
    @BindView(R2.id.cl_root_home)
    CoordinatorLayout mClRootHome;
    @BindView(R2.id.rv_home_op)
    RecyclerView mRvHomeOp;
    @BindView(R2.id.tv_home_tobe_sent)
    AppCompatTextView mTvHomeTobeSent;
    @BindView(R2.id.tv_home_today_sign)
    AppCompatTextView mTvHomeTodaySign;
    @BindView(R2.id.tv_home_income)
    AppCompatTextView mTvHomeIncome;
    @BindView(R2.id.tv_home_send)
    AppCompatTextView mTvHomeSend;
    @BindView(R2.id.tv_home_loss)
    AppCompatTextView mTvHomeLoss;
    @BindView(R2.id.tv_home_tobe_pending)
    AppCompatTextView mTvHomeTobePending;
    /**
     * Adapter for rv_home_op. It starts with no data and is bound in initData, so it already
     * exists when firstLoadData's span lookup and click listener read from it.
     */
    private HomeMultipleAdapter mOpMenuAdapter;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        super.initData();
        mOpMenuAdapter = new HomeMultipleAdapter(null);
        mOpMenuAdapter.bindToRecyclerView(mRvHomeOp);
        mRefreshHome.setOnRefreshListener(this);
        mRefreshHome.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0). Once the
        // bar scrolls, refresh is switched off, unless a refresh is already running; that keeps an
        // active indicator from being cut off.
        mAppBarHome.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    mRefreshHome.setEnabled(true);
                } else {
                    if (!mRefreshHome.isRefreshing()) {
                        mRefreshHome.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void firstLoadData() {
        super.firstLoadData();
        // The LiveData is registered before the request so the first result reaches onSuccess or
        // onFailed, where it is recognised by comparing the tag with this LiveData's string form.
        registerObserveData(mViewModel.getHomeComposeLiveData());
        mViewModel.getHomeComposeData();
        // The grid has three columns. For example, a header followed by five plain entries gives
        // one full-width row, then a row of 3 entries and a row of 2. An empty list returns 3 so
        // the empty view spans the whole width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<HomeOpNoticeMultipleItem> data = mOpMenuAdapter.getData();
                if (data == null || data.isEmpty()) {
                    return 3;
                }
                HomeOpNoticeMultipleItem item = data.get(position);
                // headers and item type 2 take the full row
                if (item.getItemType() == 2 || item.isHeader) {
                    return 3;
                }
                return 1;
            }
        });
        mRvHomeOp.setLayoutManager(gridLayoutManager);
        // Child clicks are routed by the clicked view's id. The "more" link depends on moreType, a
        // menu cell opens its mapped route, and a notice title opens a web view; an item the
        // adapter cannot return is ignored.
        mOpMenuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                HomeOpNoticeMultipleItem item = mOpMenuAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (id == R.id.tv_home_op_more) {
                    // moreType 3 opens the common-operation screen for a result under request code
                    // 40000, which onActivityResult answers with a reload. moreType 4 opens the
                    // notice list without a result. Any other value does nothing.
                    if (item.moreType == 3) {
                        ARouter.getInstance().build("/App/CommonOpActivity")
                                .navigation(mActivity, 40000);
                    } else if (item.moreType == 4) {
                        ARouter.getInstance().build("/App/NoticeListActivity").navigation();
                    }
                } else if (id == R.id.cl_root_op_menu) {
                    HomeOpNoticeItemBean opNoticeItemBean = item.getOpNoticeItemBean();
                    // permissionUrl is mapped to an Android route by AppOpUtil. After navigating,
                    // the entry's permission name and code are passed to saveLog.
                    String androidRouteUrl = AppOpUtil.getAndroidRouteUrl(opNoticeItemBean.permissionUrl);
                    ARouter.getInstance().build(androidRouteUrl).navigation();
                    mViewModel.saveLog(opNoticeItemBean.permissionName,opNoticeItemBean.permissionCode);
                } else if (id == R.id.tv_home_notice_title) {
                    String noticeUrl = item.getOpNoticeItemBean().noticeUrl;
                    // The notice url is passed as "url", and isShowTitle is false.
                    ARouter.getInstance().build("/SysManager/CommonWebViewActivity")
                            .withString("url", noticeUrl).withBoolean("isShowTitle", false).navigation();
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Each refreshData call applies the status bar colour and light mode after the base
        // class's own refresh work.
        StatusBarUtil.setColor(requireActivity(), ContextCompat.getColor(requireContext(), R.color.color_status_bar));
        StatusBarUtil.setLightMode(requireActivity());
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        // The spinner is stopped for every delivered result, whichever request it belongs to.
        mRefreshHome.setRefreshing(false);
        // Only the compose result is handled here. It is cast to HomeComposeBean, so that LiveData
        // must deliver that type.
        if (TextUtils.equals(tag, mViewModel.getHomeComposeLiveData().toString())) {
            HomeComposeBean homeComposeBean = (HomeComposeBean) data;
            HomeOperationCountBean count = homeComposeBean.count;
            // If the count block is null, all six views fall back to zeros through
            // setHomeCountEmpty.
            if (count != null) {
                mTvHomeTobeSent.setText(String.valueOf(count.tobeSigned));
                mTvHomeTodaySign.setText(getString(R.string.text_home_send, String.valueOf(count.signed)));
                mTvHomeIncome.setText(String.valueOf(count.incomed));
                mTvHomeSend.setText(getString(R.string.text_upload, String.valueOf(count.issued)));
                mTvHomeLoss.setText(String.valueOf(count.delayTotal));
                mTvHomeTobePending.setText(getString(R.string.text_home_tobe_pending, String.valueOf(count.lossPendingArbitration)));
            } else {
                setHomeCountEmpty();
            }
            List<HomeOpNoticeMultipleItem> opMenuNoticeList = homeComposeBean.opMenuNoticeList;
            // A null or empty list hands the adapter to the base helper with layout_empty. A
            // non-empty list replaces the adapter's data through setNewData.
            if (opMenuNoticeList == null || opMenuNoticeList.isEmpty()) {
                setFailRefreshLoadMoreAdapter(false, mOpMenuAdapter, mRvHomeOp, R.layout.layout_empty);
            } else {
                mOpMenuAdapter.setNewData(opMenuNoticeList);
            }
        }
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        super.onFailed(message, code, tag);
        mRefreshHome.setRefreshing(false);
        // A failed compose request resets both parts: the list gets the empty layout and the
        // counts are set to zero.
        if (TextUtils.equals(tag, mViewModel.getHomeComposeLiveData().toString())) {
            setFailRefreshLoadMoreAdapter(false, mOpMenuAdapter, mRvHomeOp, R.layout.layout_empty);
            setHomeCountEmpty();
        }
    }

    /**
     * Writes 0 into the six count views using the same string resources as onSuccess, so views
     * with formatted labels keep their wording.
     */
    private void setHomeCountEmpty() {
        mTvHomeTobeSent.setText(String.valueOf(0));
        mTvHomeTodaySign.setText(getString(R.string.text_home_send, String.valueOf(0)));
        mTvHomeIncome.setText(String.valueOf(0));
        mTvHomeSend.setText(getString(R.string.text_upload, String.valueOf(0)));
        mTvHomeLoss.setText(String.valueOf(0));
        mTvHomeTobePending.setText(getString(R.string.text_home_tobe_pending, String.valueOf(0)));
    }

    @OnClick(R2.id.iv_home_scan)
    void onClickHomeScan() {
        // Opens the scanner for a result under request code 30000. onActivityResult reads the
        // scanned code only when the result code is 20001.
        ARouter.getInstance().build("/SysManager/SingleScanActivity").navigation(mActivity, 30000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request/result pairs are handled. 30000 with 20001 reads the SCAN_CODE_RESULT extra
        // as a waybill, showing an error when it is null or empty and otherwise opening tracking
        // detail. 40000 with 50000 reloads the home data. All other pairs are ignored.
        if (requestCode == 30000
                && resultCode == 20001) {
            String waybill = data.getStringExtra("SCAN_CODE_RESULT");
            if (waybill == null || TextUtils.isEmpty(waybill)) {
                mActivity.showErrorMessage(R.string.text_empty_waybill);
                return;
            }
            ARouter.getInstance().build("/Track/App/TrackDetailInfoActivity")
                    .withString("waybill", waybill).navigation();
        } else if (requestCode == 40000 && resultCode == 50000) {
            onRefresh();
        }
    }

    @OnEditorAction(R2.id.et_search_waybill)
    boolean onWaybillEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled. An empty field shows the empty-waybill error;
        // otherwise the text is sent, exactly as typed, to tracking detail. Because false is
        // returned in every case, the action is never reported as consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String waybill = v.getText().toString();
            if (TextUtils.isEmpty(waybill)) {
                mActivity.showErrorMessage(R.string.text_empty_waybill);
            } else {
                ARouter.getInstance().build("/Track/App/TrackDetailInfoActivity")
                        .withString("waybill", waybill).navigation();
            }
        }
        return false;
    }

    /**
     * The ll_send, ll_income and ll_lose areas each open their own record list route, with no
     * extras.
     */
    @OnClick(R2.id.ll_send)
    void onClickSend() {
        ARouter.getInstance().build("/App/DispatchRecordListActivity").navigation();
    }

    @OnClick(R2.id.ll_income)
    void onClickIncome() {
        ARouter.getInstance().build("/App/IncomeSendRecordListActivity").navigation();
    }

    @OnClick(R2.id.ll_lose)
    void onClickLose() {
        ARouter.getInstance().build("/App/LossWarningRecordListActivity").navigation();
    }

    /**
     * Also called from onActivityResult. It only issues the request; the spinner is stopped later
     * in onSuccess or onFailed.
     */
    @Override
    public void onRefresh() {
        mViewModel.getHomeComposeData();
    }

    /**
     * Navigates only while the fragment is visible, so a hidden instance ignores the scan result.
     */
    public void onScanned(String result) {
        if (isVisible()) {
            ARouter.getInstance().build("/Track/App/TrackDetailInfoActivity")
                    .withString("waybill", result).navigation();
        }
    }

}
