package unnamed;

import android.util.Log;

/** The app's log: every level goes to android.util.Log under the caller's tag. */
public final class AppLog {

    private AppLog() {
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, Object msg) {
        v(tag, msg);
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void log(String tag, Object msg) {
        d(tag, msg);
    }

    public static void trace(String tag, Object msg) {
        d(tag, msg);
    }

    public static void a(String tag, Object msg) {
        d(tag, msg);
    }

    public static void b(String tag, Object msg) {
        d(tag, msg);
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        w(tag, msg);
    }

    public static void warning(String tag, Object msg) {
        w(tag, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void error(String tag, Object msg, Throwable tr) {
        e(tag, msg, tr);
    }
}
