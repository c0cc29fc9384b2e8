/*
 * Formats log lines for queued tasks: log passes straight to writeLog, which pads the info text
 * and sends it at FINE level to the channel logger, prefixed with the source name. formatDuration
 * renders nanosecond durations in a fixed width.
 */
package unnamed;

import java.util.Arrays;
import java.util.logging.Logger;

public abstract class DurationLogKt {
    public static final void log(QueuedTask queuedTask, LogSource dir, String info) {
        writeLog(queuedTask, dir, info);
    }

    // Rounds a nanosecond duration to s, ms or µs and right-aligns it to six characters.
    public static final String formatDuration(long nanos) {
        // Each branch adds half a unit before dividing, and negative values subtract it, so
        // rounding goes to the nearest unit. For example, 1,234,567 ns falls in the ms branch:
        // (1,234,567 + 500,000) / 1,000,000 = 1, giving "1 ms", padded to "  1 ms". The 999,500
        // thresholds make 999,600 ns show as "1 ms" instead of "1000 µs".
        String str = nanos <= -999500000 ? (nanos - 500000000) / 1000000000 + " s "
                : nanos <= -999500 ? (nanos - 500000) / 1000000 + " ms"
                : nanos <= 0L ? (nanos - 500) / 1000 + " \u00b5s"
                : nanos < 999500 ? (nanos + 500) / 1000 + " \u00b5s"
                : nanos < 999500000 ? (nanos + 500000) / 1000000 + " ms" : (nanos + 500000000) / 1000000000 + " s ";
        StringCompanion stringCompanion = StringCompanion.INSTANCE;
        String formatted = String.format("%6s", Arrays.copyOf(new Object[]{str}, 1));
        Intrinsics.e(formatted, "java.lang.String.format(format, *args)");
        return formatted;
    }

    public static final void writeLog(QueuedTask queuedTask, LogSource dir, String info) {
        Logger logger = LoggingConfig.CHANNEL.getLogger();
        String sourceName = dir.getName();
        StringBuilder sb = new StringBuilder();
        StringCompanion stringCompanion = StringCompanion.INSTANCE;
        // Left-justifies the info text in 22 columns so task names line up.
        String paddedInfo = String.format("%-22s", Arrays.copyOf(new Object[]{info}, 1));
        Intrinsics.e(paddedInfo, "java.lang.String.format(format, *args)");
        sb.append(paddedInfo);
        sb.append(": ");
        sb.append(queuedTask.getName());
        // Logged at FINE, so the logger's level decides whether the line appears.
        logger.fine(sourceName + ' ' + sb.toString());
    }
}
