package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Plain base of the workbench record page.
 */
public abstract class ScreenFragment extends Fragment {
}
