/*
 * Shows the operation menu as a grouped list. The view model's menu result is flattened into
 * OpMultipleItem rows: one title per group, followed by that group's child entries. Tapping a
 * child row routes to its Android path and saves a log entry. mOpList is shared with the adapter,
 * so a refresh clears it before the new request and a success appends to it. Results from two
 * LiveData objects arrive in onSuccess and onFailed, and each callback compares the tag with the
 * menu LiveData's toString to pick out the menu result.
 */
package com.talnelin.app.home.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.bean.OpBean;
import com.talnelin.app.home.bean.OpItemBean;
import com.talnelin.app.home.bean.OpMultipleItem;
import com.talnelin.app.home.ui.adapter.OpMultipleAdapter;
import com.talnelin.app.home.utils.AppOpUtil;
import com.talnelin.app.home.vm.OpMenuViewModel;
import com.talnelin.core.utils.StatusBarUtil;
import com.talnelin.module.view.base.BaseMvvmLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class OpFragment extends BaseMvvmLazyFragment<OpMenuViewModel> implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {

    private OpMultipleAdapter mOpMenuAdapter;
    /**
     * The adapter is created over this same list, so changes to it appear once the adapter is
     * notified.
     */
    private List<OpMultipleItem> mOpList;
    @BindView(R2.id.refresh_op)
    SwipeRefreshLayout mRefreshOp;
    @BindView(R2.id.rv_op)
    RecyclerView mRvOp;

    public static OpFragment getInstance() {
        return new OpFragment();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_op;
    }

    @Override
    protected void initData() {
        super.initData();
        mOpList = new ArrayList<>();
        mOpMenuAdapter = new OpMultipleAdapter(mOpList);
        // bindToRecyclerView attaches the adapter to mRvOp, and the empty-view and failure helpers
        // below need that link.
        mOpMenuAdapter.bindToRecyclerView(mRvOp);
        mOpMenuAdapter.setOnItemChildClickListener(this);
        mRefreshOp.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        mRefreshOp.setOnRefreshListener(this);
    }

    @Override
    protected void firstLoadData() {
        super.firstLoadData();
        registerObserveData(mViewModel.getOpMenuLiveData());
        // Because the log LiveData is registered too, saveLog results also reach onSuccess and
        // onFailed, where the tag check ignores them.
        registerObserveData(mViewModel.getLogLiveData());
        mViewModel.getOpMenu();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        StatusBarUtil.setColor(requireActivity(), ContextCompat.getColor(requireActivity(), R.color.color_fff));
        StatusBarUtil.setDarkMode(requireActivity());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        // The spinner stops for every tag, log results included, before the tag check runs.
        mRefreshOp.setRefreshing(false);
        if (TextUtils.equals(tag, mViewModel.getOpMenuLiveData().toString())) {
            List<OpBean> opBeans = (List<OpBean>) data;
            // A null or empty menu shows layout_empty through the base-class helper and leaves
            // mOpList unchanged.
            if (opBeans == null || opBeans.isEmpty()) {
                setFailRefreshLoadMoreAdapter(false, mOpMenuAdapter, mRvOp, R.layout.layout_empty);
                return;
            }

            // Example: two groups with 3 and 2 children give 7 rows in this order: title, 3
            // children, title, 2 children.
            for (OpBean opBean : opBeans) {
                // true marks a group title that carries the group's name; child rows use the other
                // constructor, with 1 as its second argument.
                OpMultipleItem groupTitle = new OpMultipleItem(true, opBean.permissionName);
                mOpList.add(groupTitle);
                for (OpItemBean itemOpBean : opBean.childList) {
                    // Each child is copied into a new OpItemBean built from only its name, URL and
                    // code.
                    OpItemBean item = new OpItemBean(itemOpBean.permissionName, itemOpBean.permissionUrl, itemOpBean.permissionCode);
                    OpMultipleItem childNode = new OpMultipleItem(item, 1);
                    mOpList.add(childNode);
                }
            }

            // setNewData receives the same list the adapter already holds.
            mOpMenuAdapter.setNewData(mOpList);
        }
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        super.onFailed(message, code, tag);
        mRefreshOp.setRefreshing(false);
        // only a failed menu empties the list
        if (TextUtils.equals(tag, mViewModel.getOpMenuLiveData().toString())) {
            setFailRefreshLoadMoreAdapter(false, mOpMenuAdapter, mRvOp, R.layout.layout_empty);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before the id check. A row whose getOpItemBean is null does nothing.
        OpMultipleItem opMultipleItem = (OpMultipleItem) adapter.getItem(position);
        if (view.getId() == R.id.cl_root_op_menu) {
            if (opMultipleItem == null) {
                return;
            }
            OpItemBean permissionBean = opMultipleItem.getOpItemBean();
            if (permissionBean != null) {
                String permissionUrl = permissionBean.permissionUrl;
                // Only URLs that contain AndroidUrl lead to a screen. Any other URL shows an error
                // message and is neither routed nor logged.
                if (!permissionUrl.contains("AndroidUrl")) {
                    mActivity.showErrorMessage("暂未开发");
                    return;
                }
                // AppOpUtil turns the stored permission URL into the ARouter path used for
                // navigation.
                String androidPath = AppOpUtil.getAndroidRouteUrl(permissionUrl);
                ARouter.getInstance().build(androidPath).navigation();
                // The log is saved after navigation starts, so only entries that were routed get
                // recorded.
                mViewModel.saveLog(permissionBean.permissionName, permissionBean.permissionCode);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps the next result from being appended after the old rows; the adapter
        // shows this list, so it is told at once.
        mOpList.clear();
        mOpMenuAdapter.notifyDataSetChanged();
        mViewModel.getOpMenu();
    }
}
