package unnamed;

import android.graphics.Paint;

/**
 * The custom views build each of their paints from the one before: copy, derivePaint and nextPaint
 * all give a new Paint with the settings of the given one, anti-aliased when asked.
 */
public final class PaintUtils {
    private PaintUtils() {
    }

    public static Paint copy(Paint source, boolean antiAlias) {
        final Paint paint = new Paint(source);
        paint.setAntiAlias(antiAlias);
        return paint;
    }

}
