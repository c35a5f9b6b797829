/*
 * Holds one thumb's progress, label and end flags; SeekBarIndicator reads these.
 */
package app.view.seekbar;

import app.text.StringUtils;

public class RangeSeekBarState {
    public float progress;

    public String indicatorText;

    public boolean isMin;

    public boolean isMax;

    @Override
    public String toString() {
        // The text covers the label and both flags, not progress.
        return StringUtils.newBuilder("indicatorText: ").append(this.indicatorText).append(" ,isMin: ").append(this.isMin).append(" ,isMax: ").append(this.isMax).toString();
    }
}
