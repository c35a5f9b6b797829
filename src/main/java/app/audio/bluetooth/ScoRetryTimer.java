/*
 * Retries starting Bluetooth SCO on every tick of a countdown and, when the countdown ends, marks
 * SCO inactive on the manager and returns the audio mode to normal.
 */
package app.audio.bluetooth;

import android.media.AudioManager;
import android.os.CountDownTimer;

import app.log.Messages;

public final class ScoRetryTimer extends CountDownTimer {
    public final BluetoothScoManager manager;

    public ScoRetryTimer(BluetoothScoManager scoManager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        manager = scoManager;
    }

    @Override
    public void onFinish() {
        manager.scoActive = false;
        manager.audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            manager.audioManager.startBluetoothSco();
        } catch (Throwable throwable) {
            Messages.validator.requireMessage("startBluetoothSco throwable");
        }

    }
}
