package unnamed;

import androidx.lifecycle.Observer;

/**
 * An observer of a bus channel that skips empty values; the screens override onChanged, onReceived
 * or onValue.
 */
public abstract class EventObserver<T> implements Observer<T> {

    @Override
    public void onChanged(final T value) {
        if (value != null) onReceived(value);
    }

    public void onReceived(final T value) {
        onValue(value);
    }

    public void onValue(final T value) {
    }
}
