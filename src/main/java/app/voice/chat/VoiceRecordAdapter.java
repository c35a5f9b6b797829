/*
 * Shows voice translation records with one row layout per speaking side, chosen from each record's
 * whichSide. Each row shows the source text, its first character, the translation and a play
 * control, whose listener is attached once at row creation; playView remembers the control last
 * started so stopPlaying can halt it.
 */
package app.voice.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.api.entity.AudioRecord;
import com.quavetor.translate.fly.business.voice.VoiceTranslateActivity;
import com.quavetor.translate.fly.view.PlayVoiceView;

import java.util.List;

public class VoiceRecordAdapter extends RecyclerView.Adapter {

  /**
   * Kept as given, not copied; item count, view types and binding all read from this list.
   */
  public List<AudioRecord> records;
  public VoiceTranslateActivity activity;
  public PlayVoiceView playView;

  public VoiceRecordAdapter(VoiceTranslateActivity activity, List<AudioRecord> records) {
    this.activity = activity;
    this.records = records;
  }

  @Override
  public int getItemViewType(int position) {
    // The side value doubles as the view type, so onCreateViewHolder receives SIDE_LEFT or
    // SIDE_RIGHT and inflates the matching layout.
    return records.get(position).whichSide;
  }

  @Override
  public int getItemCount() {
    return records.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = null;
    switch (viewType) {
      case VoiceTranslateActivity.SIDE_LEFT:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(2131427398, parent, false);
        break;
      case VoiceTranslateActivity.SIDE_RIGHT:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(2131427399, parent, false);
        break;
      default:
        break;
    }
    ItemHolder holder = new ItemHolder(itemView);
    // The idle icon also depends on the side; any type other than SIDE_LEFT gets the second
    // resource.
    holder.voiceView.setDefaultResource(
        viewType == VoiceTranslateActivity.SIDE_LEFT ? 2131492927 : 2131492891);
    holder.voiceView.setImageAnimationDrawable(2131165277);
    holder.voiceView.setOnClickListener(new PlayClickListener(this, holder));
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ItemHolder itemHolder = (ItemHolder) holder;
    AudioRecord audioRecord = records.get(position);
    // For example fromRecord "Hello" shows "H"; an empty source shows nothing instead of calling
    // substring on it, which would throw.
    itemHolder.initialText
        .setText(audioRecord.fromRecord.isEmpty() ? "" : audioRecord.fromRecord.substring(0, 1));
    itemHolder.sourceText.setText(audioRecord.fromRecord);
    itemHolder.targetText.setText(audioRecord.toRecord);
    // Clears playback state a recycled row may still show from its previous record.
    itemHolder.voiceView.reset();
  }

  public void stopPlaying() {
    if (playView != null) {
      playView.stopPlaying();
    }
  }

  public static class ItemHolder extends RecyclerView.ViewHolder {

    public TextView initialText;
    public TextView sourceText;
    public TextView targetText;
    public PlayVoiceView voiceView;

    public ItemHolder(@NonNull View view) {
      super(view);
      initialText = view.findViewById(R.id.initial_text);
      sourceText = view.findViewById(R.id.source_text);
      targetText = view.findViewById(R.id.target_text);
      voiceView = view.findViewById(R.id.voice_play_view);
    }
  }
}
