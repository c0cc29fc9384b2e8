package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model of the node configuration screens (see MeshManager). */
public class NodeConfigurationViewModel extends MeshManager {

    public NodeConfigurationViewModel(@NonNull final Application application) {
        super(application);
    }
}
