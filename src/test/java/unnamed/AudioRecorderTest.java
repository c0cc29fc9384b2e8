/*
 * Checks AudioRecorder against a generated tone as microphone input, and checks its static WAV
 * header builder field by field. It runs on a plain Application so the app's own startup code
 * doesn't run. The recording test starts and stops the shared recorder, waits for its result
 * callback, then reads the header fields and samples of the saved file.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioFormat;

import com.zlw.main.recorderlib.recorder.RecordConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import android.app.Application;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecorderTest {

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /** A 1 kHz tone at 48 kHz as the microphone. */
    private static void feedTone() {
        // Produces a 1 kHz sine of amplitude 12000 as 16-bit little-endian samples. n continues
        // across reads so the tone has no gaps.
        final long[] n = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean block) {
                for (int i = 0; i + 1 < size; i += 2) {
                    short s = (short) (12000 * Math.sin(2 * Math.PI * 1000 * n[0]++ / 48000.0));
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                return size - size % 2;
            }
        });
    }

    @Test
    public void recordingFromTheMicrophoneIsSavedAsWavWithAToneInIt() throws Exception {
        feedTone();
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getExternalFilesDir(null), "RecordFiles");
        // getInstance returns a shared recorder, so its format and directory are set here before
        // starting.
        AudioRecorder recorder = AudioRecorder.getInstance();
        recorder.changeConfig(new RecordConfig().setSampleRate(48000).setChannelConfig(AudioFormat.CHANNEL_IN_MONO)
                .setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT).setFormat(RecordConfig.RecordFormat.WAV));
        recorder.changeRecordDir(dir.getAbsolutePath() + "/");
        final File[] result = new File[1];
        recorder.setRecordResultListener(file -> result[0] = file);
        recorder.start();
        Thread.sleep(300);
        recorder.stop();
        // Waits at most 100 rounds of 20 ms, about 2 s, and idles the main looper each round so a
        // callback posted there can run.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result[0]);
        assertEquals(dir, result[0].getParentFile());
        assertTrue(result[0].getName().matches("\\d{8}_\\d{6}\\.wav"));
        byte[] wav = Files.readAllBytes(result[0].toPath());
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        // The RIFF size is the file length minus 8, and the data size at offset 40 is the length
        // minus 44, so the header is exactly 44 bytes.
        assertEquals(wav.length - 8, b.getInt(4));
        assertEquals(48000, b.getInt(24));
        assertEquals(16, b.getShort(34));
        assertEquals(wav.length - 44, b.getInt(40));
        int peak = 0;
        for (int i = 44; i + 1 < wav.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((wav[i] & 0xff) | (wav[i + 1] << 8))));
        }
        assertTrue("body is silent", peak > 10000);
    }

    @Test
    public void wavHeaderDescribesStereo24BitPcm() {
        // For 600 data bytes, 44100 Hz, 2 channels and 24 bits: block align is 2 × 3 = 6 bytes,
        // byte rate is 44100 × 6 = 264600, RIFF size is 600 + 36 = 636, and format tag 1 means
        // PCM.
        byte[] h = AudioRecorder.wavHeader(600, 44100, 2, 24);
        ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
        assertArrayEquals("WAVEfmt ".getBytes(), java.util.Arrays.copyOfRange(h, 8, 16));
        assertEquals(636, b.getInt(4));
        assertEquals(1, b.getShort(20));
        assertEquals(2, b.getShort(22));
        assertEquals(44100 * 6, b.getInt(28));
        assertEquals(6, b.getShort(32));
        assertEquals("data", new String(h, 36, 4));
    }
}
