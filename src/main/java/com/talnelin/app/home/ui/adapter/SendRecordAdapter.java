/*
 * Reuses IncomeRecordAdapter's row but shows the bag instead of the weight in column two.
 */
package com.talnelin.app.home.ui.adapter;

import com.talnelin.app.home.bean.ItemRecordBean;

/**
 * A sent record: waybill, bag, scan time.
 */
public class SendRecordAdapter extends IncomeRecordAdapter {

    @Override
    protected String second(ItemRecordBean item) {
        return item.bag;
    }
}
