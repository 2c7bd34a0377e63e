/*
 * Shows income and send records in two tabs, each an IncomeSendRecordFragment created with
 * "Income" or "Send" inside a ViewPager2. initData adds the tabs, builds the pager adapter with
 * the fragments in tab order and requests both counts. onSuccess then writes each count under its
 * tab title.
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
import com.talnelin.app.home.bean.IncomeSendCountBean;
import com.talnelin.app.home.ui.adapter.RecordPagerAdapter;
import com.talnelin.app.home.ui.fragment.IncomeSendRecordFragment;
import com.talnelin.app.home.vm.RecordListViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

/**
 * 功能描述：收发件记录列表activity
 */
@Route(path = "/App/IncomeSendRecordListActivity")
public class IncomeSendRecordListActivity extends BaseMvvmActivity<RecordListViewModel> {


    @BindView(R2.id.tl_record_income_send)
    TabLayout mTlRecord;
    @BindView(R2.id.vp_income_send)
    ViewPager2 mVpIncomeSend;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_income_send_record_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_upload_list);

    }

    @Override
    protected void initData() {
        super.initData();
        // The tabs must exist before the pager adapter is built and in the same order as its
        // fragments, since onSuccess reaches them by index.
        initTab();
        new RecordPagerAdapter(this, mTlRecord, mVpIncomeSend, IncomeSendRecordFragment.getInstance("Income"),
                IncomeSendRecordFragment.getInstance("Send"));
        // The observer is registered before the query so the reply can be matched in onSuccess by
        // the LiveData's toString() tag.
        registerObserveData(mViewModel.getIncomeSendCountLiveData());
        mViewModel.queryIncomeSendCount();
    }

    @Override
    protected void onSuccess(Object t, String tag) {
        super.onSuccess(t, tag);
        if (TextUtils.equals(tag, mViewModel.getIncomeSendCountLiveData().toString())) {
            IncomeSendCountBean incomeSendCountBean = (IncomeSendCountBean) t;
            TabLayout.Tab tab0 = mTlRecord.getTabAt(0);
            TabLayout.Tab tab1 = mTlRecord.getTabAt(1);
            // Tab 0 gets the incomed count and tab 1 the issued count, matching the order set in
            // initTab.
            setTabText(tab0, getString(R.string.text_incomed), String.valueOf(incomeSendCountBean.incomed));
            setTabText(tab1, getString(R.string.text_sended), String.valueOf(incomeSendCountBean.issued));

        }
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        // A failed count request leaves the plain titles from initTab in place.
        super.onFailed(message, code, tag);

    }

    private void initTab() {
        TabLayout.Tab tab = mTlRecord.newTab();
        tab.setText(R.string.text_incomed);
        mTlRecord.addTab(tab);
        TabLayout.Tab tab1 = mTlRecord.newTab();
        tab1.setText(R.string.text_sended);
        mTlRecord.addTab(tab1);
    }

    public TabLayout getTlRecord() {
        return mTlRecord;
    }

    /**
     * Same two-line layout as the dispatch list: the name at 16dp, then the newline and bracketed
     * count at 13dp. Example: title "ABC" and count 12 give "ABC\n(12)", with spans over 0–3 and
     * 3–8.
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
