/*
 * Wrapper whose typeList carries the code/value pairs that queryStealStatus returns.
 */
package com.talnelin.module.cars.bean;

import java.util.List;

public class StealStatusBean {
    public List<ItemStealStatusBean> typeList;
}
