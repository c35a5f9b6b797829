/*
 * Told when a headset, or its SCO audio link, connects or disconnects.
 */
package app.audio.bluetooth;

public interface BluetoothListener {
    void onHeadsetConnected();

    void onHeadsetDisconnected();

    void onScoConnected();

    void onScoDisconnected();
}
