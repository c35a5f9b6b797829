package app.account.wx;

/**
 * Receives the result of a WeChat Pay request, an error code and the text to show.
 */
public interface WxPayListener {
    void onResult(int errCode, String content);
}
