/*
 * Shows an informational message dialog with a VPN key icon and one OK button. The title and
 * message are passed in the arguments under TITLE and MESSAGE.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

public class VpnKeyDialogFragment extends MessageDialog {
    public static VpnKeyDialogFragment newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        VpnKeyDialogFragment vpnKeyDialogFragment = new VpnKeyDialogFragment();
        bundle.putString("TITLE", title);
        bundle.putString("MESSAGE", message);
        vpnKeyDialogFragment.setArguments(bundle);
        return vpnKeyDialogFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The inherited builder gets its icon and button before super.onCreateDialog is called.
        this.builder = new AlertDialog.Builder(requireContext());
        this.builder.setIcon(R.drawable.ic_vpn_key_24dp);
        // With a null listener, tapping OK only dismisses the dialog.
        this.builder.setPositiveButton(getString(R.string.ok), null);
        return super.onCreateDialog(bundle);
    }
}
