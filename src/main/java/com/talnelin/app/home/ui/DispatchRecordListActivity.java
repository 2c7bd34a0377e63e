/*
 * Shows dispatch records in three tabs (awaiting signature, signed, sign failed), each backed by a
 * fragment in a ViewPager2. initData adds the tabs and builds RecordPagerAdapter with the
 * fragments in the same order. It then requests the per-status counts, and onSuccess rewrites each
 * tab title with its count underneath.
 */
package com.talnelin.app.home.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.bean.DispatchCountBean;
import com.talnelin.app.home.ui.adapter.RecordPagerAdapter;
import com.talnelin.app.home.ui.fragment.SignedSuccessFailFragment;
import com.talnelin.app.home.ui.fragment.TobeSignedFragment;
import com.talnelin.app.home.vm.RecordListViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

/**
 * 功能描述：派件记录列表activity
 */
@Route(path = "/App/DispatchRecordListActivity")
public class DispatchRecordListActivity extends BaseMvvmActivity<RecordListViewModel> {


    @BindView(R2.id.tl_record)
    TabLayout mTlRecord;
    @BindView(R2.id.vp_dispatch)
    ViewPager2 mVpDispatch;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_dispatch_record_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_income_list);

    }

    @Override
    protected void initData() {
        super.initData();
        // The tabs are added before the pager adapter is built and in the same order as its
        // fragments, because onSuccess addresses them by index 0 to 2.
        initTab();
        // The adapter is not kept in a field. SIGN_01 and SIGN_02 pick the signed fragment and the
        // failed fragment respectively.
        new RecordPagerAdapter(this, mTlRecord, mVpDispatch, TobeSignedFragment.getInstance(),
                SignedSuccessFailFragment.getInstance("SIGN_01"), SignedSuccessFailFragment.getInstance("SIGN_02"));
        // The observer is registered before the query, so onSuccess can match the reply by the
        // LiveData's toString() tag.
        registerObserveData(mViewModel.getDispatchCountLiveData());
        mViewModel.queryDispatchCount();
    }

    @Override
    protected void onSuccess(Object t, String tag) {
        super.onSuccess(t, tag);
        if (TextUtils.equals(tag, mViewModel.getDispatchCountLiveData().toString())) {
            DispatchCountBean dispatchCountBean = (DispatchCountBean) t;
            // Indices follow the initTab order: 0 awaiting signature, 1 signed, 2 failed.
            TabLayout.Tab tab0 = mTlRecord.getTabAt(0);
            TabLayout.Tab tab1 = mTlRecord.getTabAt(1);
            TabLayout.Tab tab2 = mTlRecord.getTabAt(2);
            setTabText(tab0, getString(R.string.text_tobe_signed), String.valueOf(dispatchCountBean.tobeSigned));
            setTabText(tab1, getString(R.string.text_signed_ok), String.valueOf(dispatchCountBean.signOk));
            setTabText(tab2, getString(R.string.text_signed_failed), String.valueOf(dispatchCountBean.signFail));
        }
    }




    @Override
    protected void onFailed(String message, int code, String tag) {
        // A failed count request changes nothing here, so the tabs keep the plain titles set in
        // initTab.
        super.onFailed(message, code, tag);

    }

    private void initTab() {
        TabLayout.Tab tab = mTlRecord.newTab();
        tab.setText(R.string.text_tobe_signed);
        mTlRecord.addTab(tab);
        TabLayout.Tab tab1 = mTlRecord.newTab();
        tab1.setText(R.string.text_signed_ok);
        mTlRecord.addTab(tab1);
        TabLayout.Tab tab2 = mTlRecord.newTab();
        tab2.setText(R.string.text_signed_failed);
        mTlRecord.addTab(tab2);
    }

    public TabLayout getTlRecord() {
        return mTlRecord;
    }

    /**
     * Builds a two-line title: the name at 16dp, then a newline and the bracketed count at 13dp.
     * Example: title "AB" and count 3 give "AB\n(3)", with spans over 0–2 and 2–6, so the newline
     * takes the smaller size.
     */
    public void setTabText(TabLayout.Tab tab, String title, String count) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(title);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append("\n");
        spannableString.append("(");
        spannableString.append(count);
        spannableString.append(")");
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), title.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tab.setText(spannableString);
    }

}
