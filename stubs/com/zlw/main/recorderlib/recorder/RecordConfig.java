package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * Stands for the zlw RecorderLib's record settings (the library is not served): source, channel
 * layout, sample encoding, sample rate, output format and folder. The setters return the settings
 * so that calls chain, as the app calls them.
 */
public class RecordConfig {

    public enum RecordFormat {
        MP3(".mp3"), WAV(".wav"), AAC(".aac");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    private int source = MediaRecorder.AudioSource.MIC;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * The sample rate starts at 48000 in this stub, while the library's default rate is 16000.
     */
    private int sampleRate = 48000;
    private RecordFormat format = RecordFormat.WAV;
    /**
     * The folder starts empty in this stub, while the library's default is a Record folder under
     * external storage.
     */
    private String recordDir = "";

    public int getSource() {
        return source;
    }

    public RecordConfig setSource(int source) {
        this.source = source;
        return this;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public RecordConfig setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public int getChannelCount() {
        return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    /** Bytes per sample of the encoding: 2, 3 or 4. */
    public int getSampleBytes() {
        switch (encodingConfig) {
            case AudioFormat.ENCODING_PCM_24BIT_PACKED:
                return 3;
            case AudioFormat.ENCODING_PCM_32BIT:
            case AudioFormat.ENCODING_PCM_FLOAT:
                return 4;
            default:
                return 2;
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordFormat getFormat() {
        return format;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public RecordConfig setRecordDir(String recordDir) {
        this.recordDir = recordDir;
        return this;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "format:%s, source:%d, channels:%d, encoding:%d, rate:%d",
                format, source, getChannelCount(), encodingConfig, sampleRate);
    }
}
