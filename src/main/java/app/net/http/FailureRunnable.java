package app.net.http;

import app.speech.microsoft.TranslateRequest;

public final class FailureRunnable implements Runnable {
    public final DownloadTask owner;
    public final String url;
    public final Exception e;
    public final String msg;

    public FailureRunnable(DownloadTask owner, String url, Exception e, String msg) {
        this.owner = owner;
        this.url = url;
        this.e = e;
        this.msg = msg;
    }

    @Override
    public void run() {
        HttpCallback callback = ((TranslateRequest) owner).callback;
        if (callback != null) {
            callback.onFailure(e);
        }
    }
}
