/*
 * Answer of the problem-type query, holding the types offered in PickUpProblemDialog.
 */
package com.talnelin.module.pickup.bean;

import java.util.List;

public class PickUpProblemBean {
    public List<ItemProblemBean> typeList;
}
