/*
 * Holds one preset as a plain bean with a getter and setter per field. Its EQ band list is shared
 * through two accessor pairs.
 */
package unnamed;

import java.util.List;

/**
 * One SD100 preset ("presuppose" scene): its name and colour tag, and the audio settings it
 * applies to the node (TX levels, input, EQ mode and bands, extra level, mic mode, and the values
 * of the preset editor). Stored as JSON in the "presupposes" list of SharedStorage.
 */
public class AudioSettings {
    private int id;
    private String name;
    private int tagColor;
    private int tagIndex;
    private int tx1Level;
    private int tx2Level;
    private boolean inputSelected;
    private boolean eqEnabled;
    private int eqMode;
    /**
     * Null until one of the EQ list setters is called; the list is stored by reference, not
     * copied.
     */
    private List<Byte> eqValues;
    private boolean extraEnabled;
    private int extraLevel;
    private int option;
    private int micMode;
    private int gain;
    private int monitor;
    private int gainRemote;
    private boolean mute;
    private boolean edited;
    private boolean agc;
    private int agcGrade;
    private int lowCut;

    public AudioSettings() {}

    /**
     * Only id and name are set; the other fields keep Java defaults: 0, false, and a null EQ list.
     */
    public AudioSettings(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** The colour tag; 0 means none chosen. */
    public int getColor() { return tagColor; }
    public void setTagColor(int tagColor) { this.tagColor = tagColor; }
    public int getTagIndex() { return tagIndex; }
    public void setTagIndex(int tagIndex) { this.tagIndex = tagIndex; }
    public int getTx1Level() { return tx1Level; }
    public void setTx1Level(int tx1Level) { this.tx1Level = tx1Level; }
    public int getTx2Level() { return tx2Level; }
    public void setTx2Level(int tx2Level) { this.tx2Level = tx2Level; }
    public boolean isInputSelected() { return inputSelected; }
    public void setInputSelected(boolean inputSelected) { this.inputSelected = inputSelected; }
    public boolean isEqEnabled() { return eqEnabled; }
    public void setEqEnabled(boolean eqEnabled) { this.eqEnabled = eqEnabled; }
    public int getEqMode() { return eqMode; }
    public void setEqMode(int eqMode) { this.eqMode = eqMode; }
    /** The five custom EQ bands (12 = 0 dB). */
    public List<Byte> getEqValues() { return eqValues; }
    public void setEqValues(List<Byte> eqValues) { this.eqValues = eqValues; }
    /**
     * Same field as getEqValues and setEqValues; both pairs read and write one list.
     */
    public List<Byte> getEqGains() { return eqValues; }
    public void setEqGains(List<Byte> eqGains) { this.eqValues = eqGains; }
    public boolean isExtraEnabled() { return extraEnabled; }
    public void setExtraEnabled(boolean extraEnabled) { this.extraEnabled = extraEnabled; }
    public int getExtraLevel() { return extraLevel; }
    public void setExtraLevel(int extraLevel) { this.extraLevel = extraLevel; }
    public int getOption() { return option; }
    public int getMicMode() { return micMode; }
    public void setMicMode(int micMode) { this.micMode = micMode; }
    public int getGain() { return gain; }
    public void setGain(int gain) { this.gain = gain; }
    public int getMonitor() { return monitor; }
    public void setMonitor(int monitor) { this.monitor = monitor; }
    public int getGainRemote() { return gainRemote; }
    public void setGainRemote(int gainRemote) { this.gainRemote = gainRemote; }
    public boolean isMute() { return mute; }
    public void setMute(boolean mute) { this.mute = mute; }
    public boolean isEdited() { return edited; }
    public void setEdited(boolean edited) { this.edited = edited; }
    public boolean isAgc() { return agc; }
    public void setAgc(boolean agc) { this.agc = agc; }
    public int getAgcGrade() { return agcGrade; }
    public void setAgcGrade(int agcGrade) { this.agcGrade = agcGrade; }
    public int getLowCut() { return lowCut; }
    public void setLowCut(int lowCut) { this.lowCut = lowCut; }

    @Override
    public String toString() {
        // Returns the name as it is, so null for a preset made without one.
        return name;
    }
}
