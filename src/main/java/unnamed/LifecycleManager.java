/*
 * Abstract handle whose create factory builds the concrete LifecycleManagerImpl from a holder and
 * its store.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LifecycleManager {
  /**
   * lifecycle must also be a ComponentHost, since its store is read through a cast; any other type
   * throws a ClassCastException.
   */
  public static LifecycleManager create(LifecycleHolder lifecycle) {
    return new LifecycleManagerImpl(lifecycle, ((ComponentHost) lifecycle).getStore());
  }

  public abstract void destroy();

  public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer,
      String[] args);
}
