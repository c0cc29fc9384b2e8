/*
 * Draws a waveform of level points as vertical bars around a centre line, and lets a horizontal
 * drag move which point sits under that line. Callers feed points through setWaveData or
 * setDataList and move the centre with setMidIndex. onDraw places each point by its distance from
 * midIndex. Every touch event goes to the listener and to the protected onTouch hook, and index
 * changes and move ends go to the onIndexChanged and onMoveEnd hooks, which subclasses override to
 * forward them.
 */
package no.nordicsemi.android.nrfmesh.audio.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Recording waveform: one bar per point (a point every tenth of a second), the newest at the
 * centre line. A drag moves the centre index; lifting the finger reports the end of the move.
 */
public class SoundWaveView extends View {

    public interface OnEventListener {
        void onMoveEnd();

        void onTouch(MotionEvent event);
    }

    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel spacing between points; each bar is drawn 60% of this width, which leaves a gap
     * between bars.
     */
    public float itemWidth = 6f;
    /**
     * Levels are clamped to 0..maxLevel, and a full-scale level fills half the height above and
     * below the middle.
     */
    public int maxLevel = 1250;
    public List dataList = new ArrayList();
    public List marks = new ArrayList();
    public int midIndex;
    public int mode;
    public float lastX;
    /**
     * Drag distance not yet turned into whole index steps, carried over between move events.
     */
    public float dragRest;
    public OnEventListener eventListener;

    public SoundWaveView(Context context) {
        this(context, null);
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#FF8F1F"));
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3f);
        markPaint.setColor(Color.RED);
        markPaint.setStrokeWidth(3f);
    }

    /** Points so far; the centre moves to the newest. */
    public void setWaveData(List data, int duration) {
        dataList = data == null ? new ArrayList() : data;
        // For a list of n points the centre becomes n - 1; an empty list gives 0.
        midIndex = Math.max(0, dataList.size() - 1);
        invalidate();
    }

    public void setDataList(List data) {
        dataList = data == null ? new ArrayList() : data;
        invalidate();
    }

    public List getDataList() {
        return dataList;
    }

    public void setMidIndex(int index) {
        midIndex = Math.max(0, index);
        invalidate();
    }

    public int getMidIndex() {
        return midIndex;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnEventListener(OnEventListener listener) {
        this.eventListener = listener;
    }

    public void reset() {
        dataList = new ArrayList();
        marks = new ArrayList();
        midIndex = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < dataList.size(); i++) {
            // Point i sits (i - midIndex) widths from the centre, so with midIndex 10 and width 6,
            // point 12 is drawn 12 pixels right of centre. Points past either edge are skipped.
            float x = cx + (i - midIndex) * itemWidth;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            float v = Math.max(0, Math.min(maxLevel, ((Number) dataList.get(i)).floatValue()));
            // Example: a height of 200 gives cy 100, so a level of 625 out of 1250 draws a bar 50
            // pixels above and 50 below the middle.
            float h = v / maxLevel * cy;
            canvas.drawRect(x, cy - h, x + itemWidth * 0.6f, cy + h, barPaint);
        }
        for (Object m : marks) {
            // Marks are stored as index times 100, so dividing by 100 gives the point position,
            // fractions included.
            float x = cx + (((Number) m).floatValue() / 100f - midIndex) * itemWidth;
            canvas.drawLine(x, 0, x, getHeight(), markPaint);
        }
        canvas.drawLine(cx, 0, cx, getHeight(), linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onTouch(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragRest = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the finger moves left, dragRest grows and the index advances, so the
                // waveform follows the finger.
                dragRest += lastX - event.getX();
                lastX = event.getX();
                // Truncation keeps the fraction: with width 6, a 15 pixel drag gives 2 steps and
                // leaves 3 pixels for the next move.
                int steps = (int) (dragRest / itemWidth);
                if (steps != 0) {
                    dragRest -= steps * itemWidth;
                    // The upper bound is the last point, which setMidIndex alone does not enforce.
                    setMidIndex(Math.min(Math.max(0, dataList.size() - 1), midIndex + steps));
                    onIndexChanged(midIndex);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On lift or cancel the listener and the onMoveEnd hook are both told, listener
                // first.
                if (eventListener != null) eventListener.onMoveEnd();
                onMoveEnd();
                return true;
        }
        return super.onTouchEvent(event);
    }

    protected void onTouch(MotionEvent event) {
        if (eventListener != null) eventListener.onTouch(event);
    }

    protected void onIndexChanged(int index) {
    }

    protected void onMoveEnd() {
    }
}
