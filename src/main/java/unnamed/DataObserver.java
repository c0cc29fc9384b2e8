package unnamed;

import androidx.lifecycle.Observer;

/**
 * An observer of a bus channel. Screens either override onChanged, or override update for the
 * value type of the channel (Integer or String), which onChanged hands the value to.
 */
public class DataObserver<T> implements Observer<T> {

    @Override
    public void onChanged(T value) {
        if (value instanceof Integer) {
            update((Integer) value);
        } else if (value instanceof String) {
            update((String) value);
        }
    }

    public void update(Integer value) {
    }

    public void update(String value) {
    }
}
