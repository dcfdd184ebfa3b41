package com.gizwits.realviewcam.base.utils;

import android.content.Context;

public class DisplayUtils {
    /** Uses the density as BaseActivity rescaled it. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
