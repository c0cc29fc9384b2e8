/*
 * Wraps ObjectAnimator.ofObject so a property of the target is animated along the points of a
 * Path, with no type converter.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class AnimatorUtils {
    public static ObjectAnimator createPathAnimator(Object target, Property property, Path p) {
        return ObjectAnimator.ofObject(target, property, null, p);
    }
}
