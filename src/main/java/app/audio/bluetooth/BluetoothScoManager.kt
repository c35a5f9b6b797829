/*
 * Switches the device audio between communication mode and normal mode for Bluetooth SCO
 * recording. startSco sets both flags and starts a ScoRetryTimer, and stopSco cancels the timer
 * only while scoActive is true.
 */
package app.audio.bluetooth

import android.content.Context
import android.media.AudioManager

class BluetoothScoManager(@JvmField val context: Context, @JvmField val bluetoothListener : BluetoothListener) {

    @JvmField val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmField var scoActive: Boolean = false
    @JvmField var scoRequested: Boolean = false

    private val scoTimer: ScoRetryTimer = ScoRetryTimer(this, 10 * 1000L, 1000L)

    @JvmField val scoReceiver = BluetoothScoReceiver(this)

    @JvmField var receiverRegistered = false

    fun stopSco() {
        if (scoActive) {
            scoActive = false
            scoTimer.cancel()
        }

        // Normal mode is restored on every call, even when SCO was never active.
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    fun startSco() {

        //无论是否已连接，先尝试进入通信模式
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        scoActive = true
        scoRequested = true
        scoTimer.start() // 尝试开启蓝牙录音


    }

}
