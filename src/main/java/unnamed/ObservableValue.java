package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * One key of the app's LiveData bus (PlayTimer): a MutableLiveData whose post() delivers at once on
 * the main thread and is handed to the main thread from any other.
 */
public class ObservableValue<T> extends MutableLiveData<T> {

    public ObservableValue() {
    }

    /** The first commit sets values from timer threads too: off the main thread they are handed to it. */
    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }

    public void post(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
