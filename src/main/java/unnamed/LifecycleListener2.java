/*
 * Receives start, pause and stop callbacks from whatever object drives it.
 */
package unnamed;

public interface LifecycleListener2 {
    void onStart();

    void onPause();

    void onStop();
}
