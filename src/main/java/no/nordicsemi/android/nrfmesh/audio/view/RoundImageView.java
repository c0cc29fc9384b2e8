/*
 * Clips an image view's drawing to a rounded rectangle covering the whole view, with corners of
 * cornerRadius pixels, then lets the normal image drawing run inside that clip.
 */
package no.nordicsemi.android.nrfmesh.audio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

  public float cornerRadius = 20f;

  public RoundImageView(Context context) {
    super(context);
  }

  public RoundImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onDraw(Canvas canvas) {
    Path path = new Path();
    int width = getWidth();
    int height = getHeight();
    // The path is rebuilt on every draw from the current size, so the rounding follows any resize.
    RectF rect = new RectF(0, 0, width, height);
    path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    // The clip has to be set before super.onDraw, or the image would be drawn with square corners.
    canvas.clipPath(path);
    super.onDraw(canvas);
  }
}
