/*
 * Writes each received version string into the activity's current-version label and sets
 * otaInProgress to false only when compareVersions of the offered and current versions returns 0.
 */
package no.nordicsemi.android.nrfmesh.ota;

import unnamed.MeshUtils;
import unnamed.EventObserver;

public class VersionCallback extends EventObserver {

    private final OtaUpdateActivity_ITC_V2 activity;

    public VersionCallback(OtaUpdateActivity_ITC_V2 activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object version) {
        onVersionReceived((String) version);
    }

    public void onVersionReceived(String hexVersion){
        activity.binding.tvCurrentVersion.setText(hexVersion);
        // Any nonzero result sets the flag, whichever version is larger.
        if (MeshUtils.compareVersions(activity.binding.tvNewVersion.getText().toString(),activity.binding.tvCurrentVersion.getText().toString())==0) {
            activity.otaInProgress = false;
        } else {
            activity.otaInProgress = true;
        }
    }
}
