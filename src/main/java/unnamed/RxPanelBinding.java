/*
 * Wraps an rx_panel view: a LinearLayout holding a name text, a time text, a progress bar and a tx
 * indicator, each found by ID once and kept as a final field. bind builds the binding from an
 * inflated panel and either returns all four views or throws naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

/**
 * Holds the views of one panel (rx_panel) of a NodeListAdapter2 row.
 */
public final class RxPanelBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View txIndicator;

  public RxPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull ProgressBar progressBar, @NonNull View txIndicator) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.progressBar = progressBar;
    this.txIndicator = txIndicator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RxPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the missing
    // view; lookups run name_text, time_text, progress_bar, tx_indicator.
    missingId: {
      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tx_indicator;
      // The indicator is kept as a plain View with no cast, so the layout may use any view type
      // under this ID.
      View txIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txIndicator == null) {
        break missingId;
      }

      // rootView must be the panel's LinearLayout root, or this cast throws ClassCastException.
      return new RxPanelBinding((LinearLayout) rootView, nameText, timeText, progressBar, txIndicator);
    }
    // getResourceName gives the readable package:type/name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
