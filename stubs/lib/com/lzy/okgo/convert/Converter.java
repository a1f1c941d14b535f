// Stand-in for OkGo (HTTP requests through okhttp3); not the library's code.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Exception;
}
