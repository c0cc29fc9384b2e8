package unnamed;

import java.util.Random;

/**
 * Hands out one Random per calling thread, so threads never share an instance.
 */
public final class RandomProvider extends t {

    public final RandomThreadLocal randomSource = new RandomThreadLocal();

    @Override
    public Random d() {
        Object randomSource = this.randomSource.get();
        pz0.e(randomSource, "get(...)");
        return (Random) randomSource;
    }
}
