package app.asr.network;

public final class ClosedNotifier implements Runnable {
    public final SocketListener listener;
    public final int code;
    public final String reason;

    public ClosedNotifier(SocketListener listener, int code, String reason) {
        this.listener = listener;
        this.code = code;
        this.reason = reason;
    }


    /**
     * Posted to the main thread by SocketListener.onClosed; the close code and reason go unchanged
     * to every listener.
     */
    @Override
    public final void run() {
        Iterable iterable = listener.client.listeners;
        if (iterable != null) {
            for (Object anIterable : iterable) {
                ((ConnectionStatusListener) anIterable).onClosed(code, reason);
            }
        }
    }
}
