package unnamed;

import java.util.List;

/**
 * One recording as the app stores it (Gson, preferences "AudioList_Data", key "Audios_List"):
 * file name, duration (tenths of a second times 100, the seek-bar unit), record date text, sample
 * rate, encoding, channel count, file size, mark positions, wave points, record time and the time
 * it was moved to the deleted list.
 */
public class AudioBean {
    private String name;
    private long duration;
    private String recordDate;
    private int sampleRate;
    private int bitDepth;
    private int channel;
    private Long fileSize;
    private List<Long> ticks;
    private List<Integer> waveData;
    private long recordTime;
    private long deleteTime;

    public AudioBean(String name, long duration, String recordDate, int sampleRate, int bitDepth, int channel,
                     long fileSize, List<Long> ticks, List<Integer> waveData, long recordTime, long deleteTime) {
        this.name = name;
        this.duration = duration;
        this.recordDate = recordDate;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.channel = channel;
        this.fileSize = fileSize;
        this.ticks = ticks;
        this.waveData = waveData;
        this.recordTime = recordTime;
        this.deleteTime = deleteTime;
    }

    public String getId() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public String getRecordDate() {
        return recordDate;
    }

    /** The record date shown in the deleted list. */
    public String getYear() {
        return recordDate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public int getChannel() {
        return channel;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public List<Long> getTicks() {
        return ticks;
    }

    public void setTicks(List<Long> ticks) {
        this.ticks = ticks;
    }

    public List<Integer> getWaveData() {
        return waveData;
    }

    public void setWaveData(List<Integer> waveData) {
        this.waveData = waveData;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public long getTime() {
        return recordTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public long getTimestamp() {
        return deleteTime;
    }

    public void setTimestamp(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }
}
