/*
 * Draws vertical tick marks over a seek bar at positions given in the units of a caller-supplied
 * range. setTicks stores the positions, and onDraw draws the normal seek bar first, then one
 * filled rect per tick scaled to the padded track width. Ticks lying inside the thumb are skipped
 * unless showTopOfThumb is set. Each setter updates a field and requests layout.
 */
package no.nordicsemi.android.nrfmesh.audio.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.List;

public class RulerSeekBar extends AppCompatSeekBar {
  public float totalRange = 0;
  public int tickCount = 0;
  public List<Long> tickPositions = new ArrayList<>();
  public Paint rulerPaint;
  public int tickWidth = 2;  // 初始为2像素宽
  public int rulerColor = Color.RED; // 默认红色
  public boolean showTopOfThumb = false;

  public RulerSeekBar(Context context) {
    super(context);
    initPaint();
  }

  public RulerSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public RulerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  public final void initPaint() {
    rulerPaint = new Paint();
    rulerPaint.setColor(rulerColor);
    rulerPaint.setAntiAlias(true);

    setSplitTrack(false);

  }

  /**
   * Copies the list so later changes to the caller's list do not move ticks; positions use the
   * same units as totalRange.
   */
  public void setTicks(int totalRange, List<Long> newTick) {
    this.totalRange = totalRange;
    this.tickCount = newTick.size();
    this.tickPositions = new ArrayList<>(newTick);
    requestLayout();
  }

  @Override
  public synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (getWidth() <= 0 || tickCount <= 0) {
      return;
    }

    // 计算刻度线的固定高度
    int startY = getHeight()/2 - getMinimumHeight() / 2;
    int endY = startY + getMinimumHeight();

    Rect thumbrect = null;
    if (getThumb() != null) {
      thumbrect = getThumb().getBounds();
    }

    for (int i = 0; i < tickCount; i++) {
      // Range units per track pixel. With totalRange 1000 and a 500 px track this is 2, so a tick
      // at 300 lands 150 px past the left padding. A totalRange of 0 makes every x infinite or NaN.
      float range = totalRange
        / (getWidth() - getPaddingLeft() - getPaddingRight());
      float xOff = getPaddingLeft() + tickPositions.get(i) / range;
      // The tick extends tickWidth px to the right of its position rather than being centered on
      // it.
      float xOff2 = xOff + tickWidth;

      // Both edges are shifted by the left padding before being compared with the thumb bounds. A
      // tick is skipped only if it lies strictly inside them, so partly covered ticks still draw.
      if (!showTopOfThumb && thumbrect != null
        && (xOff - getPaddingLeft()) > thumbrect.left
        && (xOff2 - getPaddingLeft()) < thumbrect.right) {

        continue; // 如果刻度位于滑块范围内，则跳过绘制
      }
      float lefOff =  xOff;
      float right =  xOff2;
      // Each tick spans from 5 px above to 3 px below the minimum-height band centered in the
      // view.
      float top =  startY - 5;
      float bottom =  endY + 3;
      canvas.drawRect(lefOff, top, right, bottom, rulerPaint);
    }
  }

  // 设置标尺颜色
  public void setRulerColor(int color) {
    this.rulerColor = color;
    // Updates the paint directly so the next draw uses the new color.
    if (rulerPaint != null) {
      rulerPaint.setColor(color);
      requestLayout();
    }
  }

  // 设置标尺宽度
  public void setRulerWidth(int w) {
    this.tickWidth = w;
    requestLayout();
  }

  // 设置标尺是否展示在滑块范围
  public void setShowTopOfThumb(boolean showTopOfThumb) {
    this.showTopOfThumb = showTopOfThumb;
    requestLayout();
  }

}
