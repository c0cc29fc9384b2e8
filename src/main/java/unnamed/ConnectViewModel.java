package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model the ITC V2 screens connect to a proxy node with (see MeshManager). */
public class ConnectViewModel extends MeshManager {

    public ConnectViewModel(@NonNull final Application application) {
        super(application);
    }
}
