package com.gizwits.realviewcam.http;

import java.lang.reflect.Type;

/**
 * 网络返回基类
 */
public abstract class BaseResult {
	/**
	 * 输入解析后的参数
	 *
	 * @param jsonStr
	 *            返回的json串
	 */
	public abstract void makeResultBody(String jsonStr);

	/**
	 * 返回是否成功
	 */
	public abstract boolean isSuccess();

	/**
	 * Name of the JSON key whose contents setResponse extracts, as in the example in its doc
	 * comment.
	 */
	public abstract String dataName();

	/**
	 * 设置返回参数 自动解析。回调方法使用
	 * <p>
	 * String jsonStr=str如：str.substring(str.indexOf(dataName),str.length-
	 * dataName.length-1)表示获取dataName中的参数集合
	 *
	 * @param jsonStr
	 *            返回的json串
	 * @param type
	 *            解析的目标类型
	 */
	public abstract void setResponse(String jsonStr, Type type);

}
