package unnamed;

import android.view.View;

public interface NestedScrollCallback extends ScrollEventBase {

    /**
     * The consumed array lets the implementation report back the distance it used.
     */
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                        int dyUnconsumed, int type, int consumed[]);

}
