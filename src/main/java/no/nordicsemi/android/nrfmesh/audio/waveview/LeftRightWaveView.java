/*
 * Draws a scrolling bar waveform from upperValues and lowerValues, one 3 px rounded bar per index
 * spaced barWidth + barSpacing apart, plus time labels, tick lines and red marker lines. The
 * public lists and the hasOver and markPending flags are read on each draw, and onDraw draws from
 * a chosen start index to the end of the lists. Horizontal drags accumulate into moveOffset, which
 * onDraw turns into a start index and a pixel shift only while hasOver is set. onDraw's atEdge
 * result in turn makes onTouchEvent drop drags that push further past an end.
 */
package no.nordicsemi.android.nrfmesh.audio.waveview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppLog;
import unnamed.MeshUtils;
import com.commlite.audio.R;

/**
 *双向波形图控件
 */
public class LeftRightWaveView  extends View {
  public Paint baselinePaint;
  public Paint barPaint;
  public Paint markerPaint;
  public int baselineColor = Color.BLACK;
  public int baselineWidth = 1;
  public int barColor = Color.GREEN;
  public int barWidth = 10;
  public int barSpacing = 30;
  public Integer waveMode;
  public int verticalPadding = MeshUtils.dpToPx(20);
  /**
   * With maxValue this maps a sample to a fraction of the drawable height, value * (100/1500) /
   * 100, so 1500 fills the full height and 750 fills half.
   */
  public float scale = (float) 100 / 1500;  // 垂直缩放比例

  //最大可取的值
  public int maxValue = 100;
  //当前的最大值
  public int rangeLimit = 1500;
  public final List<Integer> leftSamples = new ArrayList<>(Collections.nCopies(50, 0));
  public final List<Integer> rightSamples = new ArrayList<>(Collections.nCopies(50, 0));
  /**
   * While false, onDraw ignores moveOffset and shows the newest bars.
   */
  public boolean hasOver;

  public Paint textPaint = new Paint();

  /**
   * The next draw that reaches the bar loop records the newest index in markers and clears this
   * flag.
   */
  public boolean markPending = false;
  public boolean dirty = false;
  /**
   * Indices into upperValues at which full-height red lines are drawn.
   */
  public List<Integer> markers = new ArrayList<>();
  public List<Integer> history = new ArrayList<>();
  /**
   * While null, onDraw draws at most the baseline.
   */
  public List<Integer> upperValues;
  /**
   * Must be at least as long as upperValues, since onDraw reads both at every drawn index.
   */
  public List<Integer> lowerValues;
  public int scrollOffset = 0;
  public List<Integer> buffer = new ArrayList<>();
  /**
   * Stays 0 until a draw happens with a nonzero width, and onDraw recomputes it while it is 0.
   */
  public int barCount;//最大NUM条
  public int rangeSize = 1500;
  public int visibleBarCount;

  /**
   * Set by onDraw when the scroll position is clamped at either end; onTouchEvent reads it.
   */
  public boolean atEdge = false;

  public LeftRightWaveView(Context context) {
    super(context);
    initAttributes(null);
  }

