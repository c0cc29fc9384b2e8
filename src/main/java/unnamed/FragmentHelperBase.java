/*
 * Abstract fragment strict-mode Violation that passes its fragment and tag straight to Violation's
 * constructor.
 */
package unnamed;

import androidx.fragment.app.strictmode.Violation;

import androidx.fragment.app.Fragment;

public abstract class FragmentHelperBase extends Violation {

    public FragmentHelperBase(Fragment fragment, String tag) {
        super(fragment, tag);
    }
}
