package app.asr.network;

public final class ManualCloseNotifier implements Runnable {
    public final SocketListener listener;

    public ManualCloseNotifier(SocketListener listener) {
        this.listener = listener;
    }

    /**
     * A user-initiated close reaches every listener as code 0 with reason "manual close".
     */
    @Override
    public final void run() {
        Iterable iterable = listener.client.listeners;
        if (iterable != null) {
            for (Object anIterable : iterable) {
                ((ConnectionStatusListener) anIterable).onClosed(0, "manual close");
            }
        }
    }
}
