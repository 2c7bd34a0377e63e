/*
 * Bottom popup where the user picks one or more next stations from a checkbox list. A
 * MultiCheckHelper keeps the selection, starting from the optional change list, and
 * DialogNextStationAdapter draws it. The confirm button posts the chosen set to the caller's
 * LiveData and closes the dialog. Clear unchecks every station, and back closes the dialog without
 * posting anything.
 */
package com.talnelin.module.system.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.system.R;
import com.talnelin.module.system.bean.NextStationBean;
import com.talnelin.module.system.ui.adapter.DialogNextStationAdapter;
import com.talnelin.module.view.checkhelper.CheckHelper;
import com.talnelin.module.view.checkhelper.MultiCheckHelper;
import com.talnelin.module.view.toast.Toasty;
import com.talnelin.module.view.xpopup.core.BottomPopupView;

import java.util.List;
import java.util.Set;

public class SelectOrganizationDialog extends BottomPopupView {

    private Context mContext;

    private List<NextStationBean> mNextStationList;

    private MutableLiveData<Set<NextStationBean>> mCheckedNextStationLiveData;

    private List<NextStationBean> mChangeOrganizationList;

    public SelectOrganizationDialog(Context context,
                                    List<NextStationBean> nextStationList,
                                    MutableLiveData<Set<NextStationBean>> checkedNextStationLiveData,
                                    List<NextStationBean> changeOrganizationList) {
        super(context);
        mContext = context;
        mNextStationList = nextStationList;
        mCheckedNextStationLiveData = checkedNextStationLiveData;
        mChangeOrganizationList = changeOrganizationList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_organization;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView rvNextStation = findViewById(R.id.rv_next_station);

        MultiCheckHelper multiCheckHelper = new MultiCheckHelper();
        // The checker only toggles the row's checkbox, so the helper is what holds the real
        // selection.
        multiCheckHelper.register(NextStationBean.class,
                new CheckHelper.Checker<NextStationBean, BaseViewHolder>() {
            @Override
            public void check(NextStationBean item,
                              BaseViewHolder holder) {
                holder.setChecked(R.id.cb_dialog_next_station, true);
            }

            @Override
            public void unCheck(NextStationBean item, BaseViewHolder holder) {
                holder.setChecked(R.id.cb_dialog_next_station, false);
            }
        });

        // Stations already assigned are added to the helper before the adapter receives its data,
        // so the first rows are bound with those stations selected. A null list means nothing
        // starts selected.
        if (mChangeOrganizationList != null) {
            for (NextStationBean nextStationBean : mChangeOrganizationList) {
                multiCheckHelper.add(nextStationBean);
            }
        }

        DialogNextStationAdapter adapter = new DialogNextStationAdapter(multiCheckHelper);
        adapter.bindToRecyclerView(rvNextStation);
        adapter.setNewData(mNextStationList);

        findViewById(R.id.btn_dialog_organization_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_dialog_organization_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every NextStationBean selection through the adapter, so the rows on
                // screen update too.
                multiCheckHelper.unCheckAll(adapter, NextStationBean.class);
            }
        });

        findViewById(R.id.btn_dialog_organization_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set<NextStationBean> checked = multiCheckHelper.getChecked(NextStationBean.class);
                // Confirming needs at least one station. With none, an error toast is shown and
                // the dialog stays open.
                if (checked != null
                        && !checked.isEmpty()) {
                    //选中站点通知出去
                    mCheckedNextStationLiveData.postValue(checked);
                    dismiss();
                } else {
                    Toasty.error(mContext, R.string.text_hint_select_organization, Toast.LENGTH_SHORT, false).show();
                }
            }
        });
    }
}
