package unnamed;

import java.io.File;

/**
 * Input levels of the running recording, delivered on the main thread.
 */
public interface OnRecordLevelListener {
    void onStereoLevel(int leftLevel, int rightLevel);

    void onMonoLevel(int level);

    void onChannelFiles(File leftFile, File rightFile);
}
