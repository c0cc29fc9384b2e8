package unnamed;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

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
    this.drawable = Preconditions.checkNotNull(drawable);
  }

  @Override
  public final Drawable get() {
    @Nullable Drawable.ConstantState constantState = drawable.getConstantState();
    // newDrawable gives each caller its own instance, so changing bounds or alpha on one does not
    // affect the others. Without a constant state, every caller shares the same drawable.
    return constantState == null ? drawable : constantState.newDrawable();
  }

  @Override
  public void initialize() {
    // Prepares the bitmap ahead of its first draw. Other drawable types are left untouched.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof GifDrawable) {
      // Prepares the first frame for drawing.
      ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
    }
  }
}
