package app.net.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import g.a0;
import g.p;
import g.r;
import g.s;
import g.v;
import g.w;
import g.x;
import g.z;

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
     * @param map  Map of request headers
     * @param body The request body, or null
     * @param cb   Callback
     */
    public static void enqueueRequest(String url, Map<String, String> map, z body, final HttpCallback cb) {
        v.b_2 clientBuilder = new v.b_2();
        clientBuilder.a(10L, TimeUnit.SECONDS);
        v client = new v(clientBuilder);
        x request = buildRequest(url, map, body);
        g.e_2 call = client.a(request);
        g.f_2 callback = new g.f_2() {
            @Override
            public void a(g.e_2 call, a0 response) throws IOException {
                if (response.c != 200) {
                    cb.onFailure(new Exception(response.d_4));
                    return;
                }
                String value = response.g_4.d();
                cb.onSuccess(value);
            }

            @Override
            public void a(g.e_2 call, IOException e) {
                Log.e("onFailure: ", e.getMessage());
                if(cb != null) {
                    cb.onFailure(e);
                }
            }
        };
        ((w) call).a(callback);
    }

    public static void postForm(String url, Map<String, String> map, final HttpCallback cb) {
        v.b_2 clientBuilder = new v.b_2();
        clientBuilder.a(10L, TimeUnit.SECONDS);
        v client = new v(clientBuilder);
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        if(map != null && !map.isEmpty()) {
            for(Map.Entry<String, String> entry : map.entrySet()) {
                if(entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key == null) {
                        throw new NullPointerException("name == null");
                    }
                    if (value == null) {
                        throw new NullPointerException("value == null");
                    }
                    names.add(s.a(key, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true,null));
                    values.add(s.a(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true,null));
                }
            }
        }
        z body = new p(names, values);

        x.a_2 requestBuilder = new x.a_2();
        requestBuilder.a(url);
        requestBuilder.a("POST", body);
        x request = requestBuilder.a();
        g.e_2 call = client.a(request);
        g.f_2 callback = new g.f_2() {
            @Override
            public void a(g.e_2 call, a0 response) {
                // 这里使用Handler将执行流程进行切换到主线程
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(cb != null) {
                            try {
                                String value =  response.g_4.d();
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
            public void a(g.e_2 call, final IOException e) {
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
        ((w) call).a(callback);
    }

    /**
     * Build a request: POST when a body is given, else GET.
     *
     * @param url  The request url
     * @param map  Map of request headers
     * @param body The request body, or null
     * @return The built request
     */
    public static x buildRequest(String url, Map<String, String> map, z body) {
        // headers as (k, v, k, v)
        List<String> paramList = new ArrayList<>(20);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                r.b(k);
                r.a(v, k);
                paramList.add(k);
                paramList.add(v.trim());
            }
        }
        String[] headers = paramList.toArray(new String[paramList.size()]);
        x.a_2 builder = new x.a_2();
        builder.a(url);
        r.a_2 headersBuilder = new r.a_2();
        Collections.addAll(headersBuilder.a, headers);
        builder.c = headersBuilder;
        if (body != null) {
            builder.a("POST", body);
            return builder.a();
        } else {
            builder.a("GET", (z) null);
            return builder.a();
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
        new Handler(Looper.getMainLooper()).post(new FailureRunnable(owner, url, e, msg));
    }
}
