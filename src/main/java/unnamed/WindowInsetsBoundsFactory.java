/*
 * Builds a WindowInsetsAnimation.Bounds from lower and upper Insets by passing them straight to
 * its constructor.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class WindowInsetsBoundsFactory {


    public static WindowInsetsAnimation.Bounds createBounds(Insets insetsStart, Insets insetsEnd) {
        return new WindowInsetsAnimation.Bounds(insetsStart, insetsEnd);
    }

}
