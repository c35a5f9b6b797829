/*
 * Binds a list of AudioRecord entries to RecyclerView rows, each showing a source text and its
 * translation, for SyncTranslateActivity. The list is stored as given, not copied, so rows show
 * whatever it holds at bind time. Each bind also reads the activity's recording flag to pick the
 * text color, which dims rows while recording is on.
 */
package app.lang.table;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.api.entity.AudioRecord;
import com.quavetor.translate.fly.business.sync.SyncTranslateActivity;

import java.util.List;

/**
 * Sync translate record list adapter
 */
public class SyncRecordAdapter extends RecyclerView.Adapter {
    public SyncTranslateActivity activity;
    public List<AudioRecord> records;

    public SyncRecordAdapter(SyncTranslateActivity activity, List<AudioRecord> records) {
        this.activity = activity;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type of 0 is returned for all positions.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to its parent.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(2131427397, viewGroup, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        RecordViewHolder holder = (RecordViewHolder) viewHolder;
        AudioRecord record = records.get(position);

        holder.fromText.setText(record.fromRecord);
        holder.toText.setText(record.toRecord);

        // The color is chosen on every bind, so rows already on screen change color only once they
        // are rebound after the recording flag changes.
        if (activity.recording) {
            // While recording, both texts use a fixed half-transparent white.
            holder.fromText.setTextColor(Color.parseColor("#7FFFFFFF"));
            holder.toText.setTextColor(Color.parseColor("#7FFFFFFF"));
        }
        else {
            holder.fromText.setTextColor(activity.getResources().getColor(2131034431));
            holder.toText.setTextColor(activity.getResources().getColor(2131034431));
        }
    }

    /**
     * Finds the two text views once per inflated row, so binding does not search the view tree
     * each time.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView fromText;
        public TextView toText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            fromText = itemView.findViewById(R.id.tv_from_text);
            toText = itemView.findViewById(R.id.tv_to_text);
        }
    }
}
