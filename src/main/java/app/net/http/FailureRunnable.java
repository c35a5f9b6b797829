/*
 * Carries a failed request's details to run, which reports only the exception to the owning
 * TranslateRequest's callback and skips a null callback. run does not use url or msg.
 */
package app.net.http;

import app.speech.microsoft.TranslateRequest;

public final class FailureRunnable implements Runnable {
    public final DownloadTask owner;
    public final String url;
    public final Exception exception;
    public final String msg;

    public FailureRunnable(DownloadTask owner, String url, Exception exception, String msg) {
        this.owner = owner;
        this.url = url;
        this.exception = exception;
        this.msg = msg;
    }

    @Override
    public void run() {
        HttpCallback callback = ((TranslateRequest) owner).callback;
        if (callback != null) {
            callback.onFailure(exception);
        }
    }
}
