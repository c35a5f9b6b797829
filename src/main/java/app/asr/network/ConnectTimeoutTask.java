package app.asr.network;

public final class ConnectTimeoutTask implements Runnable {
    public final WebSocketClient client;

    public ConnectTimeoutTask(WebSocketClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        WebSocketClient client;
        client = this.client;
        // Setting connecting here makes later socket failures skip logging and reconnect in
        // SocketListener.onFailure.
        client.connecting = true;
        Iterable iterable = client.listeners;
        if (iterable != null) {
            for (Object anIterable : iterable) {
                ((ConnectionStatusListener) anIterable).onFailure("connect timeout");
            }
        }
    }
}
