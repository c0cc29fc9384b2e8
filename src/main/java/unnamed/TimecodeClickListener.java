/*
 * Handles one button of the timecode page, chosen by which. Playback reads the four time fields
 * into the fragment's TimecodeGenerator, sets the fragment's playing flag and starts a thread that
 * renders and writes frames until that flag is false or the frame budget runs out. The flag is the
 * state this thread shares with the screen.
 */
package unnamed;

import android.view.View;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.TimecodeGeneratorFragment;

/**
 * The timecode page's click handlers: 0 starts or stops the timecode audio from the time in the
 * fields, 1 takes the typed time (custom), 3 fills the fields with the device time.
 */
public final class TimecodeClickListener implements View.OnClickListener {
    /**
     * Samples per second handed to renderFrame; at a rate of 25 frames per second one frame is
     * 48000 / 25 = 1920 samples.
     */
    public static final int SAMPLE_RATE = 48000;
    private final TimecodeGeneratorFragment fragment;
    private final int which;

    public TimecodeClickListener(TimecodeGeneratorFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // Values other than 0, 1 and 3 do nothing.
        switch (which) {
            case 0:
                if (fragment.playing) {
                    fragment.stopPlayback();
                    fragment.generateButton.setText(R.string.Generate);
                } else {
                    start();
                    fragment.generateButton.setText(R.string.Stop);
                }
                break;
            case 1:
                fragment.fetchingTime = false;
                fragment.statusText.setText(R.string.Custom_timecode);
                break;
            case 3:
                fragment.fetchingTime = true;
                fragment.showCurrentTime();
                break;
        }
    }

    /**
     * Empty or non-numeric text reads as 0; setTime then wraps hours, minutes and seconds and caps
     * frames.
     */
    private static int number(android.widget.EditText field) {
        try {
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Plays frame after frame on the fragment's AudioTrack (stereo 16-bit little-endian) on a thread of its own. */
    private void start() {
        TimecodeGenerator generator = fragment.timecodeGenerator;
        generator.setTime(number(fragment.inputHours), number(fragment.inputMinutes), number(fragment.inputSeconds), number(fragment.inputFrames));
        fragment.playing = true;
        fragment.startTime = System.currentTimeMillis();
        fragment.metaStatus.setText("PLAYING");
        fragment.statusText.setText("PLAYING");
        fragment.audioTrack.play();
        new Thread(() -> {
            // Frame budget: 10 seconds at a rate of 25 is 250 frames; infinite play uses
            // Long.MAX_VALUE, so in practice only the playing flag ends the loop.
            long framesLeft = fragment.infinitePlay ? Long.MAX_VALUE : Math.round(fragment.durationSeconds * generator.frameRate.rate);
            while (fragment.playing && framesLeft-- > 0) {
                short[] mono = generator.renderFrame(SAMPLE_RATE, (short) 16000);
                byte[] stereo = new byte[mono.length * 4];
                for (int i = 0; i < mono.length; i++) {
                    // Each mono sample goes to both channels, low byte first: 0x1234 becomes 34 12
                    // 34 12.
                    stereo[4 * i] = stereo[4 * i + 2] = (byte) mono[i];
                    stereo[4 * i + 1] = stereo[4 * i + 3] = (byte) (mono[i] >> 8);
                }
                fragment.audioTrack.write(stereo, 0, stereo.length);
                fragment.lastFrameTime = System.currentTimeMillis();
                generator.nextFrame();
            }
            // Reached when playing is false or the budget runs out; stopPlayback runs here on the
            // playback thread.
            fragment.stopPlayback();
        }, "Timecode").start();
    }
}
