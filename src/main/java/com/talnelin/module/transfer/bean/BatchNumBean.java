/*
 * Answer listing the batches offered in SelectBatchNoDialog, each with its batch number, channel
 * name and channel code.
 */
package com.talnelin.module.transfer.bean;

import java.util.List;

/**
 * 发件批次号列表
 */
public class BatchNumBean {

    public List<BatchBean> batchList;

    /**
     * 批次号及其渠道
     */
    public static class BatchBean {
        public String batchNumber;
        public String channelName;
        public String channelCode;
    }
}
