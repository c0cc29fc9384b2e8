package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;

public interface InsetsListener {
    /** Called when the view should apply {@link WindowInsetsCompat} according to its needs. */
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
