/*
 * Draws a thin track and a wider filled bar that rises from the bottom to progress/max of the
 * height. moveTo turns each touch position into progress. A touch notifies both listener kinds:
 * start on press, a change from moveTo whenever the value differs, and stop on release or cancel.
 * Either listener may be unset.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar (bottom = 0, top = max) for the SD100 EQ bands; 24 steps by default, 12 in the
 * middle. Touching it moves the value and reports start, each change and stop to its listener.
 */
public class VerticalSeekBar extends View {

    /**
     * The callbacks carry only the view, so read getProgress inside onProgressed to get the new
     * value.
     */
    public interface OnStartAndStopListener {
        void onStart(VerticalSeekBar verticalSeekBar);
        void onProgressed(VerticalSeekBar verticalSeekBar);
        void onStop(VerticalSeekBar verticalSeekBar);
    }

    /**
     * Unlike the other interface, onProgressChanged carries the new value directly.
     */
    public interface StartStopListener {
        void onStart(VerticalSeekBar verticalSeekBar);
        void onStop(VerticalSeekBar verticalSeekBar);
        void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress);
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 24;
    private int progress = 12;
    private OnStartAndStopListener listener;
    private StartStopListener startStopListener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0xFF9E9E9E);
        fill.setColor(0xFF368FE1);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps to 0..max: 30 with a max of 24 becomes 24. This is a programmatic change, so no
        // listener is called.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    /**
     * The two overloads store into separate fields, so both kinds can be set at once and each is
     * notified.
     */
    public void setStartAndStopListener(OnStartAndStopListener listener) {
        this.listener = listener;
    }

    public void setStartAndStopListener(StartStopListener listener) {
        this.startStopListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float h = getHeight();
        canvas.drawRect(cx - 3, 0, cx + 3, h, track);
        // With a height of 240, progress 12 and max 24, the fill starts at y = 120, which is the
        // middle.
        float top = h - h * progress / (float) max;
        canvas.drawRect(cx - 6, top, cx + 6, h, fill);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStart(this);
                if (startStopListener != null) startStopListener.onStart(this);
                // Moving on press makes a tap jump straight to the touched value.
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release point is applied before onStop, so the last change is reported ahead
                // of the stop.
                moveTo(event.getY());
                if (listener != null) listener.onStop(this);
                if (startStopListener != null) startStopListener.onStop(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float y) {
        // A minimum of 1 keeps the division valid before the view has been laid out.
        int h = Math.max(1, getHeight());
        // y is a float, so the division is in floats. With height 240, y 60 and max 24, the result
        // is 180 × 24 / 240 = 18. A touch above the top gives more than max, and one below the
        // bottom gives less than 0, so both are clamped next.
        int value = Math.round((h - y) * max / h);
        value = Math.max(0, Math.min(max, value));
        // Listeners fire only on an actual change, so dragging within one step stays silent.
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) listener.onProgressed(this);
            if (startStopListener != null) startStopListener.onProgressChanged(this, value);
        }
    }
}
