package unnamed;

// Logging is disabled; these calls do nothing
public abstract class Logger2 {


    /**
     * Every method ignores its argument, so null messages are accepted.
     */
    public static void logInfo(String msg) {
    }


    public static void logWarning(String msg) {
    }


    public static void logError(String msg) {
    }


    public static void log(String tag, String msg) {
    }
}
