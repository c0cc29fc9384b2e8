package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** Start-up work of the application: initialises the utility library the app's helpers use. */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Utils.init(application);
    }
}
