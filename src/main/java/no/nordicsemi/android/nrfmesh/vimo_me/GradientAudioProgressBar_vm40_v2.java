/*
 * Draws the same animated gradient meter, but reserves a strip below the bar for labels at -40,
 * -20, -10 and 0, and reads its progress on a 0–60 scale. onDraw recomputes the bar height from
 * the text size each frame, draws track and fill inside it, then places the labels beneath.
 * setTrackRed switches to a red track with the fill emptied and any animation stopped. The track
 * stays red until setTrackRed(false) is called.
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
 * GradientAudioProgressBar_vm40_v2 - Gradient progress bar with tick labels below the track
 */
public class GradientAudioProgressBar_vm40_v2 extends View {
    public Paint trackPaint;
    public Paint progressPaint;
    public Paint textPaint;
    public RectF bounds;
    public float cornerRadius;
    public float targetProgress = 0;
    public float currentProgress = 0f;
    public android.animation.ValueAnimator progressAnimator;
    // Gradient: green → red
    public final int[] gradientColors = {0xFF2ECC40, 0xFFA2DD00, 0xFFFF8C00, 0xFFFF2200};

    // Tick values for audio level display
    public static final int[] tickValues = {-40, -20, -10, 0};

    public GradientAudioProgressBar_vm40_v2(Context context) {
        super(context);
        initPaints();
    }

    public GradientAudioProgressBar_vm40_v2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(0xFF060606);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF888888);
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 11f);
        cornerRadius = getResources().getDisplayMetrics().density * 6f;
        bounds = new RectF();
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setTrackRed(boolean red) {
        if (red) {
            // Cancels and drops the animator so no pending update redraws a fill over the red
            // track; a later setProgress then animates up from 0.
            if (progressAnimator != null) { progressAnimator.cancel(); progressAnimator = null; }
            currentProgress = 0f;
            trackPaint.setColor(0xFFFF0000);
        } else {
            trackPaint.setColor(0xFF060606);
        }
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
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

        // Track + fill occupy only the top portion, reserving space for labels
        int barHeight = getHeight() - (int) (getResources().getDisplayMetrics().density * 6f
                + textPaint.getTextSize());

        // The bar leaves 6dp plus one text height below it for labels; at density 2 with 22 px
        // text, 34 px are reserved.
        RectF trackRect = new RectF(0, 0, getWidth(), barHeight);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);

        float progressWidth = getWidth() * currentProgress;
        if (progressWidth > 0) {
            RectF progressRect = new RectF(0, 0, progressWidth, barHeight);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
        }

        // Tick labels below the bar
        float labelOffset = getResources().getDisplayMetrics().density * 4f;
        // labelY is a text baseline: 4dp below the bar plus one text height, so the glyphs sit
        // just under the bar.
        float labelY = labelOffset + barHeight + textPaint.getTextSize();
        for (int value : tickValues) {
            // Maps -40..0 onto 0..width: -20 goes to 0.5w, -10 to 0.75w and 0 to w.
            float x = getWidth() * ((value + 40) / 40f);
            String label = String.valueOf(value);
            float labelWidth = textPaint.measureText(label);
            float labelX = x - labelWidth / 2;
            // Labels are centered on their tick but pushed back inside the view, so "-40" is
            // left-aligned at 0 and "0" is right-aligned at the edge.
            if (labelX < 0) labelX = 0;
            if (labelX + labelWidth > getWidth()) labelX = getWidth() - labelWidth;
            canvas.drawText(label, labelX, labelY, textPaint);
        }
    }

    public void setProgress(int progress) {
        // The input scale is 0–60: 30 gives 0.5, 60 or more gives a full bar, and negatives give
        // an empty one.
        targetProgress = Math.max(0f, Math.min(1f, progress / 60f));
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Cancels any running animation, then animates from the drawn value to the target over 200
        // ms, linear because of the null interpolator.
        progressAnimator = android.animation.ValueAnimator.ofFloat(currentProgress, targetProgress);
        progressAnimator.setDuration(200);
        progressAnimator.setInterpolator(null);
        progressAnimator.addUpdateListener(animation -> {
            currentProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        progressAnimator.start();
    }
}
