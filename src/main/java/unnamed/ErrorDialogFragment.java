/*
 * Shows an error message dialog with an error icon and a single OK button. The title and message
 * are passed in the fragment arguments under TITLE and MESSAGE.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

public class ErrorDialogFragment extends MessageDialog {
    /**
     * Storing the text in arguments lets it survive when the system re-creates the fragment.
     */
    public static ErrorDialogFragment newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        bundle.putString("TITLE", title);
        bundle.putString("MESSAGE", message);
        errorDialogFragment.setArguments(bundle);
        return errorDialogFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The inherited builder gets its icon and OK button before super.onCreateDialog runs. The
        // null listener means OK only dismisses the dialog.
        this.builder = new AlertDialog.Builder(requireContext());
        this.builder.setIcon(R.drawable.ic_error_outline_black);
        this.builder.setPositiveButton(getString(R.string.ok), null);
        return super.onCreateDialog(bundle);
    }
}
