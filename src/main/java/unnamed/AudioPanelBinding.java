/*
 * Holds typed references to the views of one audio panel layout, looked up once so callers can
 * reach them through fields. bind takes an already inflated root, which must be a
 * ConstraintLayout, looks up each required child by its generated id in a fixed order, and passes
 * them all to the constructor, which only stores them in final fields. If any lookup comes back
 * null, bind stops at that point and throws a NullPointerException naming the missing id, so a
 * partly filled binding is never returned. Many fields carry names that differ from their layout
 * ids, so the field-to-id mapping is set only by the constructor's assignments.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

/**
 * Final, with only public final fields, so an instance is a fixed snapshot of the lookups: if
 * views are later removed or replaced in the hierarchy, the fields still point at the original
 * objects.
 */
public final class AudioPanelBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; bind passes this same object again as
     * contentLayout, so the two fields refer to one view when built that way.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout CL2;

    /**
     * Holds the plain View found under id CL2_unclick; code searching the layout for this field
     * must look for that id. Being typed only as View, it gets no cast in bind, so any widget kind
     * carrying that id is accepted.
     */
    @NonNull
    public final View offlineCover;

    @NonNull
    public final ConstraintLayout CL3;

    /**
     * Plain View bound to id CL3_unclick; like offlineCover, only its presence is checked.
     */
    @NonNull
    public final View tx1Indicator;

    @NonNull
    public final ConstraintLayout CL4;

    /**
     * Plain View bound to id CL4_unclick.
     */
    @NonNull
    public final View tx2Indicator;

    /**
     * BatteryView bound to id RX_bat; the cast in bind throws ClassCastException if the layout
     * puts that id on another widget type.
     */
    @NonNull
    public final BatteryView rxTimeLevel;

    /**
     * BatteryView bound to id TX1_bat.
     */
    @NonNull
    public final BatteryView tx1TimeLevel;

    /**
     * BatteryView bound to id TX2_bat.
     */
    @NonNull
    public final BatteryView tx2TimeLevel;

    /**
     * bat, bat2 and bat3 keep their layout ids as names and are ImageViews, separate from the
     * three BatteryView fields above.
     */
    @NonNull
    public final ImageView bat;

    @NonNull
    public final ImageView bat2;

    @NonNull
    public final ImageView bat3;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field can never be the
     * cause of the missing-view error.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * LinearLayout bound to id denoise_layout.
     */
    @NonNull
    public final LinearLayout tx1DenoiseLayout;

    /**
     * LinearLayout bound to id denoise_layout2.
     */
    @NonNull
    public final LinearLayout tx2DenoiseLayout;

    @NonNull
    public final TextView fsq1;

    @NonNull
    public final TextView fsq2;

    @NonNull
    public final LinearLayout gainLayout;

    @NonNull
    public final TextView hms;

    @NonNull
    public final TextView jsq;

    /**
     * LinearLayout bound to id monitor_gain, while monitorGainText holds the TextView at
     * set_monitor_gain.
     */
    @NonNull
    public final LinearLayout monitorGainLayout;

    @NonNull
    public final TextView mute;

    @NonNull
    public final TextView mute2;

    /**
     * ImageView bound to id mute_Switch; the TextView with id mute is the separate field mute.
     */
    @NonNull
    public final ImageView tx1Mute;

    /**
     * ImageView bound to id mute_Switch2.
     */
    @NonNull
    public final ImageView tx2Mute;

    /**
     * ProgressBar bound to the plain id progressbar; tx2PeakBar takes progressbar2.
     */
    @NonNull
    public final ProgressBar tx1PeakBar;

    @NonNull
    public final ProgressBar tx2PeakBar;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final LinearLayout recordLayout2;

    /**
     * TextView bound to id record_time; tx2RecordTime takes record_time2.
     */
    @NonNull
    public final TextView tx1RecordTime;

    @NonNull
    public final TextView tx2RecordTime;

    /**
     * LinearLayout bound to id rx_gain; the TextView at set_rx_gain is rxGainText.
     */
    @NonNull
    public final LinearLayout rxGainLayout;

    /**
     * SeekBar bound to id seekbar; tx2LevelBar takes seekbar2.
     */
    @NonNull
    public final SeekBar tx1LevelBar;

    @NonNull
    public final SeekBar tx2LevelBar;

    /**
     * TextView bound to id set_bit_depth; tx2BitDepthText takes set_bit_depth2.
     */
    @NonNull
    public final TextView tx1BitDepthText;

    @NonNull
    public final TextView tx2BitDepthText;

    /**
     * TextView bound to id set_eq.
     */
    @NonNull
    public final TextView eqText;

    /**
     * ImageView bound to id set_mic, with set_mic2 going to tx2MicIcon; the TextViews at
     * set_mic_tx1 and set_mic_tx2 are tx1MicText and tx2MicText.
     */
    @NonNull
    public final ImageView tx1MicIcon;

    @NonNull
    public final ImageView tx2MicIcon;

    @NonNull
    public final TextView tx1MicText;

    @NonNull
    public final TextView tx2MicText;

    @NonNull
    public final TextView monitorGainText;

    /**
     * TextView bound to id setRXTime; tx1TimeText and tx2TimeText take setTX1Time and setTX2Time.
     */
    @NonNull
    public final TextView rxTimeText;

    @NonNull
    public final TextView rxGainText;

    @NonNull
    public final TextView tx1TimeText;

    @NonNull
    public final TextView tx2TimeText;

    /**
     * TextView bound to id set_tx1_denoise; set_tx1_gain goes to tx1GainText.
     */
    @NonNull
    public final TextView tx1DenoiseText;

    @NonNull
    public final TextView tx1GainText;

    @NonNull
    public final TextView tx2DenoiseText;

    @NonNull
    public final TextView tx2GainText;

    /**
     * TextView bound to id set_voice_out.
     */
    @NonNull
    public final TextView voiceOutText;

    /**
     * An ImageView bound to id time_sync, not a container view.
     */
    @NonNull
    public final ImageView timeSyncLayout;

    /**
     * A TextView bound to id tx1_gain, distinct from tx1GainText, which holds set_tx1_gain.
     */
    @NonNull
    public final TextView tx1GainLayout;

    /**
     * ImageView bound to id tx1_record_status; tx1RecordIcon holds tx1_record_status_img.
     */
    @NonNull
    public final ImageView tx1Record;

    @NonNull
    public final ImageView tx1RecordIcon;

    /**
     * TextView bound to id tx2_gain; tx2GainText holds set_tx2_gain.
     */
    @NonNull
    public final TextView tx2GainLayout;

    /**
     * ImageView bound to id tx2_record_status; tx2RecordIcon holds tx2_record_status_img.
     */
    @NonNull
    public final ImageView tx2Record;

    @NonNull
    public final ImageView tx2RecordIcon;

    @NonNull
    public final TextView ymd;

    public AudioPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout CL2,
            @NonNull View CL2Unclick, @NonNull ConstraintLayout CL3, @NonNull View CL3Unclick,
            @NonNull ConstraintLayout CL4, @NonNull View CL4Unclick, @NonNull BatteryView RXBat,
            @NonNull BatteryView TX1Bat, @NonNull BatteryView TX2Bat, @NonNull ImageView bat,
            @NonNull ImageView bat2, @NonNull ImageView bat3, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout denoiseLayout, @NonNull LinearLayout denoiseLayout2,
            @NonNull TextView fsq1, @NonNull TextView fsq2, @NonNull LinearLayout gainLayout,
            @NonNull TextView hms, @NonNull TextView jsq, @NonNull LinearLayout monitorGain,
            @NonNull TextView mute, @NonNull TextView mute2, @NonNull ImageView muteSwitch,
            @NonNull ImageView muteSwitch2, @NonNull ProgressBar progressbar,
            @NonNull ProgressBar progressbar2, @NonNull LinearLayout recordLayout,
            @NonNull LinearLayout recordLayout2, @NonNull TextView recordTime,
            @NonNull TextView recordTime2, @NonNull LinearLayout rxGain, @NonNull SeekBar seekbar,
            @NonNull SeekBar seekbar2, @NonNull TextView setBitDepth, @NonNull TextView setBitDepth2,
            @NonNull TextView setEQ, @NonNull ImageView setMic, @NonNull ImageView setMic2,
            @NonNull TextView setMicTx1, @NonNull TextView setMicTx2,
            @NonNull TextView setMonitorGain, @NonNull TextView setRXTime,
            @NonNull TextView setRxGain, @NonNull TextView setTX1Time,
            @NonNull TextView setTX2Time, @NonNull TextView setTx1Denoise,
            @NonNull TextView setTx1Gain, @NonNull TextView setTx2Denoise,
            @NonNull TextView setTx2Gain, @NonNull TextView setVoiceOut,
            @NonNull ImageView timeSync, @NonNull TextView tx1Gain,
            @NonNull ImageView tx1RecordStatus, @NonNull ImageView tx1RecordStatusImg,
            @NonNull TextView tx2Gain, @NonNull ImageView tx2RecordStatus,
            @NonNull ImageView tx2RecordStatusImg, @NonNull TextView ymd) {
        // No copies are made; each field shares the object the caller passed, so later changes to
        // a view show through the binding.
        this.rootView = rootView;
        this.CL2 = CL2;
        this.offlineCover = CL2Unclick;
        this.CL3 = CL3;
        this.tx1Indicator = CL3Unclick;
        this.CL4 = CL4;
        this.tx2Indicator = CL4Unclick;
        this.rxTimeLevel = RXBat;
        this.tx1TimeLevel = TX1Bat;
        this.tx2TimeLevel = TX2Bat;
        this.bat = bat;
        this.bat2 = bat2;
        this.bat3 = bat3;
        // When called from bind, this argument is the same object as rootView, so both fields
        // alias the root ConstraintLayout.
        this.contentLayout = contentLayout;
        this.tx1DenoiseLayout = denoiseLayout;
        this.tx2DenoiseLayout = denoiseLayout2;
        this.fsq1 = fsq1;
        this.fsq2 = fsq2;
        this.gainLayout = gainLayout;
        this.hms = hms;
        this.jsq = jsq;
        this.monitorGainLayout = monitorGain;
        this.mute = mute;
        this.mute2 = mute2;
        this.tx1Mute = muteSwitch;
        this.tx2Mute = muteSwitch2;
        this.tx1PeakBar = progressbar;
        this.tx2PeakBar = progressbar2;
        this.recordLayout = recordLayout;
        this.recordLayout2 = recordLayout2;
        this.tx1RecordTime = recordTime;
        this.tx2RecordTime = recordTime2;
        this.rxGainLayout = rxGain;
        this.tx1LevelBar = seekbar;
        this.tx2LevelBar = seekbar2;
        this.tx1BitDepthText = setBitDepth;
        this.tx2BitDepthText = setBitDepth2;
        this.eqText = setEQ;
        this.tx1MicIcon = setMic;
        this.tx2MicIcon = setMic2;
        this.tx1MicText = setMicTx1;
        this.tx2MicText = setMicTx2;
        this.monitorGainText = setMonitorGain;
        this.rxTimeText = setRXTime;
        this.rxGainText = setRxGain;
        this.tx1TimeText = setTX1Time;
        this.tx2TimeText = setTX2Time;
        this.tx1DenoiseText = setTx1Denoise;
        this.tx1GainText = setTx1Gain;
        this.tx2DenoiseText = setTx2Denoise;
        this.tx2GainText = setTx2Gain;
        this.voiceOutText = setVoiceOut;
        this.timeSyncLayout = timeSync;
        this.tx1GainLayout = tx1Gain;
        this.tx1Record = tx1RecordStatus;
        this.tx1RecordIcon = tx1RecordStatusImg;
        this.tx2GainLayout = tx2Gain;
        this.tx2Record = tx2RecordStatus;
        this.tx2RecordIcon = tx2RecordStatusImg;
        this.ymd = ymd;
    }

    /**
     * Builds a binding from an inflated root by checking each required child in turn. The root
     * must be a ConstraintLayout and each found view must match its declared type, or a cast
     * throws ClassCastException, which is not caught and so escapes in place of the missing-view
     * error.
     */
    @NonNull
    public static AudioPanelBinding bind(@NonNull View view) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the failed id, skipping
        // the return below; the code after the block is reached only that way, since a full pass
        // returns from inside.
        missingId: {
            id = R.id.CL2;
            // findChildViewById returns null when the id is not found below the root, and a cast
            // of null yields null, so the null test right after each cast is the only guard.
            ConstraintLayout CL2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (CL2 == null) {
                break missingId;
            }

            id = R.id.CL2_unclick;
            // Typed as View, so no cast here; for the three unclick ids only presence is checked.
            View CL2Unclick = ViewBindings.findChildViewById(view, id);
            if (CL2Unclick == null) {
                break missingId;
            }

            id = R.id.CL3;
            ConstraintLayout CL3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (CL3 == null) {
                break missingId;
            }

            id = R.id.CL3_unclick;
            View CL3Unclick = ViewBindings.findChildViewById(view, id);
            if (CL3Unclick == null) {
                break missingId;
            }

            id = R.id.CL4;
            ConstraintLayout CL4 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (CL4 == null) {
                break missingId;
            }

            id = R.id.CL4_unclick;
            View CL4Unclick = ViewBindings.findChildViewById(view, id);
            if (CL4Unclick == null) {
                break missingId;
            }

            id = R.id.RX_bat;
            BatteryView RXBat = (BatteryView) ViewBindings.findChildViewById(view, id);
            if (RXBat == null) {
                break missingId;
            }

            id = R.id.TX1_bat;
            BatteryView TX1Bat = (BatteryView) ViewBindings.findChildViewById(view, id);
            if (TX1Bat == null) {
                break missingId;
            }

            id = R.id.TX2_bat;
            BatteryView TX2Bat = (BatteryView) ViewBindings.findChildViewById(view, id);
            if (TX2Bat == null) {
                break missingId;
            }

            id = R.id.bat;
            ImageView bat = (ImageView) ViewBindings.findChildViewById(view, id);
            if (bat == null) {
                break missingId;
            }

            id = R.id.bat2;
            ImageView bat2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (bat2 == null) {
                break missingId;
            }

            id = R.id.bat3;
            ImageView bat3 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (bat3 == null) {
                break missingId;
            }

            // The root is cast here, after the first twelve lookups and before the rest, so a root
            // that is not a ConstraintLayout fails with ClassCastException even though earlier
            // lookups succeeded. No null check is needed because this is the argument itself, not
            // a search result.
            ConstraintLayout contentLayout = (ConstraintLayout) view;

            id = R.id.denoise_layout;
            LinearLayout denoiseLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (denoiseLayout == null) {
                break missingId;
            }

            id = R.id.denoise_layout2;
            LinearLayout denoiseLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (denoiseLayout2 == null) {
                break missingId;
            }

            id = R.id.fsq1;
            TextView fsq1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (fsq1 == null) {
                break missingId;
            }

            id = R.id.fsq2;
            TextView fsq2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (fsq2 == null) {
                break missingId;
            }

            id = R.id.gain_layout;
            LinearLayout gainLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (gainLayout == null) {
                break missingId;
            }

            id = R.id.hms;
            TextView hms = (TextView) ViewBindings.findChildViewById(view, id);
            if (hms == null) {
                break missingId;
            }

            id = R.id.jsq;
            TextView jsq = (TextView) ViewBindings.findChildViewById(view, id);
            if (jsq == null) {
                break missingId;
            }

            id = R.id.monitor_gain;
            LinearLayout monitorGain = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (monitorGain == null) {
                break missingId;
            }

            id = R.id.mute;
            TextView mute = (TextView) ViewBindings.findChildViewById(view, id);
            if (mute == null) {
                break missingId;
            }

            id = R.id.mute2;
            TextView mute2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (mute2 == null) {
                break missingId;
            }

            // The capital S in mute_Switch must match the generated R.id constant exactly.
            id = R.id.mute_Switch;
            ImageView muteSwitch = (ImageView) ViewBindings.findChildViewById(view, id);
            if (muteSwitch == null) {
                break missingId;
            }

            id = R.id.mute_Switch2;
            ImageView muteSwitch2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (muteSwitch2 == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.progressbar2;
            ProgressBar progressbar2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressbar2 == null) {
                break missingId;
            }

            id = R.id.record_layout;
            LinearLayout recordLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = R.id.record_layout2;
            LinearLayout recordLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (recordLayout2 == null) {
                break missingId;
            }

            id = R.id.record_time;
            TextView recordTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (recordTime == null) {
                break missingId;
            }

            id = R.id.record_time2;
            TextView recordTime2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (recordTime2 == null) {
                break missingId;
            }

            id = R.id.rx_gain;
            LinearLayout rxGain = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rxGain == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.seekbar2;
            SeekBar seekbar2 = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekbar2 == null) {
                break missingId;
            }

            id = R.id.set_bit_depth;
            TextView setBitDepth = (TextView) ViewBindings.findChildViewById(view, id);
            if (setBitDepth == null) {
                break missingId;
            }

            id = R.id.set_bit_depth2;
            TextView setBitDepth2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (setBitDepth2 == null) {
                break missingId;
            }

            id = R.id.set_eq;
            TextView setEQ = (TextView) ViewBindings.findChildViewById(view, id);
            if (setEQ == null) {
                break missingId;
            }

            id = R.id.set_mic;
            ImageView setMic = (ImageView) ViewBindings.findChildViewById(view, id);
            if (setMic == null) {
                break missingId;
            }

            id = R.id.set_mic2;
            ImageView setMic2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (setMic2 == null) {
                break missingId;
            }

            id = R.id.set_mic_tx1;
            TextView setMicTx1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (setMicTx1 == null) {
                break missingId;
            }

            id = R.id.set_mic_tx2;
            TextView setMicTx2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (setMicTx2 == null) {
                break missingId;
            }

            id = R.id.set_monitor_gain;
            TextView setMonitorGain = (TextView) ViewBindings.findChildViewById(view, id);
            if (setMonitorGain == null) {
                break missingId;
            }

            // The lookup order fixes which id is reported: if both setRXTime and ymd are absent,
            // the error names setRXTime because it is checked first and the break happens there.
            id = R.id.setRXTime;
            TextView setRXTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (setRXTime == null) {
                break missingId;
            }

            id = R.id.set_rx_gain;
            TextView setRxGain = (TextView) ViewBindings.findChildViewById(view, id);
            if (setRxGain == null) {
                break missingId;
            }

            id = R.id.setTX1Time;
            TextView setTX1Time = (TextView) ViewBindings.findChildViewById(view, id);
            if (setTX1Time == null) {
                break missingId;
            }

            id = R.id.setTX2Time;
            TextView setTX2Time = (TextView) ViewBindings.findChildViewById(view, id);
            if (setTX2Time == null) {
                break missingId;
            }

            id = R.id.set_tx1_denoise;
            TextView setTx1Denoise = (TextView) ViewBindings.findChildViewById(view, id);
            if (setTx1Denoise == null) {
                break missingId;
            }

            id = R.id.set_tx1_gain;
            TextView setTx1Gain = (TextView) ViewBindings.findChildViewById(view, id);
            if (setTx1Gain == null) {
                break missingId;
            }

            id = R.id.set_tx2_denoise;
            TextView setTx2Denoise = (TextView) ViewBindings.findChildViewById(view, id);
            if (setTx2Denoise == null) {
                break missingId;
            }

            id = R.id.set_tx2_gain;
            TextView setTx2Gain = (TextView) ViewBindings.findChildViewById(view, id);
            if (setTx2Gain == null) {
                break missingId;
            }

            id = R.id.set_voice_out;
            TextView setVoiceOut = (TextView) ViewBindings.findChildViewById(view, id);
            if (setVoiceOut == null) {
                break missingId;
            }

            id = R.id.time_sync;
            ImageView timeSync = (ImageView) ViewBindings.findChildViewById(view, id);
            if (timeSync == null) {
                break missingId;
            }

            id = R.id.tx1_gain;
            TextView tx1Gain = (TextView) ViewBindings.findChildViewById(view, id);
            if (tx1Gain == null) {
                break missingId;
            }

            id = R.id.tx1_record_status;
            ImageView tx1RecordStatus = (ImageView) ViewBindings.findChildViewById(view, id);
            if (tx1RecordStatus == null) {
                break missingId;
            }

            id = R.id.tx1_record_status_img;
            ImageView tx1RecordStatusImg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (tx1RecordStatusImg == null) {
                break missingId;
            }

            id = R.id.tx2_gain;
            TextView tx2Gain = (TextView) ViewBindings.findChildViewById(view, id);
            if (tx2Gain == null) {
                break missingId;
            }

            id = R.id.tx2_record_status;
            ImageView tx2RecordStatus = (ImageView) ViewBindings.findChildViewById(view, id);
            if (tx2RecordStatus == null) {
                break missingId;
            }

            id = R.id.tx2_record_status_img;
            ImageView tx2RecordStatusImg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (tx2RecordStatusImg == null) {
                break missingId;
            }

            // Last lookup; reaching the return means every lookup found a view.
            id = R.id.ymd;
            TextView ymd = (TextView) ViewBindings.findChildViewById(view, id);
            if (ymd == null) {
                break missingId;
            }

            // The root is cast again for rootView and also passed as contentLayout, so both slots
            // hold one object; the argument order must follow the constructor's parameter list.
            return new AudioPanelBinding((ConstraintLayout) view, CL2, CL2Unclick, CL3, CL3Unclick,
                    CL4, CL4Unclick, RXBat, TX1Bat, TX2Bat, bat, bat2, bat3, contentLayout,
                    denoiseLayout, denoiseLayout2, fsq1, fsq2, gainLayout, hms, jsq, monitorGain,
                    mute, mute2, muteSwitch, muteSwitch2, progressbar, progressbar2, recordLayout,
                    recordLayout2, recordTime, recordTime2, rxGain, seekbar, seekbar2, setBitDepth,
                    setBitDepth2, setEQ, setMic, setMic2, setMicTx1, setMicTx2, setMonitorGain,
                    setRXTime, setRxGain, setTX1Time, setTX2Time, setTx1Denoise, setTx1Gain,
                    setTx2Denoise, setTx2Gain, setVoiceOut, timeSync, tx1Gain, tx1RecordStatus,
                    tx1RecordStatusImg, tx2Gain, tx2RecordStatus, tx2RecordStatusImg, ymd);
        }
        // Reached only through a break, with id set to the lookup that failed; getResourceName
        // turns the integer into its package:type/entry text, for example one ending in :id/ymd
        // when ymd is missing.
        String missingId = view.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never get a partly filled binding; the
        // message is the fixed prefix joined to that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
