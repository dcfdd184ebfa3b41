/*
 * Runs the blocking calls in HttpController off the main thread and hands the outcome to a
 * listener on the main thread. Three methods use an AsyncTask on the shared thread-pool executor.
 * Each one's doInBackground returns the body text only for a 2xx status and null otherwise. Its
 * onPostExecute then turns null into onException, parses the JSON into the listener's generic type
 * argument, and picks onComplete or onError from isSuccess. uploadFileWithProgress also reports
 * percentage progress and returns its task so the caller can cancel it, while request4Str runs on
 * a plain thread.
 */
package com.gizwits.realviewcam.http;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.gizwits.realviewcam.okhttp.UploadBean;
import com.gizwits.realviewcam.upload.CustomMultipartEntity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.EntityUtils;

public class AsyncHttpController {
	/**
	 * 异步请求，结果按监听器的泛型参数解析为BaseResult
	 */
	public static void request(final String url, final Map<String, String> header, final HttpParameters param,
			final String httpMethods, final RequestListener listener) {

		// The String result is the raw response body, or null for any failure.
		new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... params) {
				HttpResponse response = null;
				String str = null;
				try {
					// requestUrl wraps every failure, including an unknown method string or a null
					// header map, in HttpException, so the catch below covers them.
					response = HttpController.requestUrl(url, httpMethods, param, header);
					int code = response.getStatusLine().getStatusCode();
					// A status outside 200–299 falls through with str still null, which
					// onPostExecute reports as onException rather than onError.
					if (code >= 200 && code < 300) {
						str = EntityUtils.toString(response.getEntity(), "UTF-8");
						return str;
					}
				} catch (HttpException | IOException e) {
					return str;
				}

				return str;
			}

