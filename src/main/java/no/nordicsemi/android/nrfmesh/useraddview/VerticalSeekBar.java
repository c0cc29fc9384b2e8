package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Upright seek bar for the EQ bands: 0 at the bottom, max (24 unless set, 12 being the middle) at
 * the top. A touch reports onStart, each move onProgressChanged / onProgressed, the release onStop.
 */
public class VerticalSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 24;
    private int progress = 12;
    private StartStopListener listener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#444444"));
        progressPaint.setColor(Color.parseColor("#ff9500"));
        thumbPaint.setColor(Color.WHITE);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setStartAndStopListener(StartStopListener listener) {
        this.listener = listener;
    }

    /** The progress for a touch at height y: the top of the bar is max, the bottom 0. */
    private int progressAt(float y) {
        final float usable = Math.max(1, getHeight() - getPaddingTop() - getPaddingBottom());
        final float fromBottom = getHeight() - getPaddingBottom() - y;
        return Math.round(Math.max(0f, Math.min(1f, fromBottom / usable)) * max);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStart(this);
                }
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getY());
                if (listener != null) {
                    listener.onStop(this);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float y) {
        final int p = progressAt(y);
        if (p != progress) {
            setProgress(p);
            if (listener != null) {
                listener.onProgressChanged(this, progress);
                listener.onProgressed(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float cx = getWidth() / 2f;
        final float top = getPaddingTop();
        final float bottom = getHeight() - getPaddingBottom();
        final float half = Math.max(2f, getWidth() / 12f);
        final float y = bottom - (bottom - top) * progress / max;
        canvas.drawRect(cx - half, top, cx + half, bottom, trackPaint);
        canvas.drawRect(cx - half, y, cx + half, bottom, progressPaint);
        canvas.drawCircle(cx, y, half * 3, thumbPaint);
    }

    /** Hears a drag on the bar; each screen overrides what it needs. */
    public interface StartStopListener {
        default void onStart(VerticalSeekBar verticalSeekBar) {
        }

        default void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress) {
        }

        default void onProgressed(VerticalSeekBar verticalSeekBar) {
        }

        default void onStop(VerticalSeekBar verticalSeekBar) {
        }
    }

    public interface OnStartAndStopListener extends StartStopListener {
    }
}
