/*
 * Draws a horizontal level meter: a dark rounded track with a gradient fill whose width animates
 * toward a 0–100 value. setProgress starts a short linear ValueAnimator whose updates write
 * currentProgress and invalidate. onDraw turns currentProgress into the fill width, and the
 * gradient shader is rebuilt on each size change.
 */
package no.nordicsemi.android.nrfmesh.vimo_me;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * GradientAudioProgressBar - Progress bar with a gradient fill over a rounded track
 */
public class GradientAudioProgressBar extends View {
    public Paint trackPaint;
    public Paint progressPaint;
    public RectF bounds;
    public float cornerRadius;
    public static final int INITIAL_PROGRESS = 0;
    /**
     * targetProgress and currentProgress are fractions 0–1; only currentProgress is drawn.
     */
    public float targetProgress = INITIAL_PROGRESS / 100f;
    public float currentProgress = 0f;
    public android.animation.ValueAnimator progressAnimator;
    // Gradient: green → red
    public final int[] gradientColors = {0xFF2ECC40, 0xFFA2DD00, 0xFFFF8C00, 0xFFFF2200};

    public GradientAudioProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public GradientAudioProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(0xFF333333);
        cornerRadius = getResources().getDisplayMetrics().density * 3f;
        bounds = new RectF();
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans only the right 30% of the width, in view coordinates, with CLAMP.
        // Everything left of 0.7w is the first green, and each color stays at a fixed x whatever
        // the fill, so a half-full bar is solid green.
        Shader shader = new LinearGradient(
                w * 0.7f, 0, w, 0,
                gradientColors,
                null,
                Shader.TileMode.CLAMP);
        progressPaint.setShader(shader);
        bounds.set(0, 0, w, h);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, trackPaint);
        float progressWidth = getWidth() * currentProgress;
        if (progressWidth > 0) {
            RectF progressRect = new RectF(0, 0, progressWidth, getHeight());
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
        }
    }

    public void setProgress(int progress100) {
        // Maps 0–100 to 0–1 and clamps, e.g. 45 becomes 0.45 and 250 becomes 1.
        targetProgress = Math.max(0f, Math.min(1f, progress100 / 100f));
        if (progressAnimator != null) {
            // Cancelling first and starting from currentProgress keeps the fill moving smoothly
            // when calls arrive faster than 150 ms.
            progressAnimator.cancel();
        }
        progressAnimator = android.animation.ValueAnimator.ofFloat(currentProgress, targetProgress);
        progressAnimator.setDuration(150);
        // A null interpolator makes the animation linear.
        progressAnimator.setInterpolator(null);
        progressAnimator.addUpdateListener(animation -> {
            currentProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        progressAnimator.start();
    }
}
