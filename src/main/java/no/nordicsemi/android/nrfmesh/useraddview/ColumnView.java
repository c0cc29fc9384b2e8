/*
 * Draws a bar chart made of two axis lines, x and y label text, and one filled bar per value.
 * onDraw recomputes the origin, the spacing and all three paints from the current view size on
 * every pass, then draws axes, labels and bars in that order. Each y-label step stands for 20
 * units in valueToY, and column i takes values[i-1]. Of the two constructors, only the one with
 * labels, colours and values fills the fields that drawing reads.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import androidx.core.content.ContextCompat;

public class ColumnView extends View {

	/** 列间距 */
	public int columnSpacing;
	/** 行间距 */
	public int rowSpacing;
	/** 边距，包括图表的四周的边距和图表里面的x轴到起点位置的边距 */
	public int padding = 20;
	//左偏移量
	public int leftMargin = 30;
	/** x轴开始原点坐标 */
	public int originX;
	/** y轴开始原点坐标 */
	public int originY;

	/** x轴坐标数据 */
	public String[] xLabels;
	/** y轴坐标数据 */
	public String[] yLabels;

	/** 坐标轴、文本、柱形的颜色资源 */
	public List colors;
	/** 画笔 */
	public Paint axisPaint;
	public Paint textPaint;
	public Paint barPaint;
	/** 各个column数据值 */
	public int[] values;

	public ColumnView(Context context, String[] xLabels, String[] yLabels, List colors, int[] values) {
		super(context);
		this.xLabels = xLabels;
		this.yLabels = yLabels;
		this.colors = colors;
		this.values = values;
	}

	public ColumnView(Context context) {
		super(context);
	}

	/**
	 * 计算坐标轴长度和各画笔
	 */
	public void computeLayout() {
		originX = padding + leftMargin; //默认x，y轴原点坐标
		originY = getHeight() - padding;
		// E.g. width 500 with eleven x labels gives (500 - 40 - 30) / 10 = 43 px, and height 400
		// with five y labels gives 360 / 4 = 90; each label array needs at least two entries, or
		// the division is by zero.
		columnSpacing = (getWidth() - padding * 2 - leftMargin) / (xLabels.length-1); // 列间距
		rowSpacing = (getHeight() - padding * 2) / (yLabels.length-1); //行间距

		/** 坐标轴画笔 */
		axisPaint = new Paint();
		axisPaint.setStyle(Paint.Style.STROKE);
		axisPaint.setAntiAlias(true);
		axisPaint.setDither(true);
		// Each id is resolved through ContextCompat, and the list needs at least three entries:
		// axis, text and bar.
		axisPaint.setColor( ContextCompat.getColor(getContext(), (int) colors.get(0)));
		axisPaint.setStrokeWidth(1);

		/** 文本画笔 */
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor( ContextCompat.getColor(getContext(), (int) colors.get(1)));
		textPaint.setTextSize(22f);

		// 柱形画笔
		barPaint = new Paint();
		barPaint.setColor( ContextCompat.getColor(getContext(), (int) colors.get(2)));
		barPaint.setStyle(Paint.Style.FILL);
		barPaint.setDither(true);
		barPaint.setAntiAlias(true);
	}

	/**
	 * 数值转坐标
	 */
	public final float valueToY(int value) {
		// A value of 20 (one y-label step) rises one rowSpacing above originY; 60 with rowSpacing 90
		// sits 270 px above it.
		float yAxisLength = value/20.0f;
		try{
			return originY - yAxisLength * rowSpacing;
		}catch(Exception e){
			return 0;
		}
	}

	/**
	 * 绘制坐标轴
	 */
	public final void drawAxes(Canvas canvas, Paint paint){
		// Both axes start from a shared corner 20 px right of and 20 px above (originX, originY).
		canvas.drawLine(originX + 20, originY - 20, (getWidth() - padding / 6 + 20), originY - 20, paint); // 横坐标轴
		canvas.drawLine(originX + 20, originY - 20, originX + 20, padding/6 - 20, paint); // 纵坐标轴
	}

	/**
	 * 绘制各个标签文本
	 */
	public final void drawLabels(Canvas canvas, Paint paint){
		for (int i = 0; i <= xLabels.length - 1; i++) { //x轴
			paint.setTextAlign(Paint.Align.CENTER);
			int x = originX + columnSpacing * i;
			// Each x label is centred 10 px left of its column position, on a baseline padding / 6
			// above the bottom edge.
			canvas.drawText(xLabels[i], x-10, getHeight() - padding / 6, paint);
		}

		for (int i = 0; i <= yLabels.length - 1; i++) { //y轴
			paint.setTextAlign(Paint.Align.LEFT);
			int y = originY - rowSpacing * i;
			int offsetLeft = 0;
			int length = yLabels[i].length();
			// Shorter labels move further right so their right ends roughly line up; e.g. "0"
			// shifts 28 px and "dBuV" shifts 8, while lengths outside 1..4 get no shift.
			switch(length){
				case 4:
					offsetLeft = 8;
					break;
				case 3:
					offsetLeft = 12;
					break;
				case 2:
					offsetLeft = 20;
					break;

				case 1:
					offsetLeft = 28;
					break;

			}
			int offsetTop = 0;
			if( i == 0 ){
				offsetTop = 0;
			}else if( i == 4){
				offsetTop = padding / 5 + 20;
			}else{
				offsetTop = padding / 5;
			}
			canvas.drawText(yLabels[i], padding / 4 + offsetLeft, y + offsetTop - 20, paint);
		}
	}

	/**
	 * 绘制柱形
	 */
	public final void drawBars(Canvas canvas, Paint paint, int[] values) {
		// The loop starts at 1, so column 0 on the y axis has no bar. Each bar is 21 px wide, ends
		// at its column x, and rises from height - 2 * padding up to valueToY.
		for (int i = 1; i <= xLabels.length-1; i++) {
			float y = valueToY(values[i-1]);
			int x = originX + columnSpacing * i;

			RectF myRectF = new RectF(x-20, y, x+1, getHeight() - padding * 2);
			canvas.drawRect(myRectF, paint);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Layout and paints are rebuilt on every draw, so a new view size is used without any
		// other hook.
		computeLayout(); //计算图表参数
		drawAxes(canvas, axisPaint);
		drawLabels(canvas, textPaint);
		drawBars(canvas, barPaint, values);
	}
}
