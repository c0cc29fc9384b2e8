/*
 * Casts an untyped back callback to the platform OnBackInvokedCallback type, throwing
 * ClassCastException for any other object.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public abstract class BackCallbacks {

    public static OnBackInvokedCallback toBackInvokedCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
