/*
 * Draws a one-thumb slider whose track is inset by half a thumb at each end. The indicator holds
 * the thumb position as a fraction of the track. onSizeChanged works out the track geometry and
 * passes the track's left edge and center line to the indicator. onDraw paints the track and then
 * the indicator, while touches and setProgress set the fraction.
 */
package com.quavetor.translate.fly.view.seekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavetor.translate.fly.R;

import app.util.AppUtils;
import app.view.seekbar.RangeSeekBarState;
import app.view.seekbar.SeekBarCallback;
import app.view.seekbar.SeekBarIndicator;

import java.text.DecimalFormat;

/**
 * A one-thumb slider from rsb_min to rsb_max: the track is drawn here, the thumb and its value
 * text by a {@link SeekBarIndicator}.
 */
public class RsySeekBar extends View {
    public float minProgress;
    public float maxProgress;
    /**
     * Track geometry in pixels, set by onSizeChanged. All of it is zero until the first layout.
     */
    public int progressLeft;
    public int progressTop;
    public int progressWidth;
    public int progressHeight;
    public int progressColor;
    public int progressDefaultColor;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public SeekBarIndicator indicator;
    public SeekBarCallback callback;
    public RangeSeekBarState state = new RangeSeekBarState();

    public RsySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RsySeekBar);
        // Defaults are a range of 0 to 100, a 2 dp track and the two colors below.
        minProgress = ta.getFloat(R.styleable.RsySeekBar_rsb_min, 0f);
        maxProgress = ta.getFloat(R.styleable.RsySeekBar_rsb_max, 100f);
        progressHeight = (int) ta.getDimension(R.styleable.RsySeekBar_rsb_progress_height, AppUtils.dpToPx(context, 2f));
        progressColor = ta.getColor(R.styleable.RsySeekBar_rsb_progress_color, 0xFF0ABED6);
        progressDefaultColor = ta.getColor(R.styleable.RsySeekBar_rsb_progress_default_color, 0xFFD7D7D7);
        ta.recycle();
        indicator = new SeekBarIndicator(this, attrs, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getIndicatorAndThumbHeight is the thumb height plus the value text above it.
        int height = (int) indicator.getIndicatorAndThumbHeight() + getPaddingTop() + getPaddingBottom();
        // Width follows the parent's spec. Height asks for the thumb and its text plus padding,
        // and resolveSize lets an exact or smaller at-most spec override that request.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int thumbWidth = (int) indicator.getThumbWidthScaled();
        progressLeft = getPaddingLeft() + thumbWidth / 2;
        // With no padding, a 20 px thumb and w = 200, progressLeft is 10 and progressWidth is 180.
        // The thumb center can then reach x = 10 and x = 190 without being clipped.
        progressWidth = w - getPaddingRight() - thumbWidth / 2 - progressLeft;
        // The thumb sits at the bottom, centered on the track.
        progressTop = h - getPaddingBottom() - ((int) indicator.getThumbHeightScaled() + progressHeight) / 2;
        // With h = 60, a 30 px thumb and a 4 px track, progressTop is 60 - 17 = 43, so the
        // indicator gets a center line of 45.
        indicator.onMeasured(progressLeft, progressTop + progressHeight / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = progressHeight / 2f;
        paint.setColor(progressDefaultColor);
        canvas.drawRoundRect(progressLeft, progressTop, progressLeft + progressWidth,
                progressTop + progressHeight, radius, radius, paint);
        paint.setColor(progressColor);
        // The colored part ends at progressLeft plus the fraction of the width. For example, left
        // 10, width 180 and a fraction of 0.5 end it at x = 100.
        canvas.drawRoundRect(progressLeft, progressTop, progressLeft + progressWidth * indicator.progressFraction,
                progressTop + progressHeight, radius, radius, paint);
        indicator.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // progressWidth is the divisor below. Before layout it is 0, so touches are refused
        // instead of producing an infinite fraction.
        if (!isEnabled() || progressWidth <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over a drag that started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                indicator.pressed = true;
                indicator.setShowText(true);
                // The fraction is touch x relative to the track start, divided by the track width.
                // For example, x = 100 with left 10 and width 180 gives 0.5. A touch outside the
                // track passes a value below 0 or above 1.
                indicator.setProgressFraction((event.getX() - progressLeft) / progressWidth);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                indicator.setProgressFraction((event.getX() - progressLeft) / progressWidth);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.pressed = false;
                // Release and cancel both unpress the thumb and hide the text, and the fraction
                // stays at the last position.
                indicator.setShowText(false);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the thumb to value, clamped to the min..max range.
     */
    public void setProgress(float value) {
        // Maps value to a fraction of the range, so 25 in 0..100 gives 0.25. An empty or inverted
        // range leaves the thumb where it was.
        if (maxProgress > minProgress) {
            indicator.setProgressFraction((value - minProgress) / (maxProgress - minProgress));
        }
        invalidate();
    }

    public void setOnRangeChangedListener(SeekBarCallback callback) {
        this.callback = callback;
    }

    public int getProgressWidth() {
        return progressWidth;
    }

    public int getProgressTop() {
        return progressTop;
    }

    public int getProgressHeight() {
        return progressHeight;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    /**
     * One thumb only, so both entries are the same state.
     */
    public RangeSeekBarState[] getRangeSeekBarState() {
        float value = indicator.getProgressValue();
        state.progress = value;
        // The one state object is overwritten on every call, so an earlier result changes too. The
        // text has one decimal, for example 25.0.
        state.indicatorText = new DecimalFormat("0.0").format(value);
        state.isMin = value <= minProgress;
        state.isMax = value >= maxProgress;
        return new RangeSeekBarState[]{state, state};
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.minValue = minProgress;
        ss.maxValue = maxProgress;
        ss.currentValue = indicator.getProgressValue();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // The range is restored first because setProgress converts the saved value using it.
        minProgress = ss.minValue;
        maxProgress = ss.maxValue;
        setProgress(ss.currentValue);
    }
}
