package unnamed;

import android.content.Context;

/**
 * Frees what the audio screens hold when the recorder page goes: the player and its file.
 */
public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager with(Context context) {
        return INSTANCE;
    }

    public void release() {
        Analytics.getInstance().release();
    }
}
