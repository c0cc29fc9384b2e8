package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Plain base of an audio page.
 */
public abstract class BaseFragment3 extends Fragment {
}
