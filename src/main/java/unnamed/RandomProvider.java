/*
 * Serves Kotlin's Random API by handing every call to a java.util.Random held per thread, so
 * concurrent threads never share one generator.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

import java.util.Random;

public final class RandomProvider extends AbstractPlatformRandom {

    public final RandomThreadLocal randomSource = new RandomThreadLocal();

    @Override
    public Random getImpl() {
        Object randomSource = this.randomSource.get();
        Intrinsics.checkNotNullExpressionValue(randomSource, "get(...)");
        return (Random) randomSource;
    }
}
