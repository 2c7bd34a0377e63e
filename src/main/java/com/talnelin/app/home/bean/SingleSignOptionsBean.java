/*
 * Reply of signOptions: the two choice lists, each a list of OptionBean, for the signing screen.
 */
package com.talnelin.app.home.bean;

import com.talnelin.module.view.bean.OptionBean;

import java.util.List;

/**
 * The signers a signed waybill may name and the reasons of a refusal.
 */
public class SingleSignOptionsBean {
    public List<OptionBean> signerList;
    public List<OptionBean> reasonList;
}
