package com.gizwits.realviewcam.http;

/**
 * Checked exception that can carry a server error code in addition to a message or cause.
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 102420484096L;

	/**
	 * 错误码，对应服务器返回错误码
	 */
	private int statusCode = -1;

	/**
	 * Constructs an {@code Exception} with {@code null} as its error detail
	 * message.
	 */
	public HttpException() {
		super();
	}

	/**
	 * 构造器
	 *
	 * @param statusCode
	 *            错误码
	 */
	public HttpException(int statusCode) {
		// statusCode stays -1 unless set here, by the two-argument constructors, or by
		// setStatusCode. requestString sets it from the server's status field.
		this.statusCode = statusCode;
	}

	/**
	 * Constructs a new {@code Exception} with the current stack trace and the
	 * specified cause.
	 *
	 * @param cause
	 */
	public HttpException(Exception cause) {
		super(cause);
	}

	/**
	 * Constructs a new {@code Exception} with the current stack trace and the
	 * specified detail message.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * 构造器
	 *
	 * @param detailMessage
	 *            错误信息
	 * @param statusCode
	 *            错误码
	 */
	public HttpException(String detailMessage, int statusCode) {
		super(detailMessage);
		this.statusCode = statusCode;
	}

	/**
	 * Constructs a new {@code Exception} with the current stack trace, the
	 * specified detail message and the specified cause.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 * @param cause
	 */
	public HttpException(String detailMessage, Exception cause) {
		super(detailMessage, cause);
	}

	public HttpException(String detailMessage, Exception cause, int statusCode) {
		super(detailMessage, cause);
		this.statusCode = statusCode;
	}

	/**
	 * Constructs a new {@code Exception} with the current stack trace, the
	 * specified detail message and the specified cause.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 * @param cause
	 */
	public HttpException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	/**
	 * Constructs a new {@code Exception} with the current stack trace and the
	 * specified cause.
	 *
	 * @param cause
	 */
	public HttpException(Throwable cause) {
		// Behaves the same as the Exception overload. Both pass the cause to the superclass.
		super(cause);
	}

	/**
	 * -1 means no server code was set.
	 */
	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
