/*
 * Binds the three views of the network_key_item row, nameText, keyText and checkBox, so the row
 * can be filled without repeated lookups. inflate builds the row, and bind finds each view by id,
 * failing with an exception that names the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the views of one network key row of the export screen.
 */
public final class NetworkKeyItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final MaterialCheckBox checkBox;

  public NetworkKeyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView keyText, @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.keyText = keyText;
    this.checkBox = checkBox;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkKeyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the row's own LinearLayout for bind. When
    // attachToParent is true the row is added afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.network_key_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkKeyItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view, so name_text
    // is reported before key_text or check_box.
    missingId: {
      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.key_text;
      TextView keyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.check_box;
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so network_key_item must have a LinearLayout root.
      return new NetworkKeyItemBinding((LinearLayout) rootView, nameText, keyText, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
