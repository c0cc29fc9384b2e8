package unnamed;

import androidx.fragment.app.Fragment;

import no.nordicsemi.android.mesh.utils.MeshParserUtils;

/**
 * Shows the access payload of the last vendor model status received while editing a group.
 */
public class VendorModelFragment extends Fragment {
    public String accessPayload = "";

    public void setAccessPayload(byte[] payload) {
        accessPayload = MeshParserUtils.bytesToHex(payload, false);
        if (getView() instanceof android.widget.TextView) {
            ((android.widget.TextView) getView()).setText(accessPayload);
        }
    }
}
