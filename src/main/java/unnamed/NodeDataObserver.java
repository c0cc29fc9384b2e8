/*
 * Turns values from the node's bus keys into screen updates for two screens with one class. The
 * screen's type picks the handler, and the number given at construction picks the key. Each branch
 * casts value to the type it expects (Integer, Boolean or String), so an instance must observe a
 * key that carries that type. The configuration branch also keeps the screen's sync state, record
 * counters and status buffers current, which the screen's click listener and timers read.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40_V2;
import no.nordicsemi.android.nrfmesh.node.NodeDataAllSetActivity_VM40_V2;

/**
 * The node's bus keys on the VM40_V2 configuration screen and on its settings screen, by the
 * number each screen gives a key: the values are shown as on the VM40 screens.
 */
public final class NodeDataObserver implements Observer<Object> {
    private final Object screen;
    private final int which;

    public NodeDataObserver(Object screen, int which) {
        this.screen = screen;
        this.which = which;
    }

    @Override
    public void onChanged(Object value) {
        // Null values are dropped before any cast, so no branch sees null.
        if (value == null) return;
        // Any screen that is not the configuration screen is treated as the settings screen; the
        // cast fails for any other object.
        if (screen instanceof NodeConfigurationActivity_VM40_V2) {
            onConfiguration((NodeConfigurationActivity_VM40_V2) screen, value);
        } else {
            onSettings((NodeDataAllSetActivity_VM40_V2) screen, value);
        }
    }

    /**
     * Turns a gain step into text as step*2-18 dB, with a plus sign only above zero; e.g. 0 gives
     * "-18dB", 9 gives "0dB" and 12 gives "+6dB".
     */
    private static String db(int step) {
        int db = step * 2 - 18;
        return (db > 0 ? "+" : "") + db + "dB";
    }

