/*
 * Wraps one view as both rootView and contentView; bind rejects a null root with a
 * NullPointerException whose message is "rootView", and stores the same reference in both fields.
 */
package unnamed;

import android.view.View;

public final class DualViewBinding {
    public final View rootView;
    public final View contentView;

    public DualViewBinding(View rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    public static DualViewBinding bind(View bindingRootView) {
        if (bindingRootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DualViewBinding(bindingRootView, bindingRootView);
    }
}
