/*
 * Joins both parts in one object; the row list starts empty rather than null.
 */
package com.talnelin.app.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's data: the counters and the rows of the menu grid.
 */
public class HomeComposeBean {
    public HomeOperationCountBean count;
    public List<HomeOpNoticeMultipleItem> opMenuNoticeList = new ArrayList<>();
}
