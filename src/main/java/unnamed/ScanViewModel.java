package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model of the screens' scanner: connects to a proxy node it found (see MeshManager). */
public class ScanViewModel extends MeshManager {

    public ScanViewModel(@NonNull final Application application) {
        super(application);
    }
}
