/*
 * Callback contract that hands a non-null AddAppKeysActivity to whatever implements it.
 */
package unnamed;

import androidx.annotation.NonNull;

import no.nordicsemi.android.nrfmesh.keys.AddAppKeysActivity;

public interface AddAppKeysActivityListener {

    void onAddAppKeysActivity(@NonNull final AddAppKeysActivity activity);
}
