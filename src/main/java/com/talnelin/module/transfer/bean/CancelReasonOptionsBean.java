/*
 * Answer holding the cancel reasons offered as options.
 */
package com.talnelin.module.transfer.bean;

import com.talnelin.module.view.bean.OptionBean;

import java.util.List;

/**
 * 撤销发出原因
 */
public class CancelReasonOptionsBean {

    public List<OptionBean> cancelList;
}
