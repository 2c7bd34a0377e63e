/*
 * Makes signed records show the signer, or the failure cause, as the text that IncomeRecordAdapter
 * asks second for.
 */
package com.talnelin.app.home.ui.adapter;

import com.talnelin.app.home.bean.ItemRecordBean;

/**
 * A signed record: waybill, signer (or the reason the sign failed), sign time.
 */
public class SignedSuccessFailAdapter extends IncomeRecordAdapter {

    @Override
    protected String second(ItemRecordBean item) {
        // A non-null signatory wins even when empty; only a null one falls back to causeOfFailure,
        // which may itself be null.
        return item.signatory != null ? item.signatory : item.causeOfFailure;
    }
}
