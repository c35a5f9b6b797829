/*
 * Posted by SocketListener.onFailure when the user had closed the client, so the failure reaches
 * listeners as an ordinary close with code 0 and reason "manual close" rather than as an error.
 */
package app.asr.network;

public final class ManualCloseNotifier implements Runnable {
    public final SocketListener listener;

    public ManualCloseNotifier(SocketListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Iterable listeners = listener.client.listeners;
        if (listeners != null) {
            for (Object statusListener : listeners) {
                ((ConnectionStatusListener) statusListener).onClosed(0, "manual close");
            }
        }
    }
}
