/*
 * On each layout pass, clicks the last visible row's play control once after a new record arrives,
 * when auto-read is on, so the newest translation is read out.
 */
package app.voice.chat;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetor.translate.fly.business.voice.VoiceTranslateActivity;

import app.util2.UserPrefs;

public class LastItemAutoPlayListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final VoiceTranslateActivity activity;

  public LastItemAutoPlayListener(VoiceTranslateActivity activity) {
    this.activity = activity;
  }

  @Override
  @SuppressWarnings("ConstantConditions")
  public void onGlobalLayout() {
    if (activity.hasNewRecord && UserPrefs.isAutoReadEnabled(activity.getApplicationContext())
        && activity.adapter
        .getItemCount() == activity.records.size()) {
      // ViewGroup.getChildAt returns null for an out-of-range index, so with no rows laid out
      // lastChild is null and hasNewRecord stays set for a later pass to retry.
      View lastChild =
          activity.recyclerView.getChildAt(activity.recyclerView.getChildCount() - 1);
      if (lastChild != null) {
        RecyclerView.ViewHolder childViewHolder = activity.recyclerView
            .getChildViewHolder(lastChild);
        ((VoiceRecordAdapter.ItemHolder) childViewHolder).voiceView
            .performClick();
        activity.hasNewRecord = false;
      }
    }
  }
}
