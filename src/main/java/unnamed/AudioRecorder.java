/*
 * Runs one recording at a time as a state machine shared by three threads. The caller's thread
 * starts and stops it. A capture thread appends gain-scaled PCM to a temporary .pcm file while
 * state stays RECORDING. A finishing thread turns that file into WAV or ADTS AAC and deletes it.
 * Pause and stop change the state and then join the capture thread. Every listener call is posted
 * to the main looper, so listeners always run there, while the state field itself changes at once
 * on the calling thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's recorder: captures PCM with AudioRecord from the source the settings name (microphone,
 * a USB microphone routed as MIC, or Bluetooth SCO as VOICE_COMMUNICATION), at 16, 24 or 32 bits,
 * scales it by the gain, reports levels and elapsed time, and on stop writes the file: WAV with its
 * header, AAC (ADTS) through the platform encoder. MP3 has no platform encoder and is refused.
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    /**
     * Built eagerly when the class loads; getInstance always returns this one object.
     */
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    /**
     * Posts every state, level, duration, error and result callback onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecordConfig config = new RecordConfig();
    /**
     * Volatile because the capture loop polls it from its own thread to decide when to stop
     * reading.
     */
    private volatile RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private OnRecordStateListener stateListener;
    private OnRecordLevelListener levelListener;
    private FileCallback resultListener;
    private Context context;
    private boolean bluetoothSco;
    private boolean inUse;
    private boolean recording;
    /**
     * Volatile and read again for each buffer, so a setGain call takes effect on the next buffer
     * of the running capture.
     */
    private volatile int gain = 10;
    private Thread captureThread;
    private File pcmFile;
    private File resultFile;
    /**
     * Frames captured so far, counted across pauses; only start resets it, and it drives the
     * onDuration ticks.
     */
    private long frames;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean showLog) {
        this.context = context;
    }

    public RecordConfig getConfig() {
        return config;
    }

    public void changeConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordDir(String dir) {
        config.setRecordDir(dir);
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public boolean isBluetoothSco() {
        return bluetoothSco;
    }

    public void setBluetoothSco(boolean bluetoothSco) {
        this.bluetoothSco = bluetoothSco;
    }

    /** Gain in tenths: 10 keeps the input as it is, 5 halves it. */
    public void setGain(int gain) {
        this.gain = gain;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setRecordStateListener(OnRecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setRecordLevelListener(OnRecordLevelListener listener) {
        this.levelListener = listener;
    }

    public void setRecordResultListener(FileCallback listener) {
        this.resultListener = listener;
    }

    public void start() {
        // Only IDLE or FINISH may begin a new recording; a call during RECORDING, PAUSE or STOP is
        // ignored without any callback.
        if (state != RecordHelper.RecordState.IDLE && state != RecordHelper.RecordState.FINISH) {
            return;
        }
        // Refuses any format other than WAV and AAC before any directory or file is touched.
        if (config.getFormat() != RecordConfig.RecordFormat.WAV && config.getFormat() != RecordConfig.RecordFormat.AAC) {
            postError("MP3 encoding is not available on this device");
            return;
        }
        File dir = new File(config.getRecordDir());
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        resultFile = new File(dir, name + config.getFormat().getExtension());
        pcmFile = new File(dir, name + ".pcm");
        // Capture opens the PCM file in append mode, so a leftover file of the same name would
        // otherwise end up in front of the new audio.
        pcmFile.delete();
        frames = 0;
        startCapture();
    }

    public void pause() {
        if (state == RecordHelper.RecordState.RECORDING) {
            // Leaving RECORDING makes the capture loop exit after its current read; the join then
            // waits until that last buffer is written.
            setState(RecordHelper.RecordState.PAUSE);
            joinCapture();
        }
    }

    public void resume() {
        if (state == RecordHelper.RecordState.PAUSE) {
            // The new capture thread appends to the same PCM file, and frames keeps counting, so
            // the duration continues from where it paused.
            startCapture();
        }
    }

    public void stop() {
        if (state == RecordHelper.RecordState.IDLE || state == RecordHelper.RecordState.FINISH) {
            return;
        }
        // STOP ends the capture loop. The config and both files are then copied into locals, so
        // the finishing thread works on this recording's values even if a later start replaces the
        // fields.
        setState(RecordHelper.RecordState.STOP);
        joinCapture();
        final RecordConfig used = config;
        final File pcm = pcmFile;
        final File out = resultFile;
        new Thread(() -> finish(used, pcm, out), "AudioRecorderFinish").start();
    }

    private void startCapture() {
        setState(RecordHelper.RecordState.RECORDING);
        final RecordConfig used = config;
        captureThread = new Thread(() -> capture(used), "AudioRecorder");
        captureThread.start();
    }

    private void joinCapture() {
        Thread t = captureThread;
        captureThread = null;
        // Skips the join when called on the capture thread itself, which would otherwise only wait
        // out the timeout.
        if (t != null && t != Thread.currentThread()) {
            try {
                // Waits at most 2 seconds; if capture is still blocked after that, the caller goes
                // on anyway.
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void capture(RecordConfig used) {
        int sampleBytes = used.getSampleBytes();
        int frameBytes = sampleBytes * used.getChannelCount();
        int min = AudioRecord.getMinBufferSize(used.getSampleRate(), used.getChannelConfig(), used.getEncodingConfig());
        // At least a tenth of a second of audio. For example, 44100 Hz 16-bit stereo gives 4 ×
        // 44100 / 10 = 17640 bytes, unless the platform minimum is larger.
        int bufferSize = Math.max(min, frameBytes * used.getSampleRate() / 10);
        // Rounds down to whole frames, so every read holds complete samples for every channel.
        bufferSize -= bufferSize % frameBytes;
        AudioRecord record = null;
        try (OutputStream os = new FileOutputStream(pcmFile, true)) {
            record = new AudioRecord(used.getSource(), used.getSampleRate(), used.getChannelConfig(),
                    used.getEncodingConfig(), bufferSize);
            record.startRecording();
            byte[] buffer = new byte[bufferSize];
            // One tick is a tenth of a second; at 44100 Hz it is 4410 frames.
            long framesPerTick = used.getSampleRate() / 10;
            while (state == RecordHelper.RecordState.RECORDING) {
                int read = record.read(buffer, 0, buffer.length);
                // A negative return is an AudioRecord error code; the loop posts it and ends.
                if (read < 0) {
                    postError("AudioRecord read error " + read);
                    break;
                }
                if (read == 0) {
                    continue;
                }
                // Drops any trailing partial frame, so the gain, level and frame count only ever
                // see whole frames.
                read -= read % frameBytes;
                applyGain(buffer, read, sampleBytes, gain);
                os.write(buffer, 0, read);
                reportLevels(buffer, read, sampleBytes, used.getChannelCount());
                // A tick is posted only when the tenth-second count changes. For example, with
                // 4410 frames per tick, going from 4000 to 8820 frames moves the count from 0 to
                // 2, and onDuration gets just 2.
                long before = frames / framesPerTick;
                frames += read / frameBytes;
                long after = frames / framesPerTick;
                if (after != before) {
                    final int tenths = (int) after;
                    mainHandler.post(() -> {
                        if (stateListener != null) stateListener.onDuration(tenths);
                    });
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "capture failed", e);
            postError(String.valueOf(e.getMessage()));
        } finally {
            // Runs after errors too, so the recorder is always stopped and released; stop can
            // throw if recording never started, which is ignored.
            if (record != null) {
                try {
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
        }
    }

    /** Scales little-endian signed samples by gain/10, clipping at the sample range. */
    public static void applyGain(byte[] buffer, int length, int sampleBytes, int gain) {
        // Unity gain leaves the buffer untouched and skips the per-sample work.
        if (gain == 10) {
            return;
        }
        // The largest positive sample: 32767 for 2 bytes, 8388607 for 3 bytes.
        long max = (1L << (sampleBytes * 8 - 1)) - 1;
        for (int i = 0; i + sampleBytes <= length; i += sampleBytes) {
            // Scaling happens in long arithmetic and is then clipped. For example, a 16-bit sample
            // of 20000 at gain 20 becomes 40000, clipped to 32767; -30000 at gain 20 becomes
            // -60000, clipped to -32768; 20000 at gain 5 becomes 10000.
            long v = readSample(buffer, i, sampleBytes) * gain / 10;
            v = Math.max(-max - 1, Math.min(max, v));
            for (int b = 0; b < sampleBytes; b++) {
                buffer[i + b] = (byte) (v >> (8 * b));
            }
        }
    }

    private static long readSample(byte[] buffer, int offset, int sampleBytes) {
        long v = 0;
        for (int b = 0; b < sampleBytes; b++) {
            v |= (long) (buffer[offset + b] & 0xff) << (8 * b);
        }
        int shift = 64 - sampleBytes * 8;
        // Shifting left and then arithmetically right sign-extends the top sample bit. For
        // example, two bytes 0xFF 0xFF give 0xFFFF, which becomes -1.
        return (v << shift) >> shift;
    }

    /** Level per channel as 100*log10 of the mean square on the 16-bit scale (0 for silence). */
    private void reportLevels(byte[] buffer, int length, int sampleBytes, int channels) {
        double[] sum = new double[channels];
        // Frames per channel; a buffer shorter than one frame, or no listener, produces no report.
        int n = length / (sampleBytes * channels);
        if (n == 0 || levelListener == null) {
            return;
        }
        // Drops the low bytes of 24- and 32-bit samples so every depth is measured on the 16-bit
        // scale.
        int shift = (sampleBytes - 2) * 8;
        // Samples are interleaved, so c cycles through the channels in turn (left, right, left,
        // and so on) to sum each channel separately.
        for (int i = 0, c = 0; i + sampleBytes <= length; i += sampleBytes, c = (c + 1) % channels) {
            double s = readSample(buffer, i, sampleBytes) >> shift;
            sum[c] += s * s;
        }
        final int left = level(sum[0] / n);
        // Mono reports the same value for both channels, but only onMonoLevel is called.
        final int right = channels > 1 ? level(sum[1] / n) : left;
        mainHandler.post(() -> {
            if (levelListener == null) return;
            if (channels > 1) {
                levelListener.onStereoLevel(left, right);
            } else {
                levelListener.onMonoLevel(left);
            }
        });
    }

    private static int level(double meanSquare) {
        // A constant 16-bit sample of 1000 gives a mean square of 1e6, so log10 is 6 and the level
        // is 600; full scale 32767 gives about 903.
        return meanSquare <= 1 ? 0 : (int) (Math.log10(meanSquare) * 100);
    }

    private void finish(RecordConfig used, File pcm, File out) {
        try {
            switch (used.getFormat()) {
                case WAV:
                    writeWav(pcm, out, used.getSampleRate(), used.getChannelCount(), used.getSampleBytes() * 8);
                    break;
                case AAC: {
                    // AAC input must be 16-bit, so deeper captures are first copied into a reduced
                    // temporary file.
                    File pcm16 = to16Bit(pcm, used.getSampleBytes());
                    try {
                        writeAac(pcm16, out, used.getSampleRate(), used.getChannelCount());
                    } finally {
                        // Deletes only the temporary copy; for 16-bit input to16Bit returns the
                        // PCM file itself, which is kept until the result is written.
                        if (pcm16 != pcm) pcm16.delete();
                    }
                    break;
                }
                default:
                    throw new IOException("MP3 encoding is not available on this device");
            }
            // The raw PCM is removed only after the output file is complete.
            pcm.delete();
            // On the main thread the order is FINISH, then the result callback with the file, then
            // IDLE, so listeners see FINISH before the recorder can be started again.
            mainHandler.post(() -> {
                state = RecordHelper.RecordState.FINISH;
                if (stateListener != null) stateListener.onStateChange(RecordHelper.RecordState.FINISH);
                if (resultListener != null) resultListener.accept(out);
                setState(RecordHelper.RecordState.IDLE);
            });
        } catch (Exception e) {
            AppLog.e(TAG, "finish failed", e);
            // On any failure, both the PCM file and the partial output are deleted, the error is
            // posted, and the recorder returns to IDLE.
            pcm.delete();
            out.delete();
            postError(String.valueOf(e.getMessage()));
            mainHandler.post(() -> setState(RecordHelper.RecordState.IDLE));
        }
    }

    /** Keeps the top 16 bits of each little-endian sample; 16-bit input is returned as it is. */
    private static File to16Bit(File pcm, int sampleBytes) throws IOException {
        if (sampleBytes == 2) {
            return pcm;
        }
        // The temporary file sits beside the PCM file, with "16" appended to its path.
        File tmp = new File(pcm.getPath() + "16");
        long samples = pcm.length() / sampleBytes;
        byte[] s = new byte[sampleBytes];
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(pcm)));
             OutputStream os = new BufferedOutputStream(new FileOutputStream(tmp))) {
            for (long i = 0; i < samples; i++) {
                in.readFully(s);
                // In little-endian order the last two bytes are the most significant ones. For
                // example, a 24-bit sample b0 b1 b2 becomes b1 b2.
                os.write(s[sampleBytes - 2]);
                os.write(s[sampleBytes - 1]);
            }
        }
        return tmp;
    }

    /** The 44-byte RIFF/WAVE header of integer PCM. */
    public static byte[] wavHeader(long dataLength, int sampleRate, int channels, int bits) {
        ByteBuffer b = ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Bytes per frame. For 44100 Hz 16-bit stereo it is 4, so the byte-rate field is 176400.
        int blockAlign = channels * bits / 8;
        // The RIFF size counts everything after its own field: the 36 remaining header bytes plus
        // the data.
        b.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * blockAlign).putShort((short) blockAlign).putShort((short) bits);
        b.put("data".getBytes()).putInt((int) dataLength);
        return b.array();
    }

    private static void writeWav(File pcm, File out, int sampleRate, int channels, int bits) throws IOException {
        try (InputStream in = new FileInputStream(pcm); RandomAccessFile os = new RandomAccessFile(out, "rw")) {
            // Truncates any existing file first, so no stale bytes from an older, longer file
            // remain after the new data.
            os.setLength(0);
            os.write(wavHeader(pcm.length(), sampleRate, channels, bits));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
    }

    /** 16-bit PCM through the platform AAC-LC encoder, each frame with its ADTS header. */
    private static void writeAac(File pcm, File out, int sampleRate, int channels) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        // The LC profile here must match the profile value written into each ADTS header by
        // adtsHeader.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        try (InputStream in = new FileInputStream(pcm); OutputStream os = new FileOutputStream(out)) {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            long presented = 0;
            byte[] chunk = new byte[4096];
            while (true) {
                if (!inputDone) {
                    int index = codec.dequeueInputBuffer(10000);
                    if (index >= 0) {
                        ByteBuffer input = codec.getInputBuffer(index);
                        // Never reads more than the codec's input buffer can take.
                        int n = in.read(chunk, 0, Math.min(chunk.length, input.remaining()));
                        // The timestamp comes from the bytes fed so far. For 16-bit mono at 44100
                        // Hz, 88200 bytes give 1,000,000 µs.
                        long timeUs = presented * 1000000L / (sampleRate * 2L * channels);
                        if (n <= 0) {
                            // A read of zero or less marks end of input with an empty
                            // end-of-stream buffer; after that only output is drained.
                            codec.queueInputBuffer(index, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            input.put(chunk, 0, n);
                            presented += n;
                            codec.queueInputBuffer(index, 0, n, timeUs, 0);
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    // Codec-config buffers are not written, because each ADTS header already
                    // carries the profile, rate and channels.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        ByteBuffer output = codec.getOutputBuffer(outIndex);
                        byte[] frame = new byte[info.size];
                        output.position(info.offset);
                        output.get(frame);
                        // The ADTS length field covers the whole frame, including the 7 header
                        // bytes.
                        os.write(adtsHeader(frame.length + 7, sampleRate, channels));
                        os.write(frame);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    // The loop ends only once the encoder returns its end-of-stream buffer, so all
                    // queued input is drained.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            codec.stop();
        } finally {
            codec.release();
        }
    }

    private static byte[] adtsHeader(int length, int sampleRate, int channels) {
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
        // A rate that is not in the table keeps index 4, the table's 44100 entry.
        int freq = 4;
        for (int i = 0; i < rates.length; i++) {
            if (rates[i] == sampleRate) freq = i;
        }
        int profile = 2; // AAC LC
        return new byte[]{(byte) 0xFF, (byte) 0xF1,
                (byte) (((profile - 1) << 6) + (freq << 2) + (channels >> 2)),
                (byte) (((channels & 3) << 6) + (length >> 11)),
                (byte) ((length & 0x7FF) >> 3),
                (byte) (((length & 7) << 5) + 0x1F),
                (byte) 0xFC};
    }

    private void postError(String message) {
        mainHandler.post(() -> {
            if (stateListener != null) stateListener.onError(message);
        });
    }

    private void setState(RecordHelper.RecordState newState) {
        // The field changes at once, so the capture loop and later calls see it right away; the
        // listener hears about it later on the main thread.
        state = newState;
        mainHandler.post(() -> {
            if (stateListener != null) stateListener.onStateChange(newState);
        });
    }
}
