/*
 * The codes run from 999 for no network to 1005, with 1000 as the catch-all. handleException
 * checks the throwable's type in a fixed order and turns it into a ResponeThrowable with a short
 * user-facing message, keeping the original as the cause.
 */
package com.briraria.app.net;

import com.alibaba.fastjson.JSONException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Maps a request failure to a ResponeThrowable with one of the ERROR codes, or keeps the code of
 * one already made (no network, or a server reply with a non-zero code).
 */
public class ExceptionHandle {

    public static final int NO_NETWORK = 999;
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;
    public static final int SSL_ERROR = 1005;

    public static ResponeThrowable handleException(Throwable e) {
        // Returned unchanged, so the code set by the no-network check or by ResponseFunc for a
        // server reply survives the mapping.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        } else if (e instanceof HttpException) {
            // The HTTP status goes into the message in parentheses; a 404 reply becomes code 1003
            // with 404 in its text.
            return new ResponeThrowable(e, HTTP_ERROR, "请求错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponeThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, TIMEOUT_ERROR, "连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "网络错误");
        } else if (e instanceof SSLException) {
            return new ResponeThrowable(e, SSL_ERROR, "证书验证失败");
        }
        // Any type not matched above, including a null-cause runtime error, becomes code 1000.
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponeThrowable extends RuntimeException {
        public int code;
        public String message;

        /**
         * cause may be null when the failure has no underlying exception, as with a server error
         * code.
         */
        public ResponeThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }
}
