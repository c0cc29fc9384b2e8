/*
 * Draws a capsule-shaped level bar whose fill is animated and colored by zone, with four scale
 * labels below it. setProgress clamps an integer to 0..60, maps it to a 0..1 fraction and animates
 * the progress field toward it over 200 ms. Each animation frame invalidates the view, and onDraw
 * reads progress to paint green up to 60%, a green→yellow gradient to 80%, a yellow→red gradient
 * to 90% and solid red beyond. onSizeChanged attaches the width-dependent gradient shaders that
 * two of those zones use. setTrackRed turns the track red, stops any animation and zeroes the
 * fill, and onDraw then skips the fill.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.PaintUtils;

public class GradientProgressBar extends View {
    /**
     * yellowRedPaint and greenYellowPaint get no color of their own here; their look comes from
     * the gradient shaders set in onSizeChanged.
     */
    public Paint trackPaint, greenPaint, greenYellowPaint, yellowRedPaint, redPaint, labelPaint;
    /**
     * Fill fraction in 0..1, written by the animator's update listener and by setTrackRed, and
     * read by onDraw.
     */
    public float progress = 0f;
    public boolean trackRed = false;
    /**
     * Raw pixels, not scaled by density: onDraw subtracts it before halving the content height,
     * and drawLabels adds it to push the label baseline below the bar.
     */
    public final int barHeight = 24;
    public ValueAnimator animator;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingUpdate;
    public float labelOffset;
    /**
     * Parallel to labels: levels[i] places labels[i] on a -40..0 scale that spans the content
     * width.
     */
    public final int[] levels = {-40, -20, -10, 0};
    public final String[] labels = {"-40", "-20", "-10", "0"};


    /**
     * Reused on every frame so that onDraw creates no objects; each clip rectangle bounds one
     * color zone of the fill.
     */
    public final RectF trackRect = new RectF();
    public final RectF leftClip = new RectF();
    public final RectF midClip = new RectF();
    public final RectF upperClip = new RectF();
    public final RectF topClip = new RectF();
    public final Path arcPath = new Path();
    public final RectF arcRect = new RectF();

    public GradientProgressBar(Context ctx) {
        super(ctx);
        initPaints();
    }

    public GradientProgressBar(Context ctx, AttributeSet as) {
        super(ctx, as);
        initPaints();
    }

    public GradientProgressBar(Context ctx, AttributeSet as, int defStyleAttr) {
        super(ctx, as, defStyleAttr);
        initPaints();
    }

    /**
     * Each paint after the first is derived with PaintUtils.copy from the one before and then
     * given its own style and, for most, its own color.
     */
    public final void initPaints() {
        trackPaint = new Paint();
        trackPaint.setColor(0xff060606);
        trackPaint.setStyle(Paint.Style.FILL);
        greenPaint = PaintUtils.copy(trackPaint, true);
        greenPaint.setColor(0xff22c55e);
        greenPaint.setStyle(Paint.Style.FILL);
        yellowRedPaint = PaintUtils.copy(greenPaint, true);
        yellowRedPaint.setStyle(Paint.Style.FILL);
        redPaint = PaintUtils.copy(yellowRedPaint, true);
        redPaint.setColor(0xffff0000);
        redPaint.setStyle(Paint.Style.FILL);
        greenYellowPaint = PaintUtils.copy(redPaint, true);
        greenYellowPaint.setStyle(Paint.Style.FILL);
        labelPaint = PaintUtils.copy(greenYellowPaint, true);
        labelPaint.setColor(0xff888888);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);
        // Half the width of "-40" at 12 scaled pixels; drawLabels uses it to keep both edge labels
        // inside the bar span.
        labelOffset = labelPaint.measureText(labels[0]) / 2f;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the update listener from invalidating a detached view, and clearing the
        // field lets setProgress start fresh after reattaching.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (pendingUpdate != null) {
            handler.removeCallbacks(pendingUpdate);
            pendingUpdate = null;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Gradient endpoints are absolute view x coordinates, so they are rebuilt on each size
        // change to match the zone edges onDraw computes. With no padding and width 200,
        // green→yellow covers x 120..160 and yellow→red 160..180; CLAMP paints each end color
        // beyond its endpoint.
        int totalW = getWidth() - getPaddingLeft() - getPaddingRight();
        LinearGradient green_yellow = new LinearGradient(getPaddingLeft() + (int) (totalW * 0.6f), 0, getPaddingLeft() + (int) (totalW * 0.8f), 0, 0xff22c55e, 0xfffbbf24, Shader.TileMode.CLAMP);
        greenYellowPaint.setShader(green_yellow);
        LinearGradient yellow_red = new LinearGradient(getPaddingLeft() + (int) (totalW * 0.8f), 0, getPaddingLeft() + (int) (totalW * 0.9f), 0, 0xfffbbf24, 0xffff0000, Shader.TileMode.CLAMP);
        yellowRedPaint.setShader(yellow_red);
    }

    public void setProgress(int cRaw) {
        // Clamped to 0..60 and divided by 60, so 30 becomes 0.5 and 75 becomes 1.0.
        int bounded = Math.max(0, Math.min(60, cRaw));
        float newP = bounded / 60f;
        if (pendingUpdate != null) {
            handler.removeCallbacks(pendingUpdate);
        }
        // A running animation is not interrupted by a lower value
        if (newP < progress) {
            if (newP > progress) {

            } else {
                // A lower value that arrives during a running animation is dropped rather than
                // queued, so the bar finishes at the running target until the next call.
                if (animator != null && animator.isRunning()) {
                    return;
                }
            }
        }
        // Cancel also runs the old end listener; the new animation then starts from whatever
        // partial progress was reached, so the bar does not jump.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Changes under 0.001 are applied at once without creating an animator.
        if (Math.abs(newP - progress) < 0.001f) {
            progress = newP;
            invalidate();
            return;
        }
        // Starts from the current fraction, which may be a mid-animation value, and moves at
        // constant speed; every frame writes progress and redraws.
        animator = ValueAnimator.ofFloat(progress, newP);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field lets the isRunning check above see that no animation is
                // active; cancel ends up here too.
                animator = null;
            }
        });
        animator.start();
    }

    public void setTrackRed(boolean r) {
        this.trackRed = r;
        // Going red sets progress to 0 without animating, so switching back to dark shows an empty
        // bar until setProgress is called again.
        if (r) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            this.progress = 0f;
            trackPaint.setColor(0xffff0000);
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
        // Example: height 100 with no padding gives thickness (100-24)/2 = 38, corner radius 19
        // and a bar from y 0 to 38.
        float r = thickness / 2f;
        int bottom = thickness + top;
        trackRect.set(startX, top, endX, bottom);
        canvas.drawRoundRect(trackRect, r, r, trackPaint);
        // A red track or a fill under 1% shows only the track and the labels.
        if (trackRed || progress < 0.01f) {
            drawLabels(canvas, width, padL, padR, bottom);
            return;
        }
        // Example: progress 0.7 over a 200 px content width puts right at startX+140, with zone
        // edges at 120, 160 and 180.
        float right = startX + progress * totalW + 0;
        int greenEndX = startX + (int) (totalW * 0.6f);
        int greenYellowEndX = startX + (int) (totalW * 0.8f);
        int yellowRedEndX = startX + (int) (totalW * 0.9f);
        final RectF arc = arcRect;
        // Each branch builds the same capsule from startX to right and draws it once per zone
        // reached, clipped to that zone, so colors change at fixed x positions whatever the
        // progress.
        if (progress <= 0.6f) {
            Paint greenPaint_new = greenPaint;
            arcPath.reset();
            arc.set(startX, top, startX + r * 2f, bottom);
            // Sweeping 180° from 90° traces the left cap from bottom to top; the second arc from
            // -90° traces the right cap from top to bottom, and close joins them.
            arcPath.arcTo(arc, 90, 180);
            arc.set(right - 2f * r, top, right, bottom);
            arcPath.arcTo(arc, -90, 180);
            arcPath.close();
            canvas.drawPath(arcPath, greenPaint_new);
        } else if (progress <= 0.8f) {
            Paint greenPaint_new = greenPaint;
            Paint greenYellowPaint_new = greenYellowPaint;
            arcPath.reset();
            arc.set(startX, top, startX + r * 2f, bottom);
            arcPath.arcTo(arc, 90, 180);
            arc.set(right - 2f * r, top, right, bottom);
            arcPath.arcTo(arc, -90, 180);
            arcPath.close();
            canvas.save();
            // The gradient is anchored to view coordinates, so this clipped piece shows only the
            // part of the green→yellow ramp up to right.
            midClip.set(greenEndX, top, right, bottom);
            canvas.clipRect(midClip);
            canvas.drawPath(arcPath, greenYellowPaint_new);
            canvas.restore();
            canvas.save();
            leftClip.set(startX, top, greenEndX, bottom);
            canvas.clipRect(leftClip);
            canvas.drawPath(arcPath, greenPaint_new);
            canvas.restore();
        } else if (progress <= 0.9f) {
            Paint greenPaint_new = greenPaint;
            Paint greenYellowPaint_new = greenYellowPaint;
            Paint yellowRedPaint_new = yellowRedPaint;
            arcPath.reset();
            arc.set(startX, top, startX + 2 * r, bottom);
            arcPath.arcTo(arc, 90, 180);
            arc.set(right - 2 * r, top, right, bottom);
            arcPath.arcTo(arc, -90, 180);
            arcPath.close();
            canvas.save();
            upperClip.set(greenYellowEndX, top, right, bottom);
            canvas.clipRect(upperClip);
            canvas.drawPath(arcPath, yellowRedPaint_new);
            canvas.restore();
            canvas.save();
            midClip.set(greenEndX, top, greenYellowEndX, bottom);
            canvas.clipRect(midClip);
            canvas.drawPath(arcPath, greenYellowPaint_new);
            canvas.restore();
            canvas.save();
            leftClip.set(startX, top, greenEndX, bottom);
            canvas.clipRect(leftClip);
            canvas.drawPath(arcPath, greenPaint_new);
            canvas.restore();
        } else {
            Paint greenPaint_new = greenPaint;
            Paint greenYellowPaint_new = greenYellowPaint;
            Paint yellowRedPaint_new = yellowRedPaint;
            Paint redPaint_new = redPaint;
            arcPath.reset();
            arc.set(startX, top, startX + 2 * r, bottom);
            arcPath.arcTo(arc, 90, 180);
            arc.set(right - 2 * r, top, right, bottom);
            arcPath.arcTo(arc, -90, 180);
            arcPath.close();
            canvas.save();
            // Past 90%, solid red fills from the 90% edge to right, and the three zones below it
            // are drawn across their full width.
            topClip.set(yellowRedEndX, top, right, bottom);
            canvas.clipRect(topClip);
            canvas.drawPath(arcPath, redPaint_new);
            canvas.restore();
            canvas.save();
            upperClip.set(greenYellowEndX, top, yellowRedEndX, bottom);
            canvas.clipRect(upperClip);
            canvas.drawPath(arcPath, yellowRedPaint_new);
            canvas.restore();
            canvas.save();
            midClip.set(greenEndX, top, greenYellowEndX, bottom);
            canvas.clipRect(midClip);
            canvas.drawPath(arcPath, greenYellowPaint_new);
            canvas.restore();
            canvas.save();
            leftClip.set(startX, top, greenEndX, bottom);
            canvas.clipRect(leftClip);
            canvas.drawPath(arcPath, greenPaint_new);
            canvas.restore();
        }
        drawLabels(canvas, width, padL, padR, bottom);
    }

    public final void drawLabels(Canvas canvas, int width, int padL, int padR, int bottom) {
        int startX = padL;
        int endX = width - padR;
        int totalW = endX - startX;
        // Example: a bar bottom of 38 puts the baseline at 38+24+14 = 76.
        float textY = bottom + barHeight + 14;
        for (int i = 0; i < levels.length; i++) {
            int level = levels[i];
            // Maps -40..0 onto the content width: with width 200, -20 lands at 100 and -10 at 150.
            float x = startX + ((level + 40) / 40f) * totalW;
            // Keep the outermost labels inside the view
            if (level == -40) {
                // Text is centered, so adding half the "-40" width aligns that label's left edge
                // with startX.
                x = startX + labelOffset;
            } else if (level == 0) {
                // Moves the "0" label in by half the "-40" width and then 15 px to the right.
                x = endX - labelOffset + 15;
            }
            canvas.drawText(labels[i], x, textY, labelPaint);
        }
    }
}
