/*
 * Hands an OtaUpdateActivity to the implementing object through attachActivity.
 */
package unnamed;

import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;

public interface OtaActivityCallback {
    void attachActivity(final OtaUpdateActivity activity);
}
