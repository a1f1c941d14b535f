// Stand-in for okrx2 (runs an OkGo call as an RxJava Observable); not the library's code.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Response;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class ObservableResponse<T> {

    public Observable<Response<T>> adapt(final Call<T> call) {
        return Observable.fromCallable(new Callable<Response<T>>() {
            @Override
            public Response<T> call() throws Exception {
                return call.execute();
            }
        });
    }
}
