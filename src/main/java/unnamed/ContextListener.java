package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Run when a VM40_V2 screen gets its context, where Hilt would inject it. The app is wired plainly
 * (view models come from ViewModelProvider in onCreate), so there is nothing to inject; the screen is
 * only noted as ready.
 */
public final class ContextListener implements OnContextAvailableListener {
    private final Object screen;
    private final int kind;
    public boolean ready;

    public ContextListener(Object screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        ready = screen != null;
        AppLog.d("ContextListener", "screen " + kind + " ready");
    }
}
