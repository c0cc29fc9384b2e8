/*
 * Registers and unregisters LifecycleListener2 observers through addObserver and removeObserver.
 */
package unnamed;

public interface LifecycleListener {

    public void addObserver(LifecycleListener2 listener);

    public void removeObserver(LifecycleListener2 listener);

}
