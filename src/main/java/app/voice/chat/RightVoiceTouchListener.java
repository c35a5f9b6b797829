package app.voice.chat;

import android.view.MotionEvent;
import android.view.View;

import com.quavetor.translate.fly.business.voice.VoiceTranslateActivity;

/**
 * Press-and-hold for the right record button. It uses index 1 of the side arrays and yields to a
 * left-side recording.
 */
public class RightVoiceTouchListener implements View.OnTouchListener {

  public final VoiceTranslateActivity activity;

  public RightVoiceTouchListener(VoiceTranslateActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        activity.layoutRightVoice.setBackgroundResource(2131492867);
        // the left side is recording: this press stops it
        if (activity.recording && activity.activeSide == VoiceTranslateActivity.SIDE_LEFT) {
          activity.leftOperate(null);
          // This press is spent: neither a hold nor the release starts a recording.
          activity.pressConsumed[1] = true;
          return true;
        }
        // Press start; a hold over 300 ms, seen in ACTION_MOVE, starts recording.
        activity.sideStartTimes[1] = System.currentTimeMillis();
        activity.pressConsumed[1] = false;
        break;
      case MotionEvent.ACTION_UP:
        activity.layoutRightVoice.setBackgroundResource(2131492866);
        if (activity.pressConsumed[1]) {
          activity.pressConsumed[1] = false;
          if (!activity.recording) {
            break;
          }
        }
        // Stop list playback before rightOperate so it does not overlap the recording.
        activity.adapter.stopPlaying();
        activity.rightOperate(null);
        break;
      case MotionEvent.ACTION_MOVE:
        activity.sideEndTimes[1] = System.currentTimeMillis();
        // Example: down at 1000 ms, move at 1301 ms gives 301 > 300. rightOperate runs once, and
        // pressConsumed[1] blocks repeats in this press.
        if (activity.sideEndTimes[1] - activity.sideStartTimes[1] > 300
            && !activity.pressConsumed[1]) {
          activity.rightOperate(null);
          activity.pressConsumed[1] = true;
          activity.tvVoiceTips.setText("长按录入后松开查看结果");
        }
        break;
      default:
        break;
    }
    // Always consume the event so this view keeps receiving MOVE and UP.
    return true;
  }
}
