/*
 * Callback that receives a single File through accept.
 */
package unnamed;

import java.io.File;

public interface FileCallback {
    void accept(File object);
}
