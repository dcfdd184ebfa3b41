/*
 * Static helpers: pads numbers to two digits, checks whether the app process is out of the
 * foreground, tidies server timestamps and takes the last 22 characters of a file key as a name.
 */
package com.gizwits.realviewcam;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class Utils {

    /**
     * Only numbers below 10 get a leading zero: 5 gives "05", and 12 gives "12".
     */
    public static String addZero(int number) {
        if (number < 10) {
            return "0" + number;
        } else {
            return number + "";
        }
    }

    /**
     * Returns true only when this package's process is listed with an importance other than
     * foreground; if the process is not in the list, the result is false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager)
            context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
            .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess :
            appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo
                    .IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public static String changeTime(String data) {
        // Swaps the "T" separator for a space and drops a trailing ".000+00:00", leaving the date
        // and time separated by a space.
        return data.replace("T"," ").replace(".000+00:00", "");
    }

    public static String getMp4Name(String fileKey){
        if(TextUtils.isEmpty(fileKey)){
            return "";
        }
        try {
            // Keeps the last 22 characters of the key; a key shorter than 22 gives a negative
            // start index, and the exception from that is caught and turned into "".
            return fileKey.substring(fileKey.length()-22, fileKey.length());
        }catch (Exception e){
            return "";
        }
    }

}
