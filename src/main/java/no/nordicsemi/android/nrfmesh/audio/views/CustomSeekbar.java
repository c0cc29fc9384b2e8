/*
 * Replaces the SeekBar's drawing and touch handling with a stepped selector over a list of labels.
 * onMeasure derives stepWidth from the view width, the thumb bitmap width and the label count.
 * onTouchEvent maps each down, move and up x position to the nearest step through
 * setProgressFromPosition. onDraw draws a line, one track marker per label, and the chosen label's
 * text with the thumb bitmap at its step. progress is held in this class's own field, and
 * getProgress and setProgress use that field.
 */
package no.nordicsemi.android.nrfmesh.audio.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.commlite.audio.R;

import java.util.ArrayList;

public class CustomSeekbar extends AppCompatSeekBar {
    public final String tag = "CustomSeekbar";
    public int viewWidth;
    public int viewHeight;

    public int downX = 0;
    public int downY = 0;
    public int upX = 0;
    public int upY = 0;
    public int moveX = 0;
    public int moveY = 0;

    public int trackSpacing;
    public int stepWidth;

    /**
     * Starts at 2, the last of the three default labels.
     */
    public int progress = 2;

    public Bitmap thumbBitmap;
    public Bitmap trackBitmap;
    public Canvas bufferCanvas;

    public int touchState = 0;

    /**
     * Raw list whose elements onDraw casts to String.
     */
    public ArrayList labels;

    public CustomSeekbar(Context context) {
        super(context);
    }

    public CustomSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        bufferCanvas = new Canvas();

        trackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.test_progress_bg);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.test_thumb);
        // Installs the three default labels.
        setLabels(null);
    }
//    设置标签显示
    public void setLabels(ArrayList mLabels) {
        if (mLabels != null) {
            labels = mLabels;
        } else {
            //默认
            String[] defaultLabels = {"低", "中", "高"};
            labels = new ArrayList();
            for (int i = 0; i < defaultLabels.length; i++) {
                labels.add(defaultLabels[i]);
            }
        }
    }

    /**
     * 根据触摸范围计算所在的刻度
     * @param x
     * @param y
     */
    public final void setProgressFromPosition(int x, int y) {
        // Rounds to the nearest step: with stepWidth 100, x 249 gives step 2 and x 250 gives 3; x
        // past the last step can exceed the last index, which onDraw shows as the last label;
        // stepWidth must be non-zero.
        if (x <= 0) {
            progress = 0;
        } else {
            int removed = x % stepWidth;
            if (removed >= stepWidth / 2) {
                progress = x / stepWidth + 1;
            } else {
                progress = x / stepWidth;
            }
        }
        invalidate();
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//取消锯齿
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(26);

        // Baseline runs from half a thumb width in from the left to half a thumb width in from the
        // right, at mid-height.
        canvas.drawLine(thumbBitmap.getWidth() / 2, viewHeight / 2,
                viewWidth - thumbBitmap.getWidth() / 2, viewHeight / 2, paint);

        // Markers sit at i * stepWidth + thumbWidth / 2, with the last pinned to the right end;
        // e.g. width 400, thumb 40, three labels give 20, 200 and 360.
        for (int i = 0; i < labels.size(); i++) {
            if(i == labels.size() -1){
                canvas.drawBitmap(trackBitmap, viewWidth - thumbBitmap.getWidth() / 2,
                        viewHeight / 2 - trackBitmap.getHeight() / 2, paint);
                continue;
            }
            canvas.drawBitmap(trackBitmap, i * stepWidth + thumbBitmap.getWidth() / 2,
                    viewHeight / 2 - trackBitmap.getHeight() / 2, paint);
        }

        // Any progress at or beyond the last index draws the thumb flush right, which for the
        // example above is x 360, matching 2 * 180.
        if(progress >= labels.size() - 1){
            canvas.drawText((String) labels.get(labels.size() -1), viewWidth - thumbBitmap.getWidth(),
                    viewHeight / 2 - thumbBitmap.getHeight() / 2 - 5, paint);
            canvas.drawBitmap(thumbBitmap, viewWidth - thumbBitmap.getWidth(),

                    viewHeight / 2 - thumbBitmap.getHeight() / 2, paint);
            return;
        }
        // Text starts at the thumb's left edge, 5 px above the thumb's top.
        canvas.drawText((String) labels.get(progress), progress * stepWidth,
                viewHeight / 2 - thumbBitmap.getHeight() / 2 - 5, paint);

        canvas.drawBitmap(thumbBitmap, progress * stepWidth,
                viewHeight / 2 - thumbBitmap.getHeight() / 2, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获得控价的宽高度
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the raw spec sizes regardless of measure mode.
        setMeasuredDimension(viewWidth, viewHeight);

        // Needs at least two labels, or the division is by zero.
        trackSpacing = (viewWidth - trackBitmap.getWidth()) / (labels.size() -1);

        // Example: (400 - 40) / (3 - 1) = 180 px per step.
        stepWidth = (viewWidth - thumbBitmap.getWidth()) / (labels.size() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class still sees the event, but its result is ignored; returning true keeps the
        // rest of the gesture coming to this view.
        super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                trackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.test_progress_bg);
                downX = (int) event.getX();//触摸的X,Y轴坐标
                downY = (int) event.getY();
                setProgressFromPosition(downX, downY);
                break;

            case MotionEvent.ACTION_MOVE:
                trackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.test_progress_bg);
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                setProgressFromPosition(moveX, moveY);
                break;
            case MotionEvent.ACTION_UP:
                trackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.test_progress_bg);
                upX = (int) event.getX();
                upY = (int) event.getY();
                setProgressFromPosition(upX, upY);
                break;
        }

        return true;
    }
    public void setResponseOnTouch(TouchResponseListener listener){

    }
    public interface TouchResponseListener{

    }


    @Override
    public void setProgress(int adjustment) {
        if (labels == null) {
            return;
        }
        // Clamps to the label range, e.g. 5 with three labels becomes 2 and -1 becomes 0; it
        // returns early while labels is still null, before the constructor reaches setLabels.
        if (adjustment < 0) {
            progress =  0;
        } else if (adjustment > labels.size() - 1) {
            progress = labels.size() - 1;
        } else {
            progress = adjustment;
        }
        invalidate();
    }
}
