/*
 * Defers a finished task's completion: run calls the owner's deliver with the stored url and
 * result.
 */
package app.net.http;

public final class SuccessRunnable implements Runnable {
    public final DownloadTask owner;
    public final String url;
    public final Object result;

    public SuccessRunnable(DownloadTask owner, String url, Object result) {
        this.owner = owner;
        this.url = url;
        this.result = result;
    }

    @Override
    public void run() {
        owner.deliver(url, result);
    }
}
