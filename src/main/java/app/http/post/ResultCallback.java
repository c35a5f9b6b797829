/*
 * Receives a POST outcome: the decoded response text or an error code.
 */
package app.http.post;

import com.youdao.sdk.app.HttpErrorCode;

public interface ResultCallback {

  void onResult(String result);

  void onError(HttpErrorCode errorCode);
}
