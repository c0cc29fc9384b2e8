package unnamed;

import androidx.lifecycle.Observer;

/**
 * An observer of a node's state key on the bus.
 */
public abstract class StateObserver<T> implements Observer<T> {
}
