/*
 * Message dialog variant that adds an error icon and an OK button reporting to the host activity.
 * newInstance stores TITLE and MESSAGE in the arguments, and onCreateDialog prepares the inherited
 * builder before delegating to the parent, whose dialog it returns.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

public class MessageDialog2 extends MessageDialog {

  public interface OkListener {
    void onOk();
  }

  /**
   * The host activity must implement OkListener, or this cast throws ClassCastException when OK is
   * pressed.
   */
  private void onOkClicked(DialogInterface dialog, int which) {
    ((OkListener)requireActivity()).onOk();
  }

  public static MessageDialog2 newInstance(final String title, final String message) {
    final Bundle args = new Bundle();
    MessageDialog2 fragment = new MessageDialog2();
    args.putString("TITLE", title);
    args.putString("MESSAGE", message);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    builder = new AlertDialog.Builder(requireActivity());
    builder.setIcon(R.drawable.ic_error_outline_black);
    builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> onOkClicked(dialog, which));

    return super.onCreateDialog(savedInstanceState);
  }
}
