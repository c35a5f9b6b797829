/*
 * Reports a connect timeout to every registered listener as a failure.
 */
package app.asr.network;

public final class ConnectTimeoutTask implements Runnable {
    public final WebSocketClient client;

    public ConnectTimeoutTask(WebSocketClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // Marking the client as connecting makes SocketListener.onFailure skip its automatic
        // reconnect, so the timed-out attempt is not retried from there.
        client.connecting = true;
        Iterable listeners = client.listeners;
        if (listeners != null) {
            for (Object statusListener : listeners) {
                ((ConnectionStatusListener) statusListener).onFailure("connect timeout");
            }
        }
    }
}
