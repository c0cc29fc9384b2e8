package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Plain base of the audio pages.
 */
public abstract class BaseFragment5 extends Fragment {
}
