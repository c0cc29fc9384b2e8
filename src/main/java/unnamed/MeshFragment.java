package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Plain base of the workbench page.
 */
public abstract class MeshFragment extends Fragment {
}
