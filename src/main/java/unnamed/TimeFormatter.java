package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Despite its name, the app's download helper (one per process): download fetches a URL into a
 * file on a background thread, reporting progress in percent, the file at the end or the error;
 * cancel stops a running download. Also formats file sizes for the screens.
 */
public final class TimeFormatter {
    private static final TimeFormatter INSTANCE = new TimeFormatter();
    private volatile boolean cancelled;
    private volatile Thread worker;

    private TimeFormatter() {
    }

    public static TimeFormatter getInstance() {
        return INSTANCE;
    }

    /** Bytes as B, KB, MB or GB with one decimal: 1536 gives "1.5 KB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        final String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** Milliseconds as mm:ss; whole hours wrap, and zero or less gives "00:00". */
    public static String formatMillisMmSs(Long millis) {
        if (millis <= 0) {
            return "00:00";
        }
        final long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60);
    }

    public synchronized void download(final String url, final String dirPath, final String fileName, final DownloadCallback callback) {
        cancel();
        cancelled = false;
        worker = new Thread(() -> {
            final File file = new File(dirPath, fileName);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                final long total = connection.getContentLengthLong();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    final byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (cancelled || worker != Thread.currentThread()) {
                            throw new IOException("cancelled");
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            callback.onProgress((int) (done * 100 / total));
                        }
                    }
                }
                callback.onComplete(file);
            } catch (Exception e) {
                // A worker replaced by a newer download leaves the file and the screen to it.
                if (worker == null || worker == Thread.currentThread()) {
                    file.delete();
                    callback.onError(e);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
        worker.start();
    }

    public synchronized void cancel() {
        cancelled = true;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    public interface DownloadCallback {
        void onProgress(int progress);

        void onError(Exception e);

        void onComplete(File file);
    }
}
