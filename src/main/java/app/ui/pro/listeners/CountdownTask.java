/*
 * Counts the activity's countdown down once per second on its handler and updates the label each
 * time. At the end it hides the label and shows the close button.
 */
package app.ui.pro.listeners;

import android.view.View;

import com.quavetor.translate.fly.business.pro.ProIntroduceActivity;

/**
 * Countdown before close button becomes visible
 */
public class CountdownTask implements Runnable {
    public final ProIntroduceActivity activity;

    public CountdownTask(ProIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With a countdown of 3, the first two runs show "2s" and "1s" and the third reveals the
        // close button; a start of 1 or less reveals it at once.
        if (activity.countdown <= 1) {
            activity.ivClose.setVisibility(View.VISIBLE);
            activity.tvCountDown.setVisibility(View.GONE);
        } else {
            activity.countdown--;
            activity.tvCountDown.setText(String.format("%ss", activity.countdown));
            activity.handler.postDelayed(this, 1000);
        }
    }
}
