/*
 * Static text helpers: an MD5 hex digest, conversion between one char and its hex code, and URL
 * encode and decode wrappers that return null when the charset name is unsupported.
 */
package com.gizwits.realviewcam.http;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * url编码、urlcode解码
 */
public class CharsetHandle {
	/**
	 * gb2312编码格式
	 */
	public final static String TYPE_CHARSET_GB2312 = "GB2312";
	/**
	 * utf-8编码格式
	 */
	public final static String TYPE_CHARSET_UTF8 = "UTF-8";

	public final static String tag = "CharacterHandle";

	/**
	 * Each char is cast to a byte, so only the low 8 bits count. "abc" hashes as bytes 97, 98, 99.
	 * Returns "" if no MD5 provider exists.
	 */
	public static String getMD5(String val) {

		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		char[] charArray = val.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++) {
			byteArray[i] = (byte) charArray[i];
		}
		byte[] md5Bytes = md5.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int byteValue = md5Bytes[i] & 0xff;
			// Bytes below 16 get a leading zero, so 0x0a becomes "0a" and the result is always 32
			// hex characters.
			if (byteValue < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(byteValue));
		}
		return hexValue.toString();
	}

	/**
	 * toUnicode:将char类型转换成16进制的字符串, 转化通过Integer.toHexString(int)来实现,该方法的参数是int类型的.
	 */
	public static String toUnicode(char ch) {
		return Integer.toHexString(ch & 0xFFFF);
	}

	/**
	 * getUnicode:将十六进制的字符串转换成char类型的对应字符.
	 */
	public static char getUnicode(String str) {
		// Inverse of toUnicode. It throws NumberFormatException for text that is not hex, and
		// values above 0xFFFF are cut to 16 bits by the cast.
		return (char) Integer.parseInt(str, 16);
	}

	/**
	 * urlcode编码
	 *
	 * @param str
	 *            要编码的字符串
	 * @param urlcode
	 *            urlcode类型 一般为“UTF-8”
	 */
	public static String getURLEncode(String str, String urlcode) {
		String strs = null;
		try {
			strs = URLEncoder.encode(str, urlcode);
		} catch (UnsupportedEncodingException e) {
			Log.e("CharacterHandle", e.toString());
		}
		return strs;
	}

	/**
	 * urlcode解码
	 *
	 * @param str
	 *            要解码的字符串
	 * @param urlcode
	 *            urlcode类型 一般为“UTF-8”
	 */
	public static String toUrlEncode(String str, String urlcode) {
		// Decodes percent escapes and '+', so "a+b%20c" with UTF-8 gives "a b c". It returns null
		// when the charset is unsupported.
		String strs = null;
		try {
			strs = URLDecoder.decode(str, urlcode);
		} catch (UnsupportedEncodingException e) {
			Log.e(str, e.toString());
		}
		return strs;
	}
}
