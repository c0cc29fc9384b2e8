/*
 * Draws a horizontal battery icon: a rounded outlined body with a small terminal nub on the right,
 * and an inner bar whose width follows a 0–100 level. onSizeChanged derives all the geometry from
 * the view size and stores it in fields: stroke width, body and terminal rects, and corner radii.
 * onDraw only reads those fields, so what it draws reflects the last size change. setBatteryLevel
 * clamps the level and schedules a redraw.
 */
package no.nordicsemi.android.nrfmesh.vimo_me;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryIconView extends View {
    public int batteryLevel; // 0-100
    public Paint strokePaint;
    public Paint levelPaint;
    public Paint bodyPaint;
    public RectF bodyRect;
    public RectF levelRect;
    public RectF terminalRect;
    public float cornerRadius;
    public float terminalRadius;

    public BatteryIconView(Context context) {
        super(context);
        batteryLevel = 0;
        initPaints();
    }

    public BatteryIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        batteryLevel = 0;
        initPaints();
    }

    /**
     * Creates the paints and empty rects once; later size changes reshape the same rect objects in
     * place.
     */
    public final void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        levelPaint.setStyle(Paint.Style.FILL);
        bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bodyPaint.setColor(0xFFFFFFFF);
        bodyPaint.setStyle(Paint.Style.FILL);
        bodyRect = new RectF();
        terminalRect = new RectF();
        levelRect = new RectF();
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Terminal width scales with view width and stroke width with height; e.g. w=100, h=50
        // gives termWidth 8, stroke 5, padding 2.5 and bodyRect (2.5, 2.5, 89.5, 47.5).
        float termWidth = w * 0.08f;
        float strokeW = h * 0.1f;
        strokePaint.setStrokeWidth(strokeW);

        // Calculate body rectangle with stroke padding
        float padding = strokePaint.getStrokeWidth() / 2f;
        bodyRect.set(
            padding,
            padding,
            w - termWidth - padding,
            h - padding
        );

        // Calculate terminal, vertically centered at half the height
        float terminalHeight = h * 0.5f;
        float terminalTop = (h - terminalHeight) / 2f;
        // The terminal begins one stroke width right of the body's right edge, so the body stroke
        // ends and the terminal stroke starts at the same x = w - termWidth (92 in the example);
        // terminalRect becomes (94.5, 15, 97.5, 35).
        float terminalLeft = w - termWidth + padding;
        terminalRect.set(
            terminalLeft,
            terminalTop + padding,
            w - padding,
            terminalTop + terminalHeight - padding
        );

        // Radii follow height: h=50 gives 10 for the body corners and 2 for the terminal corners.
        cornerRadius = h * 0.2f;
        terminalRadius = cornerRadius * 0.2f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 1. Draw filled terminal using a path with rounded right corners
        Path eraseTerminal = new Path();
        float l = terminalRect.left;
        float t = terminalRect.top;
        float r = terminalRect.right;
        float b = terminalRect.bottom;
        float ry = terminalRadius;
        // The outline runs from top-left across the top and rounds only the top-right and
        // bottom-right corners with 90° arcs. It returns along a square left edge that sits
        // against the body.
        eraseTerminal.moveTo(l, t);
        eraseTerminal.lineTo(r - ry, t);
        eraseTerminal.arcTo(r - ry * 2, t, r, t + ry * 2, 270, 90, false);
        eraseTerminal.lineTo(r, b - ry);
        eraseTerminal.arcTo(r - ry * 2, b - ry * 2, r, b, 0, 90, false);
        eraseTerminal.lineTo(l, b);
        eraseTerminal.lineTo(l, t);
        eraseTerminal.close();
        canvas.drawPath(eraseTerminal, bodyPaint);

        // 2. Draw white stroke border for terminal
        canvas.drawPath(eraseTerminal, strokePaint);

        // 3. Draw white stroke border for body
        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, strokePaint);

        // 4. Draw level fill proportional to the battery level, red when low
        float levelPadding = strokePaint.getStrokeWidth() * 4f / 2.5f;
        // levelPadding is 1.6 stroke widths (8 px for stroke 5), leaving a gap between border and
        // fill; with the example body width 87 a full bar is 71 px and level 50 gives 35.5 px.
        float maxLevelWidth = bodyRect.width() - 2 * levelPadding;
        float levelWidth = (batteryLevel / 100.0f) * maxLevelWidth;
        // Level 0 gives width 0 and skips the fill entirely.
        if (levelWidth > 0) {
            levelRect.set(
                bodyRect.left + levelPadding,
                bodyRect.top + levelPadding,
                bodyRect.left + levelPadding + levelWidth,
                bodyRect.bottom - levelPadding
            );
            // Levels 1–10 are red and higher levels white, since level 0 never gets here.
            levelPaint.setColor(batteryLevel <= 10 ? Color.parseColor("#FF4444") : Color.WHITE);
            canvas.drawRoundRect(levelRect, cornerRadius * 0.6f, cornerRadius * 0.6f, levelPaint);
        }
    }

    public void setBatteryLevel(int level) {
        // Out-of-range input is clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.batteryLevel = Math.max(0, Math.min(100, level));
        invalidate();
    }
}
