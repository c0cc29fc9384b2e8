package unnamed;

import androidx.lifecycle.Observer;

/**
 * An observer of a bus key whose value the subclass casts itself.
 */
public abstract class BusObserver implements Observer<Object> {
}
