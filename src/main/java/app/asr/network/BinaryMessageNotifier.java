/*
 * Runs on the main thread to hand one binary WebSocket frame to every listener registered on the
 * owning client; SocketListener.onMessage creates and posts it.
 */
package app.asr.network;

import okio.ByteString;

public final class BinaryMessageNotifier implements Runnable {
    public final SocketListener listener;
    public final ByteString bytes;

    public BinaryMessageNotifier(SocketListener listener, ByteString byteString) {
        this.listener = listener;
        bytes = byteString;
    }


    @Override
    public final void run() {
        // A null listener collection means there is nobody to tell, so the frame is dropped.
        Iterable listeners = listener.client.listeners;
        if (listeners != null) {
            for (Object statusListener : listeners) {
                ((ConnectionStatusListener) statusListener).onBinaryMessage(bytes);
            }
        }
    }
}
