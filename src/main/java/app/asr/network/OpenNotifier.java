/*
 * Posted by SocketListener.onOpen once the socket is open, and on the main thread tells each
 * registered engine that the connection is up.
 */
package app.asr.network;

import app.asr.engine.EngineListener;
import app.asr.engine.EngineSocketListener;

import okhttp3.Response;

public final class OpenNotifier implements Runnable {
    public final SocketListener listener;
    public final Response response;

    public OpenNotifier(SocketListener listener, Response response) {
        this.listener = listener;
        this.response = response;
    }


    @Override
    public final void run() {
        EngineListener engineListener;
        Iterable listeners = listener.client.listeners;
        if (listeners != null) {
            for (Object statusListener : listeners) {
                EngineSocketListener engineSocketListener;
                // Each element must be an EngineSocketListener, otherwise the cast throws.
                engineSocketListener = (EngineSocketListener) statusListener;
                // The notice goes to the engine's own listener rather than to the socket listener
                // object, so engine state is updated through handleConnected.
                engineListener = engineSocketListener.engine.listener;
                engineListener.handleConnected();
            }
        }
    }
}
