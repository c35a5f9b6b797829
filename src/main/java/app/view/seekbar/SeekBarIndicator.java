package app.view.seekbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.view.seekBar.RsySeekBar;

import app.util.AppUtils;

import java.text.DecimalFormat;

/**
 * Draws the thumb and the indicator text for one side of a {@link RsySeekBar}.
 */
public class SeekBarIndicator {

    /**
     * the seek bar of this indicator belongs to.
     */
    public RsySeekBar seekBar;

    /**
     * Whether this indicator is the left one
     */
    public boolean isLeft;

    /**
     * Text paint
     */
    public Paint paint;

    /**
     * The height of thumb image
     */
    public int thumbHeight;

    /**
     * Format for the progress value; if null, the state's indicator text is used
     */
    public DecimalFormat decimalFormat;

    /**
     * The rect to draw indicator
     */
    public Rect indicatorBounds;

    /**
     * Show text type from seekbar attrs
     */
    public int showTextMode;
    /**
     * Changed only through setShowText, where showTextMode decides the value.
     */
    public boolean showText;

    /**
     * The rect to get indicator text size
     */
    public Rect textBounds;

    /**
     * Constant text for the indicator; if set it is used and {@link #decimalFormat} is ignored
     */
    public String fixedText;

    /**
     * Padding from seekbar attrs
     */
    public int paddingLeft, paddingRight, paddingTop, paddingBottom;
    /**
     * Indicator width and height from seekbar attrs
     */
    public int indicatorWidth, indicatorHeight;
    /**
     * Indicator margin from seekbar attrs
     */
    public int indicatorMargin;
    /**
     * Indicator text size from seekbar attrs
     */
    public int textSize;
    /**
     * Indicator text color from seekbar attrs
     */
    public int textColor;
    /**
     * Indicator background color from seekbar attrs
     */
    public int backgroundColor;
    /**
     * The indicator image; only whether it is set affects the measured height.
     */
    public Bitmap indicatorBitmap;
    /**
     * The id of indicator image from seekbar attrs
     */
    public int indicatorDrawableId;
    /**
     * Thumb bounds measured from the start of the track, set in onMeasured. The progress offset is
     * added when drawing and hit-testing.
     */
    public int thumbLeft;
    public int thumbRight;
    public int thumbTop;
    public int thumbBottom;
    /**
     * thumbWidthPx from seekbar attrs, measured in pixels
     */
    public int thumbWidthPx;
    /**
     * thumbHeightPx from seekbar attrs, measured in pixels
     */
    public int thumbHeightPx;
    /**
     * Thumb Scale factor
     */
    public float thumbScale;
    /**
     * The seekbar thumb bitmap.
     * If inactiveThumbBitmap is not null, it is drawn instead while not pressed.
     */
    public Bitmap thumbBitmap;
    /**
     * Built from inactiveThumbResId at the thumb size. Stays null when that id is 0.
     */
    public Bitmap inactiveThumbBitmap;
    /**
     * The id of seekBar thumb from seekbar attrs
     */
    public int thumbResId;
    /**
     * The id of the inactive thumb image from seekbar attrs, 0 if not set
     */
    public int inactiveThumbResId;

    /**
     * The measured width of thumb image
     */
    public int thumbWidth;

    /**
     * Margin between indicator and seekbar
     */
    public int spacing;

    /**
     * The animation for offset
     */
    public ValueAnimator offsetAnimator;

    /**
     * The animated offset value.
     */
    public float animatedOffset = 0f;

    /**
     * The current pressed state
     */
    public boolean pressed = false;

    /**
     * The progress value for this indicator
     */
    public float progressFraction;
    /**
     * When false, draw() renders neither text nor thumb.
     */
    public boolean visible = true;

    /**
     * The string format
     */
    public String textFormat;