  public LeftRightWaveView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
     }

  public LeftRightWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
   }

  /**
   * Reads WaveView attributes by index (5 mode, 0 and 1 baseline color and width, 2 bar color, 4
   * bar width, 3 spacing) and builds the paints from them.
   */
  public final void initAttributes(AttributeSet attrs) {
    // 获取自定义属性
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView);
    //获取波形的样式
    waveMode = a.getInt(5, 0);
    //第一个参数 类似于 源码中 styleable是数组 可以简单理解资源的数组序列下标 ,第2个参数是 如果取得的 值是null 返回的 默认值
    baselineColor = a.getColor(0, Color.BLACK);
    baselineWidth = a.getDimensionPixelSize(1, 1);
    barColor = a.getColor(2, Color.GREEN);
    barWidth = a.getDimensionPixelSize(4, 10);
    barSpacing = a.getDimensionPixelSize(3, 30);
    a.recycle();

    baselinePaint = new Paint();
    baselinePaint.setStrokeWidth(baselineWidth);
    baselinePaint.setColor(baselineColor);

    barPaint = new Paint();
    barPaint.setStrokeWidth(barWidth);
    barPaint.setAntiAlias(true);
    barPaint.setStyle(Paint.Style.FILL);
    barPaint.setColor(barColor);

    markerPaint = new Paint();
    markerPaint.setStrokeWidth(barWidth);
    markerPaint.setAntiAlias(true);
    markerPaint.setStyle(Paint.Style.FILL);
    markerPaint.setColor(Color.RED);

    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(30); // 设置字体大小

    //用一半的宽度就显示完了，所以显示一屏幕的宽为实际的2倍，move的时候无限move
    visibleBarCount = getWidth() / (barSpacing + barWidth) / 2;
   }

  @Override
  public void onDraw(Canvas canvas) {
    try {
      // 计算控件中心点的 y 坐标
      int centerY = (getHeight() - MeshUtils.dpToPx(20)) / 2;
      if(barCount == 0){
        // Example: width 1080, barWidth 10 and barSpacing 30 give 1080 / 40 = 27, halved to 13
        // bars.
        barCount = getWidth() / (barSpacing + barWidth) /2;
      }
      // 绘制基线
      if (waveMode == 0) {
        canvas.drawLine(0, centerY, getWidth(), centerY, baselinePaint);
      }
      if (upperValues == null) {
        return;
      }
      int lineOffset = 0;
      int startIndex = 0;

      if (hasOver && moveOffset != 0) {
        int preSize = 0;
        //用一半的宽度就显示完了，所以显示一屏幕的宽为实际的2倍，move的时候无限的move
        if (upperValues.size() > barCount ) {
          preSize = upperValues.size() - barCount;
        }

        // Example: 100 values, barCount 13, moveOffset -85: preSize 87, moveLineSize -2
        // (truncation toward zero), lineOffset -5, startIndex 85, and every bar shifts 5 px right.
        int moveLineSize = moveOffset / (barWidth + barSpacing);
        lineOffset = moveOffset % (barWidth + barSpacing);
        startIndex = preSize + moveLineSize;

        // Clamping drops the pixel shift and sets atEdge, which onTouchEvent uses to refuse
        // further drags outward.
        if (startIndex < 0) {
          startIndex = 0;
          lineOffset = 0;
          atEdge = true;
        } else if (startIndex >= upperValues.size()) {
          startIndex = upperValues.size()-1;
          lineOffset = 0;
          atEdge = true;
        } else {
          atEdge = false;
        }
        AppLog.d("XXXXXXX", "move-x:"+moveOffset+ "   moveLineSize:"+moveLineSize+
          "   startIndex:"+startIndex+"  startOffset:"+(lineOffset));

      } else {
        // Without scrolling, the last barCount values are shown, or all of them if there are
        // fewer.
        if (upperValues.size() > barCount) {
          startIndex = upperValues.size() - barCount;
        } else {
          startIndex = 0;
        }
      }

      for (int i = startIndex; i < upperValues.size(); i++) {
        //最大值代表的应该是ViewHeight - dpToPx(20);  所以当前值应该是
        int upperBarHeight = (int) ((float) upperValues.get(i) * scale / maxValue * (getHeight() - MeshUtils.dpToPx(20)));
        int lowerBarHeight = (int) ((float) lowerValues.get(i) * scale / maxValue * (getHeight() -MeshUtils.dpToPx(20)));

        int x = 0;
        int upperRectTop = 0;
        int upperRectBottom = 0;
        int lowerRectTop = 0;
        int lowerRectBottom = 0;
        int startX = 0;
        if (waveMode == 0) {
          x = (i - startIndex) * (barSpacing + barWidth) + barWidth / 2 - lineOffset;
          // 计算基线镜像后的矩形框上下坐标
          upperRectTop = (getHeight() - MeshUtils.dpToPx(20) - upperBarHeight) / 2;
          upperRectBottom = upperRectTop + upperBarHeight;
          startX = x + 3;
        } else if (waveMode == 1) {

          x = (i - startIndex) * (barSpacing + barWidth) + barWidth / 2 - lineOffset;
          // 计算基线镜像后的矩形框上下坐标

          upperRectTop = getHeight() / 2 - upperBarHeight;
          upperRectBottom = getHeight() / 2;
          lowerRectTop = getHeight() / 2;
          lowerRectBottom = getHeight() / 2 + lowerBarHeight;
          startX = x + 3;
        }

        // 绘制矩形
        canvas.drawRoundRect(new RectF(x, upperRectTop, startX, upperRectBottom), 3, 3, barPaint);

        // 绘制底线
        canvas.drawRoundRect(new RectF(x, lowerRectTop, startX, lowerRectBottom), 3, 3, barPaint);

        //刻度文字
        if (i % 20 == 0) {
          String timeString = MeshUtils.formatDurationShort(i); // 时间字符串
          canvas.drawText(timeString, x - 37, getHeight() - 30, textPaint);//保证时间在竖线中间
        }

        //刻度竖线
        if (i % 10 == 0) {
          canvas.drawLine(x, getHeight() - 50, x, getHeight() - 30, textPaint);
        }

        //画红线
        if (markPending) {
          markers.add(upperValues.size()-1);
          markPending = false;
          // Example: at 301 markers, indices 0 to 149 are removed, leaving 151.
          if (markers.size() > 300){
            markers.subList(0,markers.size()/2).clear();//清除一半
            AppLog.d("TAG","清除bj_values前半数据");
          }
        }

        Paint paint = new Paint();
        paint.setStrokeWidth(barWidth);
        paint.setColor(Color.RED);
        if (markers != null && markers.size() > 0) {
          for (int j = 0; j < markers.size(); j++) {
            // Same position formula as the bars, so each line lands on its bar; markers before
            // startIndex get negative x.
            float x2 = (markers.get(j) - startIndex) * (barSpacing + barWidth) + barWidth / 2 - lineOffset;
            canvas.drawLine(x2, 0, x2, getHeight(), paint);
          }
        }
      }
    } catch (Exception e) {
           }
   }

  public int lastTouchX = 0;
  public int moveOffset;

  /**
   * Moving the finger left raises moveOffset, pushing startIndex toward newer data. Returning true
   * keeps the gesture coming here.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchX = (int) event.getRawX();

        break;
      case MotionEvent.ACTION_MOVE:
        int touchX = (int) event.getRawX();
        boolean scrollLeft = 0 < lastTouchX - touchX;//向左

        // These early returns skip updating lastTouchX, so the next accepted move adds the whole
        // distance since the last accepted one.
        if (atEdge && moveOffset > 0 && scrollLeft){
          return true;//边界状态下忽略该方向的移动
        }
        if (atEdge && moveOffset < 0 && lastTouchX - touchX < 0){
          return true;
        }

        // Example: a 100 px move to the left raises moveOffset by 70.
        moveOffset = (int) (moveOffset + (lastTouchX - touchX) * 0.7);

        lastTouchX = touchX;
        invalidate();

        break;
    }
    return true;
  }

  public void setHasOver(boolean hasOver) {
    this.hasOver = hasOver;
  }
}
