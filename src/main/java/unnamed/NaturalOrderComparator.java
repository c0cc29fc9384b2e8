/*
 * A shared singleton that orders two non-null Comparables by their own compareTo. reversed returns
 * Kotlin's reverse-order comparator rather than wrapping this one.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator<Comparable<?>> {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final Comparator reversed() {
        return ComparisonsKt.reverseOrder();
    }

    @Override
    public int compare(Comparable<?> comparable, Comparable<?> comparable2) {
        Intrinsics.checkNotNullParameter(comparable, "a");
        Intrinsics.checkNotNullParameter(comparable2, "b");
        // The raw cast lets mixed types reach compareTo, which may throw ClassCastException.
        return ((Comparable) comparable).compareTo(comparable2);
    }
}
