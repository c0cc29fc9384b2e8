/*
 * Draws a pill-shaped track whose fill covers progress / 100 of the padded width. The fill is
 * solid up to 60% and continues past 60% with a horizontal gradient toward the right inner edge.
 * setProgress clamps to 0..100 and animates the progress field over 300 ms; each frame writes
 * progress and invalidates, and onDraw turns it into a fill width. onSizeChanged builds the
 * gradient shader from the current width so that its start matches the 60% boundary onDraw uses.
 * Both animators are cancelled on detach.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import unnamed.PaintUtils;

public class DynamicBarsView extends View {

    public Paint backgroundPaint;
    public Paint fillPaint;
    public Paint barPaint;

    public ValueAnimator waveAnimator;
    public ValueAnimator progressAnimator;

    /**
     * Current drawn value on a 0..100 scale, written by the animator. targetProgress holds the
     * last clamped request.
     */
    public float progress = 0f;
    public float targetProgress = 0f;
    public final float[] barLevels = new float[10];
    public final float[] barFromLevels = new float[10];
    public final float[] barToLevels = new float[10];
    
    public DynamicBarsView(Context context) {
        super(context);
        initPaints();
    }

    public DynamicBarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DynamicBarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFFE0E0E0); // Light gray background
        backgroundPaint.setStyle(Paint.Style.FILL);

        fillPaint = PaintUtils.copy(backgroundPaint, true);
        fillPaint.setColor(0xFF22C55E); // Green
        fillPaint.setStyle(Paint.Style.FILL);

        barPaint = PaintUtils.copy(fillPaint, true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);

        for (int i = 0; i < barLevels.length; i++) {
            barLevels[i] = 0f;
            barFromLevels[i] = 0f;
            barToLevels[i] = 0f;
        }
        
        // Repeats a 16 ms cycle until onDetachedFromWindow cancels it. Its update listener has an
        // empty body.
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(16);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(animation -> {
        });
        waveAnimator.start();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为 24dp
        int desiredHeight = (int) (getResources().getDisplayMetrics().density * 24.0f);
        // Height is forced to exactly 24 dp, so at density 2 the view is 48 px tall whatever the
        // parent asks.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.EXACTLY));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int barWidth = w - getPaddingLeft() - getPaddingRight();
        int sixty = (int) (barWidth * 0.6f);
        
        // The gradient runs from the 60% boundary to the right inner edge. On a 200 px bar it
        // spans 120 to 200. CLAMP keeps the end colours beyond that range.
        LinearGradient fillGradient = new LinearGradient(
            getPaddingLeft() + sixty, 0, w - getPaddingRight(), 0,
            0xFF22C55E, 0xFFFF8A00, Shader.TileMode.CLAMP
        );
        barPaint.setShader(fillGradient);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int totalHeight = height - getPaddingTop() - getPaddingBottom();
        float radius = totalHeight / 2.0f; // This will make vertical semicircles

        // Draw background
        RectF bgRect = new RectF(paddingLeft, getPaddingTop(), width - paddingRight, getPaddingTop() + totalHeight);
        canvas.drawRoundRect(bgRect, radius, radius, backgroundPaint);

        int barWidth = width - paddingLeft - paddingRight;
        int startBar = (int) (0.6f * barWidth);
        float fraction = progress / 100f;

        // For example, progress 45 gives 0.45, which is at most 0.6, so a single rounded rect 90
        // px wide is drawn on a 200 px bar.
        if (fraction <= 0.6f) {
            float fillWidth = fraction * barWidth;
            RectF fillRect = new RectF(paddingLeft, getPaddingTop(), paddingLeft + fillWidth, getPaddingTop() + totalHeight);
            canvas.drawRoundRect(fillRect, radius, radius, fillPaint);
        } else {
            // Base green fill to 60%
            Path baseFill = new Path();
            baseFill.moveTo(paddingLeft + radius, getPaddingTop());
            baseFill.lineTo(paddingLeft + startBar, getPaddingTop());
            baseFill.lineTo(paddingLeft + startBar, getPaddingTop() + totalHeight);
            baseFill.lineTo(paddingLeft + radius, getPaddingTop() + totalHeight);
            // arcTo starting at 90° and sweeping 180° closes the base piece with a left
            // semicircular cap, leaving a square edge at 60%.
            baseFill.arcTo(new RectF(paddingLeft, getPaddingTop(), paddingLeft + 2 * radius, getPaddingTop() + totalHeight), 90, 180);
            baseFill.close();
            canvas.drawPath(baseFill, fillPaint);

            // Extra fill from 60% to current fraction using bar gradient
            float extraWidth = (fraction - 0.6f) * barWidth;
            float extraPos = paddingLeft + startBar + extraWidth;
            
            // Shrinks the cap for a thin extra band so it stays within the band. For example,
            // progress 62 on 200 px gives extraWidth 4 and extraRadius 2.
            float extraRadius = Math.min(radius, extraWidth / 2);
            
            Path extraFill = new Path();
            extraFill.moveTo(paddingLeft + startBar, getPaddingTop());
            extraFill.lineTo(extraPos - extraRadius, getPaddingTop());
            extraFill.arcTo(new RectF(extraPos - 2 * extraRadius, getPaddingTop(), extraPos, getPaddingTop() + totalHeight), -90, 180);
            extraFill.lineTo(paddingLeft + startBar, getPaddingTop() + totalHeight);
            extraFill.close();
            canvas.drawPath(extraFill, barPaint);
        }
    }

    /**
     * Returns the animated current value, not targetProgress.
     */
    public float getProgress() {
        return progress;
    }

    @SuppressLint("AnimatorKeep")
    public void setProgress(float value) {
        // For example, 120 becomes 100 and -3 becomes 0.
        targetProgress = Math.max(0, Math.min(100, value));
        
        // 如果正在动画中，取消之前的动画
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // No end listener is attached, so cancelling leaves progress mid-way, and the new
            // animation starts from that value.
            progressAnimator.cancel();
        }
        
        // 创建新的进度动画
        progressAnimator = ValueAnimator.ofFloat(progress, targetProgress);
        progressAnimator.setDuration(300); // 300ms的动画时长
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        progressAnimator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both animators so neither keeps running for a detached view.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
    }
}
