/*
 * Draws a capsule-shaped level bar with zone colors and four scale labels, redrawing at once on
 * each change with no animation. setProgress stores an integer clamped to 0..max, and onDraw
 * divides it by max to get the fill fraction. The fill is green up to 50%, a green→yellow gradient
 * to 70%, a yellow→red gradient to 90% and solid red beyond. One progressPaint is reused for every
 * zone by swapping its shader and color. onSizeChanged builds the two width-dependent gradients
 * that onDraw attaches, and setTrackRed turns the track red and empties the fill.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PaintUtils;

public class SimpleGradientProgressBar extends View {
    public Paint trackPaint, progressPaint, labelPaint;
    public int progress = 0;
    /**
     * Default 60; setMax stores any value as given and leaves progress unchanged.
     */
    public int max = 60;
    public boolean trackRed = false;
    public final int barHeight = 24;
    public float labelOffset;
    public final int[] levels = {-40, -20, -10, 0};
    public final String[] labels = {"-40", "-20", "-10", "0"};
    public final RectF trackRect = new RectF();
    public final RectF clipRect = new RectF();
    public final Path path = new Path();
    public final RectF arcRect = new RectF();
    /**
     * Built in onSizeChanged in absolute view x coordinates, and null before that.
     */
    public LinearGradient lowGradient, highGradient;

    public SimpleGradientProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public SimpleGradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SimpleGradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        trackPaint = new Paint();
        trackPaint.setColor(0xff060606);
        trackPaint.setStyle(Paint.Style.FILL);
        progressPaint = PaintUtils.copy(trackPaint, true);
        progressPaint.setStyle(Paint.Style.FILL);
        labelPaint = PaintUtils.copy(progressPaint, true);
        labelPaint.setColor(0xff888888);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);
        // Half the width of "-40" at 12 scaled pixels, used by drawLabels to pull the edge labels
        // inward.
        labelOffset = labelPaint.measureText("-40") / 2;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int totalW = getWidth() - getPaddingLeft() - getPaddingRight();
        // The gradients span 50%..70% and 70%..90% of the content width, matching onDraw's zone
        // edges. With no padding and width 200 they cover x 100..140 and 140..180.
        lowGradient = new LinearGradient(getPaddingLeft() + (int) (totalW * 0.5f), 0, getPaddingLeft() + (int) (totalW * 0.7f), 0, 0xff22c55e, 0xfffbbf24, Shader.TileMode.CLAMP);
        highGradient = new LinearGradient(getPaddingLeft() + (int) (totalW * 0.7f), 0, getPaddingLeft() + (int) (totalW * 0.9f), 0, 0xfffbbf24, 0xffff0000, Shader.TileMode.CLAMP);
    }

    public void setProgress(int value) {
        // Clamped against the current max: with max 60, 75 stores 60 and -5 stores 0.
        progress = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public void setMax(int newMax) {
        max = newMax;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    public void setTrackRed(boolean r) {
        trackRed = r;
        // Going red also zeroes progress, so switching back shows an empty bar until setProgress
        // is called again.
        if (r) {
            trackPaint.setColor(0xffff0000);
            progress = 0;
        } else {
            trackPaint.setColor(0xff060606);
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int padL = getPaddingLeft();
        int padR = getPaddingRight();
        int startX = padL;
        int endX = width - padR;
        int totalW = endX - startX;
        // The bar sits at the top and takes half of the content height left after barHeight
        int thickness = (height - getPaddingTop() - getPaddingBottom() - barHeight) / 2;
        int top = getPaddingTop();
        float r = thickness / 2f;
        int bottom = thickness + top;
        trackRect.set(startX, top, endX, bottom);
        canvas.drawRoundRect(trackRect, r, r, trackPaint);
        // Nothing is filled while the track is red or progress is 0.
        if (!trackRed && progress > 0) {
            // Example: progress 42 with max 60 gives 0.7, and over a 200 px content width right is
            // startX+140.
            float p = (float) progress / max;
            float right = startX + p * totalW + 0;
            int greenEndX = startX + (int) (totalW * 0.5f);
            int yellowEndX = startX + (int) (totalW * 0.7f);
            int redEndX = startX + (int) (totalW * 0.9f);
            final RectF arc = arcRect;
            // Every multi-zone branch below leaves progressPaint with no shader, so setting the
            // color alone is enough here.
            if (p <= 0.5f) {
                progressPaint.setColor(0xff22c55e);
                Paint paint = progressPaint;
                path.reset();
                arc.set(startX, top, startX + r * 2f, bottom);
                path.arcTo(arc, 90, 180);
                arc.set(right - 2f * r, top, right, bottom);
                path.arcTo(arc, -90, 180);
                path.close();
                canvas.drawPath(path, paint);
            } else if (p <= 0.7f) {
                path.reset();
                arc.set(startX, top, startX + r * 2f, bottom);
                path.arcTo(arc, 90, 180);
                arc.set(right - 2f * r, top, right, bottom);
                path.arcTo(arc, -90, 180);
                path.close();
                // The gradient part is drawn first, clipped from the 50% edge to right; then the
                // shader is cleared for the solid green part.
                progressPaint.setShader(lowGradient);
                canvas.save();
                clipRect.set(greenEndX, top, right, bottom);
                canvas.clipRect(clipRect);
                canvas.drawPath(path, progressPaint);
                canvas.restore();
                progressPaint.setShader(null);
                progressPaint.setColor(0xff22c55e);
                canvas.save();
                clipRect.set(startX, top, greenEndX, bottom);
                canvas.clipRect(clipRect);
                canvas.drawPath(path, progressPaint);
                canvas.restore();
            } else if (p <= 0.9f) {
                path.reset();
                arc.set(startX, top, startX + r * 2f, bottom);
                path.arcTo(arc, 90, 180);
                arc.set(right - 2f * r, top, right, bottom);
                path.arcTo(arc, -90, 180);
                path.close();
                // Zones are drawn from the highest down, each clipped to its own x range, with
                // progressPaint's shader swapped between draws.
                progressPaint.setShader(highGradient);
                canvas.save();
                clipRect.set(yellowEndX, top, right, bottom);
                canvas.clipRect(clipRect);
                canvas.drawPath(path, progressPaint);
                canvas.restore();
                progressPaint.setShader(lowGradient);
                canvas.save();
                clipRect.set(greenEndX, top, yellowEndX, bottom);
                canvas.clipRect(clipRect);
                canvas.drawPath(path, progressPaint);
                canvas.restore();
                progressPaint.setShader(null);
                progressPaint.setColor(0xff22c55e);
                canvas.save();
                clipRect.set(startX, top, greenEndX, bottom);
                canvas.clipRect(clipRect);
                canvas.drawPath(path, progressPaint);
                canvas.restore();
            } else {
                path.reset();
                arc.set(startX, top, startX + r * 2f, bottom);
                path.arcTo(arc, 90, 180);
                arc.set(right - 2f * r, top, right, bottom);
                path.arcTo(arc, -90, 180);
                path.close();
                // Red is solid, so the shader must be cleared before the color can take effect.
                progressPaint.setShader(null);
                progressPaint.setColor(0xffff0000);
                canvas.save();
                clipRect.set(redEndX, top, right, bottom);
                canvas.clipRect(clipRect);
                canvas.drawPath(path, progressPaint);
                canvas.restore();
                progressPaint.setShader(highGradient);
                canvas.save();
                clipRect.set(yellowEndX, top, redEndX, bottom);
                canvas.clipRect(clipRect);
                canvas.drawPath(path, progressPaint);
                canvas.restore();
                progressPaint.setShader(lowGradient);
                canvas.save();
                clipRect.set(greenEndX, top, yellowEndX, bottom);
                canvas.clipRect(clipRect);
                canvas.drawPath(path, progressPaint);
                canvas.restore();
                // Restoring green with no shader leaves progressPaint in the state the 50% branch
                // expects on the next frame.
                progressPaint.setShader(null);
                progressPaint.setColor(0xff22c55e);
                canvas.save();
                clipRect.set(startX, top, greenEndX, bottom);
                canvas.clipRect(clipRect);
                canvas.drawPath(path, progressPaint);
                canvas.restore();
            }
        }
        drawLabels(canvas, width, padL, padR, bottom);
    }

    public final void drawLabels(Canvas canvas, int width, int padL, int padR, int bottom) {
        int startX = padL;
        int endX = width - padR;
        int totalW = endX - startX;
        // The baseline sits barHeight plus 14 px below the bar, for example 38+24+14 = 76.
        float textY = bottom + barHeight + 14;
        for (int i = 0; i < levels.length; i++) {
            int level = levels[i];
            // Maps -40..0 onto the content width: with width 200, -20 lands at 100 and -10 at 150.
            float x = startX + ((level + 40) / 40f) * totalW;
            // Keep the outermost labels inside the view
            if (level == -40) {
                x = startX + labelOffset;
            } else if (level == 0) {
                // Because text is centered, endX minus half the label's own width puts its right
                // edge exactly at endX, so the min keeps the "0" label from extending past endX.
                x = Math.min(endX - labelOffset + 15, endX - labelPaint.measureText(labels[i]) / 2);
            }
            canvas.drawText(labels[i], x, textY, labelPaint);
        }
    }
}
