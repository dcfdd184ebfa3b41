/*
 * Wraps a multipart request body so that every byte it writes passes through a counting stream,
 * which reports the running total to a progress listener after each write. The listener is fixed
 * at construction and handed to a new counting stream on each writeTo call, so the count starts
 * again from zero every time the body is written.
 */
package com.gizwits.realviewcam.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 *
 * 自定义MultipartEntity请求类
 */
public class CustomMultipartEntity extends MultipartEntity {

	private final ProgressListener listener;

	public CustomMultipartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	public CustomMultipartEntity(final HttpMultipartMode mode, final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public CustomMultipartEntity(HttpMultipartMode mode, final String boundary, final Charset charset,
			final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		// The listener gets cumulative byte counts, not the size of each write; it must be
		// non-null, since every write calls it.
		super.writeTo(new CountingOutputStream(outstream, this.listener));
	}

	/**
	 * 进度监听接口
	 */
	public interface ProgressListener {
		void transferred(long num);
	}

	/**
	 * 输出流进度统计类
	 */
	public static class CountingOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		private long transferred;

		public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
			super(out);
			this.listener = listener;
			this.transferred = 0;
		}

		@Override
		public void write(byte[] buffer, int offset, int length) throws IOException {
			out.write(buffer, offset, length);
			this.transferred += length;
			// Called on the writing thread after each chunk; for example, chunks of 4096 then 100
			// bytes report 4096 then 4196.
			this.listener.transferred(this.transferred);
		}

		@Override
		public void write(int oneByte) throws IOException {
			out.write(oneByte);
			this.transferred++;
			this.listener.transferred(this.transferred);
		}
	}
}