    private void onConfiguration(NodeConfigurationActivity_VM40_V2 a, Object value) {
        NodeVm40IncludeBinding b = a.binding;
        switch (which) {
            case 0: {
                int v = (Integer) value;
                // Values outside 0..2 leave the tabs and the text unchanged instead of indexing
                // the option list.
                if (v >= 0 && v <= 2) {
                    a.updateOutputTabs(v);
                    b.setDenoise.setText((String) a.filterOptions.get(v));
                }
                break;
            }
            case 1: {
                int v = (Integer) value;
                if (v >= 0 && v <= 2) {
                    a.updateModeTabs(v);
                    b.setVoiceOut.setText((String) a.monoStereoOptions.get(v));
                }
                break;
            }
            case 2:
            case 3: {
                int v = (Integer) value;
                // Gain steps outside 0..18 are ignored; case 2 drives TX1's slider and text, and
                // case 3 drives TX2's.
                if (v >= 0 && v <= 18) {
                    (which == 2 ? b.output1SeekBar : b.output2SeekBar).setValue(v);
                    (which == 2 ? b.setTx1Gain : b.setTx2Gain).setText(db(v));
                }
                break;
            }
            case 4:
            case 22:
                NodeConfigurationActivity_VM40_V2.updateTx1RecordState(a, (Boolean) value);
                break;
            case 7:
            case 23:
                NodeConfigurationActivity_VM40_V2.updateTx2RecordState(a, (Boolean) value);
                break;
            case 5:
            case 8:
                if ((Integer) value >= 0) {
                    (which == 5 ? b.recordTime : b.recordTime2).setText(MeshUtils.formatSecondsHms((Integer) value));
                }
                break;
            case 6:
                // Only the first three values seed the local record timer with value+2; later
                // values only bump the counter, and NodeConfigRunnable keeps counting from there.
                // E.g. a first value of 100 sets rx1RecUnk to 102.
                if (++a.rx1RecCnt <= 3) a.rx1RecUnk = (Integer) value + 2;
                break;
            case 9:
                if (++a.rx2RecCnt <= 3) a.rx2RecUnk = (Integer) value + 2;
                break;
            case 10:
            case 11: {
                int v = (Integer) value;
                if (v >= 0 && v <= 1) {
                    (which == 10 ? b.setBitDepth : b.setBitDepth2).setText((String) a.bitDepthOptions.get(v));
                }
                break;
            }
            case 12:
                b.lowCut.setSelected((Integer) value == 1);
                break;
            case 13:
                b.hfb.setSelected((Integer) value == 1);
                break;
            case 15:
                b.lowCut2.setSelected((Integer) value == 1);
                break;
            case 16:
                b.hfb2.setSelected((Integer) value == 1);
                break;
            case 14:
            case 17: {
                boolean muted = (Integer) value == 1;
                (which == 14 ? b.mute : b.mute2).setSelected(muted);
                (which == 14 ? b.tx1MuteStatus : b.tx2MuteStatus).setVisibility(muted ? View.VISIBLE : View.GONE);
                break;
            }
            case 18:
            case 19:
                // Progress marks the node as syncing and restarts the six-second silence count
                // that NodeConfigRunnable keeps.
                a.isDataSyncing = true;
                a.timeoutRefresh = 0;
                (which == 18 ? b.progressBar : b.progressBar2).setProgress((Integer) value);
                break;
            case 20:
                AppLog.d("Serial_Number", value + "");
                break;
            case 21: {
                String s = (String) value;
                // Expects exactly 16 hex characters (8 bytes) and ignores other lengths. Bytes 3
                // to 7 (characters 6 to 15) each fill the first eight characters of one status
                // buffer, and characters 0 to 5 are not used. A non-hex pair makes parseInt throw
                // NumberFormatException.
                if (s.length() != 16) break;
                a.byte0Buffer.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(6, 8), 16)));
                a.byte1Buffer.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(8, 10), 16)));
                a.byte4Buffer.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(10, 12), 16)));
                a.tx1DatasBuffer.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(12, 14), 16)));
                a.tx2DatasBuffer.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(14, 16), 16)));
                break;
            }
            case 24:
                // byteValue keeps only the low 8 bits, e.g. 0x1A3 becomes 0xA3.
                a.byte0Buffer.replace(0, 8, MeshUtils.byteToBinary8(((Integer) value).byteValue()));
                break;
            case 25:
                // Any value marks the node online: it is recorded, the silence count restarts and
                // the offline overlay is hidden.
                a.onlineDataMap.put(value, 1);
                a.isDataSyncing = true;
                a.timeoutRefresh = 0;
                b.cl2Unclick.setVisibility(View.GONE);
                break;
            case 26:
                // Replaces the whole map with the parsed JSON instead of merging into it.
                a.onlineDataMap = new HashMap<>(MeshUtils.parseJsonIntMap((String) value));
                break;
            case 27:
                // A value of 0 makes the screen ask for status again.
                if ((Integer) value == 0) a.requestStatus();
                break;
            case 28:
                // The value counts four-minute units: e.g. 60 gives 240 minutes, which is shown as
                // a time and measured against 480 for the battery level height.
                b.setRxTime.setText(MeshUtils.formatMinutesHoursShort((Integer) value * 4));
                b.rxBat.setLevelHeight((int) MeshUtils.calcPercentage((Integer) value * 4, 480.0));
                break;
            default:
                break;
        }
    }

    private void onSettings(NodeDataAllSetActivity_VM40_V2 a, Object value) {
        switch (which) {
            case 1: {
                int v = (Integer) value;
                // The high nibble is the brightness level: 0-3 selects tab 0, 4-6 tab 1 and 7-15
                // tab 2, and the text shows level*10 percent; e.g. 0x72 gives level 7, tab 2 and
                // "70%".
                int level = (v >> 4) & 0x0F;
                a.setTabSelected(level <= 3 ? 0 : level <= 6 ? 1 : 2);
                a.binding.brightnessValue.setText(level * 10 + "%");
                a.binding.phoneSpeakerSwitch.setSelected(MeshUtils.getBit(v, 4) == 1);
                break;
            }
            case 2:
                a.currentVersion = (String) value;
                break;
            case 3:
            case 4: {
                String s = (String) value;
                // Expects 12 characters, two each for year, month, day, hour, minute and second,
                // with "20" put before the year; other lengths are ignored.
                if (s.length() != 12) break;
                a.binding.dateValue.setText("20" + s.substring(0, 2) + "/" + s.substring(2, 4) + "/" + s.substring(4, 6));
                a.binding.timeValue.setText(s.substring(6, 8) + ":" + s.substring(8, 10) + ":" + s.substring(10, 12));
                break;
            }
            case 5:
                // Any answer is recorded in dataMap with 0 and resets the retry count.
                a.dataMap.put(value, 0);
                a.retryCount = 0;
                break;
            case 6:
                a.dataMap = new HashMap<>(MeshUtils.parseJsonIntMap((String) value));
                break;
            case 8:
            case 12:
                // The value is always stored for its TX (8 and 9 are TX1, 12 and 13 are TX2). The
                // text changes only when it exists and that TX is the selected one.
                if (which == 8) a.txARecordTime = (Integer) value; else a.txBRecordTime = (Integer) value;
                if (a.recordingTimeText != null && a.isTx1Selected == (which == 8)) {
                    a.recordingTimeText.setText(a.getString(R.string.Remaining_Recording_Time, (Integer) value));
                }
                break;
            case 9:
            case 13:
                if (which == 9) a.txAMemory = (Integer) value; else a.txBMemory = (Integer) value;
                if (a.memoryText != null && a.isTx1Selected == (which == 9)) {
                    a.memoryText.setText(a.getString(R.string.Remaining_Memory, (Integer) value));
                }
                break;
            case 10:
            case 14:
            {
                // A value of 1 means the format succeeded and any other value means it failed; 10
                // reports TX1 and 14 reports TX2. Each view is touched only if the dialog created
                // it, and the animation is cleared before the result image is set.
                boolean ok = (Integer) value == 1;
                boolean tx1 = which == 10;
                if (a.statusText != null) {
                    a.statusText.setText(a.getString(ok ? (tx1 ? R.string.Formatting_succeed_tx1 : R.string.Formatting_succeed_tx2)
                            : (tx1 ? R.string.Formatting_failed_tx1 : R.string.Formatting_failed_tx2)));
                }
                if (a.closeImage != null) {
                    a.closeImage.clearAnimation();
                    a.closeImage.setImageResource(ok ? R.drawable.upgrade_success : R.drawable.upgrade_fail);
                }
                if (a.actionButton != null) a.actionButton.setVisibility(View.VISIBLE);
                a.isWaitingAck = false;
                break;
            }
            case 0:
            case 7:
            case 11:
            case 15:
                // TX status bytes: the settings screen keeps no view for them
                AppLog.d("NodeDataObserver", which + ": " + value);
                break;
            default:
                break;
        }
    }
}
