/*
 * Callback contract that receives the non-null MainActivity instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import no.nordicsemi.android.nrfmesh.MainActivity;

public interface MainActivityListener {

    void onMainActivity(@NonNull final MainActivity mainActivity);
}
