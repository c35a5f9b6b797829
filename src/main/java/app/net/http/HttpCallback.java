/*
 * Receives one request's outcome: either an exception or a string result.
 */
package app.net.http;

public interface HttpCallback {
    void onFailure(Exception e);
    void onSuccess(String result);
}
