package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where each device family's firmware file lives: the app's files folder, under the family's name
 * (VM40_File, BooMax_File, WM400_TX …). prepare copies a firmware of that name shipped in the
 * assets there, once; the getters give the path of that file for the update screens.
 */
public final class FileStorage {
    private static final String TAG = "FileStorage";

    private FileStorage() {
    }

    /** Copies the asset of this name into the files folder unless the file is already there. */
    public static void prepare(Context context, String name) {
        final File target = new File(context.getFilesDir(), name);
        if (name.isEmpty() || target.exists()) {
            return;
        }
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
            final byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // No firmware of this name is shipped: the file is chosen later from the picker.
            AppLog.i(TAG, "no asset " + name);
            target.delete();
        }
    }

    /** The path of the family's firmware file in the files folder. */
    public static String getString(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

}