    /**
     * Constructor: Initializes the indicator with the parent seekbar, attributes, and side.
     * Loads styled attributes such as margin, padding, text properties, and thumb sizing.
     *
     * @param seekBar The parent RsySeekBar.
     * @param attrs   AttributeSet from XML.
     * @param isLeft  Whether this indicator is for the left thumb (true) or right (false) in range mode.
     */
    public SeekBarIndicator(RsySeekBar seekBar, AttributeSet attrs, boolean isLeft) {
        textBounds = new Rect();
        indicatorBounds = new Rect();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.seekBar = seekBar;
        this.isLeft = isLeft;

        // The indices below are the attrs' positions in R.styleable.RsySeekBar, as aapt names
        // them.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RsySeekBar);
        if (ta != null) {
            indicatorMargin = (int) ta.getDimension(R.styleable.RsySeekBar_rsb_indicator_margin, 0f);
            indicatorDrawableId = ta.getResourceId(R.styleable.RsySeekBar_rsb_indicator_drawable, 0);

            // Defaults to mode 1, which hides the text.
            showTextMode = ta.getInt(R.styleable.RsySeekBar_rsb_indicator_show_mode, 1);
            // -1 marks an unset size. An explicit match_parent also yields -1 and is treated the
            // same way.
            indicatorHeight = ta.getLayoutDimension(R.styleable.RsySeekBar_rsb_indicator_height, -1);
            indicatorWidth = ta.getLayoutDimension(R.styleable.RsySeekBar_rsb_indicator_width, -1);
            textSize = (int) ta.getDimension(R.styleable.RsySeekBar_rsb_indicator_text_size, AppUtils.dpToPx(getContext(), 12f));
            textColor = ta.getColor(R.styleable.RsySeekBar_rsb_indicator_text_color, Color.WHITE);
            backgroundColor = ta.getColor(R.styleable.RsySeekBar_rsb_indicator_background_color, ContextCompat.getColor(getContext(), 2131034171));
            paddingLeft = (int) ta.getDimension(R.styleable.RsySeekBar_rsb_indicator_padding_left, 0f);
            paddingRight = (int) ta.getDimension(R.styleable.RsySeekBar_rsb_indicator_padding_right, 0f);
            paddingTop = (int) ta.getDimension(R.styleable.RsySeekBar_rsb_indicator_padding_top, 0f);
            paddingBottom = (int) ta.getDimension(R.styleable.RsySeekBar_rsb_indicator_padding_bottom, 0f);
            spacing = (int) ta.getDimension(R.styleable.RsySeekBar_rsb_indicator_arrow_size, 0f);

            thumbResId = ta.getResourceId(R.styleable.RsySeekBar_rsb_thumb_drawable, 2131165359);
            inactiveThumbResId = ta.getResourceId(R.styleable.RsySeekBar_rsb_thumb_inactivated_drawable, 0);
            // The thumb defaults to 26dp by 26dp, converted to pixels.
            thumbWidthPx = (int) ta.getDimension(R.styleable.RsySeekBar_rsb_thumb_width, AppUtils.dpToPx(getContext(), 26f));
            thumbHeightPx = (int) ta.getDimension(R.styleable.RsySeekBar_rsb_thumb_height, AppUtils.dpToPx(getContext(), 26f));
            thumbScale = ta.getFloat(R.styleable.RsySeekBar_rsb_thumb_scale_ratio, 1.0f);
            ta.getDimension(R.styleable.RsySeekBar_rsb_indicator_radius, 0f);
            ta.recycle();
        }

        // If ta is null every size stays 0, so no thumb bitmap is built and spacing becomes 0.
        initBitmaps();
        initSizes();
    }

    /**
     * Draws the indicator on the provided canvas.
     * Translates to the thumb position, then draws the optional text and the thumb bitmap.
     *
     * @param canvas The canvas to draw on.
     */
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        // Pixel offset along the track. For example, width 400 and fraction 0.25 shift by 100.
        int progressTranslation = (int) (seekBar.getProgressWidth() * progressFraction);
        // Paired with restore() at the end so these translations do not leak into later drawing.
        canvas.save();
        // Translate for progress position
        canvas.translate(progressTranslation, 0);
        // Translate for thumb position
        canvas.translate(thumbLeft, 0);

