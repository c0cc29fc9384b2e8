/*
 * Draws a bar chart with axes, a few axis labels, and either one bar per column or a pair of bars
 * with value text, all placed in pixels from the view's current size. onDraw calls
 * initLayoutAndPaints on every pass, then the axis, label and bar routines. Those routines all
 * read the originX, originY, columnSpacing and rowSpacing values it sets. Column i sits at originX
 * + columnSpacing*i, and valueToY maps 20 value units to one label row. dataSets selects the mode:
 * one int[] gives colored single bars, and two give paired bars with text.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.commlite.audio.R;

import java.util.List;

import androidx.core.content.ContextCompat;

public class CustomBarChart extends View {
    public int originX; // 原点X坐标（左下角）
    public int originY; // 原点Y坐标（左下角）
    public int columnSpacing; // 列间距
    public int rowSpacing;// 行间距
    public int margin = 40;// 边距
    public int yAxisWidth= 40;//y轴宽度
    public String[] xLabels;// X轴数据
    public String[] yLabels;// Y轴数据
    public Paint axisPaint;// 坐标轴画笔
    public Paint textPaint;// 坐标数据画笔
    public Paint barPaint; // 柱形图画笔
    public Paint valuePaint; // 数值文字画笔
    /**
     * Holds one or two int[] arrays, each read as values[i-1] for columns 1 to xLabels.length-1,
     * so each needs xLabels.length-1 entries.
     */
    public List dataSets;//数据
    /**
     * Color resource ids read by index 0 to 2 in both drawing modes, so at least three are
     * required.
     */
    public List colorIds;//颜色

    public OnBarClickListener onBarClickListener;

    // 数值低于20的柱子的回调接口
    public interface OnBarClickListener {
        /**
         * Called from drawBars on every draw, once for each bar whose value is nonzero and below
         * 20, with the bar's zero-based index as a decimal string; a redraw fires it again.
         */
        void onBarClick(String date, int value);
    }

    public CustomBarChart(Context context, String[] xLabels, String[] yLabels, List dataSets, List colorIds) {
        super(context);
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.dataSets = dataSets;
        this.colorIds = colorIds;
    }

    // 绘制坐标轴
    public final void drawAxes(Canvas canvas, Paint paint) {
        // X轴和Y轴
        canvas.drawLine(originX, originY, getWidth() - margin /6, originY, paint);
        // Both axes start at the origin; the x axis stops margin/6 (6 px with the default 40)
        // short of the right edge, and the y axis stops that far below the top.
        canvas.drawLine(originX, originY, originX, margin / 6, paint);
    }

    //绘制坐标数据
    public final void drawLabels(Canvas canvas, Paint paint){
        // Only the first and last x labels are drawn, 25 px right of their column, with the
        // baseline margin/6 above the bottom edge.
        for (int i = 0; i <= (xLabels.length-1); i++) {
            paint.setTextAlign(Paint.Align.CENTER);
            // Setting textPaint here changes the drawn text only because onDraw passes textPaint
            // as the paint argument.
            textPaint.setTextSize(30);
            int x = originX + columnSpacing * i;
            if (i==0 || i== (xLabels.length-1)) {
                canvas.drawText(xLabels[i], x+25, getHeight() - margin/6, paint);
            }
        }

        for (int i = 0 ; i <= (yLabels.length -1); i++) {
            paint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(20);
            int y = originY - rowSpacing * i ;
            int yAxisEvenWidth =0;
            // Shorter y labels get a larger right shift, from 28 px for one character down to 5 px
            // for four, so their ends roughly line up; five or more characters get no shift.
            switch (yLabels[i].length()){
                case 1:
                    yAxisEvenWidth= 28;
                    break;
                case 2:
                    yAxisEvenWidth= 20;
                    break;
                case 3:
                    yAxisEvenWidth= 12;
                    break;
                case 4:
                    yAxisEvenWidth= 5;
                    break;
            }

            int stroke =0;
            // Every row except the bottom one is lowered margin/5 (8 px) below its grid line.
            if (i==0){
                stroke=0;
            }else {
                stroke=margin /5;
            }

            // The top row shows the unit text dBuV instead of its label, 15 px further left.
            if (i== (yLabels.length-1)){
                canvas.drawText("dBuV",margin /4+yAxisEvenWidth -15, y+stroke, paint);
            }else {
                canvas.drawText(yLabels[i],margin /4+yAxisEvenWidth, y+stroke, paint);
            }

        }
    }

    // 绘制柱状图
    public final void drawBars(Canvas canvas, Paint paint, int[] values,  List colorIds) {
        // Column 0 is the origin and gets no bar; bar i shows values[i-1].
        for (int i = 1; i <= (xLabels.length-1) ; i++) {
            int x = originX + columnSpacing * i;
            // Each bar is 4 px wide and ends 2 px above originY, clear of the 4 px axis stroke.
            RectF rectF = new RectF(x - 2, valueToY(values[i-1]), x + 2, getHeight() - margin - 2);
            // Color bands: above 60 uses colorIds index 2, exactly 0 is white, below 20 uses index
            // 0 and reports to the listener, and 20 to 60 uses index 1; so 15 triggers a callback
            // but 0 does not.
            if (values[i-1]>60){
                paint.setColor(ContextCompat.getColor(getContext(), (int)colorIds.get(2)));
            }else if ( values[i-1]==0){
                paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            } else if ( values[i-1]<20){
                paint.setColor(ContextCompat.getColor(getContext(), (int)colorIds.get(0)));
                if (onBarClickListener != null) {
                    onBarClickListener.onBarClick(""+(i-1), values[i-1]);
                }
            }else {
                paint.setColor(ContextCompat.getColor(getContext(), (int)colorIds.get(1)));
            }
            canvas.drawRect(rectF, paint);
        }
    }

    // 绘制双柱形图
    public final void drawDoubleBars(Canvas canvas, Paint paint, List valueSets,  List colorIds) {
        for (int i = 1; i <= (xLabels.length-1); i++) {
            int x = originX + columnSpacing * i;


            //第一条
            paint.setColor(ContextCompat.getColor(getContext(), (int)colorIds.get(0)));
            // Each column gets two 10 px bars, the first from x-20 to x-10 and the second from x-5
            // to x+5, both based 2 px above the axis.
            RectF rectF1 = new RectF(x - 20, valueToY(((int[]) valueSets.get(0))[i-1]), x -10, getHeight() - margin - 2);
            canvas.drawRect(rectF1, paint);

            //第二条
            paint.setColor(ContextCompat.getColor(getContext(), (int)colorIds.get(1)));
            RectF rectF2 = new RectF(x -5, valueToY(((int[]) valueSets.get(1))[i-1]), x + 5, getHeight() - margin - 2);
            canvas.drawRect(rectF2, paint);
        }
    }

    // 绘制文字
    public final void drawValueTexts(Canvas canvas,Paint paint,  List valueSets, int textColorId) {
        // The color is set on the paint argument, but the text is drawn with valuePaint; the two
        // match only because onDraw passes valuePaint.
        paint.setColor(ContextCompat.getColor(getContext(), textColorId));
        for (int i = 1; i <= (xLabels.length-1); i++) {
            int x = originX + columnSpacing * i;
            // Each label sits 5 px above its bar top, raised to 15 px to avoid overlap: the second
            // label when both values of the column match, the first when it equals the previous
            // column's second value.
            int stroke = ((int[]) valueSets.get(0))[i-1] == ((int[]) valueSets.get(1))[i-1]? 15:5;
            int stroke1 = (i > 1 && ((int[]) valueSets.get(1))[i-2] == ((int[]) valueSets.get(0))[i-1])? 15:5;
            //第一条
            canvas.drawText(((int[]) valueSets.get(0))[i-1]+"w", x - 18, valueToY(((int[]) valueSets.get(0))[i-1])-stroke1, valuePaint);

            //第二条
            canvas.drawText(((int[]) valueSets.get(1))[i-1]+"w", x+3, valueToY(((int [])valueSets.get(1))[i-1])-stroke, valuePaint);
        }
    }

    //设置坐标
    public void initLayoutAndPaints(){
        // 初始化坐标系统
        originX = margin + yAxisWidth;
        // With the default margin 40 and yAxisWidth 40, originX is 80 and originY is 40 px above
        // the bottom.
        originY = getHeight() - margin;
        // A width of 1000 with 11 x labels gives (1000-80-40)/10 = 88 px per column; both label
        // arrays need at least two entries because the count minus one is the divisor.
        columnSpacing = (getWidth() - margin * 2 -yAxisWidth )/ (xLabels.length -1);
        rowSpacing = (getHeight() - margin * 2)/ (yLabels.length -1);

        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);
        axisPaint.setDither(true);
        axisPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        axisPaint.setStrokeWidth(4);

        textPaint= new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        textPaint.setTextSize(15);

        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setDither(true);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(1);

        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(10);
    }

    // 数值转换为Y坐标, 注意保证转换的值为正
    public final float valueToY(int value) {
        try {
            // One rowSpacing per 20 units: with originY 400 and rowSpacing 50, a value of 60 gives
            // 400 - 3*50 = 250.
            float y= ((float) value)/20;
            return originY - y * rowSpacing;
        }catch (Exception e){
            return 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制背景
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.transparent));

        //设置坐标
        initLayoutAndPaints();

        //绘制x y 坐标线
        drawAxes(canvas, axisPaint);

        //音频dbuV
        drawLabels(canvas, textPaint);

        // Any other number of data sets draws only the axes and labels.
        if (dataSets.size()==1){
            drawBars(canvas, barPaint, (int[]) dataSets.get(0),colorIds);
        }else if (dataSets.size()==2){
            drawDoubleBars(canvas, barPaint, dataSets,colorIds);
            drawValueTexts(canvas,valuePaint,dataSets, (int)colorIds.get(2));
        }
    }


    public void setOnItemClickListener(OnBarClickListener listener) {
        this.onBarClickListener = listener;
    }

    /**
     * Leaves labels, data and colors null; they must be assigned before the first draw because
     * onDraw reads them unguarded.
     */
    public CustomBarChart(Context context) {
        super(context);
    }

}
