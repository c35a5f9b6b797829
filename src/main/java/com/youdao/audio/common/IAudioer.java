/*
 * Base for audio components that do their work on a dedicated background thread. Each instance
 * starts its own HandlerThread named after its runtime class, and workHandler posts onto that
 * thread's looper. Subclasses supply the init, start, stop and release lifecycle. Nothing in this
 * class quits the thread.
 */
package com.youdao.audio.common;

import android.os.Handler;
import android.os.HandlerThread;

public abstract class IAudioer
{
    public Handler workHandler;

    public IAudioer()
    {
        HandlerThread thread = new HandlerThread("Audio_" + getClass().getSimpleName());
        thread.start();
        workHandler = new Handler(thread.getLooper());
    }

    public abstract void init();
    public abstract void start();
    public abstract void stop();
    public abstract void stop(OnStopListener onStopListener);
    public abstract void release();
    public abstract boolean isReleased();
    public abstract boolean isStarted();

    public interface OnStopListener
    {
        /**
         * 停止完成
         */
        void onStop();

        /**
         * 停止失败
         *
         * @param errCode
         *            错误码
         */
        void onStopFail(int errCode);
    }
}
