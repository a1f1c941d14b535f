// Stand-in for OkGo (HTTP requests through okhttp3); not the library's code.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

public interface Call<T> {

    Response<T> execute() throws Exception;
}
