package no.nordicsemi.android.nrfmesh.audio.waveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback waveform: the saved points of a recording with its marks; the centre line is the play
 * position, and a drag seeks.
 */
public class PlaySoundWaveView extends SoundWaveView {

    public interface OnEventListener {
        void onTouch(MotionEvent event);

        void onMoveEnd();

        void onIndexChanged(int index);
    }

    public OnEventListener playListener;

    public PlaySoundWaveView(Context context) {
        super(context);
    }

    public PlaySoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.playListener = listener;
    }

    /** Adds a mark at the centre to marks (seek-bar units, index times 100) and draws them. */
    public void addMark(List marks) {
        this.marks = marks == null ? new ArrayList() : marks;
        if (!this.marks.contains((long) midIndex * 100)) {
            this.marks.add((long) midIndex * 100);
        }
        invalidate();
    }

    @Override
    protected void onTouch(MotionEvent event) {
        if (playListener != null) playListener.onTouch(event);
    }

    @Override
    protected void onIndexChanged(int index) {
        if (playListener != null) playListener.onIndexChanged(index);
    }

    @Override
    protected void onMoveEnd() {
        if (playListener != null) playListener.onMoveEnd();
    }
}
