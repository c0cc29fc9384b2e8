/*
 * Shows an AlertDialog whose title, message and buttons come from public fields set before it is
 * shown; show fills in three of them and then displays the fragment under a fixed tag.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * A simple dialog fragment.
 */
public class NormalDialogFragment extends BaseDialogFragment {
  public final String dialogTag = "NormalDialog";
  public String title = null;
  public String message = null;
  public DialogInterface.OnClickListener positiveListener = null;
  public boolean showNegativeButton = true;

  public NormalDialogFragment() {
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    if (title != null) {
      builder.setTitle(title);
    }
    if (message != null) {
      builder.setMessage(message);
    }
    // Buttons appear only when a listener is set. OK and Cancel share the listener, so it tells
    // them apart by its which argument (BUTTON_POSITIVE or BUTTON_NEGATIVE).
    if (positiveListener != null) {
      builder.setPositiveButton(android.R.string.ok, positiveListener);
      if (showNegativeButton) {
        builder.setNegativeButton(android.R.string.cancel, positiveListener);
      }
    }
    return builder.create();
  }

  /**
   * showNegativeButton is not set here, so it has to be changed before this call to hide Cancel.
   */
  public void show(FragmentManager fragmentManager, String title, String message,
      DialogInterface.OnClickListener listener) {
    this.title = title;
    this.message = message;
    this.positiveListener = listener;
    show(fragmentManager, dialogTag);
  }
}
