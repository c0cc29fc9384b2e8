package unnamed;

import android.view.View;

public interface InsetsListener {
    /** Called when the view should apply {@link ViewInsets} according to its needs. */
    ViewInsets onApplyInsets(View view, ViewInsets insets);
}
