// Stand-in for OkGo (HTTP requests through okhttp3); not the library's code.
package com.lzy.okgo.model;

public class Response<T> {

    private final int code;
    private final T body;

    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
