/*
 * Single-method callback receiving an integer WeChat authorization result code, such as 4 or -1.
 */
package app.account.wx;

public interface WxAuthCallback {
    void onResult(int code);
}
