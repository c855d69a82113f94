package com.telvalix.common.utils;

/**
 * Phone numbers for display.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * The number with its middle four digits hidden, e.g. "138****5678"; shorter text as given.
     */
    public static String settingphone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
