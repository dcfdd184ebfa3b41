/*
 * Caches the login token in memory, loading it from SPUtils on first use, and derives the login
 * flag from whether a token is present.
 */
package com.gizwits.realviewcam.okhttp;

import android.text.TextUtils;

import com.gizwits.realviewcam.SPUtils;

public class TokenManager {
    private static String token;
    private static boolean mIsLoginSuccess;
    private static int userCode;

    public static String getToken() {
        if (!TextUtils.isEmpty(token)) {
            mIsLoginSuccess = true;
            return token;
        }
        token = SPUtils.getUserValue("token",String.class);
        if (TextUtils.isEmpty(token)) {
            token = null;
            mIsLoginSuccess = false;
        }else
        {
            mIsLoginSuccess = true;
        }
        return token;
    }

    public static boolean isLogin(){
        getToken();
        return mIsLoginSuccess;
    }

    /**
     * Clears only the in-memory copy, so the next getToken reads the stored value again.
     */
    public static void clear(){
        token = null;
        mIsLoginSuccess = false;
    }

}
