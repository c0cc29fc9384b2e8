/*
 * Returns the app's no-backup files directory for a non-null context through a static method;
 * INSTANCE holds a single instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.File;

public final class NoBackupDirectory {
    public static final NoBackupDirectory INSTANCE = new NoBackupDirectory();

    public static final File getNoBackupDir(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        // Returns a directory that is excluded from device backup/restore.
        File noBackupFilesDir = context.getNoBackupFilesDir();
        // Throws if the platform returns null instead of a directory.
        Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
        return noBackupFilesDir;
    }
}
