package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.elevation.ElevationOverlayProvider;

/**
 * Row colours of the lists: the theme's surface colour, and a colour lifted to an elevation (in dp)
 * the way Material tints raised surfaces.
 */
public class ColorHelper {
    private final Context context;
    private final ElevationOverlayProvider overlayProvider;

    public ColorHelper(final Context context) {
        this.context = context;
        overlayProvider = new ElevationOverlayProvider(context);
    }

    public int getBaseColor() {
        return MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, Color.WHITE);
    }

    public int blend(final int color, final float elevationDp) {
        return overlayProvider.compositeOverlay(color, elevationDp * context.getResources().getDisplayMetrics().density);
    }
}
