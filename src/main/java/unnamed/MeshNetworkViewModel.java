package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/** View model of the ITC V2 screens: selected node, network, proxy connection (see MeshManager). */
public class MeshNetworkViewModel extends MeshManagerViewModel {

    public MeshNetworkViewModel(@NonNull final Application application) {
        super(application);
    }
}
