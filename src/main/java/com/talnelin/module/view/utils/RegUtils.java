/*
 * Holds static precompiled regular expressions and checks whole strings against them with
 * matches().
 */
package com.talnelin.module.view.utils;

import java.util.regex.Pattern;

/**
 * 正则表达式验证
 */
public final class RegUtils {

    private RegUtils() {
    }

    /**
     * The star also allows zero characters, so an empty string matches; letters and whitespace are
     * the only characters accepted.
     */
    private static Pattern ENGLISH_PATTERN = Pattern.compile("^[a-zA-Z\\s]*$");
    private static Pattern CQG_PATTERN = Pattern.compile("^CQG\\d{12}$");
    private static Pattern QF_PATTERN = Pattern.compile("^QF\\d{8}$"); //QF开头后接8位数字

    /**
     * 匹配是否全部为英文字母
     *
     * @param str 被验证字符串：英文//or空格
     * @return 全部英文返回true，否则返回false
     */
    public static boolean isEnglishStr(String str) {
        // A null str makes matcher throw NullPointerException.
        return ENGLISH_PATTERN.matcher(str).matches();
    }

    /**
     * 车辆验证：CQG开头后接12位数字，或QF开头后接8位数字
     * @param str 被验证字符串
     * @return 符合车辆编号格式返回true，否则返回false
     */
    public static boolean isVehicle(String str) {
        // For example "QF12345678" passes through QF_PATTERN, while "QF1234567", with seven
        // digits, fails both patterns.
        return CQG_PATTERN.matcher(str).matches() || QF_PATTERN.matcher(str).matches();
    }
}
