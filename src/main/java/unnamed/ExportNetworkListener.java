/*
 * Callback that receives the ExportNetworkActivity when a network export is reported.
 */
package unnamed;

import no.nordicsemi.android.nrfmesh.export.ExportNetworkActivity;

public interface ExportNetworkListener {
    void onNetworkExport(ExportNetworkActivity context);

}
