/*
 * Draws a horizontally scrollable strip of thin rounded bars, one per integer added through
 * setDBdata, each stretched equally above and below a line just above mid-height. It also draws a
 * short tick every fourth bar and a duration label on every other major interval. onMeasure makes
 * the view very wide so an enclosing MyHorizontalScrollView can scroll it, and centerOffset (half
 * the screen width) places index zero near the screen centre. setHorizontalScrollView must run
 * before setDefaultScaleValue, setScaleScroll or any touch snapping, because they all use the
 * stored scroll view.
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

import unnamed.MeshUtils;

public class RuleView2 extends View {

    private Context context;
    private Paint paint;
    private float textSize;
    private int maxUnits = 30000;
    private float topOffset, tickLength;
    private float unitSpacing = 6;
    /**
     * Replaced in init with a density-scaled value; this is the horizontal step between bars,
     * while unitSpacing is the step between ticks and labels.
     */
    private float barSpacing = 6;
    private float labelSpacing = 1;
    private float spacingFactor = 5;
    private float tickOffset = 6;
    private float centerOffset;
    private DisplayMetrics displayMetrics = null;
    private Handler handler = null;
    /**
     * Starts far from any real scroll offset, so the first check in scrollChecker sees movement
     * and re-polls.
     */
    private int lastScrollX = -999999999;
    /**
     * Labels and scroll snapping read this field, but the tick test in onDraw uses a literal 4, so
     * changing it moves labels and snapping without moving ticks.
     */
    private int majorTickInterval = 4;
    private int scaleValue = 10;
    private boolean enabled = true;
    private List dbData = new ArrayList();
    /**
     * Fixing the US locale keeps the decimal separator a dot, so the formatted value can be read
     * back with Double.parseDouble in scrollChecker.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    int counter = 0;
    private MyHorizontalScrollView scrollView;

    public RuleView2(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RuleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public Float getMaxScaleValue() {
        return 33f;
    }

    /**
     * Returns the width of the text's ink bounds, not its advance width; onDraw uses half of it to
     * centre a label on its tick.
     */
    private int measureTextWidth(String time, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(time, 0, time.length(), rect);
        return rect.width();
    }

    DecimalFormat integerFormat;

    public void init() {

        integerFormat = new DecimalFormat("0");
        this.displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(this.displayMetrics);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#999999"));
        textSize = MeshUtils.spToPx(getContext(), 10);
        topOffset = MeshUtils.spToPx(context, 0);
        tickLength = MeshUtils.spToPx(context, 10);
        unitSpacing = MeshUtils.spToPx(context, 8.5f);
        barSpacing = MeshUtils.spToPxFloat(context, 3.15f);
        // Index zero is drawn at this x before the fixed 10 dp shift, so with no scroll the first
        // bar sits near the middle of the screen.
        centerOffset = MeshUtils.getScreenWidth(context) / 2f;
        // Bound to the main looper so scrollChecker reads and scrolls the scroll view on the UI
        // thread.
        handler = new Handler(context.getMainLooper());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dbData.size() > 0) {

            int height = getHeight();
            int picHalf = height / 2;
            paint.setColor(getResources().getColor(R.color.white));
            for (int i = 0; i < dbData.size(); i++) {
                float db = ((Number) dbData.get(i)).floatValue();
                // Values are capped at 1200 and divided by 10, so each bar reaches at most 120 px
                // above and below its centre line; for example, 500 gives 50 px each way.
                if (db > 1200) db = 1200;
                float dbSpace = (float) db / 10;
                RectF dbRect = new RectF(centerOffset + barSpacing * i - MeshUtils.dpToPx(10), topOffset + picHalf - MeshUtils.dpToPx(12.2f) - dbSpace, centerOffset + barSpacing * i - MeshUtils.dpToPx(10) + 3, topOffset + picHalf - MeshUtils.dpToPx(12.2f) + dbSpace);
                canvas.drawRoundRect(dbRect, 3f, 3f, paint);
                if (i % 4 == 0) {
                    // Recomputed for every tick, so the tick length is always tickOffset scaled
                    // from sp, whatever init set.
                    tickLength = MeshUtils.spToPx(context, tickOffset);
                    canvas.drawLine(centerOffset + unitSpacing * i - MeshUtils.dpToPx(10), topOffset, centerOffset + unitSpacing * i - MeshUtils.dpToPx(10), tickLength + topOffset, paint);
                }
            }

            paint.setTextSize(textSize);

            labelSpacing = unitSpacing * majorTickInterval;
            // Label i sits at unitSpacing * 4 * i, and only even i are drawn; with 9 bars the loop
            // runs i = 0..2, drawing the values 0 and 2 * scaleValue.
            for (int i = 0; i <= dbData.size() / majorTickInterval; i++) {
                if (i % 2 == 0) {
                    String numberText = MeshUtils.formatDurationShort(scaleValue * i);
                    float textWidth = measureTextWidth(numberText, paint) / 2f;
                    canvas.drawText(numberText, (centerOffset - textWidth + labelSpacing * i) - MeshUtils.dpToPx(10), MeshUtils.spToPx(context, tickOffset) + topOffset + MeshUtils.spToPx(context, 10), paint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width leaves room for maxUnits tick steps plus one screen width, less twice the item
        // padding, so the last marks can still scroll to the centre.
        setMeasuredDimension((int) (maxUnits * unitSpacing + MeshUtils.getScreenWidth(context) - getResources().getDimension(R.dimen.item_padding) * 2), heightMeasureSpec);
    }

    public void setScaleValue(int scaleValue) {
        this.scaleValue = scaleValue;
    }

    private Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            // An unchanged offset across one 50 ms poll counts as stopped. Otherwise the new
            // offset is stored and the check is posted again.
            if (lastScrollX == scrollView.getScrollX()) {
                try {
                    // Snaps to the nearest tenth of a major interval: with an 80 px interval,
                    // scrollX 250 gives 3.125, formatted to "3.1", so the target is 248.
                    float time = scrollView.getScrollX() / (unitSpacing * majorTickInterval);
                    int position = (int) ((Double.parseDouble(decimalFormat.format(time))) * unitSpacing * majorTickInterval);
                    scrollView.smoothScrollTo(position, 0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(scrollChecker);
            } else {
                lastScrollX = scrollView.getScrollX();
                handler.postDelayed(scrollChecker, 50);
            }
        }
    };

    public void setDefaultScaleValue(float scaleValue) {
        // Turns a scale value into pixels at a tenth of a major interval per unit; with
        // unitSpacing 20, a value of 5 gives 40 px.
        int position = (int) (unitSpacing * scaleValue * majorTickInterval / 10);
        // A Handler built this way binds to the calling thread's looper, so this must be called
        // from a thread that has one. The 100 ms delay gives the scroll view time before it
        // scrolls.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(position, 0);
                if (scaleValue == 0) {
                    dbData.clear();
                }
            }
        }, 100);
    }

    public void setHorizontalScrollView(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
        // UP starts the stop-polling and MOVE cancels it, so snapping happens only once the finger
        // is lifted. Returning false lets the scroll view still handle the touch itself.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // check if stopped
                        handler.post(scrollChecker);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        handler.removeCallbacks(scrollChecker);
                        break;
                }
                return false;
            }
        });
    }

    public void setMinScaleValue(Float min) {
    }

    public void setMaxScaleValue(Float max) {
    }

    /**
     * Each call appends one bar and triggers a redraw; bars are kept until setDefaultScaleValue(0)
     * clears them.
     */
    public void setDBdata(int DB){
        dbData.add(DB);
        invalidate();
    }

    public void setScaleScroll(float scale) {
        // Here scale counts tick steps directly, unlike setDefaultScaleValue; for example, 8
        // scrolls to 8 * unitSpacing.
        int position = (int) (scale * unitSpacing);

        scrollView.smoothScrollTo(position, 0);
    }
}
