package unnamed;

import androidx.fragment.app.Fragment;

import no.nordicsemi.android.mesh.utils.MeshParserUtils;

/**
 * Shows the access payload of the last vendor model status a group member sent.
 */
public class VendorFragment extends Fragment {
    public String payload = "";

    public void setPayload(byte[] accessPayload) {
        payload = MeshParserUtils.bytesToHex(accessPayload, false);
        if (getView() instanceof android.widget.TextView) {
            ((android.widget.TextView) getView()).setText(payload);
        }
    }
}
