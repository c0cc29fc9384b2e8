/*
 * Draws a scrolling level meter as a row of vertical strokes. setWaveform turns each reading into
 * a half-stroke length in pixels and appends it to waveform. It then drops the oldest entries
 * until the strokes fit the view width and requests a redraw. onDraw renders each stored value as
 * one stroke centered on the view's middle, itemWidth pixels apart, and centers the whole row
 * horizontally when it is narrower than the view.
 */
package no.nordicsemi.android.nrfmesh.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;

public class SoundWaveView extends View {

    public Paint axisPaint;
    public Paint wavePaint;
    /**
     * Horizontal spacing in pixels between strokes; setWaveform also uses it to decide how many
     * samples fit the width.
     */
    public float itemWidth = 3.5f;
    /**
     * Raw list whose elements onDraw casts to Double, so only boxed doubles may be stored in it.
     */
    public List waveform = new ArrayList();

    public SoundWaveView(Context context) {
        super(context);
        initPaints();
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SoundWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        AppLog.i("TAH", "初始化");
        axisPaint = new Paint();
        axisPaint.setStrokeWidth(3);
        axisPaint.setColor(Color.WHITE);


        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(Color.RED);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(4);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path wavePath = new Path();
        float height = getHeight();
        float width = getWidth();
        float waveformSize = waveform.size();
        float waveformWidth = itemWidth * waveformSize;
        // Example: 100 samples at 3.5 px span 350 px, so in a 500 px view the row starts at 75 and
        // ends at 425; a full row starts at 0.
        float startValue = waveformWidth < width ? (width - waveformWidth) / 2.0f : 0f;
        for (int i = 0; i < waveformSize; i++) {
            double waveValue = (Double) waveform.get(i);
            double upPoint = height / 2.0f - waveValue;
            // 超出视图高度时按3/4缩小振幅
            if (upPoint < 0) {
                // Example: height 200 and value 150 give top -50, then value 112.5 (top -12.5),
                // then 84.375 (top 15.6), where the loop stops.
                do {
                    waveValue = 3.0D * waveValue / 4.0D;
                    upPoint = height / 2.0D - waveValue;
                } while (upPoint < 0);
            }
            double downPoint = height / 2.0f + waveValue;
            if (downPoint > height) {
                do {
                    waveValue = 3.0D * waveValue / 4.0D;
                    downPoint = height / 2.0 + waveValue;
                } while (downPoint > height);
            }

            // Each sample is its own subpath (moveTo, then lineTo), so neighboring strokes are not
            // joined.
            wavePath.moveTo(startValue + i * itemWidth, (float) upPoint);
            wavePath.lineTo(startValue + i * itemWidth, (float) downPoint);
        }
        canvas.drawPath(wavePath, wavePaint);

    }

    public void setWaveform(double range) {
        AppLog.d("ard","分贝："+range);
        // Scales by 100 and wraps by the view height, e.g. range 0.8 with height 60 gives 80 % 60
        // = 20; before layout the height is 0 and the double remainder is NaN.
        double rangeValue = (range * 100) % getHeight();
        if (waveform.size() > 0) {
            // Each new sample is appended at the end, so the oldest sample stays at the front.
            waveform.add(rangeValue);
        } else {
            waveform.add(rangeValue);
        }
        float width = itemWidth * waveform.size();
        float screenWidth = getWidth();
        // Drops from the front, where the oldest samples sit; a 350 px view holds 100 samples at
        // 3.5 px, so the 101st add removes one, and a zero width empties the list.
        if (width > screenWidth) {
            do {
                waveform.remove(0);
            } while (itemWidth * waveform.size() > screenWidth);
        }
        // invalidate must be called on the UI thread, so readings must be delivered there.
        invalidate();
    }
}
