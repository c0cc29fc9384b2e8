package unnamed;

import android.view.View;

/**
 * Binding of R.layout.activity_node_configuration_vm40_v2 as the VM40_V2 configuration screen builds
 * it: the root, the node panel (content) and the top bar. The last argument is the layout's number
 * among the screen layouts bound this way.
 */
public final class ActivityBindingHolder {
    public final View root;
    public final Object content;
    public final Object topBar;
    public final int layout;

    public ActivityBindingHolder(View root, Object content, Object topBar, int layout) {
        this.root = root;
        this.content = content;
        this.topBar = topBar;
        this.layout = layout;
    }
}
