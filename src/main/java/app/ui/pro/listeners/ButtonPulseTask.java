/*
 * Pulses the activity's pay button by scaling it up and back twice within one second. It then
 * reposts itself on the activity's handler, repeating until the callback is removed from that
 * handler.
 */
package app.ui.pro.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.quavetor.translate.fly.business.pro.ProIntroduceActivity;

/**
 * Button pulse animation executed every 3 seconds
 */
public class ButtonPulseTask implements Runnable {
    public final ProIntroduceActivity activity;

    public ButtonPulseTask(ProIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Keyframes go 1, 1.1, 1, 1.1, 1, so the button grows by 10% twice within the 1000 ms
        // duration.
        ObjectAnimator animX = ObjectAnimator.ofFloat(activity.btnToPay, "scaleX", 1f, 1.1f, 1f, 1.1f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(activity.btnToPay, "scaleY", 1.0f, 1.1f, 1f, 1.1f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animX).with(animY);
        animSet.setDuration(1000);
        animSet.start();

        // The delay counts from the start of this pulse, so after a 1 s animation the button rests
        // about 2 s before the next one.
        activity.handler.postDelayed(this, 3000);
    }
}
