/*
 * Posted by SocketListener.onClosed to pass the server's close code and reason to each registered
 * listener on the main thread.
 */
package app.asr.network;

public final class ClosedNotifier implements Runnable {
    public final SocketListener listener;
    public final int code;
    public final String reason;

    public ClosedNotifier(SocketListener listener, int code, String reason) {
        this.listener = listener;
        this.code = code;
        this.reason = reason;
    }


    @Override
    public final void run() {
        // Nothing is delivered when the client has no listener collection.
        Iterable listeners = listener.client.listeners;
        if (listeners != null) {
            for (Object statusListener : listeners) {
                ((ConnectionStatusListener) statusListener).onClosed(code, reason);
            }
        }
    }
}
