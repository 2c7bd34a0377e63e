/*
 * Holds two string constants, each equal to its own name.
 */
package com.talnelin.module.cars.utils;

public class AppCodeUtils {

    public static final String TRUNK_SHORT_CB = "TRUNK_SHORT_CB";
    public static final String TRUNK_SHORT_ZB = "TRUNK_SHORT_ZB";

}
