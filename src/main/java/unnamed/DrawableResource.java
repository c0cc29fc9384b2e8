package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * A base {@link Resource} class for use with Drawables that returns a new Drawable from the
 * {@link android.graphics.drawable.Drawable.ConstantState} on {@link #get()} when there is one.
 */
public abstract class DrawableResource implements Resource, Initializable {
  public final Drawable drawable;

  public DrawableResource(Drawable drawable) {
    this.drawable = (Drawable) Checks.checkNotNull(drawable);
  }

  @Override
  public final Drawable get() {
    @Nullable Drawable.ConstantState constantState = drawable.getConstantState();
    // newDrawable gives each caller its own instance, so changing bounds or alpha on one does not
    // affect the others. Without a constant state, every caller shares the same drawable.
    return constantState == null ? drawable : (Drawable) constantState.newDrawable();
  }

  @Override
  public void initialize() {
    // Prepares the bitmap ahead of its first draw. Other drawable types are left untouched.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof GifDrawableWrapper) {
      // Prepares the first frame for drawing.
      ((GifDrawableWrapper) drawable).getFirstFrame().prepareToDraw();
    }
  }
}
