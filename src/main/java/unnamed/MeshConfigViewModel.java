package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model of the ITC V2 screens' scanner (see MeshManager). */
public class MeshConfigViewModel extends MeshManager {

    public MeshConfigViewModel(@NonNull final Application application) {
        super(application);
    }
}
