package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialog fragments.
 */
public abstract class BaseDialogFragment extends DialogFragment {

}
