package com.dorlara.mobileframework.util;

/**
 * Small checks shared by the controls.
 */
public class SealineUtils {

    /** True when the text, trimmed, is a whole number that fits an int. */
    public static boolean isInteger(String text) {
        try {
            // A null text throws NullPointerException from trim; only number errors give false.
            Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
