/*
 * Restricts a SeekBar to three positions (0, 1, 2) and draws it entirely itself: a gray line,
 * three gray dots, and a white circle on the dot matching the current progress. Touches snap to a
 * level by horizontal position. Dragging only moves the thumb, while lifting the finger or calling
 * setProgress reports a changed level to the listener. lastLevel holds the last reported level so
 * the same value is not reported twice.
 */
package no.nordicsemi.android.nrfmesh.vimo_me;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import unnamed.OnLevelChangeListener;

public class ThreeLevelSeekBar extends AppCompatSeekBar {
    public Paint fillPaint;
    public Paint linePaint;
    /**
     * These sizes are raw pixels, not scaled by density.
     */
    public final int dotRadius = 12;
    public final int dotColor = 0xFF888888;
    public final int lineColor = 0xFF888888;
    public final int thumbColor = 0xFFFFFFFF; // White color for the thumb
    public final int thumbRadius = 16;
    public int lastLevel = 0;
    public OnLevelChangeListener levelListener;

    public ThreeLevelSeekBar(Context context) {
        super(context);
        initPaints();
    }

    public ThreeLevelSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ThreeLevelSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);
        setThumbOffset(0);
        // Max 2 makes progress a direct dot index for onDraw; the stock thumb is removed because
        // onDraw draws its own.
        setMax(2);
        setThumb(null); // Remove default thumb
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // Draw background line
        float centerY = getHeight() / 2f;
        linePaint.setColor(lineColor);
        canvas.drawLine(getPaddingLeft(), centerY, getWidth() - getPaddingRight(), centerY, linePaint);

        // Draw 3 dots
        float[] dotX = new float[3];
        dotX[0] = getPaddingLeft();
        // The middle dot sits halfway across the padded width, and the outer dots sit on the
        // padding edges.
        dotX[1] = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        dotX[2] = getWidth() - getPaddingRight();

        fillPaint.setColor(dotColor);
        canvas.drawCircle(dotX[0], centerY, dotRadius, fillPaint);
        canvas.drawCircle(dotX[1], centerY, dotRadius, fillPaint);
        canvas.drawCircle(dotX[2], centerY, dotRadius, fillPaint);

        // Draw thumb at current progress
        float thumbX = dotX[getProgress()];
        fillPaint.setColor(thumbColor);
        canvas.drawCircle(thumbX, centerY, thumbRadius, fillPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int newLevel = levelAt(event);
            // Calls super directly, skipping this class's setProgress, so dragging moves the thumb
            // without notifying the listener.
            super.setProgress(newLevel);
            invalidate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int newLevel = levelAt(event);
            super.setProgress(newLevel);
            invalidate();
            // The listener fires only when the release level differs from the last reported one.
            if (newLevel != lastLevel && levelListener != null) {
                levelListener.onLevelChange(newLevel);
                lastLevel = newLevel;
            }
            return true;
        }
        // Other actions, including ACTION_DOWN, are consumed too, so the view keeps receiving the
        // rest of the gesture.
        return true;
    }

    public final int levelAt(MotionEvent event) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = event.getX() - getPaddingLeft();
        // Uses the touch position as a fraction of the padded width; e.g. width 300 with x 150
        // gives 0.5, which is level 1. Touches left of the padding give negative fractions and
        // level 0, and touches past the right end give level 2.
        float pos = x / width;
        if (pos < 0.33f)
            return 0;
        if (pos < 0.66f)
            return 1;
        return 2;
    }

    public void setCurrentLevel(int level) {
        // Out-of-range values are ignored, not clamped.
        if (level >= 0 && level <= 2) {
            setProgress(level);
        }
    }

    public int getCurrentLevel() {
        return getProgress();
    }

    public void setOnLevelChangeListener(OnLevelChangeListener listener) {
        this.levelListener = listener;
    }

    @Override
    public void setProgress(int progress) {
        // Clamps to 0–2 and notifies only on a change, so setCurrentLevel also triggers the
        // listener.
        int clamped = Math.max(0, Math.min(2, progress));
        super.setProgress(clamped);
        if (clamped != lastLevel && levelListener != null) {
            levelListener.onLevelChange(clamped);
            lastLevel = clamped;
        }
    }
}
