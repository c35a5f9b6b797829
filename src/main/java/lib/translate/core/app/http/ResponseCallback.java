/*
 * Both callbacks run on OkHttp's thread. The file is written there, and only the success is moved
 * to the main looper.
 */
package lib.translate.core.app.http;

import android.os.Handler;
import android.os.Looper;

import app.net.http.DownloadTask;
import app.net.http.HttpUtils;
import app.net.http.SuccessRunnable;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves a response body through its DownloadTask, then delivers the file on the main thread.
 * Network errors, non-200 replies and write errors go to HttpUtils.postFailure.
 */
public class ResponseCallback implements Callback {

    public final DownloadTask task;

    public ResponseCallback(String tag, DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpUtils.postFailure(call.request().url().toString(), e, e.getMessage(), task);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String url = call.request().url().toString();
        // Only exactly 200 counts as success, so 204 or 206 also fail. The body is never read
        // here, so it is closed to free the connection.
        if (response.code() != 200) {
            response.close();
            HttpUtils.postFailure(url, new Exception(response.message()), response.message(), task);
            return;
        }
        try {
            File file = task.download(response, url);
            // A new main-looper Handler for each reply runs SuccessRunnable with the file on the
            // UI thread.
            new Handler(Looper.getMainLooper()).post(new SuccessRunnable(task, url, file));
        } catch (IOException e) {
            // Only an IOException from writing is caught here, and any other exception leaves this
            // method.
            HttpUtils.postFailure(url, e, e.getMessage(), task);
        }
    }
}
