/*
 * Converts between time strings, Date objects, epoch milliseconds and readable day/hour/minute
 * durations. Parsing and formatting use a fixed GMT+8 zone, except getDateStr, which formats in
 * the device's default zone. Parse failures fall back instead of throwing: parseServerTime returns
 * the current time and date2TimeStamp returns 0. timeFormat chains millisecondToTimeString and
 * date2TimeStamp to reformat a string from one pattern to another.
 */
package com.gizwits.realviewcam.utils

import android.util.Log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    private const val tag = "TimeUtils"

    /**
     * 把指定格式(默认yyyy-MM-dd HH:mm:ss)的时间转换成Date,失败返回当前时间
     */
    fun parseServerTime(serverTime: String, format: String = "yyyy-MM-dd HH:mm:ss"): Date {
        val simpleDateFormat = SimpleDateFormat(format, Locale.CHINESE)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+8:00")
        return try {
            // On unreadable text, parse throws ParseException, which the catch turns into the
            // current time.
            simpleDateFormat.parse(serverTime)
        } catch (e: Exception) {
            Log.e(tag, "时间参数错误：$serverTime")
            Date()
        }
    }

    /**
     * 将秒数转换成时间字符串:
     * >24小时，显示天小时分钟
     * 1小时-24小时，显示小时分钟
     * 0小时-1小时，显示分钟
     */
    fun convertSecToTimeString(lSeconds: Long): String {

        // Seconds are dropped. For example, 90061 s gives lH 25 and lM 1, so the result is
        // "1天1小时1分钟". Exactly 86400 s gives lH 24, which is not over 24, so the result is
        // "24小时0分钟".
        val lH = lSeconds / 3600
        val lM = lSeconds % 3600 / 60
        return if (lH > 0) { //时间大于0小时
            if (lH > 24) {
                "${lH / 24}天${lH % 24}小时${lM}分钟"
            } else {
                "${lH}小时${lM}分钟"
            }
        } else { //时间小于1小时
            "${lM}分钟"
        }
    }

    /**
     * 将秒数转换成时间字符串:
     * >24小时，显示天小时分钟秒
     * 1小时-24小时，显示小时分钟秒
     * 0小时-1小时，显示分钟秒
     */
    fun convertSecToSecondsTimeString(lSeconds: Long): String {

        val lH = lSeconds / 3600
        // e.g. 3725 s gives lH 1, lM 2, lS 5, so "1小时2分钟5秒".
        val lS = lSeconds % 3600 % 60
        val lM = lSeconds % 3600 / 60
        return if (lH > 0) { //时间大于0小时
            if (lH > 24) {
                "${lH / 24}天${lH % 24}小时${lM}分钟${lS}秒"
            } else {
                "${lH}小时${lM}分钟${lS}秒"
            }
        } else { //时间小于1小时
            // Under a minute only seconds remain, so 45 s gives "45秒".
            if (lM > 0)
                "${lM}分钟${lS}秒"
            else
                "${lS}秒"
        }
    }

    /**
     * 将Date格式化为指定格式的字符串
     */
    fun getDateStr(date: Date, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        // No zone is set here, so the output follows the device zone, not the GMT+8 used
        // elsewhere.
        val simpleDateFormat = SimpleDateFormat(format, Locale.CHINESE)
        return simpleDateFormat.format(date)
    }

    /**
     * 将日期转换成时间戳
     */
    fun date2TimeStamp(date: String, format: String = "yyyy-MM-dd HH:mm:ss"): Long {
        return try {
            // Parsed in GMT+8, the zone millisecondToTimeString formats in.
            val simpleDateFormat = SimpleDateFormat(format, Locale.CHINESE)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
            simpleDateFormat.parse(date).time
        } catch (e: Exception) {
            e.printStackTrace()
            // 0 is the epoch, which millisecondToTimeString renders as 1970-01-01 08:00:00.
            0
        }
    }

    /**
     * 将毫秒时间转换成指定的时间格式字符串
     */
    fun millisecondToTimeString(millisecond: Long, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        val simpleDateFormat = SimpleDateFormat(format, Locale.CHINESE)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
        return simpleDateFormat.format(Date(millisecond))
    }

    /**
     * 将时间字符串从输入格式转换为输出格式，为空时使用当前时间
     */
    fun timeFormat(
        timeString: String?,
        inputFormat: String,
        outputFormat: String
    ): String {
        // An input that does not match inputFormat parses to 0, so the output is the epoch
        // rendered in outputFormat.
        return millisecondToTimeString(
            date2TimeStamp(
                if (timeString.isNullOrBlank()) {
                    // A blank input becomes the current time in inputFormat, which is then parsed.
                    millisecondToTimeString(System.currentTimeMillis(), inputFormat)
                } else {
                    timeString
                }, inputFormat
            ),
            outputFormat
        )
    }
}
