/*
 * Carries a seek bar's range, current value, step count, thumb size and track width through view
 * state saving and restoring. writeToParcel writes the six fields after the superclass state, and
 * the private Parcel constructor reads them back in that same order with matching float and int
 * types. Any added field must go at the same position in both.
 */
package com.quavetor.translate.fly.view.seekBar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {
    /**
     * The platform uses this creator to rebuild the state from a parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
    public float minValue;
    public float maxValue;
    public float currentValue;
    public int stepCount;
    public float thumbSize;
    public float trackWidth;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    private SavedState(Parcel in) {
        super(in);
        minValue = in.readFloat();
        maxValue = in.readFloat();
        currentValue = in.readFloat();
        stepCount = in.readInt();
        thumbSize = in.readFloat();
        trackWidth = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(minValue);
        out.writeFloat(maxValue);
        out.writeFloat(currentValue);
        out.writeInt(stepCount);
        out.writeFloat(thumbSize);
        out.writeFloat(trackWidth);
    }
}
