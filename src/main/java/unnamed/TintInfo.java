/*
 * Mutable holder for a tint list and mode, with flags tracking whether each was set; reset clears
 * all four fields.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTint;

    public void reset() {
        tintList = null;
        hasTintMode = false;
        tintMode = null;
        hasTint = false;
    }
}
