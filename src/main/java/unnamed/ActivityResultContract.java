/*
 * Abstract contract for launching an activity: createIntent turns an input into the Intent to
 * start, and parseResult turns the returned result code and Intent into an output value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityResultContract {

    @NonNull
    public abstract Intent createIntent(@NonNull Context context, Object input);

    /**
     * The default supplies no Result; subclasses may override it to return one directly.
     */
    public Result getSynchronousResult(@NonNull Context context, Object input) {
        return null;
    }

    public abstract Object parseResult(int resultCode, @Nullable Intent intent);

    public static final class Result {
        public final Object value;

        public final Object getValue() {
            return this.value;
        }

        public Result(Object value) {
            this.value = value;
        }
    }
}
