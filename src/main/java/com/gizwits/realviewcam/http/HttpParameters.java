/*
 * Holds request parameters as an ordered key/value list in two parallel lists. add, both remove
 * methods and clear change those lists together, so index i always pairs a key with its value.
 * toUrl turns the pairs into a URL-encoded query string for GET requests. toJSONObject here
 * returns an empty object, so request bodies come only from subclasses that override it.
 * mValuesList and mValue are separate slots that neither serializer reads.
 */
package com.gizwits.realviewcam.http;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求基类
 */
public class HttpParameters {
	/**
	 * Duplicate keys are kept, because add never checks for an existing key.
	 */
	public ArrayList<String> mKeys = new ArrayList<String>();
	public ArrayList<Object> mValues = new ArrayList<Object>();
	/**
	 * Set only by the one-argument constructor, for subclasses built around another parameter set.
	 */
	public HttpParameters httpParameters = null;

	public List<Object> mValuesList = new ArrayList<Object>(); // 集合
	public Object mValue;

	public HttpParameters() {
	}

	public HttpParameters(HttpParameters httpParameters) {
		this.httpParameters = httpParameters;
	}

	/**
	 * 向请求中添加请求参数
	 * <p>
	 * 如以background请求对象继承HttpParameters添加如下方法{ public
	 * background(HttpParameters httpParameters) { super(httpParameters); } 在添加setter
	 * getter实现自动化}
	 *
	 * @param key
	 * @param value
	 */
	public void add(String key, Object value) {
		mKeys.add(key);
		mValues.add(value);

	}

	/**
	 * 以列表方式添加多个值
	 *
	 * @param values
	 */
	public void setValueList(List values) {
		this.mValuesList = values;
	}

	/**
	 * 添加单个参数
	 *
	 * @param value
	 */
	public void setValue(Object value) {
		this.mValue = value;
	}

	/**
	 * 删除请求中某一个具体的键值
	 *
	 * @param key
	 */
	public void remove(String key) {
		// Only the first entry with this key is removed, so a duplicate key leaves its later
		// entries in place.
		int location = mKeys.indexOf(key);
		if (location >= 0) {
			mKeys.remove(location);
			mValues.remove(location);
		}
	}

	/**
	 * 删除请求中某一下标的键值
	 *
	 * @param Location
	 */
	public void remove(int Location) {
		// A negative index is not guarded and makes ArrayList throw IndexOutOfBoundsException.
		if (Location < mKeys.size()) {
			mKeys.remove(Location);
			mValues.remove(Location);
		}
	}

	/**
	 * 查找键值所在下标
	 *
	 * @param key
	 */
	private int getLocation(String key) {
		int i = -1;
		if (mKeys.contains(key)) {
			i = mKeys.indexOf(key);
		}
		return i;
	}

	/**
	 * 获取下标所在键值
	 *
	 * @param location
	 */
	public String getKey(int location) {
		if (location >= 0 && location < mKeys.size()) {
			return mKeys.get(location);
		} else {
			return "";
		}
	}

	/**
	 * 获取键值
	 *
	 * @param key
	 */
	public Object getValue(String key) {
		// With duplicate keys, this returns the value of the first occurrence.
		int location = getLocation(key);
		if (location >= 0 && location < mKeys.size()) {
			return mValues.get(location);
		} else {
			return null;
		}
	}

	/**
	 * 获取键值
	 *
	 * @param location
	 */
	public Object getValue(int location) {
		if (location >= 0 && location < mKeys.size()) {
			return mValues.get(location);
		} else {
			return null;
		}
	}

	/**
	 * 获取请求字段数
	 */
	public int size() {
		return mKeys.size();
	}

	/**
	 * 添加参数bundle
	 *
	 * @param bundle
	 */
	public void addAll(HttpParameters bundle) {
		for (int i = 0; i < bundle.size(); i++) {
			add(bundle.getKey(i), bundle.getValue(i));
		}
	}

	/**
	 * 清楚整个请求
	 */
	public void clear() {
		mKeys.clear();
		mValues.clear();
	}

	/**
	 * 封装url地址
	 * <p>
	 * 返回url类型为key=value&key=value
	 *
	 * @return String
	 */
	public String toUrl() {
		StringBuilder query = new StringBuilder();
		boolean first = true;
		for (int i = 0; i < mKeys.size(); i++) {
			// Entries with a null value are skipped, with their separator. For example, a=1, c=null
			// and b="x y" give a=1&b=x+y.
			if (getValue(getKey(i)) == null) {
				continue;
			}
			if (first) {
				first = false;
			} else {
				query.append("&");
			}
			// The single-argument URLEncoder.encode uses the platform default charset, and values
			// go through string concatenation. For example, "x y" becomes x+y and the integer 5
			// becomes 5.
			query.append(URLEncoder.encode(getKey(i)) + "=" + URLEncoder.encode(getValue(i) + ""));
		}

		return query.toString();
	}

	public JSONObject toJSONObject() {
		return new JSONObject();

	}

	/**
	 * True for a null set or one with no keys. The receiver's own contents are not checked.
	 */
	public boolean isBundleEmpty(HttpParameters bundle) {
		if (bundle == null || bundle.size() == 0) {
			return true;
		}
		return false;
	}

	public void setFieldValue(Object bzj, JSONObject json) {
	}

	public void setListEnumValue(JSONArray json, Object bzj) {
	}

	public void setEnumValue(JSONObject json, Object bzj) {
		setFieldValue(bzj, json);
	}

	/**
	 * Works only for an enum with a public no-argument getResult. Any other object, or a failed
	 * call, gives null, and a null obj throws NullPointerException.
	 */
	public Object getEmunValue(Object obj) {
		if (obj.getClass().isEnum()) {
			try {
				return obj.getClass().getMethod("getResult").invoke(obj);
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 判断是否是自定义参数
	 *
	 * @param f
	 */
	public static boolean isCoustomParam(Class f) {
		// Any type not on this list counts as custom, including long, double and Map types other
		// than ConcurrentHashMap.
		return (f != String.class && f != int.class && f != Integer.class && f != Boolean.class
				&& f != boolean.class && f != float.class && f != Float.class && !f.isEnum() && !isArray(f)
				&& f != ConcurrentHashMap.class && f != JSONObject.class && f != JSONArray.class);
	}

	/**
	 * 判断是否是集合
	 */
	public static boolean isArray(Class clz) {
		// Only the simple name is compared, so a LinkedList does not match, while any class named
		// List or ArrayList in any package does.
		return (clz.getSimpleName().equals("List") || clz.getSimpleName().equals("ArrayList"));
	}
}
