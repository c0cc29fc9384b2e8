package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observer of a bus value of any type; the user casts it (NodeListAdapter3's version rows).
 */
public interface ValueObserver extends Observer<Object> {
}
