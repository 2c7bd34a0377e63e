/*
 * Response holding two option lists in the same OptionBean form the shared pickers take.
 */
package com.talnelin.module.deliver.bean;

import com.talnelin.module.view.bean.OptionBean;

import java.util.List;

/**
 * The sign options: who may sign, and why a sign may be refused.
 */
public class SignOptionsBean {
    public List<OptionBean> signerList;
    public List<OptionBean> reasonList;
}
