/*
 * Shows the logistics track of one waybill. The waybill number arrives through ARouter injection
 * into the waybill field, and initView prints it. initData attaches a TrackInfoAdapter to the
 * list, and onActivityFinallyShow registers the view model's track LiveData and starts the query
 * for that waybill. Results come back through onSuccess or onFailed, which either fill the adapter
 * or show an empty layout; both rely on initData having created mAdapter first.
 */
package com.talnelin.app.home.ui;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.ui.adapter.TrackInfoAdapter;
import com.talnelin.app.home.vm.TrackDetailInfoViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

import java.util.List;

/**
 * 物流轨迹详情信息
 */
@Route(path = "/Track/App/TrackDetailInfoActivity")
public class TrackDetailInfoActivity extends BaseMvvmActivity<TrackDetailInfoViewModel> {


    @BindView(R2.id.ll_bluetooth_connect_device_show)
    RecyclerView mRvTrack;
    @BindView(R2.id.tv_track_waybill)
    AppCompatTextView mTvTrackWaybill;
    @Autowired
    String waybill;
    private TrackInfoAdapter mAdapter;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_track_detail_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_title_track_info);
        // The waybill is formatted into a string resource, so a missing route extra leaves it null
        // and prints as such in the text.
        mTvTrackWaybill.setText(getString(R.string.text_track_waybill, waybill));
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new TrackInfoAdapter();
        mAdapter.bindToRecyclerView(mRvTrack);
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        registerObserveData(mViewModel.getTrackInfoListLiveData());
        mViewModel.queryTrackDetail(waybill);
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        // Raw cast: data is treated as a List. A null list and an empty list both lead to the
        // empty layout, and any other type throws ClassCastException here.
        List trackList = (List) data;
        if (trackList == null || trackList.isEmpty()) {
            mAdapter.setEmptyView(R.layout.layout_empty, mRvTrack);
        } else {
            mAdapter.setNewData(trackList);
        }
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        super.onFailed(message, code, tag);
        // A failure shows the same empty layout as an empty result; the message and code only
        // reach the base class.
        mAdapter.setEmptyView(R.layout.layout_empty, mRvTrack);
    }
}
