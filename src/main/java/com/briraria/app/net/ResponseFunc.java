package com.briraria.app.net;

import rx.functions.Func1;

/**
 * Unwraps an HttpResponse: code 0 hands data and the next page key (request_time) to the
 * CallMe; any other code fails with a ResponeThrowable carrying the server message, code 2
 * (login invalid) as TOKEN_INVALID.
 */
public class ResponseFunc<T, R> implements Func1<HttpResponse<T>, R> {

    public static final int TOKEN_INVALID = 110110;

    private final CallMe<R, T> callMe;

    public ResponseFunc(CallMe<R, T> callMe) {
        this.callMe = callMe;
    }

    @Override
    public R call(HttpResponse<T> response) {
        if (response.getCode() != 0) {
            int code = response.getCode() == 2 ? TOKEN_INVALID : response.getCode();
            throw new ExceptionHandle.ResponeThrowable(null, code, response.getMessage());
        }
        return callMe.call(response.getData(), response.getRequest_time());
    }

    public interface CallMe<A, B> {
        A call(B data, String nextPageKey);
    }
}
