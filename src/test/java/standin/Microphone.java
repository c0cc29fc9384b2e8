package standin;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Test side: a microphone for Robolectric's AudioRecord. Each recording gets a 1 kHz tone at its own
 * rate and format, and only as many frames as the app's clock has let pass since the recording's
 * first read, so a take of 2 s of the app's clock holds 2 s of sound. The user has allowed the microphone.
 */
public final class Microphone {
    private Microphone() {
    }

    public static void attach() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        java.util.Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(r -> sources.computeIfAbsent(r, Microphone::source)); // asked on every read
    }

    private static ShadowAudioRecord.AudioRecordSource source(AudioRecord record) {
        return new ShadowAudioRecord.AudioRecordSource() {
            private final int rate = record.getSampleRate();
            private final int sampleBytes = record.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 1
                    : record.getAudioFormat() == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
            private final int frameBytes = sampleBytes * record.getChannelCount();
            private long start = -1;
            private long frames;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean block) {
                long now = SystemClock.uptimeMillis();
                if (start < 0) start = now;
                long due = (now - start) * rate / 1000 - frames;
                int n = (int) Math.min(size / frameBytes, due);
                if (n <= 0) {
                    try {
                        Thread.sleep(2); // the app's clock has not moved on: nothing to deliver yet
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return 0;
                }
                for (int f = 0; f < n; f++, frames++) {
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 1000 * frames / rate));
                    for (int c = 0; c < frameBytes; c++) {
                        int i = offset + f * frameBytes + c;
                        data[i] = sampleBytes == 1 ? (byte) ((s >> 8) + 128) : (byte) (c % 2 == 0 ? s : s >> 8);
                    }
                }
                return n * frameBytes;
            }
        };
    }
}
