/*
 * For each request, HttpUtil calls at most one of the two methods, and calls neither for a
 * cancelled request.
 */
package com.zennevex.live.http;

/**
 * Receives a server reply on the main thread. info holds one JSON text per element of the reply's
 * "info" array.
 */
public abstract class HttpCallback {

    /**
     * code is 0 when the reply has no code field, and msg is null when it has no msg field.
     */
    public abstract void onSuccess(int code, String msg, String[] info);

    /**
     * The request failed or the reply could not be read.
     */
    public void onError() {
    }
}
