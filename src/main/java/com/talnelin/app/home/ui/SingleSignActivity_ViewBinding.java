/*
 * Connects a SingleSignActivity to its layout. The constructors look up each required view by id
 * and store it in the activity's fields. They also attach debounced click listeners that forward
 * taps on the status, signer-reason, phone-call icon and submit views to the matching activity
 * methods. The four clicked views are kept in fields so that unbind can detach their listeners
 * later. unbind may run only once; after it, the activity's bound fields are null and the clicked
 * views hold no listener that references the activity.
 */
package com.talnelin.app.home.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.app.home.R;

public class SingleSignActivity_ViewBinding implements Unbinder {
  private SingleSignActivity target;

  private View viewStatus;

  private View viewSignerReason;

  private View viewCallPhone;

  private View viewSubmit;

  /**
   * Uses the window's decor view as the lookup root, so this form only works after the activity's
   * content view has been set; before that, the required lookups fail.
   */
  public SingleSignActivity_ViewBinding(SingleSignActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  public SingleSignActivity_ViewBinding(final SingleSignActivity target, View source) {
    this.target = target;

    // Holds each view that takes a click handler, with or without a field. Each one is copied into
    // its own field before the next lookup overwrites this local.
    View view;
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mIvWaybillScan = Utils.findRequiredViewAsType(source, R.id.iv_waybill_scan, "field 'mIvWaybillScan'", AppCompatImageView.class);
    target.mTvSingleSignReceiver = Utils.findRequiredViewAsType(source, R.id.tv_single_sign_receiver, "field 'mTvSingleSignReceiver'", AppCompatTextView.class);
    target.mTvSingleSignPhone = Utils.findRequiredViewAsType(source, R.id.tv_single_sign_phone, "field 'mTvSingleSignPhone'", AppCompatTextView.class);
    target.mTvSingleSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_single_sign_address, "field 'mTvSingleSignAddress'", AppCompatTextView.class);
    target.mTvSingleSignByMoney = Utils.findRequiredViewAsType(source, R.id.tv_single_sign_by_money, "field 'mTvSingleSignByMoney'", AppCompatTextView.class);
    target.mTvSingleSignTaxesMoney = Utils.findRequiredViewAsType(source, R.id.tv_single_sign_taxes_money, "field 'mTvSingleSignTaxesMoney'", AppCompatTextView.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_single_sign_status, "field 'mTvSingleSignStatus' and method 'onClickSignStatus'");
    target.mTvSingleSignStatus = Utils.castView(view, R.id.tv_single_sign_status, "field 'mTvSingleSignStatus'", AppCompatTextView.class);
    viewStatus = view;
    // The listener captures the final target, so it keeps a reference to the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignStatus();
      }
    });
    target.mTvTitleSignSignerReason = Utils.findRequiredViewAsType(source, R.id.tv_title_single_signer_reason, "field 'mTvTitleSignSignerReason'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_single_signer_reason, "field 'mTvSingleSignerReason' and method 'onClickSignerReason'");
    target.mTvSingleSignerReason = Utils.castView(view, R.id.tv_single_signer_reason, "field 'mTvSingleSignerReason'", AppCompatTextView.class);
    viewSignerReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignerReason();
      }
    });
    // The phone icon and the submit button have no activity field; only their listeners are bound,
    // and these view fields are the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_single_sign_phone, "method 'onClickCallPhone'");
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and nulling the field first makes a second unbind call throw the
    // IllegalStateException instead of clearing twice.
    SingleSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWaybill = null;
    target.mIvWaybillScan = null;
    target.mTvSingleSignReceiver = null;
    target.mTvSingleSignPhone = null;
    target.mTvSingleSignAddress = null;
    target.mTvSingleSignByMoney = null;
    target.mTvSingleSignTaxesMoney = null;
    target.mTvSingleSignStatus = null;
    target.mTvTitleSignSignerReason = null;
    target.mTvSingleSignerReason = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewStatus.setOnClickListener(null);
    viewStatus = null;
    viewSignerReason.setOnClickListener(null);
    viewSignerReason = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
