/*
 * Draws a rounded horizontal track with a fill that covers a fraction of the padded width and
 * changes colour in bands, with tick labels -40, -20, -10 and 0 under it. When progress is set,
 * the fraction animates to the new value. The fraction field is the shared state: setProgress
 * animates it through a ValueAnimator whose listeners write it and invalidate,
 * setProgressImmediate writes it directly, and onDraw reads it to choose which bands to paint.
 * onSizeChanged rebuilds the gradient shaders from the same padded width that onDraw uses, so the
 * gradient edges line up with the band edges at 50%, 80% and 90%.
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
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import unnamed.PaintUtils;

/**
 * 自定义进度条，进度变化时以动画平滑过渡
 * 0 -> 50 固定颜色
 * 50 -> 80 颜色渐变过渡
 * 80 到 90 另一段颜色渐变
 * 90 到 100 红色
 */
public class DelayedGradientProgressBar2 extends ProgressBar {

    public Paint backgroundPaint;
    public Paint fillPaint; // 第一种颜色
    public Paint trackPaint; // 当progress > 50 时 50%-80% 段的渐变颜色
    public Paint secondGradientPaint; // 当progress > 80时的渐变颜色
    public Paint labelPaint;

    /**
     * drawTickLabels places -40 and 0 by text width. Every other value is placed at (value + 40) /
     * 40 of the bar width, so a value outside -40..0 would fall outside the bar.
     */
    public final int[] tickValues = {-40, -20, -10, 0};
    /**
     * Fill as 0..1 of the bar width. It is kept apart from the ProgressBar progress so it can take
     * in-between values while animating.
     */
    public float fraction = 0f;

    /**
     * Raw pixels, not dp, reserved for the labels. It is added to the measured height and
     * subtracted before the bar height is halved in onDraw.
     */
    public final int extraHeight = 24;

    /**
     * When true, onDraw paints only the background and the labels and skips every fill band.
     */
    public boolean trackRed;

    /**
     * Animation started by setProgress. It is cancelled and cleared by the next setProgress, by
     * setProgressImmediate and on detach.
     */
    public ValueAnimator progressAnimator;

    public DelayedGradientProgressBar2(Context context) {
        super(context);
        initPaints();
    }

