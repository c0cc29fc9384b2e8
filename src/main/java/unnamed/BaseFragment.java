package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Plain base of the help, settings, timecode and TX list pages.
 */
public abstract class BaseFragment extends Fragment {
}
