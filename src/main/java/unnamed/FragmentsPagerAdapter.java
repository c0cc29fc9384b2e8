package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter of the audio pages; the page list is the subclass's.
 */
public abstract class FragmentsPagerAdapter extends FragmentPagerAdapter {
    public FragmentsPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
