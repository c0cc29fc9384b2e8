/*
 * Callback receiving the GenericOnOffServerActivity once it reports being ready.
 */
package unnamed;

import no.nordicsemi.android.nrfmesh.node.GenericOnOffServerActivity;

public interface GenericOnOffServerListener {
    public void onGenericOnOffServerReady(GenericOnOffServerActivity activity);
}
