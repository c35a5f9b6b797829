/*
 * Sends one blocking form-encoded POST on whatever thread runs it, reads the whole response body
 * through ResponseReader, and reports it to a ResultCallback as UTF-8 text or as REQUEST_ERROR.
 * The input stream is closed and the connection disconnected in the finally block before either
 * callback fires.
 */
package app.http.post;

import com.youdao.sdk.app.HttpErrorCode;

import app.dict.request.Logger;
import app.util.AppUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class PostTask implements Runnable {

  public final String url;

  public final Map params;

  public final ResultCallback listener;

  public final int timeout;

  public PostTask(String url, Map params, int timeout, ResultCallback listener) {
    this.url = url;
    this.params = params;
    this.timeout = timeout;
    this.listener = listener;
  }

  public void run() {
    // 封装请求参数
    String postUrl = url;
    Map postParams = params;
    int postTimeout = timeout;
    HttpURLConnection conn = null;
    InputStream inputStream = null;
    ResponseReader responseReader = null;

    try {
      URL url = new URL(postUrl);
      conn = (HttpURLConnection) url.openConnection();

      conn.setRequestMethod("POST");
      conn.setUseCaches(false);
      conn.setDoOutput(true);
      // The same timeout, in milliseconds, bounds both connecting and each read.
      conn.setConnectTimeout(postTimeout);
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
      conn.setReadTimeout(postTimeout);

      conn.connect();

      String queryStr = AppUtils.buildQueryString(postParams);
      // The body must be written and the writer closed before getInputStream, which completes the
      // request and waits for the response.
      BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "utf-8"));

      writer.write(queryStr);
      writer.close();

      // 获取结果
      inputStream = conn.getInputStream();
      responseReader = new ResponseReader(inputStream, conn.getResponseCode(), conn.getHeaderFields());
    } catch (Exception e) {
      // Any failure, including an error status where getInputStream throws, leaves
      // responseReader null and ends in onError.
      Logger.log("postRequest Exception = ", e);
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (IOException ignored) {
      }

      if (conn != null) {
        conn.disconnect();
      }
    }

    // listener is called without a null check, so it must be supplied.
    if (null == responseReader) {
      listener.onError(HttpErrorCode.REQUEST_ERROR);
    } else {
      String result = null;
      try {
        result = new String(responseReader.body, "UTF-8");
      } catch (Exception e) {
        e.printStackTrace();
      }
      // result is null if decoding threw; onResult is still called.
      listener.onResult(result);
    }
  }
}
