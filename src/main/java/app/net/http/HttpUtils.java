/*
 * Sends HTTP requests with OkHttp and reports the results through HttpCallback. enqueueRequest and
 * postForm each build a fresh client with a 10-second connect timeout and enqueue one asynchronous
 * call. enqueueRequest calls back on OkHttp's worker thread, while postForm switches both outcomes
 * to the main thread through a Handler. buildRequest turns a header map into a GET or POST
 * request, and postFailure posts a FailureRunnable to the main looper.
 */
package app.net.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtils {

    /**
     * Enqueue a request: POST when a body is given, else GET.
     *
     * @param url  The request url
     * @param headers  Map of request headers
     * @param body The request body, or null
     * @param cb   Callback
     */
    public static void enqueueRequest(String url, Map<String, String> headers, RequestBody body, final HttpCallback cb) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        Request request = buildRequest(url, headers, body);
        Call call = client.newCall(request);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success. Any other code, such as 204 or 404, closes
                // the response and reports its status message as a failure.
                if (response.code() != 200) {
                    response.close();
                    cb.onFailure(new Exception(response.message()));
                    return;
                }
                // The body string is read on the OkHttp worker thread and passed to cb there, with
                // no thread switch.
                cb.onSuccess(response.body().string());
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure: ", String.valueOf(e.getMessage()));
                if(cb != null) {
                    cb.onFailure(e);
                }
            }
        };
        // The call runs asynchronously, so this method returns before either callback fires.
        call.enqueue(callback);
    }

    public static void postForm(String url, Map<String, String> params, final HttpCallback cb) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        FormBody.Builder form = new FormBody.Builder();
        // Entries with an empty or null key or value are dropped, so a null value such as a
        // missing IP address sends no field at all.
        if(params != null && !params.isEmpty()) {
            for(Map.Entry<String, String> entry : params.entrySet()) {
                if(entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        // With no valid entries the form body is empty, but the request is still sent as a POST.
        RequestBody body = form.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, final Response response) {
                // The body is read here, off the main thread; a read failure goes to onFailure.
                final String value;
                try {
                    value = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // 这里使用Handler将执行流程进行切换到主线程
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(cb != null) {
                            // Exceptions thrown by cb.onSuccess are caught and handed to
                            // cb.onFailure in the same main-thread pass, so one response can reach
                            // both methods.
                            try {
                                Log.d("OKHttpUtils", "response= " + value);
                                cb.onSuccess(value);
                            } catch (Exception e) {
                                cb.onFailure(e);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                // 这里使用Handler将执行流程进行切换到主线程
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.onFailure(e);
                        }
                    }
                });
            }
        };
        call.enqueue(callback);
    }

    /**
     * Build a request: POST when a body is given, else GET.
     *
     * @param url  The request url
     * @param headers  Map of request headers
     * @param body The request body, or null
     * @return The built request
     */
    public static Request buildRequest(String url, Map<String, String> headers, RequestBody body) {
        // headers as (k, v, k, v)
        List<String> namesAndValues = new ArrayList<>(20);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                namesAndValues.add(name);
                // Values are trimmed, so every header value must be non-null. Names pass through
                // unchanged.
                namesAndValues.add(value.trim());
            }
        }
        String[] headerArray = namesAndValues.toArray(new String[namesAndValues.size()]);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Headers.of reads the flat array as name-value pairs, so the map {"A": "x"} becomes ["A",
        // "x"].
        builder.headers(Headers.of(headerArray));
        // A non-null body selects POST and a null body selects GET; no other method can be
        // produced.
        if (body != null) {
            builder.method("POST", body);
            return builder.build();
        } else {
            builder.method("GET", null);
            return builder.build();
        }
    }


    /**
     * Post Failure Callback.
     *
     * @param url   The request url
     * @param e     Exception
     * @param msg   Message
     * @param owner Task whose callback receives the failure
     */
    public static void postFailure(final String url, final Exception e, String msg, final DownloadTask owner) {
        // Posting to the main looper makes the owner's callback run on the UI thread even when
        // this is called from a worker thread.
        new Handler(Looper.getMainLooper()).post(new FailureRunnable(owner, url, e, msg));
    }
}
