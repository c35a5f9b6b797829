/*
 * Tells every listener registered on the client that the connection failed with the message
 * "context lost"; a null listener collection means no calls are made.
 */
package app.asr.network;

public final class ContextLostNotifier implements Runnable {
    public final WebSocketClient client;

    public ContextLostNotifier(WebSocketClient client) {
        this.client = client;
    }


    @Override
    public final void run() {
        Iterable listeners = client.listeners;
        if (listeners != null) {
            for (Object statusListener : listeners) {
                ((ConnectionStatusListener) statusListener).onFailure("context lost");
            }
        }
    }
}
