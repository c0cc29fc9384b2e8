/*
 * Drives a 19-step slider from a float `position` (0 to 18, with 9 in the middle), which drawing,
 * value queries and the base SeekBar progress all read. Touch events move `position` directly and
 * report to a DbValueChangeListener in the order start, change, commit. Calls to setProgress or
 * setValue instead glide `position` to the target with a short ValueAnimator. onDraw replaces the
 * stock SeekBar drawing with a grey track, an orange span from the centre to the thumb, and a
 * layered white thumb. getValue and getDbValue read the rounded position, so during an animation
 * they report intermediate steps.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import unnamed.DbValueChangeListener;
import unnamed.PaintUtils;

/**
 * A custom SeekBar that represents a discrete range of values from -18 dB to +18 dB in 2 dB steps.
 */
@SuppressLint("AppCompatCustomView")
public class DbSeekBar extends SeekBar {

    /**
     * Track thickness in pixels; onDraw centres the track vertically in the view.
     */
    public final int trackHeight = 12;
    /**
     * Thumb radius in pixels; onMeasure always forces the view height to four times this value.
     */
    public int thumbRadius = 20;
    public Paint trackPaint;
    public Paint progressPaint;
    public Paint thumbPaint;
    /**
     * Continuous thumb position in steps. It holds fractions while dragging or animating and is
     * rounded only on release, whereas the base progress is set to its truncated integer.
     */
    public float position = 9f; // 9 即0dB，范围0~18
    public RectF progressRect;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. While true, setProgress jumps
     * instead of animating and MOVE events go to handleTouch.
     */
    public boolean dragging = false;

    public DbValueChangeListener dbValueChangeListener;

    public DbSeekBar(Context context) {
        super(context);
        initPaints();
    }

    public DbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Called by every constructor. The thumb and track paints are built from the previous paint
     * with PaintUtils.copy and then given their own colour and fill style.
     */
    public final void initPaints() {
        setMax(18);
        setProgress(9);

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#ff9500")); // 橙色
        progressPaint.setStyle(Paint.Style.FILL);

        thumbPaint = PaintUtils.copy(progressPaint, true);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);

