/*
 * Animates a voice-level wave on a SurfaceView from a background thread. surfaceChanged starts a
 * thread on run(), which repeatedly locks the canvas, clears it, draws the wave layers when
 * drawing is set, draws a center bar and posts the frame. surfaceDestroyed clears running and
 * joins that thread. setVolume sets boosting and raises targetWaveHeight. updateWave, limited to
 * one step per updateInterval ms, advances phase and grows waveHeight toward the target, then lets
 * it decay back to a floor of 10. Fields such as waveHeight, phase and drawing are shared between
 * callers and the draw thread.
 */
package no.nordicsemi.android.nrfmesh.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class VoiceLineSurfaceView extends SurfaceView implements Runnable, SurfaceHolder.Callback{
    public final int idleMode = 0;
    public final int runningMode = 1;
    public int lineColor = 0xff000000;
    public int waveColor = 0xff000000;
    public float lineThickness = 4;
    public int volumeScale = 4;
    public float maxVolume = 100;
    public float phase = 0;
    /**
     * True while waveHeight climbs toward targetWaveHeight; updateWave clears it once the target
     * is reached.
     */
    public boolean boosting = false;
    public float amplitude = 1;
    public float waveHeight = 10; // 拾音初始振波
    public int stepSize = 1;
    public float targetWaveHeight = 1;
    public long frameDelay = 50;
    public float threshold = 25;
    public float margin = 5;
    public float padding = 4;
    public long lastUpdateTime = 0;
    public int updateInterval = 90;
    /**
     * Holds one Path per wave layer; init fills it with 20, and drawWaves rebuilds every one each
     * frame.
     */
    public List<Path> wavePaths = null;
    public Paint wavePaint;
    public Paint centerLinePaint;
    public boolean drawing = false;
    public SurfaceHolder surfaceHolder;
    public Canvas canvas;
    public boolean running = true;
    public Thread drawThread;

    public VoiceLineSurfaceView(Context context) {
        super(context);
        init(context, null);
    }

    public final void drawCenterLine(Canvas canvas) {
        if (centerLinePaint == null) {
            centerLinePaint = new Paint();
            centerLinePaint.setColor(this.lineColor);
            centerLinePaint.setAntiAlias(true);
        }
        canvas.save();
        // Draws a bar lineThickness px tall, centered on the middle; getHeight() / 2 is integer
        // division, so height 101 gives 50 and the bar spans 48 to 52.
        canvas.drawRect(0.0f, getHeight() / 2 - lineThickness / 2, (float)getWidth(), getHeight() / 2 + lineThickness / 2, centerLinePaint);
        canvas.restore();
    }

    public final void drawWaves(Canvas canvas) {
        updateWave();
        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(this.waveColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2);
        }
        canvas.save();
        int initPosition = getHeight() / 2;
        for (int i = 0; i < wavePaths.size(); i++) {
            wavePaths.get(i).reset();
            wavePaths.get(i).moveTo(getWidth(), getHeight() / 2);
        }
        for (float x = getWidth() - 1; x >= 0; x -= stepSize) {
            // Parabolic envelope 4h(x/w)(1 - x/w), zero at both edges and equal to waveHeight
            // mid-view; e.g. w 400, h 10: x 200 gives 10, x 100 gives 7.5.
            amplitude = (4 * waveHeight * x) / getWidth() - (4 * waveHeight * x * x) / getWidth() / getWidth();
            for (int n = 1; n <= wavePaths.size(); n++) {
                // Each layer n shifts the sine by 1.22^n, with x treated as degrees, and all
                // layers are shifted by phase in radians.
                float curAmplitude = (amplitude * (float) Math.sin((x - Math.pow(1.22, n)) * Math.PI / 180 - (double) phase));
                // Offset is amplitude * (2n - 15) / size; with 20 layers, n = 1 gives -0.65 and n
                // = 20 gives +1.25 times amplitude, and the sign flips between n = 7 and n = 8.
                wavePaths.get(n - 1).lineTo(x, ((((n * 2 * curAmplitude / wavePaths.size()) - (curAmplitude * 15 / wavePaths.size())) + initPosition)));
            }
        }
        for (int i = 0; i < wavePaths.size(); i++) {
            if (i == wavePaths.size() - 1) {
                wavePaint.setAlpha(255);
            } else {
                // Alpha grows with the index, e.g. i * 130 / 20 is 0 for layer 0 (skipped below)
                // and 117 for layer 18, while the last layer is fully opaque.
                wavePaint.setAlpha(i * 130 / wavePaths.size());
            }
            if (wavePaint.getAlpha() > 0) {
                canvas.drawPath(wavePaths.get(i), wavePaint);
            }
        }
        canvas.restore();
    }

    public final void init(Context context, AttributeSet attrs) {
        waveColor = 0xffffffff;
        maxVolume = 100;
        volumeScale = 4;
        lineColor = 0xff000000;
        lineThickness = 4;
        updateInterval = 90;
        stepSize = 1;
        wavePaths = new ArrayList<>(20);
        for (int i = 0; i < 20; i++) {
            wavePaths.add(new Path());
        }
        // Puts the surface above the window and makes it translucent, so areas cleared each frame
        // show what lies beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    public final void updateWave() {
        // The first call always advances; later calls only when more than updateInterval ms have
        // passed, so animation speed does not depend on how fast run() loops.
        if (lastUpdateTime == 0) {
            lastUpdateTime = System.currentTimeMillis();
            phase += 1.5d;
        } else if (System.currentTimeMillis() - lastUpdateTime > updateInterval) {
            lastUpdateTime = System.currentTimeMillis();
            phase += 1.5d;
        } else {
            return;
        }
        if (waveHeight < targetWaveHeight && boosting) {
            // Grows by height / 30 per step in integer division, e.g. 10 px per step for a 300 px
            // view.
            waveHeight += getHeight() / 30;
        } else {
            boosting = false;
            // Decay example for height 300: waveHeight 50 steps to 40, 30, 20 and then 10, where
            // it stays.
            if (waveHeight <= 10) {
                waveHeight = 10;
            } else if (waveHeight < getHeight() / 30) {
                waveHeight -= getHeight() / 60;
            } else {
                waveHeight -= getHeight() / 30;
            }
        }
    }

    @Override
    public void run() {
        while (running) {
            canvas = surfaceHolder.lockCanvas();
            // lockCanvas returns null when no surface is available, which ends the loop and the
            // thread.
            if (canvas == null) {
                break;
            }
            // Clearing to transparent is needed each frame because the surface is translucent and
            // keeps old pixels otherwise.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (drawing) {
                drawWaves(canvas);
            }
            drawCenterLine(canvas);
            // Posting releases the lock taken by lockCanvas; the next iteration cannot lock again
            // without it.
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    public void setDrawing(boolean drawing) {
        // Setting running does not start a thread; only surfaceChanged does.
        running = true;
        this.drawing = drawing;
    }

    public void setVolume(int volume) {
        // Boosts only above 100 * 4 / 25 = 16; target is height * volume / 2 / maxVolume, e.g.
        // height 300 and volume 50 give 75.
        if (volume > maxVolume * volumeScale / 25) {
            boosting = true;
            targetWaveHeight = getHeight() * volume / 2 / maxVolume;
        }
    }

    public VoiceLineSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VoiceLineSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A surface change starts a draw thread only if none is running. surfaceDestroyed clears
        // running to stop it.
        running = true;
        if (drawThread == null || !drawThread.isAlive()) {
            drawThread = new Thread(this);
            drawThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        if (drawThread != null) {
            try {
                // Waits for run() to exit before the surface is released, so the loop never locks
                // a destroyed surface.
                drawThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
    }
}
