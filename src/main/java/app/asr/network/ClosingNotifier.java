/*
 * When the server starts closing, detaches every engine listener from its engine's WebSocket
 * client on the main thread; the close code and reason are not forwarded.
 */
package app.asr.network;

import app.asr.engine.EngineSocketListener;

public final class ClosingNotifier implements Runnable {
    public final SocketListener listener;
    public final int code;
    public final String reason;

    public ClosingNotifier(SocketListener listener, int code, String reason) {
        this.listener = listener;
        this.code = code;
        this.reason = reason;
    }


    @Override
    public final void run() {
        WebSocketClient client;
        Iterable listeners = listener.client.listeners;
        if (listeners != null) {
            for (Object statusListener : listeners) {
                EngineSocketListener engineSocketListener;
                // Every registered listener must be an EngineSocketListener here, or the cast
                // throws.
                engineSocketListener = (EngineSocketListener) statusListener;
                client = engineSocketListener.engine.webSocket;
                // An engine without a WebSocket client has nothing to detach from, so it is
                // skipped.
                if (client != null) {
                    client.removeListener(engineSocketListener);
                }
            }
        }
    }
}
