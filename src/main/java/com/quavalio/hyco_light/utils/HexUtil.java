/*
 * Turns a byte array into uppercase hex pairs, each followed by a space.
 */
package com.quavalio.hyco_light.utils;

public class HexUtil {

    public static String printHexString(byte[] b) {
        String des = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF makes -1 print as ff rather than ffffffff. A single digit gets a
            // leading zero, so 10 becomes 0A.
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            des += hex.toUpperCase() + " ";
        }
        return des;
    }
}
