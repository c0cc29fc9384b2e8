/*
 * Drives an indeterminate linear progress animation. An ObjectAnimator repeatedly sweeps
 * ANIMATION_FRACTION from 0 to 1 every 333 ms. Each frame goes through setAnimationFraction, which
 * recomputes segmentPositions, shifts segmentColors when a restart is pending and invalidates the
 * drawable. The repeat listener advances segmentIndex through spec.indicatorColors and requests
 * the next shift. resetState returns every color slot to the first indicator color.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

public final class IndeterminateAnimator extends SegmentAnimatorDelegate {
    /**
     * Lets the ObjectAnimator write each frame's value through setAnimationFraction, so every
     * frame triggers a position, color and redraw update.
     */
    public static final Property<IndeterminateAnimator, Float> ANIMATION_FRACTION =
            new Property<IndeterminateAnimator, Float>(Float.class, "animationFraction") {
                @Override
                public Float get(IndeterminateAnimator drawable) {
                    return drawable.getFraction();
                }

                @Override
                public void set(IndeterminateAnimator drawable, Float value) {
                    drawable.setAnimationFraction(value);
                }
            };
    public final BaseIndicatorSpec spec;
    public ObjectAnimator animator;
    public CurveInterpolator interpolator;

    // Whether the segment colors are shifted on the next update.
    public boolean restart;

    // Index of the indicator color for the next segment.
    public int segmentIndex = 1;

    public float fraction;

    public IndeterminateAnimator(@NonNull LinearProgressIndicatorSpec baseSpec) {
        super(3);
        spec = baseSpec;
        interpolator = new CurveInterpolator();
    }

    private float getFraction() {
        return fraction;
    }

    @Override
    public void start() {
        setupAnimator();
        resetState();
        animator.start();
    }

    @Override
    public void cancelAnimator() {
        // The animator exists only after the first start, so cancelling before then does nothing.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void restartAnimation() {
        resetState();
    }

    @Override
    public void onStop() {}

    /**
     * 系数，[0,1]
     */
    public void setAnimationFraction(float animationFraction) {
        fraction = animationFraction;
        // 处理时间阶段所在位置
        int fullDuration = (int) (animationFraction * 333.0F);
        updateAnimationValues(fullDuration);
        updateColor();// 把线性变化的颜色修改为指定位置的颜色
        drawable.invalidateSelf();// 绘制
    }

    @Override
    public void onReset() {}

    @Override
    public void onCallback(@NonNull AnimationCallback animationCallback) {}

    public final void updateColor() {
        // A pending shift waits until position 3 is below 1. Then colors move down one slot, and
        // slot 0 takes the color at segmentIndex blended with the drawable alpha. Clearing restart
        // keeps this to one shift per request.
        if (restart && segmentPositions[3] < 1) {
            segmentColors[2] = segmentColors[1];
            segmentColors[1] = segmentColors[0];
            // 把线性变化的颜色修改为指定位置的颜色
            segmentColors[0] =
                    ColorUtils2.compositeWithAlpha(
                            spec.indicatorColors[segmentIndex],
                            drawable.getAlpha());
            restart = false;
        }
    }

    public void resetState() {
        restart = true;
        segmentIndex = 1;
        // With restart true and segmentIndex at 1, the first shift after a reset brings in
        // indicatorColors[1].
        Arrays.fill(
                segmentColors,
                ColorUtils2.compositeWithAlpha(spec.indicatorColors[0], drawable.getAlpha()));
    }

    private void updateAnimationValues(int fullDuration) {
        segmentPositions[0] = 0f;
        // Places the elapsed time in a 667 ms window, twice the animator cycle, before easing it
        // with the interpolator.
        float fraction = getFractionInRange(fullDuration, 0, 667);
        // 当前时间阶段对应的状态（数值）
        segmentPositions[1] = segmentPositions[2] = interpolator.getInterpolation(fraction);
        // The offset 0.49925038 equals 333/667, so this pair is evaluated one animator cycle
        // further along the same window.
        segmentPositions[3] = segmentPositions[4] = interpolator.getInterpolation(fraction + 0.49925038F);
        // 全部过程占比完成
        segmentPositions[5] = 1f;
    }

    private void setupAnimator() {
        if (animator == null) {
            // 变化的浮点数
            animator =
                    ObjectAnimator.ofFloat(IndeterminateAnimator.this, ANIMATION_FRACTION, 0f, 1f);
            // 时间
            animator.setDuration(333L);
            // LinearInterpolator：匀速取值
            animator.setInterpolator(null);// linear
            // 无限
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationRepeat(@NonNull Animator animation) {
                            super.onAnimationRepeat(animation);
                            // Wraps around the color list: with three colors the index goes 1, 2,
                            // 0, 1.
                            segmentIndex = (segmentIndex + 1) % spec.indicatorColors.length;
                            restart = true;
                        }
                    });
        }
    }
}
