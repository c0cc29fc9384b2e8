/*
 * Lifecycle callbacks that take a LifecycleHolder. Each default only rejects a null owner, and
 * onStop alone has no default, so every implementer must write it.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import kotlin.jvm.internal.Intrinsics;

/**
 * Interface for observing lifecycle events.
 */
public interface OwnerLifecycleObserver extends LifecycleObserver {
	default void onCreate(LifecycleHolder owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}

	default void onStart(LifecycleHolder owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}

	default void onResume(LifecycleHolder owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}

	default void onPause(LifecycleHolder owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}

	/**
	 * Abstract, unlike its neighbours, so owner is not null-checked unless the implementation adds
	 * a check.
	 */
	void onStop(LifecycleHolder owner);

	default void onDestroy(LifecycleHolder owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}
}
