/*
 * Draws a horizontal battery icon with three parts: a stroked rounded outline, a filled terminal
 * on its right end, and an inner bar whose length follows a charge level from 0 to 100. The colour
 * and sizes are read from styled attributes in the constructor, with dimension resources as
 * fallbacks. The paints are built from those values afterwards. onMeasure caches the measured
 * size, and onDraw uses it to lay out the three rectangles on every pass. setLevelHeight clamps
 * the level and requests a redraw.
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


public class BatteryHorizontalView extends View {
	public int shellStrokeWidth;// 外框线的宽
	public int frameColor;// 画笔颜色
	public int shellCorner, headCorner;
	public int measuredHeight, measuredWidth;// 整个view的宽高
	public int level = 100;;// 电的计量值
	public Paint shellPaint, fillPaint;// 外框画笔，填充画笔
	public DrawFilter drawFilter;// 用抗锯齿效果的画布

	public RectF shellRect, headRect, fillRect;// 外框的RectF，头部的RectF和填充的RectF
	public int headWidth, headHeight, tipStrokeWidth;
	public int gap;// 外框与填充的距离, 头部的宽高,头部线的宽度

	public BatteryHorizontalView(Context context) {
		this(context, null);
	}

	public BatteryHorizontalView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// Adds edge smoothing and bitmap filtering to everything drawn on the canvas in onDraw, on
		// top of the paints' own anti-aliasing.
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// Must run before the paints are built, because they take frameColor and shellStrokeWidth
		// from these attributes.
		loadAttributes(context, attributeSet);// 获取属性值

		// 初始化画笔
		shellPaint = new Paint();
		shellPaint.setAntiAlias(true);
		shellPaint.setColor(frameColor);
		shellPaint.setStrokeWidth(shellStrokeWidth);
		shellPaint.setAntiAlias(true);

		fillPaint = new Paint();
		fillPaint.setColor(frameColor);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(tipStrokeWidth);

		// The rectangles are allocated once here, and onDraw only rewrites their coordinates, so
		// drawing a frame allocates nothing.
		shellRect = new RectF();
		headRect = new RectF();
		fillRect = new RectF();
	}

	public final void loadAttributes(Context context, AttributeSet attributeSet){
		// The indices are positions within the PowerConsumptionRankingsBatteryView styleable; an
		// absent attribute falls back to the named resource, and the array is recycled at the end,
		// so it must not be read afterwards.
		TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.PowerConsumptionRankingsBatteryView);
		frameColor = array.getColor(0, getResources().getColor(R.color.white));
		shellCorner = array.getDimensionPixelOffset(7, getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_corner));// 外框圆角
		shellStrokeWidth = array.getDimensionPixelOffset(12, getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_stroke_width));// 外框宽度

		headHeight = array.getDimensionPixelOffset(9, getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_head_height));// 头部高度
		headWidth = array.getDimensionPixelOffset(10, getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_head_width));// 头部宽度

		gap = array.getDimensionPixelOffset(1, getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_gap));// 外框与电的间隔
		array.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(drawFilter);
		// 第一步，先确定坐标
		// 头部矩形的坐标
		headRect.left = measuredWidth - headWidth;
		headRect.top = measuredHeight / 2 - headHeight * 2;
		headRect.right = measuredWidth - 3;
		headRect.bottom = measuredHeight / 2 + headHeight * 2;

		// 外框矩形坐标
		shellRect.left = shellStrokeWidth / 2;// 因为空心矩形画笔在线两边各一半,我习惯涂中心,所以要除以2
		shellRect.top = shellStrokeWidth / 2;
		// The outline ends headWidth before the right edge, which leaves room for the terminal in
		// headRect.
		shellRect.right = measuredWidth - shellStrokeWidth / 2 - headWidth;
		shellRect.bottom = measuredHeight - shellStrokeWidth / 2;

		// 填充矩形的开始坐标,通过与外框的相对位置来确定
		fillRect.left = gap + shellStrokeWidth;
		fillRect.top = gap + shellStrokeWidth;

		// 填充矩形的结束坐标要根据level(电量)决定
		float distance = shellRect.width() - 2 * gap - shellStrokeWidth;
		fillRect.right = fillRect.left + distance * level / 100;

		fillRect.bottom = measuredHeight - shellStrokeWidth - gap;

		// 第二步画外框
		shellPaint.setStyle(Paint.Style.FILL);
		// The terminal is filled before the shared paint is switched to STROKE for the outline, so
		// the order of these setStyle calls matters.
		canvas.drawRoundRect(headRect, headCorner, headCorner, shellPaint);

		shellPaint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(shellRect, shellCorner, shellCorner, shellPaint);

		// 第三步画填充
		canvas.drawRect(fillRect, fillPaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// onDraw lays everything out from these fields, and they stay 0 until the first measure
		// pass.
		measuredWidth = getMeasuredWidth();
		measuredHeight = getMeasuredHeight();
	}
	/**
	 * 提供给外部设置电量值
	 * @param level 0-100
	 */
	public void setLevelHeight(int level) {
		// Values below 1 become 0 and values above 100 become 100, so onDraw always scales the bar
		// by a fraction from 0 to 1; e.g. 150 draws a full bar and -5 an empty one.
		this.level = level;
		if (level < 1) {
			this.level = 0;
		} else if (level > 100) {
			this.level = 100;
		}

		// Unlike invalidate, postInvalidate may be called from a thread other than the UI thread.
		postInvalidate();// 刷新
	}
}
