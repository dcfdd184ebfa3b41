/*
 * Makes blocking HTTP calls with Apache HttpClient. requestUrl builds a GET, POST, DELETE or PUT
 * from HttpParameters and returns the raw response. requestString sends a raw string and checks a
 * JSON "status" field. The two upload methods post a multipart body with one "file" part. Each
 * fresh client comes from getNewHttpClient with 20-second timeouts. Only requestString and
 * uploadFile shut their client down themselves: requestUrl leaves its connection open for the
 * caller to read, and uploadFileWithProgress leaves the passed client to its owner.
 */
package com.gizwits.realviewcam.http;

import android.content.Context;
import android.util.Log;

import com.gizwits.realviewcam.upload.CustomMultipartEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking HTTP helpers. Each call builds its own client (uploadFileWithProgress uses the one its
 * caller passes), so no client state is shared between requests.
 */
public class HttpController {

	private static HttpParams httpParams;

	private final static String tag = "HttpController";

	/**
	 * GET、POST、DELETE、PUT请求
	 *
	 * @param urlStr
	 *            url
	 * @param way
	 *            请求方式 有"GET"、"POST"、"DELETE"和"PUT"
	 * @param param_in
	 *            请求参数 类型为HttpParameters
	 * @param header
	 *            请求头
	 */
	public static HttpResponse requestUrl(String urlStr, String way, HttpParameters param_in,
			Map<String, String> header) throws HttpException {
		// A null parameter set is treated as empty, so a GET gets an empty query and the body
		// methods send "{}".
		HttpParameters param = param_in;
		if (param == null) {
			param = new HttpParameters();
		}
		HttpClient httpClient = getNewHttpClient();
		try {
			HttpRequestBase rq = null;
			if ("GET".equals(way)) {
				// The "?" is added even when toUrl is empty, so a GET with no parameters asks for
				// "url?".
				rq = new HttpGet(urlStr + "?" + param.toUrl());
				Log.e("request", "get:" + urlStr + "?" + param.toUrl());
			} else if ("POST".equals(way)) {
				HttpPost post = new HttpPost(urlStr);
				rq = post;
				// The base HttpParameters.toJSONObject returns an empty object, so the body is
				// "{}" unless a subclass overrides it.
				JSONObject json = param.toJSONObject();
				post.setEntity(new StringEntity(json.toString(), "UTF-8"));
				Log.e("request", "post:" + urlStr + json.toString());
			} else if ("DELETE".equals(way)) {

				GizHttpDelete deleteRequest = new GizHttpDelete(urlStr);
				rq = deleteRequest;
				JSONObject json = param.toJSONObject();
				deleteRequest.setEntity(new StringEntity(json.toString(), "UTF-8"));
				Log.e("request", "delete:" + urlStr + json.toString());
			} else if ("PUT".equals(way)) {
				HttpPut put = new HttpPut(urlStr);
				rq = put;
				JSONObject json = param.toJSONObject();
				put.setEntity(new StringEntity(json.toString(), "UTF-8"));
				Log.e("request", "put:" + urlStr + json.toString());
			}
			// header must not be null. A method string other than the four above leaves rq null,
			// and the resulting NullPointerException is wrapped in HttpException by the catch
			// below.
			for (String key : header.keySet()) {
				rq.setHeader(key, header.get(key));
				Log.e("request", "header:" + key);
			}
			// This registers HTTPS on port 443 with the default socket factory, on this client
			// only.
			httpClient.getConnectionManager().getSchemeRegistry()
					.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

			// The client is not shut down here, because the caller still has to read the entity
			// from the open connection.
			return httpClient.execute(rq);
		} catch (Exception e) {
			throw new HttpException(e);
		}
	}

	/**
	 * 发送url或者json字符串请求数据（请求参数数据必须key=value进行拼接，或者直接json字符串）
	 *
	 * @param url
	 *            请求url（请求数据中的特殊字符需要用urlcode编码）
	 * @param s
	 *            urlcode格式参数（“key=value&key=value” 或者json字符串串）
	 * @param httpmothod
	 *            请求方式
	 */
	public static String requestString(String url, String s, String httpmothod) throws HttpException {
		HttpClient httpClient = getNewHttpClient();
		HttpRequestBase request = null;

		StringEntity stringentity = null;
		String responseBody = null;
		try {
			// GET sends s as the query string; only POST sends s as the request body.
			if ("GET".equals(httpmothod)) {
				request = new HttpGet(url + "?" + s);
			} else if ("POST".equals(httpmothod)) {
				request = new HttpPost(url);
				stringentity = new StringEntity(s, "UTF-8");
				((HttpPost) request).setEntity(stringentity);
			}

			// Only "GET" and "POST" build a request. Any other method string leaves request null.
			HttpResponse response = httpClient.execute(request);
			responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");
			System.out.println(responseBody + "result");
			try {
				JSONObject json = new JSONObject(responseBody);
				// A status other than 1 throws HttpException with the URL-decoded message and that
				// status. The throw is not a JSONException, so it leaves this method.
				if (json.getInt("status") != 1) {
					throw new HttpException(CharsetHandle.toUrlEncode(json.getString("message"), "UTF-8"),
							json.getInt("status"));
				}
			} catch (JSONException e) {
				// A body that is not JSON, or lacks "status" or "message", is only logged, and the
				// body is still returned.
				Log.e(tag, e.toString());
			}

		} catch (IOException e) {
			throw new HttpException(e);
		} finally {
			// Shutdown is safe here because the body was already read into responseBody. It also
			// runs when the status check throws.
			httpClient.getConnectionManager().shutdown();
		}
		return responseBody;
	}

