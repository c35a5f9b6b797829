package app.asr.network;

public final class ContextLostNotifier implements Runnable {
    public final WebSocketClient client;

    public ContextLostNotifier(WebSocketClient client) {
        this.client = client;
    }


    @Override
    public final void run() {
        // A null listener list is skipped; each element must be a ConnectionStatusListener or the
        // cast throws.
        Iterable iterable = client.listeners;
        if (iterable != null) {
            for (Object anIterable : iterable) {
                ((ConnectionStatusListener) anIterable).onFailure("context lost");
            }
        }
    }
}
