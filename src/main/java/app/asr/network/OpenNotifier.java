package app.asr.network;

import app.asr.listener.EngineEventHandler;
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
        EngineEventHandler engineEventHandler;
        Iterable iterable = listener.client.listeners;
        if (iterable != null) {
            for (Object anIterable : iterable) {
                EngineSocketListener engineSocketListener;
                // Each element must be an EngineSocketListener whose engine listener is an
                // EngineEventHandler, otherwise a cast throws.
                engineSocketListener = (EngineSocketListener) anIterable;
                engineEventHandler = (EngineEventHandler) engineSocketListener.engine.listener;
                // Called once per registered listener, on the main thread.
                engineEventHandler.handleConnected();
            }
        }
    }
}
