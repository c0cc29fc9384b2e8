/*
 * Draws a circular progress indicator: a full ring in the background colour, a clockwise arc from
 * the top in the progress colour covering sweepAngle degrees, and the matching whole percentage as
 * centred text. setProgress converts a 0–100 value to degrees and requests a redraw, while
 * messageHandler can instead raise sweepAngle by one degree every 10 ms until it reaches
 * targetAngle. Colours, ring width and text size come from styled attributes in the three-argument
 * constructor. All three drawing methods share one Paint, so onDraw has to call them in its fixed
 * order.
 */
package no.nordicsemi.android.nrfmesh.ota.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import com.commlite.audio.R;

public class AvaterProgressCycle extends View{

    public int backgroundColor = Color.parseColor("#5E5E5E");
    public int progressColor = Color.parseColor("#69ADC8");
    public int strokeWidth = 20;            // 背景、进度圆 圆环的宽度
    public int textSize = 80;               // 文字大小
    public int textColor = Color.parseColor("#FFFFFF");


    public int targetAngle;                 // 动画目标角度值
    public float sweepAngle;                // 目前所占的角度值


    public Paint paint = new Paint();
    public AvaterProgressCycle(Context context) {
        this(context,null);
    }

    public AvaterProgressCycle(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    public AvaterProgressCycle(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        paint.setAntiAlias(true);   // 设置无锯齿

        // Only attributes actually set are visited through getIndex, so unset ones keep the field
        // defaults above. Case 3 falls back to backgroundColor as already read, textSize truncates
        // the dimension to whole pixels, and strokeWidth is read as a plain integer rather than a
        // dimension.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AvaterProgressCycle);

        int indexCount = ta.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = ta.getIndex(i);
            switch (index){
                case 0:
                    strokeWidth = ta.getInteger(index, 20);
                    break;
                case 1:
                    backgroundColor = ta.getColor(index, Color.parseColor("#5E5E5E"));
                    break;
                case 2:
                    progressColor = ta.getColor(index, Color.parseColor("#69ADC8"));
                    break;
                case 3:
                    textColor = ta.getColor(index, backgroundColor);
                    break;
                case 4:
                    textSize = (int) ta.getDimension(index, 80);
                    break;


            }
        }
        ta.recycle();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: drawBackgroundCircle sets the STROKE style and stroke width that
        // drawProgressArc reuses without setting them. drawPercentText switches to FILL last, and
        // the next frame's background call undoes that.
        drawBackgroundCircle(canvas);

        drawProgressArc(canvas);

        drawPercentText(canvas);
    }

    /**
     *  绘制背景圆
     */
    public final void drawBackgroundCircle(Canvas canvas) {

        paint.setStyle(Paint.Style.STROKE); // 样式为空心结
        paint.setColor(backgroundColor);    // 设置背景颜色
        paint.setStrokeWidth(strokeWidth);  // 圆环宽度
        // 画圆 centerX, centerY, radius
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()/2,getMeasuredWidth()/2-strokeWidth,paint);
    }


    /**
     * 绘制进度圆弧
     */
    public final void drawProgressArc(Canvas canvas) {
        paint.setColor(progressColor);
        // The bounds are a square of side width minus twice strokeWidth, centred vertically, which
        // is the same circle as the background ring. Starting at -90 puts zero progress at 12
        // o'clock, and a positive sweepAngle runs clockwise.
        canvas.drawArc(
                new RectF(
                        strokeWidth,                            // 距离左边越远
                        getMeasuredHeight()/2-getMeasuredWidth()/2+strokeWidth,   // 距离上边越远
                        getMeasuredWidth()-strokeWidth,         // 距离右边越远
                        getMeasuredHeight()/2+getMeasuredWidth()/2-strokeWidth),  // 距离下边越远
                -90,
                sweepAngle,
                false,
                paint
        );

    }


    /**
     * 绘制进度百分比文字
     */
    public final void drawPercentText(Canvas canvas) {
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);   // 文字用填充样式
        paint.setTextSize(textSize);
        // The fraction is rounded to two decimals before scaling, so 180° gives "0.50" and shows
        // 50%, while 359° gives 0.997, rounds to "1.00" and shows 100%.
        float percentText = sweepAngle / 360;
        String text = (int) (Float.parseFloat(String.format(Locale.US, "%.2f",percentText)) * 100) + "%";
        Rect rect = new Rect();
        paint.getTextBounds(text,0,text.length(),rect);
        int textWidth = rect.width();
        int textHeight = rect.height();
        // The left edge is the centre minus half the text-bounds width, and the baseline sits half
        // the bounds height below the centre, which roughly centres the glyphs.
        canvas.drawText(text,getMeasuredWidth()/2 - textWidth/2,getMeasuredHeight()/2+textHeight/2,paint);

    }

    /**
     * 外界设置刷新进度
     * @param progress 进度 0-100
     */
    public void setProgress(int progress){

        // Progress 25 gives 90°. postInvalidate lets this be called from a thread other than the
        // UI thread.
        sweepAngle = (progress / 100.0f) * 360;
        postInvalidate();

    }

    /**
     * A Handler created without a Looper binds to the thread that constructs the view.
     */
    public Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                sweepAngle = sweepAngle + 1.0f;
                postInvalidate();
                // Each step adds exactly 1°, and the chain of delayed messages ends once
                // sweepAngle equals targetAngle. Going from 0 to 90 takes 90 messages, so at least
                // 900 ms.
                if(sweepAngle != targetAngle){
                    messageHandler.sendEmptyMessageDelayed(1,10);
                }
            }
        }
    };
}
