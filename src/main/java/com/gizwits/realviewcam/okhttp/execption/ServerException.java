package com.gizwits.realviewcam.okhttp.execption;

/**
 * A response whose envelope code is not 200; the message is the server's "message".
 */
public class ServerException extends Exception {
    public final int code;

    public ServerException(String msg, int code) {
        super(msg);
        this.code = code;
    }
}
