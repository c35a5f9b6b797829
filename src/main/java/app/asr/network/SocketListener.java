/*
 * Receives OkHttp WebSocket callbacks for one WebSocketClient, updates the client's connection
 * state on the calling thread and posts a notifier Runnable to the main thread for each event.
 * Every callback first cancels the pending connect-timeout runnable, since any event shows the
 * connect attempt has ended. Failures are split three ways: a user close becomes a manual-close
 * notice, an unexpected error schedules a reconnect, and a failure after the connect timeout is
 * left alone.
 */
package app.asr.network;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import app.mainthread.MainThread;
import app.log.Messages;

public final class SocketListener extends WebSocketListener {
    public final WebSocketClient client;

    public SocketListener(WebSocketClient client) {
        this.client = client;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        MainThread.cancel(client.connectTimeoutRunnable);
        client.socket = webSocket;
        // State 1 marks the socket as open; onClosed and onFailure set it back to -1.
        client.state = 1;
        // A successful open ends the reconnect cycle, so any queued retry is dropped and the
        // attempt counter restarts at zero.
        MainThread.cancel(client.reconnectRunnable);
        client.reconnectAttempts = 0;
        MainThread.runOnMain(new OpenNotifier(this, response));
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString byteString) {
        MainThread.cancel(client.connectTimeoutRunnable);
        MainThread.runOnMain(new BinaryMessageNotifier(this, byteString));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        MainThread.cancel(client.connectTimeoutRunnable);
        MainThread.runOnMain(new TextMessageNotifier(this, text));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        MainThread.cancel(client.connectTimeoutRunnable);
        MainThread.runOnMain(new ClosingNotifier(this, code, reason));
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        MainThread.cancel(client.connectTimeoutRunnable);
        MainThread.runOnMain(new ClosedNotifier(this, code, reason));
        client.state = -1;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        MainThread.cancel(client.connectTimeoutRunnable);
        WebSocketClient client = this.client;
        // A failed socket is done with, so a later connect opens a new one and send refuses.
        client.state = -1;
        boolean closedByUser = client.closedByUser;
        if (closedByUser) {
            MainThread.runOnMain(new ManualCloseNotifier(this));
        } else if (!client.connecting) {
            Messages.validator.requireMessage("websocket error: " + response);
            this.client.scheduleReconnect();
        }
    }
}
