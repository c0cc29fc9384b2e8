package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model of the node screens (see MeshManager). */
public class BaseMeshViewModel extends MeshManager {

    public BaseMeshViewModel(@NonNull final Application application) {
        super(application);
    }
}
