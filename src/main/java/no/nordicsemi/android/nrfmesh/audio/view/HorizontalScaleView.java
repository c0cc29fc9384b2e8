/*
 * Draws a horizontal ruler of integer values from minValue to maxValue and lets the user drag it
 * sideways with a finger. onMeasure works out the geometry once from the first measured size,
 * centring the range on the view, and onDraw places every tick relative to offsetX. Each move
 * event shifts offsetX and value by the same whole-pixel amount, and updateDisplayValue turns the
 * distance dragged from startValue into a reading in tenths. On release, clampValue pulls value
 * back inside minX..maxX and the touch velocity is compared with the system fling threshold.
 */
package no.nordicsemi.android.nrfmesh.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.math.BigDecimal;

import unnamed.OnValueChangeListener;

public class HorizontalScaleView extends View {
    public Context context;
    public VelocityTracker velocityTracker;
    public float lastTouchX;
    public float velocityX;
    public boolean flinging;
    public Paint paint;
    public boolean initialized;
    public int measuredWidth;
    public int measuredHeight;
    public int minValue;
    public int maxValue;
    public float startValue;
    /**
     * Pixel position of the ruler's centre; it moves together with offsetX on every drag step, so
     * offsetX minus value keeps the gap set in onMeasure.
     */
    public float value;
    public float displayValue;
    /**
     * Screen x of the minValue tick; onDraw offsets every other tick from it.
     */
    public float offsetX;
    public float threshold = 1E06F;
    public float limit;
    /**
     * Bounds for value, symmetric about the view's horizontal centre by half the value range times
     * stepWidth on each side.
     */
    public int minX;
    public int maxX;
    public int baselineY;
    public int tickSpacing;
    public int longTickLength;
    public int shortTickLength;
    public int textOffset;
    public int subTickInterval;
    public int stepWidth;
    public int halfStepWidth;
    public final int largeStrokeWidth = 4;
    public final int smallStrokeWidth = 2;
    public final int scaleMargin = 6;
    public int textSize = 40;
    public String description = "体重";
    public String unit = "kg";

    public HorizontalScaleView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public HorizontalScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public HorizontalScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public final void updateDisplayValue() {
        // Distance dragged since layout, in pixels. With subTickInterval 10 a step is 122 px and a
        // sub-tick 12 px: 150 px gives 1 whole step and a remainder of 28 px, 28 / 12 = 2.33
        // rounds to 2, so the reading is 1.2 below limit.
        float currentPosition = value - startValue;

        double x = currentPosition % stepWidth / (subTickInterval + 2);

        int integerPart = (int) (currentPosition / stepWidth);
        // Rounds half up to a whole number of sub-ticks, each worth a tenth.
        int decimalPart = new BigDecimal(x).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        float roundedValue = integerPart + decimalPart * 0.1f;

        // Dragging towards larger positions lowers the reading, because the rounded distance is
        // subtracted from limit.
        float newValue = limit - roundedValue;
        if (newValue > maxValue) {
            displayValue = maxValue;
        } else if (newValue < minValue) {
            displayValue = minValue;
        } else {
            displayValue = newValue;
        }
    }

