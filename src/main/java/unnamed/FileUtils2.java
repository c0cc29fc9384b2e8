package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Files of the audio lists: recordings live in RecordFiles; deleting moves one to DeleteAudio,
 * where it stays for KEEP_DAYS days until recovered or deleted for good.
 */
public abstract class FileUtils2 {
    public static final int KEEP_DAYS = 30;

    public static File recordDir(Context context) {
        return new File(String.format(Locale.getDefault(), "%s/RecordFiles/", context.getExternalFilesDir(null).getAbsolutePath()));
    }

    public static File deleteDir(Context context) {
        return new File(String.format(Locale.getDefault(), "%s/DeleteAudio/", context.getExternalFilesDir(null).getAbsolutePath()));
    }

    /** Moves RecordFiles/name to the deleted list. */
    public static boolean deleteFile(Context context, String name) {
        return move(new File(recordDir(context), name), new File(deleteDir(context), name));
    }

    /** Deletes the file at path for good (a recording not kept). */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Moves DeleteAudio/name back to RecordFiles. */
    public static boolean recoverFile(Context context, String name) {
        return move(new File(deleteDir(context), name), new File(recordDir(context), name));
    }

    public static boolean deletePermanently(Context context, String name) {
        File file = new File(deleteDir(context), name);
        return file.isFile() && file.delete();
    }

    public static boolean renameFile(String oldPath, String newPath) {
        File from = new File(oldPath);
        File to = new File(newPath);
        return from.isFile() && !to.exists() && from.renameTo(to);
    }

    /** Days left before a deleted file goes, counted from its delete time. */
    public static String getRemainingTime(Context context, String name, long deleteTime) {
        long left = KEEP_DAYS - (System.currentTimeMillis() - deleteTime) / 86400000L;
        return context.getString(com.commlite.audio.R.string.Days_left, Math.max(0, left));
    }

    private static boolean move(File from, File to) {
        if (!from.isFile()) {
            return false;
        }
        to.getParentFile().mkdirs();
        return from.renameTo(to);
    }
}
