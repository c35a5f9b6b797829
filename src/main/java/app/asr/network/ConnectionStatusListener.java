package app.asr.network;

import okio.ByteString;

/**
 * Socket events that WebSocketClient hands to its listeners on the main thread.
 */
public abstract class ConnectionStatusListener {
    public void onTextMessage(String text) {
    }

    public void onBinaryMessage(ByteString bytes) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(String reason) {
    }
}
