package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model shared by the main screen and its fragments: nodes, network, adding devices (see MeshManager). */
public class AudioViewModel extends MeshManager {

    public AudioViewModel(@NonNull final Application application) {
        super(application);
    }
}
