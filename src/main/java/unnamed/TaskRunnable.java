package unnamed;

import no.nordicsemi.android.nrfmesh.TimecodeGeneratorFragment;

/**
 * The timecode page's display tick (kind 3): shows the generator's timecode and runs again 40 ms
 * later.
 */
public final class TaskRunnable implements Runnable {
    private final int kind;
    private final TimecodeGeneratorFragment fragment;

    public TaskRunnable(int kind, TimecodeGeneratorFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (kind == 3 && fragment.timecodeDisplay != null) {
            fragment.lastTickTime = System.currentTimeMillis();
            fragment.timecodeDisplay.setText(fragment.timecodeGenerator.getTimecode());
            fragment.handler.postDelayed(this, 40);
        }
    }
}
