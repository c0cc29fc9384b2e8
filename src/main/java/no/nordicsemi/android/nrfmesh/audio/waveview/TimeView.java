/*
 * Draws a time ruler: an optional middle line, plus tick marks with HH:MM labels at marker sample
 * positions, scrolled by horizontal drags. onDraw picks a start sample so that the newest
 * visibleCount samples fill the view. When hasOver is set, it shifts that window by scrollOffset.
 * Once per needsRebuild request it also fills markerPositions and markerValues around markerBase.
 * onTouchEvent updates scrollOffset and redraws, and reads atEdge, which onDraw sets when the
 * window was clamped, to block drags past either end.
 */
package no.nordicsemi.android.nrfmesh.audio.waveview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppLog;
import com.commlite.audio.R;
import unnamed.MeshUtils;

public class TimeView extends View {

    /**
     * 爪印条的颜色
     */
    public int lineColor = Color.BLACK;
    /**
     * 爪印条的宽度
     */
    public int lineWidth = 1;
    /**
     * Built in readAttributes from lineColor and lineWidth, and used only for the middle line.
     */
    public Paint linePaint;
    /**
     * 为0时画中间的线
     */
    public Integer lineMode;
    /**
     * 点的颜色
     */
    public int pointColor = Color.GREEN;
    public Paint pointPaint;
    /**
     * 点的宽度
     */
    public int pointWidth = 10;
    /**
     * 点的间隔
     */
    public int pointSpacing = 30;
    public int maxValue = 100;
    public float valueOffset = 0.0F;
    public int maxLevel = 100;
    /**
     * 滑动
     */
    public int scrollOffset;
    /**
     * Only when true does onDraw apply scrollOffset. Drags still change scrollOffset while it is
     * false.
     */
    public boolean hasOver;
    /**
     * 可见的采样点数量
     */
    public int visibleCount;
    /**
     * Only its size is read here. When null, nothing but the middle line is drawn.
     */
    public List samples;
    public final List recentValues = new ArrayList<>(Collections.nCopies(50, 0));
    public final List recentTimes = new ArrayList<>(Collections.nCopies(50, 0));

    public boolean dirty = false;
    /**
     * Set elsewhere; the next onDraw with at least one sample to draw adds markers once and clears
     * it.
     */
    public boolean needsRebuild = false;
    /**
     * 标点信息
     */
    public List pendingValues = new ArrayList<>();
    /**
     * Sample indices parallel to markerValues, matched by list position. Entries may exceed
     * samples.size(), so ticks can fall right of the newest sample.
     */
    public List markerPositions = new ArrayList<>();
    public int markerBase = 0;
    public List markerValues = new ArrayList<>();
    /**
     * Set by onDraw when the scrolled start index had to be clamped, and read by the next
     * ACTION_MOVE.
     */
    public boolean atEdge = false;

