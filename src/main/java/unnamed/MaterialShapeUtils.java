package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Contains utility methods for working with material shape related utils in this package.
 */
public abstract class MaterialShapeUtils {

  /**
   * 0 and 1 select specific strategies. Any other value falls back to the default, which is the
   * same class as 0.
   */
  public static MotionStrategy createMotionStrategy(int motionType) {
    switch (motionType) {
      case 0:
        return new DefaultMotionStrategy();
      case 1:
        return new AltMotionStrategy();
      default:
        return createDefaultMotionStrategy();
    }
  }

  public static MotionStrategy createDefaultMotionStrategy() {
    return new DefaultMotionStrategy();
  }

  public static PathSegment createEmptyShape() {
    return new PathSegment();
  }


  /**
   * Helper method to set shape elevation if the view background is a MaterialShapeDrawable.
   */
  public static void setElevation(View view, float elevation) {
    // Backgrounds that are not MaterialShapeDrawable are ignored without error.
    Drawable background = view.getBackground();
    if (background instanceof MaterialShapeDrawable) {
      ((MaterialShapeDrawable) background).setElevation(elevation);
    }
  }

  /**
   * Updates the shadow of the view's background if it is a {@link MaterialShapeDrawable}.
   */
  public static void updateElevation(View view) {
    Drawable background = view.getBackground();
    // Views without a MaterialShapeDrawable background are left as they are.
    if (background instanceof MaterialShapeDrawable) {
      updateShadow(view, (MaterialShapeDrawable) background);
    }
  }

  /**
   * If the shadow is enabled in the drawable, sets the parent absolute elevation to the same value
   * as the view's elevation value.
   */
  public static void updateShadow(View view, MaterialShapeDrawable drawable) {
    // With shadows disabled, the parent elevation is not synced to the view.
    if (drawable.isShadowEnabled()) {
      drawable.setParentAbsoluteElevation(ViewCompat.getElevation(view));
    }
  }

}
