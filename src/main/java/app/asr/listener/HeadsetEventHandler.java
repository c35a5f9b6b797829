/*
 * Relays Bluetooth headset events to the manager's listener. A headset connection is only logged,
 * and audio connected is reported when the SCO link comes up.
 */
package app.asr.listener;

import app.audio.bluetooth.BluetoothListener;
import app.log.Messages;

import com.youdao.ydasr.AsrManager;

public final class HeadsetEventHandler implements BluetoothListener {
	public final AsrManager asrManager;

	public HeadsetEventHandler(AsrManager asrManager) {
		this.asrManager = asrManager;
	}

	@Override
	public void onHeadsetConnected() {
		Messages.validator.requireMessage("onHeadsetConnected");
	}

	@Override
	public void onHeadsetDisconnected() {
		Messages.validator.requireMessage("onHeadsetDisconnected");
		// Losing the headset and losing the SCO link both report the same audio-disconnected
		// callback.
		asrManager.mAsrListener.onBluetoothAudioDisconnected();
	}

	@Override
	public void onScoConnected() {
		Messages.validator.requireMessage("onScoAudioConnected");
		asrManager.mAsrListener.onBluetoothAudioConnected();
	}

	@Override
	public void onScoDisconnected() {
		Messages.validator.requireMessage("onScoAudioDisconnected");
		asrManager.mAsrListener.onBluetoothAudioDisconnected();
	}
}