    public TimeView(Context context) {
        super(context);
        readAttributes(null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /*
    从xml文件中获取属性
     */
    public final void readAttributes(AttributeSet attrs) {
        // Entries are read by raw index 0 to 5, so they depend on the attribute order declared in
        // WaveView. Each default matches the field's initializer.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView);
        // The value is never null after this, which matters because onDraw unboxes it.
        lineMode = a.getInt(5, 0);
        lineColor = a.getColor(0, Color.BLACK);
        lineWidth = a.getDimensionPixelSize(1, 1);
        pointColor = a.getColor(2, Color.GREEN);
        pointWidth = a.getDimensionPixelSize(4, 10);
        pointSpacing = a.getDimensionPixelSize(3, 30);
        // Every read must come before the recycle, since the TypedArray cannot be used afterwards.
        a.recycle();
        /*
         paint 不为null
         */
        linePaint = new Paint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        pointPaint = new Paint();
        pointPaint.setStrokeWidth(pointWidth);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(pointColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Vertical centre of the height left after reserving 20dp at the bottom.
            int mid = (getHeight() - MeshUtils.dpToPx(20.0F)) / 2;
            /*
          初始化为View的宽度除以 (单位点的宽度+间距 )的二分之一
            */
            if (visibleCount == 0) {
                // Computed once and then kept. For example, width 1080 with spacing 30 and point
                // 10 gives 1080 / 40 = 27, then 27 / 2 = 13.
                visibleCount = getWidth() / (pointSpacing + pointWidth) / 2;
            }
            /*
             画中间的线
             */
            if (lineMode == 0) {
                canvas.drawLine(0, mid, getWidth(), mid, linePaint);
            }
            if (samples != null) {
                int startIndex = 0;
                int startOffset = 0;
                // The scroll shift is applied only when hasOver is set and an offset exists;
                // otherwise the newest samples stay pinned.
                if (hasOver && scrollOffset != 0) {
                    if (samples.size() > visibleCount) {
                        startIndex = samples.size() - visibleCount;
                    } else {
                        startIndex = 0;
                    }
                    // With a 40px unit and scrollOffset 130, this shifts by 3 samples with 10px
                    // left over. With -130 it is -3 and -10, because Java keeps the dividend's
                    // sign.
                    int moveLineSize = scrollOffset / (pointWidth + pointSpacing);
                    startOffset = scrollOffset % (pointWidth + pointSpacing);
                    startIndex += moveLineSize;
                    // Clamping the start also zeroes the sub-sample offset and flags the edge, so
                    // the next drag can only go back.
                    if (startIndex < 0) {
                        atEdge = true;
                        startIndex = 0;
                        startOffset = 0;
                    } else if (startIndex >= samples.size()) {
                        atEdge = true;
                        startIndex = samples.size() - 1;
                        startOffset = 0;
                    } else {
                        atEdge = false;
                    }
                    AppLog.d("XXXXXXX", "move-x:" + scrollOffset + "   moveLineSize:" + moveLineSize + "   startIndex:" + startIndex + "  startOffset:" + startOffset);
                } else {
                    if (samples.size() > visibleCount) {
                        startIndex = samples.size() - visibleCount;
                    } else {
                        startIndex = 0;
                    }
                }
                /*
                从startIndex 开始画
                 */
                for (int i = startIndex; i < samples.size(); i++) {
                    // This sits inside the sample loop but runs only on the first pass, because
                    // the flag is cleared straight away.
                    if (needsRebuild) {
                        needsRebuild = false;
                        // With no markers yet and a non-zero base, up to four earlier values are
                        // placed 10 samples apart behind the end. For example, base 3 and size 100
                        // give values 2, 1, 0 at 90, 80, 70; j=4 is skipped because 3-4 < 0.
                        if (markerPositions.size() == 0 && markerBase != 0) {
                            /*
                            没有点，有进度
                             */
                            AppLog.d("TTAAGG", "1123");
                            for (int j = 1; j < 5; j++) {
                                if (markerBase - j >= 0) {
                                    markerValues.add(markerBase - j);
                                    markerPositions.add(samples.size() - j * 10);
                                }
                            }
                            // The base and the next four values go at the current end, then at 10,
                            // 20, 30 and 40 samples beyond it.
                            markerValues.add(markerBase);
                            markerValues.add(markerBase + 1);
                            markerValues.add(markerBase + 2);
                            markerValues.add(markerBase + 3);
                            markerValues.add(markerBase + 4);
                            markerPositions.add(samples.size());
                            markerPositions.add(samples.size() + 10);
                            markerPositions.add(samples.size() + 20);
                            markerPositions.add(samples.size() + 30);
                            markerPositions.add(samples.size() + 40);

                        }

                        // A zero base always adds the five-value run. A non-zero base adds only
                        // base+4 at size+40, which extends an existing run.
                        if (markerBase == 0) {
                            /*
                            没有进度
                             */
                            markerValues.add(markerBase);
                            markerValues.add(markerBase + 1);
                            markerValues.add(markerBase + 2);
                            markerValues.add(markerBase + 3);
                            markerValues.add(markerBase + 4);
                            markerPositions.add(samples.size());
                            markerPositions.add(samples.size() + 10);
                            markerPositions.add(samples.size() + 20);
                            markerPositions.add(samples.size() + 30);
                            markerPositions.add(samples.size() + 40);
                        } else {
                            markerValues.add(markerBase + 4);
                            markerPositions.add(samples.size() + 40);
                        }
                        // Keeps the first entry and drops indices 1 to size/2-1. For example, 31
                        // entries lose 14 and keep 17. The same range is cut from both lists so
                        // they stay aligned.
                        if (markerPositions.size() > 30) {

                            markerPositions.subList(1, markerPositions.size() / 2).clear();
                            markerValues.subList(1, markerValues.size() / 2).clear();
                            AppLog.d("TAG", "清除sj_values前半数据");
                        }
                    }
                    Paint paintRule = new Paint();
                    paintRule.setColor(Color.WHITE);
                    paintRule.setTextSize(30);
                    Paint paintRec = new Paint();
                    paintRec.setColor(Color.WHITE);
                    if (markerPositions != null && markerPositions.size() > 0) {
                        for (int j = 0; j < markerPositions.size(); j++) {
                            // The sample offset from the window start times the 40px unit (by
                            // default), centred on the point and shifted by the scroll remainder.
                            // For example, marker 105, start 100 and offset 0 gives 5*40+5 = 205.
                            int highlightX = (
                           ((int) markerPositions.get(j) - startIndex)
                                    * (pointWidth + pointSpacing) +
                                    pointWidth / 2) - startOffset;
                            // The tick spans 50 to 30px above the bottom edge.
                            canvas.drawLine(highlightX, getHeight() - 50, highlightX, getHeight() - 30, paintRule);
                            // Only even values get a label, so text appears at every other tick.
                            if ((int) markerValues.get(j) % 2 == 0) {
                                String time = MeshUtils.formatMinutesHhMm((Integer) markerValues.get(j));
                                // The text starts 37px left of the tick with its baseline on the
                                // bottom edge.
                                canvas.drawText(
                                        time,
                                        highlightX - 37,
                                        getHeight(),
                                        paintRule
                                );
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {

        }
    }

    public int lastTouchX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nowX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X is used, so the drag distance stays in screen pixels.
                lastTouchX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                nowX = (int) event.getRawX();
                /*
                边缘时只允许往回滑动
                 */
                if (atEdge
                        && (scrollOffset <= 0 || lastTouchX - nowX >= 0)
                        && (scrollOffset >= 0 || lastTouchX - nowX <= 0)) {
                    return true;//拦截
                }
                // Dragging left (a positive delta) raises the offset, scaled by 0.7. For example,
                // a 100px drag adds 70.
                scrollOffset = (int) (scrollOffset + (lastTouchX - nowX) * 0.7);
                lastTouchX = nowX;
                invalidate();
                break;
        }
        // Every event is consumed, including unhandled actions, so parents never get the gesture.
        return true;//不允许父层移动
    }


    /**
     * This only stores the flag. The next onDraw, triggered elsewhere, decides whether
     * scrollOffset is applied.
     */
    public void setHasOver(boolean hasOver) {
        this.hasOver = hasOver;
    }
}
