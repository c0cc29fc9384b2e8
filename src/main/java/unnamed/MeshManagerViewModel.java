package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model of the ITC V2 screens (see MeshManager). */
public class MeshManagerViewModel extends MeshManager {

    public MeshManagerViewModel(@NonNull final Application application) {
        super(application);
    }
}
