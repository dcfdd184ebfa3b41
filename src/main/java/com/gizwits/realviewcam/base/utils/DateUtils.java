package com.gizwits.realviewcam.base.utils;

import android.media.MediaMetadataRetriever;

import com.gizwits.realviewcam.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the server's form "yyyy-MM-dd HH:mm:ss"; times in epoch milliseconds.
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Accepts "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd HH:mm"; 0 when neither parses. */
    public static long changeDateToLong(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date).getTime();
            } catch (Exception e1) {
                return 0;
            }
        }
    }

    public static String changeDateToString(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    /** date plus millis, in the same pattern; an unparsable date is returned unchanged. */
    public static String addTime(String date, long millis) {
        try {
            return changeDateToString(new Date(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date).getTime() + millis));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** Duration of a media file in seconds, 0 when it cannot be read. */
    public static long getPlayTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String getTimeSecond(long seconds) {
        return TimeUtils.INSTANCE.convertSecToSecondsTimeString(seconds);
    }

    public static String getCurrentDate() {
        return changeDateToString(new Date());
    }

    /** Today as "yyyy-MM-dd", the default title of a new booking. */
    public static String getCurrentDate2() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
