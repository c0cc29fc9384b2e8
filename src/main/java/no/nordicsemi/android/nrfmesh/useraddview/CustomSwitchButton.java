/*
 * Draws a pill-shaped on/off switch: a rounded track in onColor or offColor, a label on the side
 * away from the thumb, and a round thumb at one end. onMeasure fixes the size and derives radius,
 * thumbRadius and thumbX. setChecked recomputes thumbX and redraws only when the state actually
 * changes. Each ACTION_UP touch event flips the state through toggle.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.commlite.audio.R;


public class CustomSwitchButton extends View {

    // 默认状态
    public boolean checked = false;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int viewWidth;
    public int viewHeight;
    public float radius;
    public float thumbRadius;
    /**
     * Thumb centre x; it is only meaningful after onMeasure has set viewWidth and radius.
     */
    public float thumbX;

    // 默认颜色和文字
    public int onColor = Color.parseColor("#69ADC8");
    public int offColor = Color.parseColor("#5E5E5E");
    public int thumbColor = Color.parseColor("#FFFFFF");
    public int onTextColor = Color.parseColor("#FFFFFF");
    public int offTextColor = Color.parseColor("#FFFFFF");
    public String onText = "ON";
    public String offText = "OFF";

    public CustomSwitchButton(Context context) {
        this(context,null);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 自定义属性初始化
     * @param attrs
     */
    public final void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomSwitchButton);
        checked = typedArray.getBoolean(0,false);
        // Each colour falls back to its field default when the attribute is absent. getString
        // returns null for an absent text, and the next line replaces that with "ON" or "OFF".
        onColor = typedArray.getColor(4,onColor);
        offColor = typedArray.getColor(1,offColor);
        thumbColor = typedArray.getColor(7, thumbColor);
        onTextColor = typedArray.getColor(6, onTextColor);
        offTextColor = typedArray.getColor(3, offTextColor);
        onText = typedArray.getString(5);
        onText = onText != null ? onText : "ON";
        offText = typedArray.getString(2);
        offText = offText != null ? offText : "OFF";
        typedArray.recycle();
    }

    // 切换状态
    public void toggle(){
        setChecked(!checked);
    }

    //  根据状态更新小球位置
    public final void updateThumbPosition(){
        // Converts 5 dp to pixels with the display density, so density 2 gives 10 px.
        int padding = (int) (5 * getContext().getResources().getDisplayMetrics().density);
        if(checked){
            // For a 50×20 view at density 1, radius is 10 and padding is 5, so the thumb centre
            // sits at 35 when checked and at 15 when not.
            thumbX = viewWidth - radius - padding;
        }else{
            thumbX = radius + padding;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int padding = (int) (5 * getContext().getResources().getDisplayMetrics().density);

        // 背景 圆角矩形
        paint.setColor(checked?onColor:offColor);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(rectF,radius,radius,paint);

        // 文字和居中
        paint.setColor(checked ? onTextColor : offTextColor);
        paint.setTextSize(viewHeight * 0.5f);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // far enough to centre the glyphs vertically.
        float textY = viewHeight/2f - (paint.descent()+paint.ascent())/2;
        String text = checked ? onText : offText;
        // The label goes on the side opposite the thumb. When checked it starts at radius plus
        // padding from the left; otherwise it ends at viewWidth minus radius minus padding.
        if(checked){
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(text,radius+padding,textY,paint);
        }else{
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, viewWidth - radius - padding, textY, paint);
        }

        // 白色小球
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX,viewHeight/2f,thumbRadius,paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth = widthSpecSize;
        int measuredHeight = heightSpecSize;

        // Without an exact size the view falls back to 50×20 raw pixels, not dp.
        if(widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED){
            measuredWidth = 50;
        }
        if(heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED){
            measuredHeight = 20;
        }
        setMeasuredDimension(measuredWidth,measuredHeight);
        viewWidth = measuredWidth;
        viewHeight = measuredHeight;
        radius = viewHeight/2f;
        // One pixel smaller than the track's half-height, which leaves a thin rim of track colour
        // around the thumb.
        thumbRadius = radius - 1;
        // Runs here as well because a thumbX computed before the first measure used zero width and
        // radius.
        updateThumbPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            toggle();
        }
        // Consuming every event, including ACTION_DOWN, keeps the gesture delivered to this view,
        // so ACTION_UP arrives. A drag that ends on the view also toggles it.
        return true;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
    }

    public interface OnCheckedChangeListener{
    }

    public void setChecked(boolean enable) {
        // Setting the current value again does nothing and causes no redraw.
        if(checked != enable){
            checked = enable;
            updateThumbPosition();
            // Unlike postInvalidate, invalidate is meant to be called on the UI thread.
            invalidate();
        }
    }
}
