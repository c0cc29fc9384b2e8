package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialog fragments.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public void display(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    public void dismissDialog() {
        dismiss();
    }
}
