/*
 * Draws a scrollable waveform of volume samples with a time ruler beneath it, sized to sit inside
 * a MyHorizontalScrollView attached through setHorizontalScrollView. setData stores the samples,
 * derives scaleCount from them and requests a new layout, and onMeasure widens the view by
 * scaleCount tick spacings plus about one screen width. All drawing starts at half the screen
 * width less 10 dp. When the finger lifts, snapRunnable polls the scroll position on the main
 * thread every 50 ms until it stops, then snaps it to a tenth of a label interval.
 */
package no.nordicsemi.android.nrfmesh.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.commlite.audio.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppLog;
import unnamed.MeshUtils;

public class PlayRuleView extends View {
    public Context context;
    public MyHorizontalScrollView scrollView;
    public Paint paint;

    public int scaleCount = 0;
    public float tickSpacing = 6;  //每个刻度的间隔
    public float barWidth = 4;
    public float labelSpacing = 1; //刻度文字之间的间隔
    public float minorStep = 5;
    public float labelOffset = 6;
    public float baseY;
    public float labelY;
    /**
     * Half the screen width; every bar, tick and label is drawn from this x less 10 dp.
     */
    public float halfWidth;
    public float textSize;
    public DisplayMetrics displayMetrics = null;

    public DecimalFormat integerFormat;
    public Handler handler = null;
    public int lastScrollX = -999999999;
    /**
     * Ticks per label interval, used for label spacing and for turning values into scroll offsets.
     */
    public int scaleFactor = 4;
    public int valueStep = 10; //多少秒的时候显示一个刻度数字
    public boolean scrollEnabled = true;
    public List values = new ArrayList<Integer>();

    public PlayRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public Float getMaxScaleValue() {
        return 33f;
    }

    public PlayRuleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void setMinScaleValue(Float minScaleValue) {
    }

    public void setMaxScaleValue(Float maxScaleValue) {
    }

    public int pendingX = 0;

