/*
 * Gives each thread its own java.util.Random, created on that thread's first get.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {

    @Override
    public Random initialValue() {
        return new Random();
    }
}
