/*
 * Runs one reconnect attempt: each engine registered on the client first rebuilds its URL, pushes
 * it into its own WebSocket client and announces that it is reconnecting, and then the client
 * connects again a single time.
 */
package app.asr.network;

import app.asr.engine.EngineListener;
import app.asr.engine.EngineSocketListener;
import app.asr.engine.StreamAsrEngine;

import kotlin.jvm.internal.Intrinsics;

public final class ReconnectTask implements Runnable {
    public final WebSocketClient client;

    public ReconnectTask(WebSocketClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        WebSocketClient engineClient;
        EngineListener engineListener;
        Iterable listeners = client.listeners;
        if (listeners != null) {
            for (Object statusListener : listeners) {
                EngineSocketListener engineSocketListener;
                StreamAsrEngine engine;
                String url;

                engineSocketListener = (EngineSocketListener) statusListener;
                // Rebuilding before each attempt means the new connection uses the engine's
                // current URL rather than the one from the failed attempt.
                engineSocketListener.engine.buildUrl();
                engine = engineSocketListener.engine;
                engineClient = engine.webSocket;
                if (engineClient != null) {
                    url = engine.url;
                    // An unset URL throws here instead of connecting to a null address.
                    if (url == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUrl");
                        throw null;
                    }
                    engineClient.wsUrl = url;
                }
                engineListener = engineSocketListener.engine.listener;
                engineListener.handleReconnecting();
            }
        }
        // This runs even when there are no listeners, so the reconnect still happens.
        client.connect();
    }
}
