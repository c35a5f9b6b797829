/*
 * Delivers one text WebSocket message to each registered listener's onTextMessage on the main
 * thread; SocketListener.onMessage posts it.
 */
package app.asr.network;

public final class TextMessageNotifier implements Runnable {
    public final SocketListener listener;
    public final String text;

    public TextMessageNotifier(SocketListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }


    @Override
    public final void run() {
        // With a null listener collection the message is dropped.
        Iterable listeners = listener.client.listeners;
        if (listeners != null) {
            for (Object statusListener : listeners) {
                ((ConnectionStatusListener) statusListener).onTextMessage(text);
            }
        }
    }
}
