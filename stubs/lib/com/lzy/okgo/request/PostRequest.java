// Stand-in for OkGo (HTTP requests through okhttp3); not the library's code.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private final String url;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private String json;
    private Converter<? extends T> converter;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        if (value == null) {
            return this;
        }
        boolean replace = isReplace.length == 0 || isReplace[0];
        List<String> values = params.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> params(String key, File file) {
        // A second file under the same key replaces the first here; the library keeps both under
        // that key.
        files.put(key, file);
        return this;
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        json = jsonObject.toString();
        return this;
    }

    public PostRequest<T> converter(Converter<? extends T> converter) {
        this.converter = converter;
        return this;
    }

    public Observable<Response<T>> adapt(ObservableResponse<T> adapter) {
        return adapter.adapt(new Call<T>() {
            @Override
            public Response<T> execute() throws Exception {
                okhttp3.Response raw = OkGo.getInstance().getOkHttpClient().newCall(buildRequest()).execute();
                try {
                    return new Response<T>(raw.code(), converter.convertResponse(raw));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private Request buildRequest() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        RequestBody body;
        // With a JSON body, params go into the query string here; the library leaves them off the
        // URL unless isSpliceUrl is set.
        if (json != null) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    urlBuilder.addQueryParameter(entry.getKey(), value);
                }
            }
            httpUrl = urlBuilder.build();
            body = RequestBody.create(JSON, json);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // Each file goes as application/octet-stream in this stub; the library guesses its
                // MIME type from the file name.
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(STREAM, file));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            body = form.build();
        }
        return new Request.Builder().url(httpUrl).post(body).build();
    }
}
