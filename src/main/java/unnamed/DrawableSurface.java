/*
 * Declares a drawable holder's contract: checking for a drawable, setting its bounds and replacing
 * it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableSurface {
    boolean hasDrawable();
    void setBounds(final int left, final int top, final int right, final int bottom);
    void setDrawable(final Drawable drawable);
}
