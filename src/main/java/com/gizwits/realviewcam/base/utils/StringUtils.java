package com.gizwits.realviewcam.base.utils;

import com.gizwits.realviewcam.Utils;

import java.util.Locale;

public class StringUtils {
    /** A password has at least 6 characters, as the password_error text says. */
    public static boolean isRightPwd(String pwd) {
        return pwd != null && pwd.length() >= 6;
    }

    /** Two decimals, e.g. 1.5f gives "1.50". */
    public static String getPoint2Float(float value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    public static String addZero(int number) {
        return Utils.addZero(number);
    }
}
