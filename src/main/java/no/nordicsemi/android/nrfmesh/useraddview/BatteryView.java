/*
 * Draws an upright battery in three rectangles that are worked out again from the current size on
 * each onDraw: a filled head centred on top, a stroked rounded shell below it, and a level that
 * fills upward inside the shell. setLevelHeight keeps levelPercent in range, picks one colour for
 * both paints and asks for a redraw.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.commlite.audio.R;

/**
 * Upright battery with the head on top; the level fills from the bottom. setLevelHeight takes the
 * level in percent with the rule of the horizontal battery: below 1 shows 6, above 100 shows 100,
 * and at 10 or less the battery turns red.
 */
public class BatteryView extends View {
    public int levelPercent = 100;
    public final Paint shellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF shellRect = new RectF();
    public final RectF headRect = new RectF();
    public final RectF levelRect = new RectF();
    public int fillColor;
    public int shellCorner;
    public int shellStrokeWidth;
    public int headHeight;
    public int gap;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillColor = getResources().getColor(R.color.color_D8D8D8);
        shellCorner = getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_corner);
        // The extra 2 px on the stroke and 3 px on the gap are added to the dimension resources.
        shellStrokeWidth = getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_stroke_width) + 2;
        headHeight = getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_head_height);
        gap = getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_gap) + 3;
        shellPaint.setColor(fillColor);
        shellPaint.setStrokeWidth(shellStrokeWidth);
        levelPaint.setColor(fillColor);
        levelPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = getWidth();
        final int h = getHeight();
        // The head is half the width, centred on top.
        headRect.set(w / 4f, 0, w * 3 / 4f, headHeight);
        // Inset by half the stroke because a stroke is centred on its edge; without it the outline
        // would be clipped at the view's borders.
        shellRect.set(shellStrokeWidth / 2f, headHeight + shellStrokeWidth / 2f, w - shellStrokeWidth / 2f, h - shellStrokeWidth / 2f);
        // Worked example with h=100, headHeight=10, stroke=4 and gap=5: bottom=91, top=19, and at
        // 50% the level's top is at 91-72*0.5=55.
        final float bottom = h - shellStrokeWidth - gap;
        final float top = headHeight + shellStrokeWidth + gap;
        levelRect.set(shellStrokeWidth + gap, bottom - (bottom - top) * levelPercent / 100f, w - shellStrokeWidth - gap, bottom);

        // shellPaint is used for both the filled head and the stroked shell, so its style is set
        // before each of the two draws.
        shellPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(headRect, shellPaint);
        shellPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(shellRect, shellCorner, shellCorner, shellPaint);
        // The level's corners are one pixel tighter than the shell's and never go below zero.
        canvas.drawRoundRect(levelRect, Math.max(0, shellCorner - 1), Math.max(0, shellCorner - 1), levelPaint);
    }

    /**
     * 设电量
     *
     * @param level 电量百分比
     */
    public void setLevelHeight(int level) {
        levelPercent = level;
        // Zero and negative levels show 6%, which is still at or below 10, so they also draw red.
        if (level < 1) {
            levelPercent = 6;
        } else if (level > 100) {
            levelPercent = 100;
        }
        // Both paints get the same colour, so the shell and the level turn red together.
        final int color = levelPercent <= 10 ? getResources().getColor(R.color.red) : fillColor;
        levelPaint.setColor(color);
        shellPaint.setColor(color);
        // postInvalidate is used here, so the level can be set from a thread other than the UI
        // thread.
        postInvalidate();
    }
}
