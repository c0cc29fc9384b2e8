package unnamed;

import java.util.List;

/**
 * One recording in the saved list: its file name (which is also its id), length, the date it was
 * recorded (text), format (sample rate, encoding, channel configuration), size, the marks set while
 * recording, the waveform, when it was last changed and when it was moved to the deleted list.
 * The screens read the same fields under several names.
 */
public class AudioBean {
    public String fileName;
    public long duration;
    public String recordDate;
    public int sampleRate;
    public int encoding;
    public int channelConfig;
    public long fileSize;
    public List labels;
    public List waveData;
    public long timestamp;
    public long deleteTime;

    public AudioBean(String fileName, long duration, String recordDate, int sampleRate, int encoding, int channelConfig,
                     long fileSize, List labels, List waveData, long timestamp, long deleteTime) {
        this.fileName = fileName;
        this.duration = duration;
        this.recordDate = recordDate;
        this.sampleRate = sampleRate;
        this.encoding = encoding;
        this.channelConfig = channelConfig;
        this.fileSize = fileSize;
        this.labels = labels;
        this.waveData = waveData;
        this.timestamp = timestamp;
        this.deleteTime = deleteTime;
    }

    public String getId() { return fileName; }
    public String getName() { return fileName; }
    public String getFileName() { return fileName; }
    public void setName(String name) { this.fileName = name; }
    public void setFileName(String name) { this.fileName = name; }

    public long getDuration() { return duration; }

    public String getRecordDate() { return recordDate; }
    public String getYear() { return recordDate; }
    public String getFilePath() { return recordDate; }
    public String getPath() { return recordDate; }

    public int getSampleRate() { return sampleRate; }
    public int getEncoding() { return encoding; }
    public int getBitDepth() { return encoding; }
    public int getChannelConfig() { return channelConfig; }
    public int getChannel() { return channelConfig; }

    public long getFileSize() { return fileSize; }

    public List getLabels() { return labels; }
    public List getTicks() { return labels; }
    public void setLabels(List labels) { this.labels = labels; }
    public void setTicks(List<Long> ticks) { this.labels = ticks; }

    public List getWaveData() { return waveData; }

    public long getTimestamp() { return timestamp; }
    public long getTime() { return timestamp; }
    public long getRecordTime() { return timestamp; }
    public void setTimestamp(long time) { this.timestamp = time; }
    public void setModifiedTime(long time) { this.timestamp = time; }

    public void setDeleteTime(long time) { this.deleteTime = time; }
}
