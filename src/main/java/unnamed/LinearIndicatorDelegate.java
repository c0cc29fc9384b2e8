/*
 * Draws the material linear progress indicator in a canvas whose origin sits at the center of the
 * track. Each frame, adjustCanvas must run first: it moves the origin to the center of the bounds,
 * applies mirroring, vertical flips and offsets for show and hide, clips to the track, and scales
 * track height and corner radius by the fraction. fillTrack then draws the rounded track and
 * stores its outline in clipPath. fillIndicator clips each segment to that path, so it needs
 * fillTrack to have run first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearIndicatorDelegate extends BaseIndicatorDelegate {
    public float cornerRadius;
    public float trackHeight;
    public float trackWidth;
    /**
     * Track outline rebuilt by fillTrack and used by fillIndicator to clip segments.
     */
    public Path clipPath;

    public LinearIndicatorDelegate(LinearProgressIndicatorSpec linearProgressIndicatorSpec) {
        super(linearProgressIndicatorSpec);
        // Placeholder width until adjustCanvas sets it from the bounds.
        this.trackWidth = 300.0f;
    }

    @Override
    public void adjustCanvas(Canvas canvas, Rect rect, float fraction) {
        this.trackWidth = rect.width();
        float thickness = ((LinearProgressIndicatorSpec) this.spec).a;
        // Centers the origin horizontally and puts the track at the bottom of taller bounds. For
        // example, top 0, height 20, thickness 4 gives y = 10 + 8 = 18, so the clip spans 16 to
        // 20.
        canvas.translate(rect.left + (rect.width() / 2.0f), rect.top + (rect.height() / 2.0f) + Math.max(0.0f, (rect.height() - ((LinearProgressIndicatorSpec) this.spec).a) / 2.0f));
        if (((LinearProgressIndicatorSpec) this.spec).i) {
            canvas.scale(-1.0f, 1.0f);
        }
        // The vertical flip reverses the direction of the show/hide offset below.
        if ((this.drawable.isShowing() && ((LinearProgressIndicatorSpec) this.spec).e == 1) || (this.drawable.isHiding() && ((LinearProgressIndicatorSpec) this.spec).f == 2)) {
            canvas.scale(1.0f, -1.0f);
        }
        if (this.drawable.isShowing() || this.drawable.isHiding()) {
            // Shifts by thickness × (fraction − 1) / 2 so the shrunken track stays against one
            // edge of the clip. For example, thickness 4 at fraction 0.5 gives height 2 and a
            // shift of −1, so the track spans −2 to 0.
            canvas.translate(0.0f, (((LinearProgressIndicatorSpec) this.spec).a * (fraction - 1.0f)) / 2.0f);
        }
        float width = this.trackWidth;
        // The clip uses the full thickness, not the height scaled by fraction.
        canvas.clipRect((-width) / 2.0f, (-thickness) / 2.0f, width / 2.0f, thickness / 2.0f);
        BaseIndicatorSpec baseIndicatorSpec = this.spec;
        this.trackHeight = ((LinearProgressIndicatorSpec) baseIndicatorSpec).a * fraction;
        this.cornerRadius = ((LinearProgressIndicatorSpec) baseIndicatorSpec).b * fraction;
    }

    @Override
    public void fillIndicator(Canvas canvas, Paint paint, float startFraction, float endFraction, int color) {
        // Equal fractions mean an empty segment, so nothing is drawn.
        if (startFraction == endFraction) {
            return;
        }
        float width = this.trackWidth;
        // The left edge is pushed out by twice the corner radius. At start 0 the segment's rounded
        // end lies outside the track clip, so the track's own corner shapes it. For example, width
        // 300, radius 2, start 0.25, end 0.5 gives left −79 and right 0.
        float left = ((-width) / 2.0f) + (startFraction * width) - (this.cornerRadius * 2.0f);
        float right = ((-width) / 2.0f) + (endFraction * width);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.save();
        // clipPath is only set once fillTrack has run.
        canvas.clipPath(this.clipPath);
        float height = this.trackHeight;
        RectF rectF = new RectF(left, (-height) / 2.0f, right, height / 2.0f);
        float radius = this.cornerRadius;
        canvas.drawRoundRect(rectF, radius, radius, paint);
        canvas.restore();
    }

    @Override
    public void fillTrack(Canvas canvas, Paint paint) {
        // Combines the track color with the drawable's current alpha.
        int trackColor = ColorUtils2.compositeWithAlpha(((LinearProgressIndicatorSpec) this.spec).d, this.drawable.getAlpha());
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        Path path = new Path();
        this.clipPath = path;
        float width = this.trackWidth;
        float height = this.trackHeight;
        RectF rectF = new RectF((-width) / 2.0f, (-height) / 2.0f, width / 2.0f, height / 2.0f);
        float radius = this.cornerRadius;
        path.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
        canvas.drawPath(this.clipPath, paint);
    }

    @Override
    public int getPreferredHeight() {
        return ((LinearProgressIndicatorSpec) this.spec).a;
    }

    @Override
    public int getPreferredWidth() {
        return -1;
    }
}
