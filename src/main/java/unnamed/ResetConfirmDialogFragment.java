package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

/**
 * Yes/No confirmation shown with a reset icon. Only Yes notifies the listener.
 */
public class ResetConfirmDialogFragment extends MessageDialog {
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * The object returned by P1() must implement ConfirmListener, or a click on Yes throws
     * ClassCastException.
     */
    private void onPositiveClicked(DialogInterface dialogInterface, int i) {
        ((ConfirmListener) P1()).onConfirm();
    }

    /**
     * Title and message go into the arguments Bundle under "TITLE" and "MESSAGE", the same keys
     * the other message dialogs use.
     */
    public static ResetConfirmDialogFragment newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        ResetConfirmDialogFragment resetConfirmDialogFragment = new ResetConfirmDialogFragment();
        bundle.putString("TITLE", title);
        bundle.putString("MESSAGE", message);
        resetConfirmDialogFragment.X1(bundle);
        return resetConfirmDialogFragment;
    }

    @Override
    public void L0(Bundle bundle) {
        super.L0(bundle);

    }

    @Override
    public Dialog r2(Bundle bundle) {
        this.builder = new AlertDialog.Builder(P1());
        this.builder.f(R.drawable.ic_reset);
        // No has no listener, so nothing is reported when it is chosen.
        this.builder.j(j0(R.string.no), null);
        this.builder.n(j0(R.string.yes), (dialogInterface, i) -> onPositiveClicked(dialogInterface, i));
        return super.r2(bundle);
    }
}
