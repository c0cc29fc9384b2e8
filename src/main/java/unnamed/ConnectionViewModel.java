package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model of the screens' proxy connection and scanner (see MeshManager). */
public class ConnectionViewModel extends MeshManager {

    public ConnectionViewModel(@NonNull final Application application) {
        super(application);
    }
}
