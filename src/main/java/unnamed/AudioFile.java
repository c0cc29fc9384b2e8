/*
 * Thin subclass passing its File straight to the ConstantProvider constructor.
 */
package unnamed;

import java.io.File;

public class AudioFile extends ConstantProvider {
    public AudioFile(File file) {
        super(file);
    }
}
