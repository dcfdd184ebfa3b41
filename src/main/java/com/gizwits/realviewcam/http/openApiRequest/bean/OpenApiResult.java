package com.gizwits.realviewcam.http.openApiRequest.bean;

import com.gizwits.realviewcam.http.BaseResult;

import java.lang.reflect.Type;

/**
 * Envelope {code, message, data} of every open api response. fastjson fills data with the type
 * argument of the listener, so setResponse and makeResultBody have nothing left to do.
 */
public class OpenApiResult<T> extends BaseResult {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void makeResultBody(String jsonStr) {
    }

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String dataName() {
        return "data";
    }

    @Override
    public void setResponse(String jsonStr, Type type) {
    }
}
