/*
 * Declares a single accessor that returns an androidx Lifecycle instance.
 */
package unnamed;

public interface LifecycleHolder {
    androidx.lifecycle.Lifecycle getLifecycleOwner();
}
