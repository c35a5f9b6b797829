/*
 * Reacts to system broadcasts about Bluetooth headsets and SCO audio and drives the shared
 * BluetoothScoManager. A headset-type ACL connection starts SCO and notifies the manager's
 * listener, and an ACL disconnection stops SCO. SCO state updates use the manager's scoRequested
 * flag to decide between cleaning up a dropped link and reporting a connected one.
 */
package app.audio.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import kotlin.jvm.internal.Intrinsics;

import app.log.Messages;

public final class BluetoothScoReceiver extends BroadcastReceiver {
    public final BluetoothScoManager manager;

    public BluetoothScoReceiver(BluetoothScoManager scoManager) {
        manager = scoManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int scoState;
        // A null context or intent is rejected with a Kotlin null-parameter exception.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // The hash code picks a case quickly and the equals check rejects any other action
                // with the same hash; unrelated actions fall through and are ignored.
                switch (action.hashCode()) {
                    case -301431627:
                        if (!action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                            return;
                        }
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        // An ACL_CONNECTED intent without a device extra fails here rather than
                        // later.
                        Intrinsics.checkExpressionValueIsNotNull(bluetoothDevice, "mConnectedHeadset");
                        BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();

                        // Only headset, hands-free and headphone device classes count.
                        Integer deviceClass = bluetoothClass == null ? null : bluetoothClass.getDeviceClass();
                        // A device with no Bluetooth class, or any other class such as a car kit
                        // or phone, is ignored.
                        if (deviceClass != null && ((deviceClass != null && deviceClass.intValue() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE) || ((deviceClass != null && deviceClass.intValue() == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET) || (deviceClass != null && deviceClass.intValue() == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES)))) {
                            manager.startSco();
                            manager.bluetoothListener.onHeadsetConnected();
                            return;
                        }
                        return;

                    case -1692127708:
                        if (!action.equals("android.media.ACTION_SCO_AUDIO_STATE_UPDATED")) {
                            return;
                        }
                        // A missing state extra reads as -1, which matches neither branch and is
                        // ignored.
                        scoState = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
                        if (scoState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                            // A disconnect is acted on only when scoRequested is false: any SCO
                            // route still reported as on is stopped, then the listener is told.
                            if (!manager.scoRequested) {
                                if (manager.audioManager.isBluetoothScoOn()) {
                                    try {
                                        manager.audioManager.stopBluetoothSco();
                                    } catch (Throwable throwable) {
                                        // A failure to stop SCO is swallowed so the listener is
                                        // still notified.
                                        Messages.validator.requireMessage("stopBluetoothSco throwable");
                                    }

                                }
                                manager.bluetoothListener.onScoDisconnected();
                                return;
                            }
                            return;
                        } else if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                            // On connect, a set scoRequested flag makes the manager run stopSco
                            // and then clears the flag, so only the first connect after a request
                            // does this.
                            if (manager.scoRequested) {
                                manager.stopSco();
                                manager.scoRequested = false;
                            }
                            manager.bluetoothListener.onScoConnected();
                            return;
                        } else {
                            return;
                        }

                    case 1821585647:
                        if (!action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                            return;
                        }
                        // SCO is stopped before the listener hears of the disconnection.
                        manager.stopSco();
                        manager.bluetoothListener.onHeadsetDisconnected();
                        return;

                    default:
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(intent, "intent");
            throw null;
        }
    }
}