	/**
	 * 创建httpclient对象
	 */
	static HttpClient getNewHttpClient() {
		// Connect and read timeouts are 20,000 ms each, with an 8 KiB socket buffer, redirects
		// followed, and a fixed browser user agent.
		BasicHttpParams params = new BasicHttpParams();
		// 设置超时
		HttpConnectionParams.setConnectionTimeout(params, 1000 * 20);
		HttpConnectionParams.setSoTimeout(params, 1000 * 20);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);
		// 设置userAgent
		String userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";
		HttpProtocolParams.setUserAgent(params, userAgent);
		return new DefaultHttpClient(params);
	}

	/**
	 * 上传文件带请求进度
	 */
	public static HttpResponse uploadFileWithProgress(String url, File file, Map<String, String> header,
			HttpClient httpClient, CustomMultipartEntity entity) throws HttpException, Exception {
		// Null arguments are only logged. A null file then throws NullPointerException at
		// file.length(), outside the try.
		if ((url == null) || (file == null)) {
			Log.e(tag, "upoadfile not found");
		}
		HttpPost httpPost = new HttpPost(url);

		HttpResponse response = null;

		Log.e("upload", url + " " + file.length());

		try {
			// The entity is built by the caller, which has already set its progress listener and
			// file part.
			httpPost.setEntity(entity);

			for (String key : header.keySet()) {
				httpPost.setHeader(key, header.get(key));
				Log.e("request", "header:" + key);
			}

			// Any failure is logged and leaves response null. The callers in
			// AsyncHttpController treat null as failure.
			response = httpClient.execute(httpPost);
		} catch (Exception e) {
			Log.e("upload", e.toString());
		}

		// The success log fires only for exactly 200, while the callers accept any 2xx status.
		if ((response != null) && (response.getStatusLine().getStatusCode() == 200)) {
			Log.d("r-base.net", MessageFormat.format("upload xml success! url = [{0}],file size = [{1}]", url,
					Long.valueOf(file.length())));
		}

		// The passed client is left open, and the caller shuts it down after reading the body.
		return response;
	}

	/**
	 * 上传文件不带进度
	 */
	public static HttpResponse uploadFile(String url, File file, Map<String, String> header)
			throws HttpException, Exception {
		if ((url == null) || (file == null)) {
			Log.e(tag, "upoadfile not found");
		}
		HttpClient client = getNewHttpClient();
		HttpPost httpPost = new HttpPost(url);

		HttpResponse response = null;

		Log.e("upload", url + " " + file.length());

		try {
			// One multipart part named "file" is built from the file on disk, with no progress
			// reporting.
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			FileBody fb = new FileBody(file);
			builder.addPart("file", fb);
			httpPost.setEntity(builder.build());

			for (String key : header.keySet()) {
				httpPost.setHeader(key, header.get(key));
				Log.e("request", "header:" + key);
			}

			response = client.execute(httpPost);
			// read the body before the finally block shuts the connection down
			response.setEntity(new BufferedHttpEntity(response.getEntity()));
		} catch (Exception e) {
			Log.e("upload", e.getMessage());
		} finally {
			// The finally block runs after the body has been buffered, so the response stays
			// readable after the connection closes.
			client.getConnectionManager().shutdown();
		}

		if ((response != null) && (response.getStatusLine().getStatusCode() == 200)) {
			Log.d("r-base.net", MessageFormat.format("upload xml success! url = [{0}],file size = [{1}]", url,
					Long.valueOf(file.length())));
		}

		return response;
	}

	/**
	 * The whole file is read into memory in 1 KiB chunks, so the returned stream no longer depends
	 * on the file being open.
	 */
	public static InputStream getInputStreamFromFile(String fname, Context act) throws Exception {

		Log.i("home", fname);
		FileInputStream fin = new FileInputStream(new File(fname));
		byte[] buffer = new byte[1024];
		int nRead = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((nRead = fin.read(buffer)) != -1) {
			bos.write(buffer, 0, nRead);
		}
		InputStream ins = new ByteArrayInputStream(bos.toByteArray());

		bos.close();

		fin.close();

		return ins;
	}

}
