package unnamed;

import android.app.Application;

/** Base of MeshApplication. */
public abstract class BaseApplication extends Application {
}
