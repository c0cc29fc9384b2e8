package unnamed;

import com.zlw.main.recorderlib.recorder.RecordHelper;

/**
 * Recorder state, elapsed time (tenths of a second) and errors, delivered on the main thread.
 */
public interface OnRecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onDuration(int duration);

    void onError(String message);
}
