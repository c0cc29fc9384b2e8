package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.ApplicationKey;

/** Stand-in for the mesh library's ApplicationMessage: a message sent with an application key (mAid is its AID). */
public abstract class ApplicationMessage extends MeshMessage {
    protected final ApplicationKey mAppKey;
    protected int mAid;

    public ApplicationMessage(final ApplicationKey appKey) {
        this.mAppKey = appKey;
    }

    public ApplicationKey getAppKey() {
        return mAppKey;
    }

    public int getAkf() {
        return 1;
    }

    public int getAid() {
        return mAid;
    }
}