    /**
     * Called only on finger release, so value may run past the bounds while dragging.
     */
    public final void clampValue() {
        if (value < minX) {
            value = minX;
            // Moves offsetX to the bound minus half the range, the same offset from value it had
            // after onMeasure, so the drawn ruler stays in step with value.
            offsetX = minX - (maxX - minX) / 2;
            postInvalidate();
        } else if (value > maxX) {
            value = maxX;
            // minX plus half the range is maxX minus half the range, which keeps the same offset
            // at the upper bound.
            offsetX = minX + (maxX - minX) / 2;
            postInvalidate();
        }
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each integer value gets a long tick at offsetX plus its index times stepWidth; only even
        // values get a label.
        for (int i = minValue; i <= maxValue; i++) {
            Rect bounds = new Rect();
            String text = String.valueOf(i);
            paint.setColor(Color.WHITE);
            paint.setTextSize(40);
            paint.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            if (i % 2 == 0) {
                // The label is centred on its tick by subtracting half its bound width and sits
                // above the long tick.
                canvas.drawText(text, offsetX + (i - minValue) * stepWidth - textWidth / 2 - 2, baselineY - longTickLength - textHeight - textOffset / 2, paint);
            }
            paint.setStrokeWidth(largeStrokeWidth);
            canvas.drawLine(offsetX + (i - minValue) * stepWidth, baselineY - longTickLength, offsetX + (i - minValue) * stepWidth, baselineY, paint);

            // No sub-ticks after the last value, so the ruler ends at maxValue's long tick.
            if (i != maxValue) {
                paint.setStrokeWidth(smallStrokeWidth);
                canvas.drawLine(offsetX + (i - minValue) * stepWidth + stepWidth / 2, baselineY, offsetX + (i - minValue) * stepWidth + stepWidth / 2, baselineY - shortTickLength, paint);

                // Nine slots spaced subTickInterval + 2 apart; slot 5 is skipped because the
                // longer half-step tick drawn just before sits at about the same x.
                for (int j = 1; j < 10; j++) {
                    if (j == 5) continue;
                    canvas.drawLine(offsetX + (i - minValue) * stepWidth + (subTickInterval + 2) * j, baselineY, offsetX + (i - minValue) * stepWidth + (subTickInterval + 2) * j, baselineY - textOffset, paint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Geometry is computed only on the first measure, so later size changes do not move the
        // scale.
        if (!initialized) {
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
            baselineY = measuredHeight * 2 / 3;
            longTickLength = measuredHeight / 10;
            shortTickLength = measuredHeight / 12;
            textOffset = longTickLength / 2;
            // One sixtieth of the height but at least 8 px; a height of 600 gives 10, so stepWidth
            // is 10 * 10 + 22 = 122.
            subTickInterval = measuredHeight / 60 > 8 ? measuredHeight / 60 : 8;
            stepWidth = 10 * subTickInterval + 22;
            tickSpacing = stepWidth;
            halfStepWidth = stepWidth / 2;
            minX = measuredWidth / 2 - (((minValue + maxValue) / 2) - minValue) * stepWidth;
            maxX = measuredWidth / 2 + (((minValue + maxValue) / 2) - minValue) * stepWidth;
            // Starts at the centre; startValue keeps this point so updateDisplayValue can measure
            // the drag from it.
            value = (minX + maxX) / 2;
            startValue = value;

            offsetX = minX;
            initialized = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts from this x; the down event itself is not added to the
                // tracker.
                lastTouchX = x;
                flinging = false;
                if (velocityTracker == null) {
                    // The tracker is created lazily and reused across gestures until it is
                    // recycled.
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Move, up and cancel all use the tracker, so they rely on an earlier down event
                // having created it.
                velocityTracker.addMovement(event);
                // The step is truncated to whole pixels, and lastTouchX moves by that truncated
                // amount rather than to x, so the leftover fraction carries into the next move
                // event.
                float dx = (int) (lastTouchX - x);
                offsetX -= dx;
                value -= dx;
                updateDisplayValue();
                invalidate();
                lastTouchX -= dx;
                break;
            case MotionEvent.ACTION_UP:
                clampValue();

                // Velocity in pixels per second; above the scaled minimum fling velocity flinging
                // is set and the tracker kept, otherwise the tracker is recycled.
                velocityTracker.computeCurrentVelocity(1000);
                velocityX = velocityTracker.getXVelocity();

                final float minimumFlingVelocity =
                        ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
                if (Math.abs(velocityX) > minimumFlingVelocity) {
                    flinging = true;
                } else {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // Consumes every event so this view receives the whole gesture.
        return true;
    }

    public void setDescri(String descri) {
        this.description = descri;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
