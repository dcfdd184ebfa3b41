package com.gizwits.realviewcam.base.utils;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Pinyin initial of a character, found from its GB2312 section-position code (the common
 * characters of GB2312 are ordered by pinyin).
 */
public class ChineseToFirstCharUtil {
    private static final int[] CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** Upper-case initial of the first character: A-Z, or "#" when it has none. */
    public static String getPYChar(String str) {
        if (str == null || str.isEmpty()) {
            return "#";
        }
        char c = str.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(c).toUpperCase(Locale.CHINA) : "#";
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= CODES[i] && code < CODES[i + 1]) {
                    return String.valueOf(LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }

    /** True when s is a single letter A-Z. */
    public static boolean check(String s) {
        return s != null && s.matches("[A-Z]");
    }
}
