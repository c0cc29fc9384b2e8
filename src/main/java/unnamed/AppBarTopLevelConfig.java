package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** AppBarTopLevelConfig contains data about how a app bar behaves. */
public final class AppBarTopLevelConfig {
    /**
     * Raw set of destination IDs, stored as boxed Integers.
     */
    public final Set topLevelDestinationIds;
    public final OnNavigateUpListener fallbackOnNavigateUpListener;

    /**
     * Builder for constructing AppBarTopLevelConfig instances.
     */
    public static final class Builder {
        public final Set topLevelDestinationIds;

        public OnNavigateUpListener fallbackOnNavigateUpListener;

        /**
         * Constructor that takes one or more top level destination IDs.
         *
         * @param topLevelDestinationIds the IDs of all top level destinations.
         */
        public Builder(
                @IdRes @NonNull int... topLevelDestinationIds) {
            // The HashSet collapses duplicate IDs. With no IDs given, the set is empty and no
            // destination counts as top level.
            this.topLevelDestinationIds = new HashSet();
            for (int id : topLevelDestinationIds) {
                this.topLevelDestinationIds.add(id);
            }
        }

        /**
         * Sets the listener used for navigating up in the fallback case.
         */
        @NonNull
        public final Builder setFallbackOnNavigateUpListener(
                @Nullable OnNavigateUpListener fallbackOnNavigateUpListener) {
            this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
            return this;
        }

        @NonNull
        public final AppBarTopLevelConfig build() {
            // The built config never carries an openable layout.
            return new AppBarTopLevelConfig(topLevelDestinationIds, fallbackOnNavigateUpListener, null, null);
        }
    }

    public AppBarTopLevelConfig(Set topLevelDestinationIds,
            OnNavigateUpListener fallbackOnNavigateUpListener, OpenableLayout openableLayout,
            ConstructorMarker marker) {
        // The marker argument is ignored; this constructor only delegates.
        this(topLevelDestinationIds, fallbackOnNavigateUpListener, openableLayout);
    }

    public AppBarTopLevelConfig(Set topLevelDestinationIds,
            OnNavigateUpListener fallbackOnNavigateUpListener, OpenableLayout openableLayout) {
        // openableLayout is not stored, which is why getOpenableLayout always returns null.
        this.topLevelDestinationIds = topLevelDestinationIds;
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
    }

    /** Always returns null. */
    @Nullable
    public final OpenableLayout getOpenableLayout() {
        return null;
    }

    /**
     * Returns the optional fallback listener for navigating up.
     */
    @Nullable
    public final OnNavigateUpListener getFallbackOnNavigateUpListener() {
        return fallbackOnNavigateUpListener;
    }

    /** Returns true if the given destination should be considered a top level destination. */
    public final boolean isTopLevelDestination(
            @NonNull NavDestination destination) {
        // The hierarchy yields the destination first, then each enclosing graph outward.
        Iterator iterator = NavDestination.Companion.getHierarchy(destination).iterator();

        NavDestination dest;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            dest = (NavDestination) iterator.next();
            // A plain destination whose ID matches counts at once. A matching NavGraph counts only
            // if the destination is that graph's resolved start destination. For example, the
            // graph's start screen returns true, while a sibling screen keeps the walk going.
            if (topLevelDestinationIds.contains(dest.getId())) {
                if (!(dest instanceof NavGraph)) {
                    break;
                }

                if (destination.getId() == NavGraph.Companion.findStartDestination((NavGraph) dest).getId()) {
                    break;
                }
            }
        } while (true);

        // Reached only through a break, that is, a match.
        return true;
    }

    /**
     * Layout that holds the navigation UI.
     */
    public interface OpenableLayout {
    }

}
