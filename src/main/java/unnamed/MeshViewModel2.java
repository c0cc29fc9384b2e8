package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model of the group screens (see MeshManager). */
public class MeshViewModel2 extends MeshManager {

    public MeshViewModel2(@NonNull final Application application) {
        super(application);
    }
}
