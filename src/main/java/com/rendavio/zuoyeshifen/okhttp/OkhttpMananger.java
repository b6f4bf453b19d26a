/*
 * Lazily creates a single instance that wraps one OkHttpClient with a 10-second connect timeout
 * and a 20-second read timeout. get and postJson build a request, route it through toServer, add
 * any headers, and hand it to enqueue. enqueue runs the call asynchronously and reports through
 * MyCallBack. A 2xx response passes its body text to onSuccess; a non-2xx response or an I/O
 * failure passes the text from ExceptionHandler.handleException to onFailure.
 */
package com.rendavio.zuoyeshifen.okhttp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：回调在网络线程执行，界面更新由调用方切到主线程
 */
public class OkhttpMananger {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static OkhttpMananger ourInstance;
    private final OkHttpClient client;

    public interface MyCallBack {
        void onFailure(String e);

        void onSuccess(String json);
    }

    /**
     * synchronized so that two threads calling it first at the same time cannot create two
     * clients.
     */
    public static synchronized OkhttpMananger getInstance() {
        if (ourInstance == null) {
            ourInstance = new OkhttpMananger();
        }
        return ourInstance;
    }

    private OkhttpMananger() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public void get(String url, Map<String, String> headMap, MyCallBack callBack) {
        Request.Builder builder = new Request.Builder().url(toServer(url)).get();
        addHeaders(builder, headMap);
        enqueue(builder.build(), callBack);
    }

    public void postJson(String url, String json, MyCallBack callBack) {
        // Sends no extra headers.
        postJson(url, json, null, callBack);
    }

    public void postJson(String url, String json, Map<String, String> headMap, MyCallBack callBack) {
        Request.Builder builder = new Request.Builder().url(toServer(url)).post(RequestBody.create(json, JSON));
        addHeaders(builder, headMap);
        enqueue(builder.build(), callBack);
    }

    /**
     * 设置了系统属性 zuoyeshifen.server（服务器根地址，如 http://127.0.0.1:8080）时，请求都发到那里，路径不变
     */
    private static String toServer(String url) {
        // When the property does not hold a valid http or https url, parse returns null and the
        // request url is used unchanged.
        HttpUrl root = HttpUrl.parse(System.getProperty("zuoyeshifen.server", ""));
        if (root == null) return url;
        // Only the scheme, host and port are replaced, and the path and query stay the same; for
        // example, a url on port 443 with a root on port 8080 goes to the root's host on port
        // 8080. HttpUrl.get throws on a url it cannot parse.
        return HttpUrl.get(url).newBuilder().scheme(root.scheme()).host(root.host()).port(root.port()).build().toString();
    }

    private void addHeaders(Request.Builder builder, Map<String, String> headMap) {
        if (headMap == null) return;
        for (Map.Entry<String, String> entry : headMap.entrySet()) {
            // header replaces any earlier value with the same name; a null map value is sent as an
            // empty header instead of being passed to OkHttp.
            builder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
    }

    private void enqueue(Request request, MyCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(ExceptionHandler.handleException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, for error responses as well; an
                // absent body becomes the empty string.
                String body = response.body() == null ? "" : response.body().string();
                // isSuccessful covers codes 200 to 299, so a 404 goes to onFailure with code "404"
                // and the response's message.
                if (response.isSuccessful()) {
                    callBack.onSuccess(body);
                } else {
                    callBack.onFailure(ExceptionHandler.handleException(
                            new HttpException(String.valueOf(response.code()), response.message())));
                }
            }
        });
    }
}
