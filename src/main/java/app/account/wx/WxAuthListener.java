package app.account.wx;

/**
 * Receives the result of a WeChat request, an error code and the text to show.
 */
public interface WxAuthListener {
    void onResult(int errCode, String content);
}