			@Override
			protected void onPostExecute(String jsonStr) {
				super.onPostExecute(jsonStr);
				// Null covers both a failed request and a non-2xx status, so the listener cannot
				// tell them apart here.
				if (jsonStr == null) {
					listener.onException(new HttpException("response error!"));
					return;
				}
				Log.e("response", jsonStr);
				// An empty 2xx body is parsed as "{}", so the listener gets a result object with
				// default fields instead of an exception.
				if (TextUtils.isEmpty(jsonStr)) {
					jsonStr = "{}";
				}
				// The listener's class must list a parameterized interface first, as an anonymous
				// class like new RequestListener<SomeResult>() does. A raw implementation fails
				// this cast with ClassCastException.
				Type type = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0])
						.getActualTypeArguments()[0];
				// The type argument must be a BaseResult subclass. A null from the parser is
				// reported as an exception below.
				BaseResult result = JSONObject.parseObject(jsonStr, type);
				if (result == null) {
					listener.onException(new HttpException("response error!"));
					return;
				}
				// setResponse runs before isSuccess so the result can be filled from the raw text.
				// makeResultBody is called only on success.
				result.setResponse(jsonStr, type);
				if (result.isSuccess()) {
					result.makeResultBody(jsonStr);
					listener.onComplete(result);
				} else {
					listener.onError(result);
				}
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 异步输出字符串
	 */
	public static void request4Str(final String url, final String param, final String httpMethods,
			final RequestListener listener) {

		// The thread calls no listener method. requestString throws HttpException when the JSON
		// status is not 1, and here that is only printed.
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					HttpController.requestString(url, param, httpMethods);
				} catch (HttpException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * 异步上传文件带返回进度
	 */
	public static AsyncTask<String, Integer, String> uploadFileWithProgress(final String url, final File file,
			final Map<String, String> header, final UploadListener listener) {
		AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
			// Created in doInBackground, which runs before any progress or post-execute callback,
			// so those callbacks always see it set.
			UploadBean uploadBean;

			@Override
			protected String doInBackground(String... params) {

				uploadBean = new UploadBean();

				HttpResponse response = null;
				String str = null;
				try {

					// transferred receives a running byte count for the body being written, and is
					// called on the background thread.
					CustomMultipartEntity entity = new CustomMultipartEntity(
							new CustomMultipartEntity.ProgressListener() {
								@Override
								public void transferred(long num) {
									if (isCancelled()) {
										httpClient.getConnectionManager().shutdown();
										// stop writing, or the client retries the upload on a new connection
										throw new IllegalStateException("upload cancelled");
									}
									// Float division keeps the fraction. For example, 500,000 of
									// 2,000,000 bytes gives 0.25 * 100 = 25, where integer
									// division would give 0.
									publishProgress((int) ((num / (float) uploadBean.getTotalSize()) * 100));
								}
							});

					FileBody fb = new FileBody(file);
					uploadBean.setPath(file.getAbsolutePath());
					entity.addPart("file", fb);
					// The total is measured after the file part is added, and must be set before
					// execution starts, because transferred divides by it.
					uploadBean.setTotalSize(entity.getContentLength());

					// The task's own client is passed in, so that onCancelled and the progress
					// callback can shut down the connection that carries this upload.
					response = HttpController.uploadFileWithProgress(url, file, header, httpClient, entity);

				} catch (HttpException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Null here means execute failed, was cancelled, or the entity could not be built.
				if (response == null)
					return null;

				int code = response.getStatusLine().getStatusCode();
				if (code >= 200 && code < 300) {
					try {
						str = EntityUtils.toString(response.getEntity(), "UTF-8");
					} catch (IOException e) {
					}
				}
				// Shutdown comes only after the body has been read into str, because the entity is
				// streamed from this connection.
				httpClient.getConnectionManager().shutdown();

				return str;
			}

			@Override
			protected void onPostExecute(String jsonStr) {
				super.onPostExecute(jsonStr);
				if (jsonStr == null) {
					listener.onException(new HttpException("response error!"));
					return;
				}
				Log.e("response", jsonStr);
				if (TextUtils.isEmpty(jsonStr)) {
					jsonStr = "{}";
				}
				Type type = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0])
						.getActualTypeArguments()[0];
				BaseResult result = JSONObject.parseObject(jsonStr, type);
				if (result == null) {
					listener.onException(new HttpException("response error!"));
					return;
				}
				result.setResponse(jsonStr, type);
				if (result.isSuccess()) {
					result.makeResultBody(jsonStr);
					// The bean is passed along so the caller gets the uploaded file's path and
					// size with the parsed result.
					listener.onComplete(result, uploadBean);
				} else {
					listener.onError(result);
				}
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
				// values[0] is the 0–100 percentage from transferred. Storing it in the bean lets
				// onProgress read it from one object.
				uploadBean.setCurrentProgress(values[0]);
				listener.onProgress(uploadBean);
			}

			// The field initializer runs when the task is constructed on the caller's thread,
			// before executeOnExecutor, so every callback sees the same client.
			HttpClient httpClient = HttpController.getNewHttpClient();

			@Override
			protected void onCancelled() {
				Log.e("cancel", "+++++++++++++");
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
				super.onCancelled();
			}

		};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// The returned task is the handle for cancel(true), which ends the upload through
		// onCancelled and transferred.
		return task;
	}

	/**
	 * 异步上传文件不带返回进度
	 */
	public static void uploadFile(final String url, final File file, final Map<String, String> header,
			final RequestListener listener) {

		new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... params) {
				HttpResponse response = null;
				String str = null;
				try {
					// HttpController.uploadFile buffers the body before closing its own client, so
					// the entity can still be read below.
					response = HttpController.uploadFile(url, file, header);
				} catch (HttpException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A null response means the upload threw, and the catch blocks above only printed
				// the error.
				if (response == null)
					return null;

				int code = response.getStatusLine().getStatusCode();
				if (code >= 200 && code < 300) {
					try {
						str = EntityUtils.toString(response.getEntity(), "UTF-8");

					} catch (IOException e) {
					}
				}

				return str;
			}

			@Override
			protected void onPostExecute(String jsonStr) {
				super.onPostExecute(jsonStr);
				if (jsonStr == null) {
					listener.onException(new HttpException("response error!"));
					return;
				}
				Log.e("response", jsonStr);
				if (TextUtils.isEmpty(jsonStr)) {
					jsonStr = "{}";
				}
				Type type = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0])
						.getActualTypeArguments()[0];
				BaseResult result = JSONObject.parseObject(jsonStr, type);
				if (result == null) {
					listener.onException(new HttpException("response error!"));
					return;
				}
				result.setResponse(jsonStr, type);
				if (result.isSuccess()) {
					result.makeResultBody(jsonStr);
					listener.onComplete(result);
				} else {
					listener.onError(result);
				}
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
