/*
 * Draws a light gray rounded rectangle with corner radius 8 over the full bounds of a ProgressBar.
 * setSegmentPart stores a list and requests a redraw, so onDraw reads the new value.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.List;


public class CustomRectangleView extends ProgressBar {

    public Paint fillPaint;
    public List segmentParts;
    public int maxValue = 60;

    public CustomRectangleView(Context context) {
        super(context);
        initPaint();
    }

    public CustomRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CustomRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Every constructor calls this, so fillPaint exists before the first onDraw.
     */
    public final void initPaint() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Painted after super.onDraw, so it covers whatever the progress bar drew within its
        // bounds.
        RectF borderRect = new RectF(0, 0, width, height);
        fillPaint.setColor(Color.parseColor("#f5f5f5"));
        canvas.drawRoundRect(borderRect,8,8,fillPaint);

        if (segmentParts != null && segmentParts.size() > 0) {
            segmentParts.get(0);
            // 有分段数据时此处总是抛出异常
            throw null;
        }
    }

    /**
     * Keeps the caller's list itself, and invalidate schedules the onDraw that reads it.
     */
    public void setSegmentPart(List<Object> segmentParts) {
        this.segmentParts = segmentParts;
        invalidate();
    }
}