    public void initView() {
        integerFormat = new DecimalFormat("0");
        displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#999999"));
        textSize = MeshUtils.spToPx(getContext(), 10);
        baseY = MeshUtils.spToPx(context, 0);
        labelY = MeshUtils.spToPx(context, 10);
        tickSpacing = MeshUtils.spToPx(context, 8.5f);
        barWidth = MeshUtils.spToPxFloat(context, 3.15f);
        halfWidth = MeshUtils.getScreenWidth(context) / 2f;
        // The handler uses the main looper, so snapRunnable reads the scroll position on the UI
        // thread.
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制音量
        if (values.size() > 0) {
            paint.setColor(getResources().getColor(R.color.white));
            for (int i = 0; i < values.size(); i++) {
                float temp = ((Number) values.get(i)).floatValue();
                // Samples are capped at 1200, so a bar reaches at most 120 px above and below its
                // centre line; a sample of 500 reaches 50 px each way.
                if (temp > 1200) {
                    temp = 1200;
                }
                // 绘制条形
                canvas.drawRoundRect(new RectF(barWidth * i + halfWidth - MeshUtils.dpToPx(10), baseY + getHeight() / 2 - MeshUtils.dpToPx(12.2f) - (temp / 10), halfWidth - MeshUtils.dpToPx(10) + 2 + barWidth * i,
                        baseY + getHeight() / 2 - MeshUtils.dpToPx(12.2f) + (temp / 10)), 3, 3, paint);
            }

            // 绘制时间线
            for (int i = 0; i <= scaleCount ; i++) {
                // Tick lines appear only on every fourth position, matching the label spacing of
                // tickSpacing * scaleFactor.
                if (i % 4 == 0) {
                    labelY = MeshUtils.spToPx(context, labelOffset);
                    canvas.drawLine(halfWidth - MeshUtils.dpToPx(10) + tickSpacing * i, baseY + getHeight() - MeshUtils.dpToPx(25),
                            halfWidth - MeshUtils.dpToPx(10) + tickSpacing * i, baseY + getHeight() - MeshUtils.dpToPx(25) + labelY, paint);
                }
            }

            // 绘制时间文字
            paint.setTextSize(textSize);
            labelSpacing = tickSpacing * scaleFactor;
            paint.setColor(getResources().getColor(R.color.white));
            // Label slots run from 0 to scaleCount / scaleFactor with integer division, and only
            // even slots get text, so with valueStep 10 the labels stand for 0, 20, 40 seconds and
            // so on.
            for (int i = 0; i <= (scaleCount / scaleFactor); i++) {
                if (i % 2 == 0) {
                    int seconds = i * valueStep;
                    String content = MeshUtils.formatDurationShort(seconds);
                    // Half the text's bound width is subtracted so each label is centred on its
                    // tick.
                    float slideWidth = getTextWidth(content, paint) / 2f;
                    canvas.drawText(content, halfWidth - slideWidth + i * labelSpacing - MeshUtils.dpToPx(10),
                            baseY + getHeight() - MeshUtils.dpToPx(25) + MeshUtils.spToPx(context,labelOffset) + MeshUtils.spToPx(context,10), paint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置整个控件的大小
        setMeasuredDimension((int) (scaleCount * tickSpacing + MeshUtils.getScreenWidth(context) - 2 * getResources().getDimension(R.dimen.item_padding)), heightMeasureSpec);
    }


    public void setData(List<Integer> newData) {
        setMeasuredDimension(0, getHeight());
        this.values = newData;
        // Two samples per tick: 40 samples give a scaleCount of 19, and an empty list gives -1.
        scaleCount = newData.size() / 2 - 1;
        setMeasuredDimension((int) (scaleCount * tickSpacing + MeshUtils.getScreenWidth(context) - 2 * getResources().getDimension(R.dimen.item_padding)), getHeight());
        // Triggers onMeasure, which recomputes the width from the new scaleCount.
        requestLayout();
    }

    public void setDefaultScaleValue(float value) {

        AppLog.d("TAG", "123123  " + value);

        // Here 10 stands for one label interval of scaleFactor ticks; with tickSpacing 20 px, 25
        // maps to 25 * 20 * 4 / 10 = 200 px, with any fraction truncated.
        final int position = (int) (value * tickSpacing * scaleFactor / 10f);
        // new Handler() binds to the calling thread's looper, so the caller needs one; the scroll
        // runs 50 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(position, 0);
            }
        }, 50);
    }

    /**
     * 根据传入的进度值滚动控件
     */
    public void setScaleScroll(float value) {
        // Here the value counts ticks: 5 with a tickSpacing of 20 px scrolls to 100 px.
        final int position = (int) (value * tickSpacing);
        scrollView.smoothScrollTo(position, 0);
    }


    public void setScaleValue(int value) {
        this.valueStep = value;
    }

    public void setHorizontalScrollView(MyHorizontalScrollView s) {
        scrollView = s;
        // Lifting the finger starts the snap polling and a move cancels any pending snap so it
        // cannot fight a drag; returning false leaves the touch to the scroll view's own handling.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        handler.post(snapRunnable);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        handler.removeCallbacks(snapRunnable);
                        break;
                }
                return false;
            }
        });
    }


    // 滚动停止后对齐到最近的刻度
    public Runnable snapRunnable = new Runnable() {
        @Override
        public void run() {
            // Snaps only once two polls 50 ms apart see the same scroll position; the initial
            // lastScrollX of -999999999 makes the first poll after release wait another round.
            if (lastScrollX == scrollView.getScrollX()) {
                try {
                    // Rounds to a tenth of a label interval. With scrollX 250 and an interval of
                    // 80, 3.125 becomes "3.1", which is 248 px. The format always uses a dot
                    // as decimal separator, so parsing works in every locale.
                    float x = scrollView.getScrollX() / (tickSpacing * scaleFactor);
                    final int position = (int) (Double.parseDouble(valueFormat.format(x)) * tickSpacing * scaleFactor);
                    scrollView.smoothScrollTo(position, 0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Drops any other queued run of this poll once the snap has started.
                handler.removeCallbacks(this);
            } else {
                lastScrollX = scrollView.getScrollX();
                handler.postDelayed(this, 50);
            }
        }
    };
    /**
     * Declared after snapRunnable but only read inside run, by which time field initialisation has
     * finished.
     */
    public DecimalFormat valueFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

    public final int getTextWidth(String st, Paint paint) {
        Rect bounds = new Rect();
        // Width of the glyph bounds in pixels, used to centre the labels.
        paint.getTextBounds(st, 0, st.length(), bounds);
        return bounds.width();
    }
}
