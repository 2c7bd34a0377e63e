/*
 * Bottom popup that lets the user pick a next route node from a list supplied through
 * setStealStatusList, narrowing it with a search box. The list is loaded into the
 * StealStatusAdapter once the popup has shown. Each search replaces the adapter data with the
 * matches, with an empty view, or with the full list again. Choosing a row writes the bean's value
 * as the text and its code as the tag of the text view passed to the constructor, then closes the
 * popup.
 */
package com.talnelin.module.cars.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.module.cars.R;
import com.talnelin.module.cars.bean.ItemStealStatusBean;
import com.talnelin.module.cars.ui.adapter.StealStatusAdapter;
import com.talnelin.module.view.xpopup.core.BottomPopupView;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * 搜索下一节点
 */
public class NextRouteDialog extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private RecyclerView mRvCommonOption;
    private StealStatusAdapter mStealStatusAdapter;
    /**
     * Caller-owned view that receives the chosen value as text and the chosen code as tag.
     */
    private AppCompatTextView mTvVehicleStatus;
    /**
     * Full unfiltered list; search results never overwrite it, so a blank search can restore it.
     */
    private List<ItemStealStatusBean> mTypeList;

    public NextRouteDialog(Context context, AppCompatTextView mTvVehicleStatus) {
        super(context);
        this.mContext = context;
        this.mTvVehicleStatus = mTvVehicleStatus;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_next_route;//自定义布局的资源id
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRvCommonOption = findViewById(R.id.rv_next_route);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mRvCommonOption.addItemDecoration(itemDecoration);
        mStealStatusAdapter = new StealStatusAdapter();
        mStealStatusAdapter.bindToRecyclerView(mRvCommonOption);
        mStealStatusAdapter.setOnItemClickListener(this);

        findViewById(R.id.btn_route_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        AppCompatEditText etNextRoute = findViewById(R.id.et_next_route);
        findViewById(R.id.btn_route_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchContent = etNextRoute.getText().toString();
                // A blank query or an empty source list falls to the else branch, which puts the
                // full list back.
                if (!TextUtils.isEmpty(searchContent) && !mTypeList.isEmpty()) {
                    // Matching is a case-sensitive substring test on code or value, e.g. query
                    // "01" keeps a bean with code "A01". No scheduler is applied, so the filter
                    // and onSuccess run synchronously inside this click.
                    Observable.fromIterable(mTypeList).filter(new Predicate<ItemStealStatusBean>() {
                        @Override
                        public boolean test(ItemStealStatusBean itemStealStatusBean) throws Exception {
                            return itemStealStatusBean.code.contains(searchContent) ||
                                    itemStealStatusBean.value.contains(searchContent);
                        }
                    }).toList().subscribe(new SingleObserver<List<ItemStealStatusBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<ItemStealStatusBean> list) {
                            if (!list.isEmpty()) {
                                mStealStatusAdapter.setNewData(list);
                            } else {
                                // Clearing the data first lets the empty layout show instead of
                                // the previous results.
                                mStealStatusAdapter.setNewData(null);
                                mStealStatusAdapter.setEmptyView(R.layout.layout_empty, mRvCommonOption);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else {
                    mStealStatusAdapter.setNewData(mTypeList);
                }
            }
        });
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        // setStealStatusList must have been called before showing; a null or empty list leaves the
        // adapter as it is.
        if (mTypeList != null && !mTypeList.isEmpty()) {
            mStealStatusAdapter.setNewData(mTypeList);
        }
    }


    public void setStealStatusList(List<ItemStealStatusBean> mTypeList) {
        this.mTypeList = mTypeList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem reads the adapter's current data, so after a search the position refers to the
        // filtered list.
        ItemStealStatusBean bean = mStealStatusAdapter.getItem(position);
        if (bean != null) {
            mTvVehicleStatus.setText(bean.value);
            mTvVehicleStatus.setTag(bean.code);
        }
        dismiss();
    }
}
