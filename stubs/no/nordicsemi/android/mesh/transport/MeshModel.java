package no.nordicsemi.android.mesh.transport;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.models.ConfigurationClientModel;

/**
 * Stand-in for the mesh library's MeshModel: a model of an element, with the application keys bound to it and
 * the addresses it subscribes to. A SIG model id is 16 bits; a vendor model id is company id << 16 | model.
 */
public class MeshModel {
    final int mModelId;
    final List<Integer> mBoundAppKeyIndexes = new ArrayList<>();
    final List<Integer> subscriptionAddresses = new ArrayList<>();

    public MeshModel(final int modelId) {
        this.mModelId = modelId;
    }

    /** The model class for an id (the configuration client gets its own). */
    public static MeshModel create(final int modelId) {
        return modelId == 0x0001 ? new ConfigurationClientModel() : new MeshModel(modelId);
    }

    public int getModelId() { return mModelId; }

    public boolean isSigModel() { return mModelId <= 0xFFFF; }

    public List<Integer> getBoundAppKeyIndexes() { return mBoundAppKeyIndexes; }

    public List<Integer> getSubscribedAddresses() { return subscriptionAddresses; }

    public String getModelName() {
        switch (mModelId) {
            case 0x0000: return "Configuration Server";
            case 0x0001: return "Configuration Client";
            case 0x0002: return "Health Server";
            case 0x0003: return "Health Client";
            case 0x1000: return "Generic On Off Server";
            case 0x1001: return "Generic On Off Client";
            case 0x1002: return "Generic Level Server";
            case 0x1003: return "Generic Level Client";
            case 0x1203: return "Scene Server";
            case 0x1205: return "Scene Client";
            default: return isSigModel() ? "SIG Model" : "Vendor Model";
        }
    }
}
