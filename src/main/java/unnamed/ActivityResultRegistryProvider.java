/*
 * Declares a single method that supplies the ActivityResultRegistry an implementer owns.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryProvider {
    ActivityResultRegistry getActivityResultRegistry();
}
