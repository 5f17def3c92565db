package com.briraria.app.net;

/**
 * Reply envelope bound by Gson: code 0 is success, message the error text, request_time the key
 * of the next page.
 */
public class HttpResponse<T> {
    private int code;
    private String message;
    private T data;
    private String request_time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getRequest_time() {
        return request_time;
    }
}
