/*
 * Asks the user to confirm a reset with Yes and No buttons and a reset icon. Yes calls onConfirm
 * on the hosting activity, and No only dismisses. The title and message are passed in the
 * arguments under TITLE and MESSAGE.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

public class ResetConfirmDialogFragment extends MessageDialog {
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * The host activity must implement ConfirmListener, or this cast throws ClassCastException
     * when Yes is tapped.
     */
    private void onPositiveClicked(DialogInterface dialogInterface, int i) {
        ((ConfirmListener) requireActivity()).onConfirm();
    }

    public static ResetConfirmDialogFragment newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        ResetConfirmDialogFragment resetConfirmDialogFragment = new ResetConfirmDialogFragment();
        bundle.putString("TITLE", title);
        bundle.putString("MESSAGE", message);
        resetConfirmDialogFragment.setArguments(bundle);
        return resetConfirmDialogFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        this.builder = new AlertDialog.Builder(requireActivity());
        this.builder.setIcon(R.drawable.ic_reset);
        this.builder.setNegativeButton(getString(R.string.no), null);
        // The icon and both buttons are set on the inherited builder before super.onCreateDialog
        // runs.
        this.builder.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> onPositiveClicked(dialogInterface, i));
        return super.onCreateDialog(bundle);
    }
}
