/*
 * Captures the PCM that TimecodeGeneratorFragment writes to AudioTrack through Robolectric's
 * audio-data listener and decodes it back into timecode. The test picks 25 fps and a start of
 * 10:59:59:23, generates until four frames of audio arrive, then decodes three frames. The
 * listener may run off the test thread, so every access to the buffer locks it.
 */
package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.commlite.audio.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import android.app.Application;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimecodeGeneratorFragmentTest {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        synchronized (written) {
            written.write(data, 0, data.length);
        }
    };

    @After
    public void tearDown() {
        // The listener is registered statically on ShadowAudioTrack, so removing it stops later
        // tests from writing into this buffer.
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    @Test
    public void generatedAudioCarriesTimecodeAdvancingOneFramePerFrameTime() throws Exception {
        ShadowAudioTrack.addAudioDataListener(listener);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TimecodeGeneratorFragment fragment = new TimecodeGeneratorFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        host.findViewById(R.id.confirm_ok).performClick();
        host.findViewById(R.id.fps3).performClick(); // 25
        ((EditText) host.findViewById(R.id.inH)).setText("10");
        ((EditText) host.findViewById(R.id.inM)).setText("59");
        ((EditText) host.findViewById(R.id.inS)).setText("59");
        ((EditText) host.findViewById(R.id.inF)).setText("23");
        host.findViewById(R.id.btnGenerate).performClick();
        // At 48000 samples per second and 25 fps, one frame is 1920 samples, or 7680 bytes at four
        // bytes per stereo sample.
        int frameBytes = 48000 / 25 * 4; // stereo 16-bit
        for (int i = 0; i < 200 && size() < frameBytes * 4; i++) {
            Thread.sleep(10);
        }
        host.findViewById(R.id.btnGenerate).performClick();
        byte[] pcm;
        synchronized (written) {
            pcm = written.toByteArray();
        }
        assertTrue(pcm.length >= frameBytes * 3);
        List<String> codes = new ArrayList<>();
        for (int f = 0; f < 3; f++) {
            codes.add(decodeFrame(pcm, f * frameBytes, frameBytes / 4));
        }
        assertEquals("10:59:59:23", codes.get(0));
        assertEquals("10:59:59:24", codes.get(1));
        assertEquals("11:00:00:00", codes.get(2));
    }

    private int size() {
        synchronized (written) {
            return written.size();
        }
    }

    /** Reads the 80 biphase-mark bits of one frame (left channel) and returns its hh:mm:ss:ff. */
    private static String decodeFrame(byte[] pcm, int offset, int samples) {
        boolean[] bits = new boolean[80];
        // A frame holds 80 bits, each split into two halves. Each half spans samples/160 samples,
        // which is 12 for a 1920-sample frame.
        double perHalf = samples / 160.0;
        for (int bit = 0; bit < 80; bit++) {
            // Samples a quarter of a bit into each half. In biphase mark a one flips the level
            // mid-bit, so differing halves read as 1 and equal halves as 0.
            bits[bit] = level(pcm, offset, (int) ((2 * bit + 0.5) * perHalf)) != level(pcm, offset, (int) ((2 * bit + 1.5) * perHalf));
        }
        int sync = value(bits, 64, 16);
        // Bits 64 to 79, read least significant first, must form the frame's sync word. A mismatch
        // means the frame offset or bit timing is off.
        assertEquals(0xBFFC, sync);
        // Each field is a tens digit plus a units digit: frames from bits 0–3 and 8–9, seconds
        // 16–19 and 24–26, minutes 32–35 and 40–42, hours 48–51 and 56–57.
        return String.format("%02d:%02d:%02d:%02d", value(bits, 56, 2) * 10 + value(bits, 48, 4),
                value(bits, 40, 3) * 10 + value(bits, 32, 4), value(bits, 24, 3) * 10 + value(bits, 16, 4),
                value(bits, 8, 2) * 10 + value(bits, 0, 4));
    }

    private static boolean level(byte[] pcm, int offset, int sample) {
        int i = offset + sample * 4;
        // Reads the left channel's little-endian 16-bit sample. The low byte is masked to stop
        // sign extension, and any positive value counts as high.
        return (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)) > 0;
    }

    private static int value(boolean[] bits, int start, int count) {
        int v = 0;
        for (int i = 0; i < count; i++) {
            if (bits[start + i]) v |= 1 << i;
        }
        return v;
    }
}
