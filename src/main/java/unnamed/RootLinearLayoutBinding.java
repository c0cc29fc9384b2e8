/*
 * Wraps a root that is itself a LinearLayout and has no child views to look up. bind checks for
 * null explicitly and then casts, so a root of another type throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class RootLinearLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  public RootLinearLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLinearLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootLinearLayoutBinding((LinearLayout) rootView);
  }
}
