/*
 * Static wrappers over android.util.Log that pass the caller's tag straight through.
 * String.valueOf turns any object into text, so a null message logs as the word null.
 */
package unnamed;

import android.util.Log;

/** The app's log: every level goes to android.util.Log under the caller's tag. */
public final class AppLog {

    /**
     * The private constructor blocks instances, since the class has only static members.
     */
    private AppLog() {
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

}
