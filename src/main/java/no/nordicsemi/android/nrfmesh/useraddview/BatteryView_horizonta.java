/*
 * Draws a horizontal battery icon with its terminal on the left and the charge bar anchored to the
 * right, so the bar grows leftward as levelPercent rises. initAttributes reads sizes and the fill
 * colour from styled attributes with resource fallbacks, and onMeasure caches the view size.
 * onDraw rebuilds the head, shell and level rectangles from those values on every frame.
 * setLevelHeight clamps the level, turns both paints red at 10 percent or less, and requests a
 * redraw.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.commlite.audio.R;


public class BatteryView_horizonta extends View {

    /**
     * Percentage, 0 to 100, of the inner width that the level bar fills; it draws as 100 until
     * setLevelHeight is called.
     */
    public int levelPercent = 100;
    /***画电量的画笔***/
    public Paint strokePaint;
    /***画电池外壳和头部的画笔***/
    public Paint fillPaint;

    /***画电池外框矩形***/
    public RectF shellRect;
    public int viewWidth;
    public int viewHeight;
    public int gap;

    /***画电池头部矩形***/
    public RectF headRect;

    /***画电池电量矩形***/
    public RectF levelRect;
    /***抗锯齿***/
    public DrawFilter drawFilter;

    public int fillColor;
    public int shellCorner;
    public int shellWidth;
    public int shellHeight;
    public int shellStrokeWidth;

    public int headCorner;
    public int headWidth;
    public int headHeight;

    public int levelWidth;
    public int levelMaxHeight;

    public BatteryView_horizonta(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adds anti-aliasing and bitmap filtering to every paint drawn through the canvas once
        // onDraw installs it.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Must run before the paints are built, because they take fillColor and shellStrokeWidth
        // from it.
        initAttributes(context, attrs);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        // This stroke width sets the thickness of the shell outline, which is drawn in STROKE
        // style.
        fillPaint.setStrokeWidth(shellStrokeWidth);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(fillColor);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(levelWidth);

        shellRect = new RectF();
        headRect = new RectF();
        levelRect = new RectF();
    }

    public BatteryView_horizonta(Context context) {
        this(context, null);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PowerConsumptionRankingsBatteryView);
        fillColor = array.getColor(0, getResources()
                .getColor(R.color.color_D8D8D8));

        shellCorner = array.getDimensionPixelOffset(12,
                getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_corner));
        shellWidth = array.getDimensionPixelOffset(13,
                getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_width));
        shellHeight = array.getDimensionPixelOffset(11,
                getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_height));
        // Two extra pixels are added to whatever value is read here, and three are added to gap
        // below, so these drawn sizes are a little larger than the attribute or resource value.
        shellStrokeWidth = array.getDimensionPixelOffset(12,
                getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_stroke_width)) + 2;


        headCorner = array.getDimensionPixelOffset(8,
                getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_head_corner));
        headWidth = array.getDimensionPixelOffset(10,
                getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_head_width));
        headHeight = array.getDimensionPixelOffset(9,
                getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_head_height));

        levelMaxHeight = array.getDimensionPixelOffset(2,
                getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_level_max_height));
        levelWidth = array.getDimensionPixelOffset(3,
                getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_level_width));

        gap = array.getDimensionPixelOffset(1,
                getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_gap)) + 3;


        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);

        // 画头部
        headRect.left = 0;
        // The head spans a quarter of shellHeight above and below the vertical centre, pulled in 2
        // px at each end. With viewHeight 40 and shellHeight 40 that gives top 12 and bottom 28.
        headRect.top = viewHeight / 2 - (shellHeight / 2) / 2 + 2;
        headRect.right = headWidth;
        headRect.bottom = viewHeight / 2 + (shellHeight / 2) / 2 - 2;

        // 画外壳
        shellRect.left = headWidth;
        // A stroke is centred on the rectangle edge, so insetting by half the stroke keeps the
        // outline inside the view on the top, right and bottom. The left edge sits at headWidth,
        // where the head ends.
        shellRect.top = shellStrokeWidth / 2;
        shellRect.right = viewWidth - shellStrokeWidth / 2;
        shellRect.bottom = viewHeight - shellStrokeWidth / 2;


        // 画电量
        levelRect.right = viewWidth - shellStrokeWidth - gap;
        levelRect.top = shellStrokeWidth + gap;
        // The bar's right edge is fixed and its left edge moves. With span = viewWidth - headWidth
        // - 2·gap - shellStrokeWidth, left = headWidth + shellStrokeWidth + gap + span -
        // span·levelPercent/100 in integer maths. For viewWidth 100, headWidth 6, gap 4 and stroke
        // 4, span is 82, so 50% gives left 55 and 100% gives 14, against a right edge of 92.
        levelRect.left = headWidth + shellStrokeWidth + gap + (viewWidth - headWidth - gap * 2 - shellStrokeWidth)
                - (viewWidth - headWidth - gap * 2 - shellStrokeWidth) * levelPercent / 100;
        levelRect.bottom = viewHeight - shellStrokeWidth - gap;

        // The head is filled first, then the style switches to STROKE for the shell, so this order
        // must hold on every frame.
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(headRect, headCorner, headCorner, fillPaint);
        // These two squares repaint the head's right-hand corners square, so only its outer left
        // corners stay rounded.
        canvas.drawRect(headRect.right - headCorner, headRect.bottom - headCorner, headRect.right, headRect.bottom, fillPaint);
        canvas.drawRect(headRect.right - headCorner, headRect.top, headRect.right, headRect.top + headCorner, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(shellRect, shellCorner, shellCorner, fillPaint);

        // The level bar uses strokePaint in FILL style, with corners one pixel tighter than the
        // shell's.
        canvas.drawRoundRect(levelRect, shellCorner-1, shellCorner-1, strokePaint);

    }

    /**
     * 设电量
     *
     * @param level 电量高度
     */
    public void setLevelHeight(int level) {
        // Values below 1 become 6, values above 100 become 100, and 1 to 100 pass through
        // unchanged. So 0 draws a thin 6% bar in red, and 50 draws in fillColor.
        levelPercent = level;
        if(level < 1){
            levelPercent = 6;
        }else if(level>100){
            levelPercent = 100;
        }
        // Both paints change together, so at 10% or less the head, shell and bar all turn red, and
        // above that they return to fillColor.
        if(levelPercent <= 10){
            strokePaint.setColor(getResources().getColor(R.color.red));
            fillPaint.setColor(getResources().getColor(R.color.red));
        }else{
            strokePaint.setColor(fillColor);
            fillPaint.setColor(fillColor);
        }
        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate();
    }
}