        if (showText) {  // Draw text if enabled
            String textToDraw;
            // Index 0 serves the left indicator and index 1 the right.
            RangeSeekBarState[] states = seekBar.getRangeSeekBarState();
            // fixedText takes precedence over both the state text and decimalFormat.
            if (TextUtils.isEmpty(fixedText)) {
                if (isLeft) {
                    textToDraw = decimalFormat == null ? states[0].indicatorText : decimalFormat.format(states[0].progress);
                } else {
                    textToDraw = decimalFormat == null ? states[1].indicatorText : decimalFormat.format(states[1].progress);
                }

            } else {
                textToDraw = this.fixedText;
            }
            if (textFormat != null) {
                // textFormat needs a specifier that accepts a String, such as %s. A numeric one
                // throws IllegalFormatConversionException. A null text formats as "null".
                textToDraw = String.format(textFormat, textToDraw);
            }
            if (textToDraw != null) {
                paint.setTextSize(textSize);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(backgroundColor);
                paint.getTextBounds(textToDraw, 0, textToDraw.length(), textBounds);
                // indicatorWidth and indicatorHeight act only as minimums. For example, 30px text
                // with 4px padding on each side and indicatorWidth 50 gives width 50.
                int width = textBounds.width() + paddingLeft + paddingRight;
                if (indicatorWidth > width) {
                    width = indicatorWidth;
                }
                int height = textBounds.height() + paddingTop + paddingBottom;
                if (indicatorHeight > height) {
                    height = indicatorHeight;
                }
                // Indicator box sits above the thumb, centered horizontally on it
                indicatorBounds.left = (int) (thumbWidth / 2.0f - width / 2.0f);
                // thumbBottom - thumbHeight is the thumb's top edge (for even heights), so the box
                // ends indicatorMargin above the thumb.
                indicatorBounds.top = thumbBottom - height - thumbHeight - indicatorMargin;
                indicatorBounds.right = indicatorBounds.left + width;
                indicatorBounds.bottom = indicatorBounds.top + height;
                int textX;
                // Only one horizontal padding decides placement: left first, then right. With
                // neither, the text is centered.
                if (paddingLeft > 0) {
                    textX = indicatorBounds.left + paddingLeft;
                } else if (paddingRight > 0) {
                    textX = indicatorBounds.right - paddingRight - textBounds.width();
                } else {
                    textX = indicatorBounds.left + (width - textBounds.width()) / 2;
                }
                int textY;
                // textY is the baseline given to drawText, not the top of the glyphs.
                if (paddingTop > 0) {
                    textY = indicatorBounds.top + textBounds.height() + paddingTop;
                } else if (paddingBottom > 0) {
                    textY = indicatorBounds.bottom - textBounds.height() - paddingBottom;
                } else {
                    textY = indicatorBounds.bottom - (height - textBounds.height()) / 2 + 1;
                }
                paint.setColor(textColor);
                canvas.drawText(textToDraw, textX, textY, paint);
            }

        }
        // Draw thumb: the inactive bitmap while not pressed, otherwise the main one
        Bitmap thumbToDraw = null;
        if (inactiveThumbBitmap != null && !pressed) {
            thumbToDraw = inactiveThumbBitmap;
        } else if (thumbBitmap != null) {
            thumbToDraw = thumbBitmap;
        }
        if (thumbToDraw != null) {
            float thumbTop = seekBar.getProgressTop();
            // Centers the thumb on the track. For example, track top 40, height 10 and thumb 26
            // give 40 + (10 - 26) / 2 = 32.
            float thumbTopPos = thumbTop + (seekBar.getProgressHeight() - thumbHeight) / 2.0f;
            // x is 0 because the canvas is already translated to the thumb's left edge.
            canvas.drawBitmap(thumbToDraw, 0, thumbTopPos, null);
        }
        canvas.restore();
    }

    /**
     * Returns the indicator height plus spacing, margin and the scaled thumb height.
     *
     * @return The combined height of indicator and thumb.
     */
    public float getIndicatorAndThumbHeight() {
        float height = indicatorHeight + spacing + indicatorMargin;
        return getThumbHeightScaled() + height;
    }

    /**
     * Initializes the indicator, thumb and inactive thumb bitmaps from their resource IDs.
     * Skips any resource ID that is 0.
     */
    public final void initBitmaps() {
        // 0 means no indicator image. Only whether indicatorBitmap is null affects getIndicatorHeight.
        if (indicatorDrawableId != 0) {
            indicatorBitmap = BitmapFactory.decodeResource(getResources(), indicatorDrawableId);
        }

        // Also runs from onMeasured, so the bitmaps are rebuilt on every measure.
        setThumbBitmap(thumbResId, thumbWidthPx, thumbHeightPx);

        final int resourceId = this.inactiveThumbResId;
        final int width = this.thumbWidthPx;
        final int height = this.thumbHeightPx;
        // The inactive thumb keeps its previous bitmap when the id is 0 or resources are
        // unavailable.
        if (resourceId != 0 && getResources() != null) {
            this.inactiveThumbResId = resourceId;
            inactiveThumbBitmap = AppUtils.drawableToBitmap(width, height, getResources().getDrawable(resourceId, null));
        }
    }

    /**
     * Tell the indicator its center position after layout is determined.
     * Updates the thumb bounds around that center.
     *
     * @param thumbCenterX x-position of thumb center
     * @param progressTop  y-position the thumb is vertically centered on
     */
    public void onMeasured(int thumbCenterX, int progressTop) {
        // Sizes and bitmaps are refreshed on every call, before the bounds below use them.
        initSizes();
        initBitmaps();
        // Horizontal bounds use the scaled width. For example, center 100, width 26 and scale 1.5
        // give 80 and 119 after truncation.
        thumbLeft = (int) (thumbCenterX - getThumbWidthScaled() / 2.0f);
        thumbRight = (int) (thumbCenterX + getThumbWidthScaled() / 2.0f);
        // Vertical bounds use the unscaled height, and integer division drops an odd pixel. For
        // example, height 27 at top 50 gives 37 to 63.
        thumbTop = progressTop - thumbHeightPx / 2;
        thumbBottom = progressTop + thumbHeightPx / 2;
    }

    /**
     * Gets Context from the parent seekBar.
     */
    public Context getContext() {
        return seekBar.getContext();
    }

    /**
     * Gets the thumb width after applying scale factor.
     */
    public float getThumbWidthScaled() {
        return thumbWidthPx * thumbScale;
    }

    /**
     * Sets the movement progress; clamps value to 0.0 -> 1.0 range.
     */
    public void setProgressFraction(float progressFraction) {
        // NaN fails both checks and is stored unchanged.
        if (progressFraction < 0) {
            progressFraction = 0;
        } else if (progressFraction > 1) {
            progressFraction = 1;
        }
        this.progressFraction = progressFraction;
    }

    /**
     * Sets new thumb image as Bitmap from a resource.
     * Checks resource and parameter safety, then replaces current bitmap.
     */
    public void setThumbBitmap(int thumbResId, int widthPx, int heightPx) {
        // If any check fails, thumbResId and the current bitmap stay as they were.
        if (thumbResId != 0 && getResources() != null && widthPx > 0 && heightPx > 0) {
            this.thumbResId = thumbResId;
            thumbBitmap = AppUtils.drawableToBitmap(widthPx, heightPx, getResources().getDrawable(thumbResId, null));
        }
    }

    /**
     * Calculates current progress numeric value, mapped to min and max progress.
     */
    public float getProgressValue() {
        float min = seekBar.getMinProgress();
        float max = seekBar.getMaxProgress();
        // Linear mapping. For example, min 10, max 50 and fraction 0.25 give 20.
        return (max - min) * progressFraction + min;
    }

    /**
     * Updates whether the text is shown, depending on the show mode.
     * Mode 0 uses the given flag, mode 1 hides the text, modes 2 and 3 show it.
     */
    public void setShowText(boolean show) {
        // Any other mode value leaves showText unchanged.
        switch (showTextMode) {
            case 2:
            case 3:
                this.showText = true;
                break;
            case 1: {
                this.showText = false;
                break;
            }
            case 0:
                this.showText = show;
                break;
        }
    }

    /**
     * Checks if a given (x, y) position falls within the thumb area.
     */
    public boolean isTouchInside(float x, float y) {
        // Adds the same track offset draw() translates by, so the hit area follows the drawn
        // thumb. All four edges are exclusive.
        int progressLeft = (int) (seekBar.getProgressWidth() * progressFraction);

        return x > thumbLeft + progressLeft &&
                x < thumbRight + progressLeft &&
                y > thumbTop &&
                y < thumbBottom;
    }

    /**
     * Measures and returns required height for indicator display (text + indicator + spacing).
     */
    public int getIndicatorHeight() {
        int textHeightPx = 0;

        // A fixed height already covers text and padding. Spacing is added only without an indicator,
        // and margin is always added.
        if (indicatorHeight > 0) {//Set fixed height
            textHeightPx = indicatorHeight;
            textHeightPx += indicatorBitmap == null ? spacing : 0;
            textHeightPx += indicatorMargin;
        } else if (indicatorBitmap == null) {//Use text height
            textHeightPx = paddingTop + paddingBottom;
            // The digit 8 is measured as a representative text height for textSize.
            Rect textBounds = AppUtils.measureText("8", textSize);
            textHeightPx += textBounds.height();
            textHeightPx += indicatorMargin;
            textHeightPx += spacing;
        } else {//Use text height
            // With an indicator image, spacing is left out of the height.
            Rect textBounds = AppUtils.measureText("8", textSize);
            textHeightPx += textBounds.height() + paddingTop;
            textHeightPx += paddingBottom;
            textHeightPx += indicatorMargin;
        }

        return textHeightPx;
    }

    /**
     * Helper: Returns the Resources from context, or null if absent.
     */
    public Resources getResources() {
        return getContext() != null ? getContext().getResources() : null;
    }

    /**
     * Returns the scaled (zoomed) height of thumb.
     */
    public float getThumbHeightScaled() {
        return thumbHeightPx * thumbScale;
    }

    /**
     * Copies the thumb size and fills in the indicator height and spacing when they are unset.
     */
    public void initSizes() {
        thumbWidth = thumbWidthPx;
        thumbHeight = thumbHeightPx;
        // Only the -1 marker is replaced, so this runs once and later calls keep the computed
        // height.
        if (this.indicatorHeight == -1) {
            Rect textBounds = AppUtils.measureText("8", textSize);
            this.indicatorHeight = paddingTop + paddingBottom + textBounds.height(); // Calculate fallback height from text size
        }
        // Non-positive spacing becomes a quarter of the thumb width. For example, 26px gives 6.
        if (this.spacing <= 0) {
            this.spacing = thumbWidthPx / 4;
        }
    }

    /**
     * Animates the offset from its current value back to 0, cancelling any running animation.
     */
    public void startOffsetAnimation() {
        // Keeps at most one offset animation running.
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        // Start from previous animated or 0
        offsetAnimator = ValueAnimator.ofFloat(animatedOffset, 0f);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame invalidates the seek bar to request a redraw.
                animatedOffset = (float) animation.getAnimatedValue();
                if (seekBar != null) {
                    seekBar.invalidate();
                }
            }
        });
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Leaves exactly 0 at the end, including when the animation is cancelled, since
                // cancel() also triggers onAnimationEnd.
                animatedOffset = 0f;
                if (seekBar != null) {
                    seekBar.invalidate();
                }
            }
        });
        offsetAnimator.start();
    }
}
