/*
 * An element of the getMenu reply; childList starts empty, never null.
 */
package com.talnelin.app.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu group and its operations.
 */
public class OpBean {
    public String permissionName;
    public List<OpItemBean> childList = new ArrayList<>();
}
