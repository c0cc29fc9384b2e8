package unnamed;

import android.view.View;

/**
 * Binding for layout_group_no_models, an empty-state panel included in the group controls screen.
 */
public final class NoModelsSubscribedBinding {
    public final View rootView;

    private NoModelsSubscribedBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static NoModelsSubscribedBinding bind(View rootView) {
        return new NoModelsSubscribedBinding(rootView);
    }
}
