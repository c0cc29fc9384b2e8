/*
 * Callback that receives a non-null Android Context through receive.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextReceiver {

    void receive(@NonNull Context context);
}
