package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * View model of the recordings list page; the page keeps its state itself.
 */
public class AudioListViewModel extends AndroidViewModel {
    public AudioListViewModel(@NonNull Application application) {
        super(application);
    }
}