        trackPaint = PaintUtils.copy(thumbPaint, true);
        trackPaint.setColor(Color.parseColor("#444444"));
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);

        progressRect = new RectF();

        position = 9f; // 初始为0dB
        // Matches the height onMeasure forces; for example, a radius of 20 gives 80 px.
        setMinimumHeight(thumbRadius * 4);
    }
    // 设置拇指按钮半径（高度=半径的4倍，宽度通过布局控制）
    public void setThumbRadius(int radius) {
        this.thumbRadius = radius;
        setMinimumHeight(thumbRadius * 4);
        // requestLayout is needed because the measured height depends on the radius; invalidate
        // redraws the thumb at its new size.
        requestLayout();
        invalidate();
    }

    /**
     * The parent's height spec is ignored: the view is always measured exactly 4 × thumbRadius
     * tall, while the width follows normal SeekBar measurement.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让SeekBar高度由Java代码控制
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(thumbRadius * 4, MeasureSpec.EXACTLY));
    }

    /**
     * Does not call super.onDraw, so nothing of the stock SeekBar appears. Example with no padding
     * and width 360: position 13.5 gives thumbX 270 and midX 180, so the orange span runs from 180
     * to 270. Position 4 gives thumbX 80, so the span runs from 80 to 180.
     */
    @Override
    public final synchronized void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int barPaddingLeft = getPaddingLeft();
        int barPaddingRight = getPaddingRight();
        int usableWidth = width - barPaddingLeft - barPaddingRight;
        int trackTop = (height - trackHeight) / 2;
        int trackBottom = trackTop + trackHeight;
        // 1. 画灰色轨道
        RectF trackRect = new RectF(barPaddingLeft, trackTop, width - barPaddingRight, trackBottom);
        canvas.drawRoundRect(trackRect, trackHeight / 2f, trackHeight / 2f, trackPaint);
        // 2. 画已选择区间
        int midX = barPaddingLeft + (int)(usableWidth * 0.5f);
        float thumbX = barPaddingLeft + (position / getMax()) * usableWidth;
        if (position < 9) {
            // 0dB左侧到当前值
            progressRect.set(thumbX, trackTop, midX, trackBottom);
        } else {
            // 0dB及右侧到当前值
            progressRect.set(midX, trackTop, thumbX, trackBottom);
        }
        canvas.drawRoundRect(progressRect, trackHeight / 2f, trackHeight / 2f, progressPaint);
        // 3. 画拇指按钮
        float thumbY = height / 2f;
        // 阴影
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#33000000"));
        shadowPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(thumbX + 2, thumbY + 2, thumbRadius, shadowPaint);
        // 轮廓/主色
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);
        // 高光
        Paint highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor("#33FFFFFF"));
        highlightPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(thumbX - 3, thumbY - 3, thumbRadius/3, highlightPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Asked on every event, so a scrolling parent cannot take over a horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Cancelling first stops a running glide from overwriting the touched position on
                // its next frame.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                // handleTouch runs before onValueChangeStarted, so the listener receives its first
                // onValueChanged before the start callback.
                handleTouch(event);
                if (dbValueChangeListener != null) {
                    dbValueChangeListener.onValueChangeStarted();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Rounds to the nearest step: 10.4 becomes 10 and 9.6 becomes 10. During the
                    // drag the base progress was truncated (9.6 gave 9), so it is set again here
                    // before committing.
                    position = Math.round(position);
                    super.setProgress((int) position);
                    invalidate();
                    if (dbValueChangeListener != null) {
                        dbValueChangeListener.onValueCommitted(getValue());
                    }
                    return true;
                }
                // UP or CANCEL without a drag in progress falls through to stock SeekBar handling.
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    handleTouch(event);
                    return true;
                }
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Maps touch x linearly from the padded width onto 0..max and clamps the result. Example with
     * no padding and width 360: x 200 gives 10.0, which is step 10 (+2 dB). Touches past either
     * edge clamp to 0 or 18. The listener receives the rounded step on every move.
     */
    public final void handleTouch(MotionEvent event) {
        int width = getWidth();
        int barPaddingLeft = getPaddingLeft();
        int barPaddingRight = getPaddingRight();
        int usableWidth = width - barPaddingLeft - barPaddingRight;
        float x = event.getX();
        float pos = (x - barPaddingLeft) / usableWidth * getMax();
        if (pos < 0) pos = 0;
        if (pos > getMax()) pos = getMax();
        position = pos;
        super.setProgress((int) position);
        invalidate();
        if (dbValueChangeListener != null) {
            dbValueChangeListener.onValueChanged(getValue());
        }
    }

    public void setOnDbValueChangeListener(DbValueChangeListener listener) {
        this.dbValueChangeListener = listener;
    }

    /**
     * Clamped to 0..max. When not dragging, the thumb glides from the current position to the
     * target over 100 ms and the listener is not notified. During a drag it jumps and reports
     * onValueChanged.
     */
    @Override
    public void setProgress(int progress) {
        if (progress < 0) progress = 0;
        if (progress > getMax()) progress = getMax();
        if (!dragging) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(position, progress);
            animator.setDuration(100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                position = (float) animation.getAnimatedValue();
                // Goes through applySuperProgress, which reaches SeekBar.setProgress directly.
                // Calling setProgress here would re-enter this override and start a new animation
                // on every frame.
                applySuperProgress(this, (int) position);
                invalidate();
            });
            animator.start();
        } else {
            position = progress;
            super.setProgress(progress);
            invalidate();
            if (dbValueChangeListener != null) {
                dbValueChangeListener.onValueChanged(getValue());
            }
        }
    }

    // 供动画更新回调调用父类的setProgress
    public static void applySuperProgress(DbSeekBar bar, int progress) {
        bar.superSetProgress(progress);
    }

    /**
     * Exposes the base implementation so the static helper can bypass the animated override.
     */
    private void superSetProgress(int progress) {
        super.setProgress(progress);
    }

    /**
     * The last glide started by setProgress. It is cancelled on touch-down, on a new non-drag
     * setProgress and on detach.
     */
    public ValueAnimator animator;

    // 获取当前dB值（-18到+18）
    public int getDbValue() {
        // progress 0~18 对应 -18~+18
        return Math.round(position)*2 - 18;
    }

    // 获取当前步进值（0~18）
    public int getValue() {
        // Rounds the float rather than reading getProgress, so position 9.6 reports 10 while the
        // base progress holds 9.
        return Math.round(position);
    }

    // 设置步进值（0~18）
    public void setValue(int dbValue) {
        // Takes a step index, not decibels: 12 means +6 dB. Values outside 0..18 are clamped here
        // before setProgress clamps again to max.
        if (dbValue < 0) dbValue = 0;
        if (dbValue > 18) dbValue = 18;
        setProgress(dbValue);
    }

    // 获取dB显示文本
    public String getDbDisplayText() {
        // Positive values get an explicit plus sign: step 12 gives "+6dB". Negatives already carry
        // the minus from %d: step 3 gives "-12dB".
        int db = getDbValue();
        if (db > 0) {
            return String.format("+%ddB", db);
        } else if (db == 0) {
            return "0dB";
        } else {
            return String.format("%ddB", db);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops update callbacks from setting progress and invalidating after the view has left
        // its window.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
