package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

/**
 * Message dialog shown with a VPN key icon and a single OK button.
 */
public class VpnKeyDialogFragment extends MessageDialog {
    /**
     * Title and message go into the arguments Bundle under "TITLE" and "MESSAGE", the same keys
     * the other message dialogs use.
     */
    public static VpnKeyDialogFragment newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        VpnKeyDialogFragment vpnKeyDialogFragment = new VpnKeyDialogFragment();
        bundle.putString("TITLE", title);
        bundle.putString("MESSAGE", message);
        vpnKeyDialogFragment.X1(bundle);
        return vpnKeyDialogFragment;
    }

    @Override
    public void L0(Bundle bundle) {
        super.L0(bundle);
    }

    @Override
    public Dialog r2(Bundle bundle) {
        // The icon and the OK button are set on a new builder before delegating to super.r2.
        this.builder = new AlertDialog.Builder(Q1());
        this.builder.f(R.drawable.ic_vpn_key_24dp);
        this.builder.n(j0(R.string.ok), null);
        return super.r2(bundle);
    }
}
