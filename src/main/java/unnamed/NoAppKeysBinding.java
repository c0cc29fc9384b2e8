package unnamed;

import android.view.View;

/**
 * Binding for layout_group_no_app_keys, an empty-state panel included in the group controls screen.
 */
public final class NoAppKeysBinding {
    public final View rootView;

    private NoAppKeysBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static NoAppKeysBinding bind(View rootView) {
        return new NoAppKeysBinding(rootView);
    }
}
