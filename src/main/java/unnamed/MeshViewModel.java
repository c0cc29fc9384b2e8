package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model of the node screens: the selected node, the network and the proxy connection (see MeshManager). */
public class MeshViewModel extends BaseMeshViewModel {

    public MeshViewModel(@NonNull final Application application) {
        super(application);
    }
}