    public DelayedGradientProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DelayedGradientProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Each paint after the first starts from PaintUtils.copy of the one before and then gets its
     * own colour or style. trackPaint and secondGradientPaint get their shaders later, in
     * onSizeChanged.
     */
    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFFE0E0E0); // Light gray background
        backgroundPaint.setStyle(Paint.Style.FILL);

        fillPaint = PaintUtils.copy(backgroundPaint, true);
        fillPaint.setColor(0xFF22C55E); // Default green color
        fillPaint.setStyle(Paint.Style.FILL);

        trackPaint = PaintUtils.copy(fillPaint, true);
        trackPaint.setStyle(Paint.Style.FILL);

        secondGradientPaint = PaintUtils.copy(trackPaint, true);
        secondGradientPaint.setStyle(Paint.Style.FILL);

        labelPaint = PaintUtils.copy(secondGradientPaint, true);
        labelPaint.setColor(0xFF888888); // Gray for labels
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);

        // A max of 0 or less is replaced by 100 before dividing, so fraction stays finite. For
        // example, progress 30 with max 100 starts the fill at 0.3.
        int max = getMax();
        if (max <= 0) {
            max = 100;
            setMax(max);
        }
        fraction = (float) getProgress() / max;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so it no longer invalidates a detached view.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为 12dp 加上刻度文字区域
        int desiredHeight = (int) (getResources().getDisplayMetrics().density * 12.0f) + extraHeight;
        // The height spec is forced to EXACTLY, so the parent's height request is ignored. At
        // density 3 the height is 36 + 24 = 60 px.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.EXACTLY));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Same width formula as in onDraw. For a 200 px inner width the band edges are 100, 160
        // and 180 px past the left padding.
        int barWidth = w - getPaddingLeft() - getPaddingRight();
        int fifty = (int) (barWidth * 0.5f);
        int eighty = (int) (barWidth * 0.8f);

        int ninety = (int) (barWidth * 0.9f);

        // 0-50%为固定颜色，50-80%为一种颜色渐变，80-90%为另一种颜色渐变
        LinearGradient firstGradient = new LinearGradient(
                getPaddingLeft() + fifty, 0, getPaddingLeft() + eighty, 0,
                0xFF22C55E, 0xFFFBBF24, Shader.TileMode.CLAMP
        );
        // With CLAMP the colour stays constant outside 50–80%. onDraw only ever draws trackPaint
        // inside that range.
        trackPaint.setShader(firstGradient);

        LinearGradient secondGradient = new LinearGradient(
                getPaddingLeft() + eighty, 0, getPaddingLeft() + ninety, 0,
                0xFFFBBF24, 0xFFFF0000, Shader.TileMode.CLAMP
        );
        // This gradient stops at 90%. Beyond that, onDraw uses a separate solid red paint.
        secondGradientPaint.setShader(secondGradient);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        // Read once, so every band in this frame uses the same value even if the animator writes
        // fraction in between.
        float localFraction = this.fraction;

        // The bar gets half of what is left after padding and extraHeight. The other half, plus
        // extraHeight, holds the labels. For example, a 60 px height with no padding gives (60 -
        // 24) / 2 = 18 px, radius 9.
        int barHeight = (height - getPaddingTop() - getPaddingBottom() - extraHeight) / 2;
        float radius = barHeight / 2.0f;

        // Draw background
        RectF bgRect = new RectF(paddingLeft, getPaddingTop(), width - paddingRight, getPaddingTop() + barHeight);
        canvas.drawRoundRect(bgRect, radius, radius, backgroundPaint);

        // With the red track, no fill is drawn whatever the fraction.
        if (trackRed) {
            drawTickLabels(canvas, width, paddingLeft, paddingRight, getPaddingTop() + barHeight);
            return;
        }

        int barWidth = width - paddingLeft - paddingRight;

        int fifty = (int) (barWidth * 0.5f);
        int eighty = (int) (barWidth * 0.8f);
        int ninety = (int) (barWidth * 0.9f);

        // 当progress 小于 50%时
        if (localFraction <= 0.5f) {
            // Up to half width the fill is a single rect rounded at both ends. For example, 0.3 on
            // a 200 px bar fills 60 px.
            float fillWidth = localFraction * barWidth;
            RectF fillRect = new RectF(paddingLeft, getPaddingTop(), paddingLeft + fillWidth, getPaddingTop() + barHeight);
            canvas.drawRoundRect(fillRect, radius, radius, fillPaint);
        }
        // progress 大于50% 小于80%
        else if (localFraction <= 0.8f) {
            // 先平滑画第一段颜色
            int firstColorEndPos = paddingLeft + fifty;
            // The path has a left semicircular cap and a square right edge at 50%, so the next
            // band meets it flush. arcTo starting at 90° and sweeping 180° runs from the bottom,
            // through the left, to the top.
            Path path = new Path();
            path.moveTo(paddingLeft + radius, getPaddingTop());
            path.lineTo(firstColorEndPos, getPaddingTop());
            path.lineTo(firstColorEndPos, getPaddingTop() + barHeight);
            path.lineTo(paddingLeft + radius, getPaddingTop() + barHeight);
            path.arcTo(new RectF(paddingLeft, getPaddingTop(), paddingLeft + 2 * radius, getPaddingTop() + barHeight), 90, 180);
            path.close();
            canvas.drawPath(path, fillPaint);

            // 再画第二段颜色填充
            float fillEndPos = paddingLeft + localFraction * barWidth;
            // Square-ended gradient piece from 50% to the fill end. For example, 0.65 on 200 px
            // ends 130 px past the left padding.
            canvas.drawRect(new RectF(firstColorEndPos, getPaddingTop(), fillEndPos, getPaddingTop() + barHeight), trackPaint);
        }
        // progress 大于80% 小于90%
        else if (localFraction <= 0.9f) {
            // 先平滑画第一段颜色
            int firstColorEndPos = paddingLeft + fifty;
            Path path = new Path();
            path.moveTo(paddingLeft + radius, getPaddingTop());
            path.lineTo(firstColorEndPos, getPaddingTop());
            path.lineTo(firstColorEndPos, getPaddingTop() + barHeight);
            path.lineTo(paddingLeft + radius, getPaddingTop() + barHeight);
            path.arcTo(new RectF(paddingLeft, getPaddingTop(), paddingLeft + 2 * radius, getPaddingTop() + barHeight), 90, 180);
            path.close();
            canvas.drawPath(path, fillPaint);

            // 再渐变画第二段颜色(0.5-0.8)
            int secondColorEndPos = paddingLeft + eighty;
            // Past 80%, the whole 50–80% band is drawn, so its gradient reaches its end colour.
            canvas.drawRect(new RectF(firstColorEndPos, getPaddingTop(), secondColorEndPos, getPaddingTop() + barHeight), trackPaint);

            // 最后再渐变画第三段颜色(0.8-0.9)
            float thirdColorLeftPos = secondColorEndPos;
            float fillEnd = paddingLeft + localFraction * barWidth;
            // The third band ends at the fill. For example, 0.85 on 200 px ends at 170.
            canvas.drawRect(new RectF(thirdColorLeftPos, getPaddingTop(), fillEnd, getPaddingTop() + barHeight), secondGradientPaint);
        } else {
            int firstColorEndPos = paddingLeft + fifty;
            // 先平滑画第一段颜色
            Path path = new Path();
            path.moveTo(paddingLeft + radius, getPaddingTop());
            path.lineTo(firstColorEndPos, getPaddingTop());
            path.lineTo(firstColorEndPos, getPaddingTop() + barHeight);
            path.lineTo(paddingLeft + radius, getPaddingTop() + barHeight);
            path.arcTo(new RectF(paddingLeft, getPaddingTop(), paddingLeft + 2 * radius, getPaddingTop() + barHeight), 90, 180);
            path.close();
            canvas.drawPath(path, fillPaint);

            // 再渐变画第二段颜色(0.5-0.8)
            int secondColorEndPos = paddingLeft + eighty;
            canvas.drawRect(new RectF(firstColorEndPos, getPaddingTop(), secondColorEndPos, getPaddingTop() + barHeight), trackPaint);

            // 最后这是第三段颜色
            int thirdColorEndPos = paddingLeft + ninety;
            canvas.drawRect(new RectF(secondColorEndPos, getPaddingTop(), thirdColorEndPos, getPaddingTop() + barHeight), secondGradientPaint);

            // 最后这是第四段颜色, 红色画到尽头
            Paint redPaint = new Paint();
            // The red end band gets a rounded right cap. arcTo starting at -90° and sweeping 180°
            // runs from the top, through the right, to the bottom of an oval that ends at fillEnd.
            redPaint.setColor(0xFFFF0000);
            redPaint.setStyle(Paint.Style.FILL);
            redPaint.setAntiAlias(true);
            // At fraction 1.0 on 200 px, fillEnd reaches the right inner edge, 200 px past the
            // left padding.
            float fillEnd = paddingLeft + localFraction * barWidth;
            Path redPath = new Path();
            redPath.moveTo(thirdColorEndPos, getPaddingTop());
            redPath.lineTo(fillEnd - radius, getPaddingTop());
            redPath.arcTo(new RectF(fillEnd - 2 * radius, getPaddingTop(), fillEnd, getPaddingTop() + barHeight), -90, 180);
            redPath.lineTo(thirdColorEndPos, getPaddingTop() + barHeight);
            redPath.close();
            canvas.drawPath(redPath, redPaint);
        }

        // Labels are drawn after the fill, so they paint over anything beneath them.
        drawTickLabels(canvas, width, paddingLeft, paddingRight, getPaddingTop() + barHeight);
    }

    /**
     * track_end is the y of the bar's bottom edge. The labels are positioned below it.
     */
    public final void drawTickLabels(Canvas canvas, int width, int paddingLeft, int paddingRight, int track_end) {
        int barWidth = width - paddingLeft - paddingRight;
        // The baseline sits extraHeight + 14 px below the bar bottom, but no lower than the bottom
        // padding edge less the text descent. With the 60 px example that is 18 + 24 + 14 = 56.
        int labelsY = Math.min(track_end + extraHeight + 14,
                getHeight() - getPaddingBottom() - (int) Math.ceil(labelPaint.descent()));

        // The width of "-40" is used for both end labels. -40 sits flush with the left padding,
        // and 0 mirrors that position on the right before its shift.
        float labelWidth40 = labelPaint.measureText("-40");

        for (int value : tickValues) {
            float x;
            // The end labels are placed by text width rather than by fraction so they stay near
            // the padding edges. Label 0 is then shifted 15 px right, as far as the view's right
            // edge allows.
            if (value == -40) {
                x = paddingLeft + labelWidth40 / 2;
            } else if (value == 0) {
                x = Math.min(width - paddingRight - labelWidth40 / 2 + 15,
                        width - labelPaint.measureText("0") / 2);
            } else {
                float fraction = (value + 40) / 40f; // -40->0, -20->0.5, -10->0.75, 0->1
                x = paddingLeft + fraction * barWidth;
            }

            // labelPaint is centre-aligned, so x is the middle of each label.
            canvas.drawText(String.valueOf(value), x, labelsY, labelPaint);
        }
    }

    public synchronized void setProgress(int progress) {
        int max = getMax();
        if (max <= 0) {
            fraction = 0f;
            invalidate();
            return;
        }
        
        // For example, with max 100 an input of 150 becomes 100 (target 1.0), and -5 becomes 0.
        int clamped = Math.max(0, Math.min(max, progress));
        float target = (float) clamped / max;
        float current = fraction;
        float diff = Math.abs(target - current);
        
        // A change under 0.001 snaps at once instead of starting an animation.
        if (diff < 0.001f) {
            fraction = target;
            invalidate();
            return;
        }

        // Duration is 800 × (0.5 + 2 × diff), clamped to 500–1000 ms. diff 0.25 gives 800 ms, diff
        // 0.05 gives 480, raised to 500, and diff 0.5 gives 1200, cut to 1000.
        long baseDuration = 800;
        float distanceMultiplier = 2.0f; 
        
        // Calculate duration with base curve + distance factor
        long duration = (long) (baseDuration * (0.5f + diff * distanceMultiplier));
        
        // Clamp duration
        duration = Math.max(500, Math.min(1000, duration));


        // current was read before this cancel. Cancelling fires the old animator's end listener,
        // which sets fraction to the old target, but the new animation still starts from the value
        // that was on screen.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        progressAnimator = ValueAnimator.ofFloat(current, target);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        
        // setFrameDelay is static, so this setting applies to every ValueAnimator in the process,
        // not only this one.
        ValueAnimator.setFrameDelay(16);

        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        
        // Writes the exact target, so the last frame is not left short of it. The end callback
        // also runs when the animation is cancelled.
        progressAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                fraction = target;
                invalidate();
            }
        });
        progressAnimator.start();
    }

    /**
     * The animator is cancelled first because its end listener would otherwise overwrite the
     * fraction set below. This path also stores the clamped value through super.setProgress.
     */
    public void setProgressImmediate(int progress) {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        int max = getMax();
        if (max <= 0) {
            fraction = 0f;
            invalidate();
            return;
        }
        int clamped = Math.max(0, Math.min(max, progress));
        fraction = (float) clamped / max;
        super.setProgress(clamped);
        invalidate();
    }

    /**
     * setTrackRed overwrites this colour whenever it is called.
     */
    public void setTrackColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Switches both the background colour and the draw mode. Turning it off restores the default
     * gray, not a colour set through setTrackColor.
     */
    public void setTrackRed(boolean set) {
        trackRed = set;
        if (trackRed) {
            backgroundPaint.setColor(0xFFFF0000); // Red background
        } else {
            backgroundPaint.setColor(0xFFE0E0E0); // Default background
        }
        invalidate();
    }
}
