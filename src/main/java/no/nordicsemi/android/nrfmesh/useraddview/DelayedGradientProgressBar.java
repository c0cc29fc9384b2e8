/*
 * Shows a level as a horizontal bar filled by zone: plain green up to half the usable width, a
 * green-to-yellow blend to 80%, a yellow-to-red blend to 90%, and solid red with a rounded end
 * beyond that. Labels -40, -20, -10 and 0 sit underneath. Drawing reads only progressFraction,
 * which setProgress moves toward progress/max with a one-second animation and setProgressImmediate
 * sets at once. onSizeChanged places the gradient shaders at the same absolute x positions onDraw
 * uses for the zone edges, so the blends line up with the fill. setTrackRed switches to a red
 * track that shows no fill.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import unnamed.PaintUtils;

public class DelayedGradientProgressBar extends ProgressBar {
    /**
     * Not the drawn bar height. onMeasure adds it to the label height. onDraw subtracts it from
     * the content height before halving to get the bar height. drawLabels adds it to the gap above
     * the baseline.
     */
    public final int trackHeight = 24;
    public Paint trackPaint;
    public Paint greenPaint;
    public Paint greenToYellowPaint;
    public Paint yellowToRedPaint;
    public Paint labelPaint;
    /**
     * The x step is linear from -40 at the left to 0 at the right, so -20 falls at half and -10 at
     * three quarters of the usable width; drawLabels then moves the two end labels inward.
     */
    public final int[] labelValues = new int[] { -40, -20, -10, 0 };
    /**
     * When true, onDraw paints only the track and labels, never the fill.
     */
    public boolean trackRed;
    /**
     * Drawn fill from 0 to 1. While the animator runs, it lags behind getProgress()/getMax().
     */
    public float progressFraction = 0f;
    public ValueAnimator animator;

    public DelayedGradientProgressBar(Context context) {
        super(context);

        initPaints();
    }

    public DelayedGradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public DelayedGradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    /**
     * Called from each constructor. The gradient paints receive their shaders only in
     * onSizeChanged. Label text is 12 sp because it uses scaledDensity.
     */
    public final void initPaints() {
        trackPaint = new Paint();
        trackPaint.setColor(0xFF060606); // 默认近黑色
        trackPaint.setStyle(Paint.Style.FILL);

        greenPaint = PaintUtils.copy(trackPaint, true);
        greenPaint.setColor(0xFF22C55E); // 霓虹绿
        greenPaint.setStyle(Paint.Style.FILL);

        greenToYellowPaint = PaintUtils.copy(greenPaint, true);
        greenToYellowPaint.setStyle(Paint.Style.FILL);

        yellowToRedPaint = PaintUtils.copy(greenToYellowPaint, true);
        yellowToRedPaint.setStyle(Paint.Style.FILL);

        labelPaint = PaintUtils.copy(yellowToRedPaint, true);
        labelPaint.setColor(0xFF888888);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);

        int max = getMax();
        // Replacing a non-positive max with 100 gives the division below a positive divisor.
        if (max <= 0) {
            max = 100;
            setMax(100);
        }
        // Makes the first draw reflect the progress the base ProgressBar already holds.
        progressFraction = (float) getProgress()/max;
    }

    @Override
    public final void onDetachedFromWindow() {
        // cancel fires onAnimationEnd, so the end listener snaps progressFraction to its target
        // before the animator reference is dropped.
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Height is forced to trackHeight plus 12 dp in pixels, whatever the parent's spec. At density
     * 2 that gives 24 + 24 = 48 px.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float labelTextSizePx = 12 * getResources().getDisplayMetrics().density;
        int extraHeight = (int) (labelTextSizePx * 1.0f);
        int minHeight = trackHeight + extraHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Rebuilt on each size change because LinearGradient uses absolute coordinates. Example with
     * usableWidth 400 and left padding 10: green-to-yellow spans x 210–330 and yellow-to-red spans
     * 330–370. CLAMP holds the end colours outside those spans.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int usableWidth = w - getPaddingLeft() - getPaddingRight();
        int greenEnd = (int) (usableWidth * 0.8f);
        Shader greenToYellowShader = new LinearGradient(
                (int) (usableWidth * 0.5f) + getPaddingLeft(), 0,
                greenEnd + getPaddingLeft(), 0,
                0xFF22C55E, // 绿
                0xFFFBBF24, // 黄
                Shader.TileMode.CLAMP);
        greenToYellowPaint.setShader(greenToYellowShader);

        int yellowEnd = (int) (usableWidth * 0.9f);
        Shader yellowToRedShader = new LinearGradient(
                greenEnd + getPaddingLeft(), 0,
                yellowEnd + getPaddingLeft(), 0,
                0xFFFBBF24, // 黄
                0xFFFF0000, // 红
                Shader.TileMode.CLAMP);
        yellowToRedPaint.setShader(yellowToRedShader);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int barPaddingLeft = getPaddingLeft();
        int barPaddingRight = getPaddingRight();
        float fraction = progressFraction; // 0~1
        int usableWidth = width - barPaddingLeft - barPaddingRight;
        int greenEnd = (int) (usableWidth * 0.5f); // 绿阶段区间
        int yellowEnd = (int) (usableWidth * 0.8f); // 黄阶段区间
        int redStart = (int) (usableWidth * 0.9f); // 红阶段区间
        // 让灰色轨道高度小于可用高度，剩余部分用于标签
        int barHeight = (height - getPaddingTop() - getPaddingBottom() - trackHeight) / 2;
        int trackTop = getPaddingTop();
        int trackBottom = trackTop + barHeight;
        float radius = barHeight / 2f;
        // 1. 画轨道
        RectF trackRect = new RectF(barPaddingLeft, trackTop, width - barPaddingRight, trackBottom);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
        // Returning before the fill means a red track shows no level.
        if (trackRed) {
            // 红色轨道时只画刻度文字
            drawLabels(canvas, width, barPaddingLeft, barPaddingRight, trackBottom);
            return;
        }
        // The branch depends on how many zones the fill reaches. With usableWidth 400 and no
        // padding, fraction 0.3 gives one rounded green bar to x 120. Fraction 0.65 gives a
        // square-ended green part to 200 plus a blend rectangle from 200 to 260.
        if (fraction <= 0.5f) {
            // 纯绿色
            RectF progressRect = new RectF(barPaddingLeft, trackTop, barPaddingLeft + fraction * usableWidth, trackBottom);
            canvas.drawRoundRect(progressRect, radius, radius, greenPaint);
        } else if (fraction <= 0.8f) {
            // 绿色区间顶底圆角，其余直边
            int greenEndAbs = (int) (barPaddingLeft + greenEnd);
            Path greenPath = new Path();
            greenPath.moveTo(barPaddingLeft + radius, trackTop);
            greenPath.lineTo(greenEndAbs, trackTop);
            greenPath.lineTo(greenEndAbs, trackBottom);
            greenPath.lineTo(barPaddingLeft + radius, trackBottom);
            // arcTo starting at 90° and sweeping 180° traces the left half-circle from bottom to
            // top, rounding only the left end. The right side at the half mark stays square so the
            // next rectangle joins flush.
            greenPath.arcTo(new RectF(barPaddingLeft, trackTop, barPaddingLeft + 2*radius, trackBottom), 90, 180);
            greenPath.close();
            canvas.drawPath(greenPath, greenPaint);
            // 过渡色区间纵向阻断
            RectF toYellowRect = new RectF(greenEndAbs, trackTop, barPaddingLeft + fraction * usableWidth, trackBottom);
            // The shader spans 50%–80% in absolute x, so a fill stopping at 65% ends partway
            // through the blend rather than at full yellow.
            canvas.drawRect(toYellowRect, greenToYellowPaint);
        } else if (fraction <= 0.9f) {
            // 绿色区间顶底圆角
            int greenEndAbs = (int) (barPaddingLeft + greenEnd);
            int yellowEndAbs = (int) (barPaddingLeft + yellowEnd);
            Path greenPath = new Path();
            greenPath.moveTo(barPaddingLeft + radius, trackTop);
            greenPath.lineTo(greenEndAbs, trackTop);
            greenPath.lineTo(greenEndAbs, trackBottom);
            greenPath.lineTo(barPaddingLeft + radius, trackBottom);
            greenPath.arcTo(new RectF(barPaddingLeft, trackTop, barPaddingLeft + 2*radius, trackBottom), 90, 180);
            greenPath.close();
            canvas.drawPath(greenPath, greenPaint);
            // 绿到黄区间纵向阻断
            RectF toYellowRect = new RectF(greenEndAbs, trackTop, yellowEndAbs, trackBottom);
            canvas.drawRect(toYellowRect, greenToYellowPaint);
            // 黄到红区间纵向阻断
            RectF toRedRect = new RectF(yellowEndAbs, trackTop, barPaddingLeft + fraction * usableWidth, trackBottom);
            // Same absolute-shader rule: a fill at 85% ends halfway from yellow to red.
            canvas.drawRect(toRedRect, yellowToRedPaint);
        } else {
            // 绿色区间顶底圆角
            int greenEndAbs = (int) (barPaddingLeft + greenEnd);
            int yellowEndAbs = (int) (barPaddingLeft + yellowEnd);
            int redStartAbs = (int) (barPaddingLeft + redStart);
            float endX = barPaddingLeft + fraction * usableWidth;
            Path greenPath = new Path();
            greenPath.moveTo(barPaddingLeft + radius, trackTop);
            greenPath.lineTo(greenEndAbs, trackTop);
            greenPath.lineTo(greenEndAbs, trackBottom);
            greenPath.lineTo(barPaddingLeft + radius, trackBottom);
            greenPath.arcTo(new RectF(barPaddingLeft, trackTop, barPaddingLeft + 2 * radius, trackBottom), 90, 180);
            greenPath.close();
            canvas.drawPath(greenPath, greenPaint);
            // 绿到黄区间纵向阻断
            RectF toYellowRect = new RectF(greenEndAbs, trackTop, yellowEndAbs, trackBottom);
            canvas.drawRect(toYellowRect, greenToYellowPaint);
            // 黄到红区间纵向阻断（到redStartAbs）
            RectF toRedRect = new RectF(yellowEndAbs, trackTop, redStartAbs, trackBottom);
            // The blend stops at 90%, where the solid red path begins.
            canvas.drawRect(toRedRect, yellowToRedPaint);
            // 红色区间直边进，半圆收尾
            Paint redPaint = new Paint();
            redPaint.setColor(0xFFFF0000);
            redPaint.setStyle(Paint.Style.FILL);
            redPaint.setAntiAlias(true);
            Path redPath = new Path();
            // 进红色区间的直边起点
            float redStartX = redStartAbs;
            // 收尾半圆的右端
            float arcCenterX = endX;
            float arcRadius = radius;
            float arcDiameter = arcRadius * 2;
            // 起点矩形上边、直边、收尾半圆弧
            redPath.moveTo(redStartX, trackTop); // 进红色区间的左上
            redPath.lineTo(arcCenterX - arcRadius, trackTop); // 直边到收尾圆弧起点
            // The box spans endX − 2r to endX. Starting at −90° and sweeping 180° traces the right
            // half-circle from top to bottom, so the fill ends in a cap touching endX. Example
            // with usableWidth 400, no padding, fraction 0.95 and r 6: straight edge from 360 to
            // 374, cap reaching 380.
            redPath.arcTo(
                    new RectF(
                            arcCenterX - arcDiameter,
                            trackTop,
                            arcCenterX,
                            trackBottom),
                    -90, 180); // 右上到右下
            redPath.lineTo(redStartX, trackBottom); // 直边到左下
            redPath.close();
            canvas.drawPath(redPath, redPaint);
        }
        // 3. 画刻度和文字
        drawLabels(canvas, width, barPaddingLeft, barPaddingRight, trackBottom);
    }

    public final void drawLabels(Canvas canvas, int width, int barPaddingLeft, int barPaddingRight, int trackBottom) {
        int usableWidth = width - barPaddingLeft - barPaddingRight;
        // This is the text baseline, set trackHeight + 14 px below the bar, but no lower than the
        // bottom padding edge less the text descent.
        float labelY = Math.min(trackBottom + trackHeight + 14, getHeight() - getPaddingBottom() - labelPaint.descent());
        // The -40 and 0 labels are inset by half the width of "-40" so they stay inside the view.
        // The 0 label is then moved 15 px back to the right, as far as the view's right edge allows.
        float labelHalfWidth = labelPaint.measureText("-40") / 2;
        for (int v : labelValues) {
            // Example with usableWidth 400 and no padding: -20 lands at x 200 and -10 at x 300.
            // The -40 and 0 positions are replaced below.
            float x = barPaddingLeft + ((v + 40) / 40f) * usableWidth;
            if (v == -40) {
                x = barPaddingLeft + labelHalfWidth;
            } else if (v == 0) {
                x = Math.min(width - barPaddingRight - labelHalfWidth + 15, width - labelPaint.measureText("0") / 2);
            }
            canvas.drawText(String.valueOf(v), x, labelY, labelPaint);
        }
    }

    /**
     * Only recolours the track; trackRed is left unchanged. A later setTrackRed call replaces this
     * colour with red or the default near-black.
     */
    public void setTrackColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    /**
     * False restores the default near-black, not a colour set earlier with setTrackColor.
     */
    public void setTrackRed(boolean red) {
        trackRed = red;
        if (red) {
            trackPaint.setColor(0xFFFF0000);
        } else {
            trackPaint.setColor(0xFF060606);
        }
        invalidate();
    }

    // 丝滑进度动画（0~1 fraction直接丝滑过渡）
    @Override
    synchronized public void setProgress(int progress) {
        // A non-positive max shows an empty bar and leaves the base progress unchanged. Otherwise
        // the clamped value goes to the base class first, so getProgress reports the target at
        // once while the drawn fraction catches up. Example with max 100, going from 0 to 60: the
        // fraction animates 0 → 0.6 over 1000 ms and switches draw branch after passing 0.5.
        int max = getMax();
        if (max <= 0) {
            progressFraction = 0f;
            invalidate();
            return;
        }
        progress = Math.max(0, Math.min(max, progress));
        super.setProgress(progress);
        float targetFraction = (float) progress / max;
        // 小优化：如果变化量极小，直接赋值，不启动动画
        if (Math.abs(targetFraction - progressFraction) < 0.001f) {
            progressFraction = targetFraction;
            invalidate();
            return;
        }
        float diff = Math.abs(targetFraction - progressFraction);
        if (animator != null && animator.isRunning()) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd. Otherwise
            // the fraction would snap to the old target just before the new animation starts from
            // it.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        // Starting from the drawn fraction means an interrupted animation carries on from where it
        // was instead of jumping. This method also updates the base progress via super.setProgress.
        animator = ValueAnimator.ofFloat(progressFraction, targetFraction);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator(1.5f)); // 添加减速效果
        animator.setFrameDelay(16); // 帧间隔16ms
        animator.addUpdateListener(animation -> {
            progressFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Assigning the exact target ensures the fill ends precisely on it. This also runs
                // when the animator is cancelled with its listeners still attached, as on detach
                // or in setProgressImmediate.
                progressFraction = targetFraction;
                invalidate();
            }
        });
        animator.start();
    }

    // 供外部直接强制修正到目标进度（无动画）
    public void setProgressImmediate(int progress) {
        // cancel must come before the new fraction: it fires the old end listener, which assigns
        // the old target, and the assignment below then overwrites it. A non-positive max returns
        // before super.setProgress is reached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        int max = getMax();
        if (max <= 0) {
            progressFraction = 0f;
            invalidate();
            return;
        }
        progress = Math.max(0, Math.min(max, progress));
        progressFraction = (float) progress / max;
        super.setProgress(progress);
        invalidate();
    }

}
