/*
 * Gives typed access to the widgets of an already inflated layout. bind looks up 58 child views
 * under a root view by resource ID, checks each one, and passes them and the root to the
 * constructor, which stores them in 60 public final fields. The root fills two of those fields,
 * rootLayout and rootContainer, so both refer to the same ConstraintLayout. Lookups run in a fixed
 * order and stop at the first one that returns null. A local variable records which ID was being
 * looked up, so the thrown NullPointerException can name it. Once built, the object holds no other
 * state and does no further work; callers read the fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

/**
 * Holds one reference per bound view and nothing else. Every field is final and set only in the
 * constructor, so a binding always points at the hierarchy that was given to bind, and a newly
 * inflated hierarchy needs a new bind call. Many fields come in plain/2 or 1/2 pairs, and each
 * member of a pair is bound from its own ID, so editing one side of a pair leaves the other as it
 * was.
 */
public final class TransceiverPanelBinding {

    /**
     * Looked up from R.id.CL2, the first ID bind tries. It is therefore also the ID the error
     * names when the root has no children or is not a ViewGroup at all. Filled from the second
     * constructor argument, because the first is the root.
     */
    @NonNull
    public final ConstraintLayout CL2;

    /**
     * Comes from R.id.CL2_unclick and is typed as plain View, so bind casts nothing here and any
     * widget class with that ID is accepted. Third constructor argument.
     */
    @NonNull
    public final View cl2UnclickView;

    /**
     * From R.id.CL3, fourth argument. If the element with that ID is some other class, the
     * ConstraintLayout cast in bind throws ClassCastException instead of the NullPointerException
     * a failed lookup gives.
     */
    @NonNull
    public final ConstraintLayout CL3;

    /**
     * From R.id.CL3_unclick, fifth argument. bind checks only that it exists, never its type.
     */
    @NonNull
    public final View cl3UnclickView;

    /**
     * From R.id.CL4, sixth argument. It is the last of the three ConstraintLayout blocks CL2 to
     * CL4, and in bind each one is immediately followed by its matching unclick view.
     */
    @NonNull
    public final ConstraintLayout CL4;

    /**
     * From R.id.CL4_unclick, seventh argument; the last of the three unclick views that follow
     * their CL blocks.
     */
    @NonNull
    public final View cl4UnclickView;

    /**
     * From R.id.HFB, eighth argument. It starts a group of two texts and two images: HFB, HFB2,
     * hfbSwitchImage and hfbSwitch2Image, looked up in that order.
     */
    @NonNull
    public final TextView HFB;

    /**
     * From R.id.HFB2, ninth argument. This is a separate view from HFB, so text set on one never
     * shows on the other.
     */
    @NonNull
    public final TextView HFB2;

    /**
     * The field name differs from its ID: this comes from R.id.HFB_Switch, tenth argument. Search
     * the layout for HFB_Switch, not for the field name.
     */
    @NonNull
    public final ImageView hfbSwitchImage;

    /**
     * From R.id.HFB_Switch2, eleventh argument. The 2 sits at the end of the ID but in the middle
     * of the field name.
     */
    @NonNull
    public final ImageView hfbSwitch2Image;

    /**
     * From R.id.LowCut, twelfth argument. It starts the LowCut group, which repeats the HFB
     * group's text, text, image, image order.
     */
    @NonNull
    public final TextView LowCut;

    /**
     * From R.id.LowCut2, thirteenth argument. bind looks it up right after LowCut, so if both are
     * absent the error names LowCut only.
     */
    @NonNull
    public final TextView LowCut2;

    /**
     * From R.id.LowCut_Switch, fourteenth argument. The field renames the ID the same way
     * hfbSwitchImage does.
     */
    @NonNull
    public final ImageView lowCutSwitchImage;

    /**
     * From R.id.LowCut_Switch2, fifteenth argument. It closes the run of text and image lookups
     * that comes before the three battery views.
     */
    @NonNull
    public final ImageView lowCutSwitch2Image;

    /**
     * From R.id.RX_bat, sixteenth argument. The cast in bind needs the element to be a BatteryView
     * or a subclass of it; any other class throws ClassCastException.
     */
    @NonNull
    public final BatteryView rxBattery;

    /**
     * From R.id.TX1_bat, seventeenth argument, with the same BatteryView cast rule as rxBattery.
     */
    @NonNull
    public final BatteryView tx1Battery;

    /**
     * From R.id.TX2_bat, eighteenth argument. This is the last lookup before bind casts the root
     * itself, so a root of the wrong class fails only after these first 17 lookups have succeeded.
     */
    @NonNull
    public final BatteryView tx2Battery;

    /**
     * Not a looked-up child: this is the view handed to bind, passed as the first constructor
     * argument. It is the same object as rootContainer, so calls through either field act on one
     * view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * From R.id.denoise_ll, twentieth argument; the first lookup after the root cast.
     */
    @NonNull
    public final LinearLayout denoiseLayout;

    /**
     * From R.id.fsq1, 21st argument. Here the ID and the field name match exactly, as they do for
     * fsq2, gain, hms, jsq, mute and mute2.
     */
    @NonNull
    public final TextView fsq1;

    /**
     * From R.id.fsq2, 22nd argument. It is looked up after fsq1, so the error names fsq1 when both
     * are absent.
     */
    @NonNull
    public final TextView fsq2;

    /**
     * From R.id.gain, 23rd argument. It is a separate view from gainLayout and from the txGain and
     * setTxGain text fields further down.
     */
    @NonNull
    public final TextView gain;

    /**
     * From R.id.gain_layout, 24th argument, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout gainLayout;

    /**
     * From R.id.hms, 25th argument. It is one of the TextViews with no 2 partner, like jsq, gain
     * and ymd.
     */
    @NonNull
    public final TextView hms;

    /**
     * From R.id.jsq, 26th argument, looked up straight after hms.
     */
    @NonNull
    public final TextView jsq;

    /**
     * From R.id.mute, 27th argument. It starts the mute group, which has the same text, text,
     * image, image order as the HFB and LowCut groups.
     */
    @NonNull
    public final TextView mute;

    /**
     * From R.id.mute2, 28th argument; a separate view from mute.
     */
    @NonNull
    public final TextView mute2;

    /**
     * From R.id.mute_Switch, 29th argument. The ID has a lower-case stem and a capital Switch, so
     * a case-sensitive search for the field name will not find it.
     */
    @NonNull
    public final ImageView muteSwitchImage;

    /**
     * From R.id.mute_Switch2, 30th argument.
     */
    @NonNull
    public final ImageView muteSwitch2Image;

    /**
     * From R.id.output1_unclick, 31st argument. Like the CL unclick views it is plain View, so any
     * widget class passes.
     */
    @NonNull
    public final View output1UnclickView;

    /**
     * From R.id.output2_unclick, 32nd argument; also plain View.
     */
    @NonNull
    public final View output2UnclickView;

    /**
     * From R.id.progressbar, all lower case in the ID, 33rd argument. Cast to ProgressBar; the
     * progressBarLevel fields are bound from other IDs and hold SeekBars.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * From R.id.progressbar2, 34th argument.
     */
    @NonNull
    public final ProgressBar progressBar2;

    /**
     * From R.id.record_layout, 35th argument, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout recordLayout;

    /**
     * From R.id.record_layout2, 36th argument.
     */
    @NonNull
    public final LinearLayout recordLayout2;

    /**
     * From R.id.record_time, 37th argument. The field adds a Text suffix that the ID does not
     * have.
     */
    @NonNull
    public final TextView recordTimeText;

    /**
     * From R.id.record_time2, 38th argument.
     */
    @NonNull
    public final TextView recordTime2Text;

    /**
     * Set from the same root view as rootLayout, passed again as the 19th constructor argument.
     * bind casts the root to ConstraintLayout once and uses that one reference for both fields.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    /**
     * From R.id.seekbar, 39th argument, and typed as SeekBar. Code that needs the views bound from
     * the progressbar IDs must use progressBar and progressBar2 instead.
     */
    @NonNull
    public final SeekBar progressBarLevel;

    /**
     * From R.id.seekbar2, 40th argument, also a SeekBar.
     */
    @NonNull
    public final SeekBar progressBarLevel2;

    /**
     * From R.id.set_bit_depth, 41st argument.
     */
    @NonNull
    public final TextView setBitDepthText;

    /**
     * From R.id.set_bit_depth2, 42nd argument.
     */
    @NonNull
    public final TextView setBitDepth2Text;

    /**
     * From R.id.set_denoise, 43rd argument. It is separate from denoiseLayout, which is bound from
     * denoise_ll.
     */
    @NonNull
    public final TextView setDenoiseText;

    /**
     * From R.id.setRXTime, 44th argument. Unlike its neighbours setTx1TimeText and setTx2TimeText,
     * the field drops the set prefix that the ID has.
     */
    @NonNull
    public final TextView rxTimeText;

    /**
     * From R.id.setTX1Time, 45th argument. The ID is camel case while most IDs here use
     * underscores.
     */
    @NonNull
    public final TextView setTx1TimeText;

    /**
     * From R.id.setTX2Time, 46th argument.
     */
    @NonNull
    public final TextView setTx2TimeText;

    /**
     * From R.id.set_tx_gain1, 47th argument. It is not the same view as txGain1Text, which comes
     * from tx_gain1.
     */
    @NonNull
    public final TextView setTxGain1Text;

    /**
     * From R.id.set_tx_gain2, 48th argument.
     */
    @NonNull
    public final TextView setTxGain2Text;

    /**
     * From R.id.set_voice_out, 49th argument; a separate view from voiceoutLayout.
     */
    @NonNull
    public final TextView setVoiceOutText;

    /**
     * From R.id.time_sync, 50th argument, cast to ImageView.
     */
    @NonNull
    public final ImageView timeSyncImage;

    /**
     * From R.id.tx1_record_status, 51st argument. In each Icon/Image pair the two fields come from
     * two different IDs, and the Image field takes the _img variant.
     */
    @NonNull
    public final ImageView tx1RecordStatusIcon;

    /**
     * From R.id.tx1_record_status_img, 52nd argument.
     */
    @NonNull
    public final ImageView tx1RecordStatusImage;

    /**
     * From R.id.tx2_record_status, 53rd argument.
     */
    @NonNull
    public final ImageView tx2RecordStatusIcon;

    /**
     * From R.id.tx2_record_status_img, 54th argument.
     */
    @NonNull
    public final ImageView tx2RecordStatusImage;

    /**
     * From R.id.tx_gain1, 55th argument.
     */
    @NonNull
    public final TextView txGain1Text;

    /**
     * From R.id.tx_gain2, 56th argument.
     */
    @NonNull
    public final TextView txGain2Text;

    /**
     * From R.id.txa_record_start_stop, 57th argument, cast to TextView.
     */
    @NonNull
    public final TextView txaRecordStartStop;

    /**
     * From R.id.txa_record_start_stop2, 58th argument.
     */
    @NonNull
    public final TextView txaRecordStartStop2;

    /**
     * From R.id.voiceout_layout, 59th argument; the next-to-last lookup in bind.
     */
    @NonNull
    public final LinearLayout voiceoutLayout;

    /**
     * From R.id.ymd, the 60th and final argument and the last lookup. Once it is found, bind
     * always returns.
     */
    @NonNull
    public final TextView ymd;

    public TransceiverPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull View view, @NonNull ConstraintLayout constraintLayout3, @NonNull View view2, @NonNull ConstraintLayout constraintLayout4, @NonNull View view3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull BatteryView batteryView, @NonNull BatteryView batteryView2, @NonNull BatteryView batteryView3, @NonNull ConstraintLayout constraintLayout5, @NonNull LinearLayout linearLayout, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull LinearLayout linearLayout2, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull View view4, @NonNull View view5, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull SeekBar seekBar, @NonNull SeekBar seekBar2, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26, @NonNull LinearLayout linearLayout5, @NonNull TextView textView27) {
        // rootLayout takes the first argument, which bind fills with the root view.
        this.rootLayout = constraintLayout;
        this.CL2 = constraintLayout2;
        this.cl2UnclickView = view;
        this.CL3 = constraintLayout3;
        this.cl3UnclickView = view2;
        this.CL4 = constraintLayout4;
        this.cl4UnclickView = view3;
        this.HFB = textView;
        this.HFB2 = textView2;
        this.hfbSwitchImage = imageView;
        this.hfbSwitch2Image = imageView2;
        this.LowCut = textView3;
        this.LowCut2 = textView4;
        this.lowCutSwitchImage = imageView3;
        this.lowCutSwitch2Image = imageView4;
        this.rxBattery = batteryView;
        this.tx1Battery = batteryView2;
        this.tx2Battery = batteryView3;
        // When built by bind, this is the same object as rootLayout.
        this.rootContainer = constraintLayout5;
        this.denoiseLayout = linearLayout;
        this.fsq1 = textView5;
        this.fsq2 = textView6;
        this.gain = textView7;
        this.gainLayout = linearLayout2;
        this.hms = textView8;
        this.jsq = textView9;
        this.mute = textView10;
        this.mute2 = textView11;
        this.muteSwitchImage = imageView5;
        this.muteSwitch2Image = imageView6;
        this.output1UnclickView = view4;
        this.output2UnclickView = view5;
        // The parameter and the field share the name progressBar, so the this prefix is what makes
        // this assign the field rather than the parameter to itself.
        this.progressBar = progressBar;
        // Same name clash as the line above, handled the same way for progressBar2.
        this.progressBar2 = progressBar2;
        this.recordLayout = linearLayout3;
        this.recordLayout2 = linearLayout4;
        this.recordTimeText = textView12;
        this.recordTime2Text = textView13;
        // The two SeekBar parameters land in the progressBarLevel fields, not in the progressBar
        // fields set just above.
        this.progressBarLevel = seekBar;
        this.progressBarLevel2 = seekBar2;
        this.setBitDepthText = textView14;
        this.setBitDepth2Text = textView15;
        this.setDenoiseText = textView16;
        this.rxTimeText = textView17;
        this.setTx1TimeText = textView18;
        this.setTx2TimeText = textView19;
        this.setTxGain1Text = textView20;
        this.setTxGain2Text = textView21;
        this.setVoiceOutText = textView22;
        this.timeSyncImage = imageView7;
        this.tx1RecordStatusIcon = imageView8;
        this.tx1RecordStatusImage = imageView9;
        this.tx2RecordStatusIcon = imageView10;
        this.tx2RecordStatusImage = imageView11;
        this.txGain1Text = textView23;
        this.txGain2Text = textView24;
        this.txaRecordStartStop = textView25;
        this.txaRecordStartStop2 = textView26;
        this.voiceoutLayout = linearLayout5;
        this.ymd = textView27;
    }

    /**
     * Builds a binding from an inflated root by fetching each required child by ID in a fixed
     * order. It either returns a fully filled binding or throws, and never returns null or a
     * partial object. Each step stores the ID in i, then looks it up; a null result skips every
     * deeper block and falls through to the throw. Example: if CL2 and CL2_unclick are found but
     * CL3 is not, i holds R.id.CL3 when control leaves the nesting, so the message names CL3. Only
     * the first absent ID is reported.
     */
    @NonNull
    public static TransceiverPanelBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, which is why each assignment comes
        // before its lookup. The starting value covers the first lookup, so a root with no CL2
        // child reports CL2.
        int i = com.commlite.audio.R.id.CL2;
        // findChildViewById searches the views beneath the root, never the root itself. It returns
        // null when the root is not a ViewGroup, so such a root fails right here and is reported
        // as lacking CL2.
        ConstraintLayout CL2 = (ConstraintLayout) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.CL2);
        // Every test below has the same shape: a found view means go one level deeper, and null
        // means skip all remaining levels and reach the throw at the end.
        if (CL2 != null) {
            i = com.commlite.audio.R.id.CL2_unclick;
            // No cast here, because the unclick views are stored as plain View.
            View CL2Unclick = ViewBindings.findChildViewById(view, com.commlite.audio.R.id.CL2_unclick);
            if (CL2Unclick != null) {
                i = com.commlite.audio.R.id.CL3;
                ConstraintLayout CL3 = (ConstraintLayout) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.CL3);
                if (CL3 != null) {
                    i = com.commlite.audio.R.id.CL3_unclick;
                    View CL3Unclick = ViewBindings.findChildViewById(view, com.commlite.audio.R.id.CL3_unclick);
                    if (CL3Unclick != null) {
                        i = com.commlite.audio.R.id.CL4;
                        ConstraintLayout CL4 = (ConstraintLayout) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.CL4);
                        if (CL4 != null) {
                            i = com.commlite.audio.R.id.CL4_unclick;
                            View CL4Unclick = ViewBindings.findChildViewById(view, com.commlite.audio.R.id.CL4_unclick);
                            if (CL4Unclick != null) {
                                i = com.commlite.audio.R.id.HFB;
                                // A view found under this ID but of another class makes the cast
                                // throw ClassCastException. That exception leaves bind without the
                                // message that names the ID.
                                TextView HFB = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.HFB);
                                if (HFB != null) {
                                    i = com.commlite.audio.R.id.HFB2;
                                    TextView HFB2 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.HFB2);
                                    if (HFB2 != null) {
                                        i = com.commlite.audio.R.id.HFB_Switch;
                                        ImageView HFBSwitch = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.HFB_Switch);
                                        if (HFBSwitch != null) {
                                            i = com.commlite.audio.R.id.HFB_Switch2;
                                            ImageView HFBSwitch2 = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.HFB_Switch2);
                                            if (HFBSwitch2 != null) {
                                                i = com.commlite.audio.R.id.LowCut;
                                                TextView LowCut = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.LowCut);
                                                if (LowCut != null) {
                                                    i = com.commlite.audio.R.id.LowCut2;
                                                    TextView LowCut2 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.LowCut2);
                                                    if (LowCut2 != null) {
                                                        i = com.commlite.audio.R.id.LowCut_Switch;
                                                        ImageView LowCutSwitch = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.LowCut_Switch);
                                                        if (LowCutSwitch != null) {
                                                            i = com.commlite.audio.R.id.LowCut_Switch2;
                                                            ImageView LowCutSwitch2 = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.LowCut_Switch2);
                                                            if (LowCutSwitch2 != null) {
                                                                i = com.commlite.audio.R.id.RX_bat;
                                                                // BatteryView cast: the element with this ID must be
                                                                // that class or a subclass of it.
                                                                BatteryView RXBat = (BatteryView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.RX_bat);
                                                                if (RXBat != null) {
                                                                    i = com.commlite.audio.R.id.TX1_bat;
                                                                    BatteryView TX1Bat = (BatteryView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.TX1_bat);
                                                                    if (TX1Bat != null) {
                                                                        i = com.commlite.audio.R.id.TX2_bat;
                                                                        BatteryView TX2Bat = (BatteryView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.TX2_bat);
                                                                        if (TX2Bat != null) {
                                                                            // The root itself is cast here, not looked up. This
                                                                            // runs only after the first 17 lookups have
                                                                            // succeeded, so a root of the wrong class throws
                                                                            // ClassCastException at this point rather than at
                                                                            // the start.
                                                                            ConstraintLayout rootContainer = (ConstraintLayout) view;
                                                                            // Lookups continue against the original view
                                                                            // parameter; the cast reference is kept only for the
                                                                            // two root fields.
                                                                            i = com.commlite.audio.R.id.denoise_ll;
                                                                            LinearLayout denoiseLl = (LinearLayout) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.denoise_ll);
                                                                            if (denoiseLl != null) {
                                                                                i = com.commlite.audio.R.id.fsq1;
                                                                                TextView fsq1 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.fsq1);
                                                                                if (fsq1 != null) {
                                                                                    i = com.commlite.audio.R.id.fsq2;
                                                                                    TextView fsq2 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.fsq2);
                                                                                    if (fsq2 != null) {
                                                                                        i = com.commlite.audio.R.id.gain;
                                                                                        TextView gain = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.gain);
                                                                                        if (gain != null) {
                                                                                            i = com.commlite.audio.R.id.gain_layout;
                                                                                            LinearLayout gainLayout = (LinearLayout) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.gain_layout);
                                                                                            if (gainLayout != null) {
                                                                                                i = com.commlite.audio.R.id.hms;
                                                                                                TextView hms = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.hms);
                                                                                                if (hms != null) {
                                                                                                    i = com.commlite.audio.R.id.jsq;
                                                                                                    TextView jsq = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.jsq);
                                                                                                    if (jsq != null) {
                                                                                                        i = com.commlite.audio.R.id.mute;
                                                                                                        TextView mute = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.mute);
                                                                                                        if (mute != null) {
                                                                                                            i = com.commlite.audio.R.id.mute2;
                                                                                                            TextView mute2 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.mute2);
                                                                                                            if (mute2 != null) {
                                                                                                                i = com.commlite.audio.R.id.mute_Switch;
                                                                                                                ImageView muteSwitch = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.mute_Switch);
                                                                                                                if (muteSwitch != null) {
                                                                                                                    i = com.commlite.audio.R.id.mute_Switch2;
                                                                                                                    ImageView muteSwitch2 = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.mute_Switch2);
                                                                                                                    if (muteSwitch2 != null) {
                                                                                                                        i = com.commlite.audio.R.id.output1_unclick;
                                                                                                                        View output1Unclick = ViewBindings.findChildViewById(view, com.commlite.audio.R.id.output1_unclick);
                                                                                                                        if (output1Unclick != null) {
                                                                                                                            i = com.commlite.audio.R.id.output2_unclick;
                                                                                                                            View output2Unclick = ViewBindings.findChildViewById(view, com.commlite.audio.R.id.output2_unclick);
                                                                                                                            if (output2Unclick != null) {
                                                                                                                                // The ID is all lower case, progressbar, while the
                                                                                                                                // field it fills is progressBar.
                                                                                                                                i = com.commlite.audio.R.id.progressbar;
                                                                                                                                ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.progressbar);
                                                                                                                                if (progressbar != null) {
                                                                                                                                    i = com.commlite.audio.R.id.progressbar2;
                                                                                                                                    ProgressBar progressbar2 = (ProgressBar) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.progressbar2);
                                                                                                                                    if (progressbar2 != null) {
                                                                                                                                        i = com.commlite.audio.R.id.record_layout;
                                                                                                                                        LinearLayout recordLayout = (LinearLayout) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.record_layout);
                                                                                                                                        if (recordLayout != null) {
                                                                                                                                            i = com.commlite.audio.R.id.record_layout2;
                                                                                                                                            LinearLayout recordLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.record_layout2);
                                                                                                                                            if (recordLayout2 != null) {
                                                                                                                                                i = com.commlite.audio.R.id.record_time;
                                                                                                                                                TextView recordTime = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.record_time);
                                                                                                                                                if (recordTime != null) {
                                                                                                                                                    i = com.commlite.audio.R.id.record_time2;
                                                                                                                                                    TextView recordTime2 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.record_time2);
                                                                                                                                                    if (recordTime2 != null) {
                                                                                                                                                        // seekbar and seekbar2 feed progressBarLevel and
                                                                                                                                                        // progressBarLevel2, not the progressBar fields.
                                                                                                                                                        i = com.commlite.audio.R.id.seekbar;
                                                                                                                                                        SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.seekbar);
                                                                                                                                                        if (seekbar != null) {
                                                                                                                                                            i = com.commlite.audio.R.id.seekbar2;
                                                                                                                                                            SeekBar seekbar2 = (SeekBar) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.seekbar2);
                                                                                                                                                            if (seekbar2 != null) {
                                                                                                                                                                i = com.commlite.audio.R.id.set_bit_depth;
                                                                                                                                                                TextView setBitDepth = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.set_bit_depth);
                                                                                                                                                                if (setBitDepth != null) {
                                                                                                                                                                    i = com.commlite.audio.R.id.set_bit_depth2;
                                                                                                                                                                    TextView setBitDepth2 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.set_bit_depth2);
                                                                                                                                                                    if (setBitDepth2 != null) {
                                                                                                                                                                        i = com.commlite.audio.R.id.set_denoise;
                                                                                                                                                                        TextView setDenoise = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.set_denoise);
                                                                                                                                                                        if (setDenoise != null) {
                                                                                                                                                                            // The IDs setRXTime, setTX1Time and setTX2Time are
                                                                                                                                                                            // camel case, unlike the underscored IDs around
                                                                                                                                                                            // them, so copy them exactly when editing the
                                                                                                                                                                            // layout.
                                                                                                                                                                            i = com.commlite.audio.R.id.setRXTime;
                                                                                                                                                                            TextView setRXTime = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.setRXTime);
                                                                                                                                                                            if (setRXTime != null) {
                                                                                                                                                                                i = com.commlite.audio.R.id.setTX1Time;
                                                                                                                                                                                TextView setTX1Time = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.setTX1Time);
                                                                                                                                                                                if (setTX1Time != null) {
                                                                                                                                                                                    i = com.commlite.audio.R.id.setTX2Time;
                                                                                                                                                                                    TextView setTX2Time = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.setTX2Time);
                                                                                                                                                                                    if (setTX2Time != null) {
                                                                                                                                                                                        i = com.commlite.audio.R.id.set_tx_gain1;
                                                                                                                                                                                        TextView setTXGain1 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.set_tx_gain1);
                                                                                                                                                                                        if (setTXGain1 != null) {
                                                                                                                                                                                            i = com.commlite.audio.R.id.set_tx_gain2;
                                                                                                                                                                                            TextView setTXGain2 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.set_tx_gain2);
                                                                                                                                                                                            if (setTXGain2 != null) {
                                                                                                                                                                                                i = com.commlite.audio.R.id.set_voice_out;
                                                                                                                                                                                                TextView setVoiceOut = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.set_voice_out);
                                                                                                                                                                                                if (setVoiceOut != null) {
                                                                                                                                                                                                    i = com.commlite.audio.R.id.time_sync;
                                                                                                                                                                                                    ImageView timeSync = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.time_sync);
                                                                                                                                                                                                    if (timeSync != null) {
                                                                                                                                                                                                        // tx1_record_status and tx1_record_status_img are
                                                                                                                                                                                                        // two different views: the first becomes
                                                                                                                                                                                                        // tx1RecordStatusIcon and the second
                                                                                                                                                                                                        // tx1RecordStatusImage.
                                                                                                                                                                                                        i = com.commlite.audio.R.id.tx1_record_status;
                                                                                                                                                                                                        ImageView tx1RecordStatus = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.tx1_record_status);
                                                                                                                                                                                                        if (tx1RecordStatus != null) {
                                                                                                                                                                                                            i = com.commlite.audio.R.id.tx1_record_status_img;
                                                                                                                                                                                                            ImageView tx1RecordStatusImg = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.tx1_record_status_img);
                                                                                                                                                                                                            if (tx1RecordStatusImg != null) {
                                                                                                                                                                                                                i = com.commlite.audio.R.id.tx2_record_status;
                                                                                                                                                                                                                ImageView tx2RecordStatus = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.tx2_record_status);
                                                                                                                                                                                                                if (tx2RecordStatus != null) {
                                                                                                                                                                                                                    i = com.commlite.audio.R.id.tx2_record_status_img;
                                                                                                                                                                                                                    ImageView tx2RecordStatusImg = (ImageView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.tx2_record_status_img);
                                                                                                                                                                                                                    if (tx2RecordStatusImg != null) {
                                                                                                                                                                                                                        i = com.commlite.audio.R.id.tx_gain1;
                                                                                                                                                                                                                        TextView txGain1 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.tx_gain1);
                                                                                                                                                                                                                        if (txGain1 != null) {
                                                                                                                                                                                                                            i = com.commlite.audio.R.id.tx_gain2;
                                                                                                                                                                                                                            TextView txGain2 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.tx_gain2);
                                                                                                                                                                                                                            if (txGain2 != null) {
                                                                                                                                                                                                                                i = com.commlite.audio.R.id.txa_record_start_stop;
                                                                                                                                                                                                                                TextView txaRecordStartStop = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.txa_record_start_stop);
                                                                                                                                                                                                                                if (txaRecordStartStop != null) {
                                                                                                                                                                                                                                    i = com.commlite.audio.R.id.txa_record_start_stop2;
                                                                                                                                                                                                                                    TextView txaRecordStartStop2 = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.txa_record_start_stop2);
                                                                                                                                                                                                                                    if (txaRecordStartStop2 != null) {
                                                                                                                                                                                                                                        i = com.commlite.audio.R.id.voiceout_layout;
                                                                                                                                                                                                                                        LinearLayout voiceoutLayout = (LinearLayout) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.voiceout_layout);
                                                                                                                                                                                                                                        if (voiceoutLayout != null) {
                                                                                                                                                                                                                                            i = com.commlite.audio.R.id.ymd;
                                                                                                                                                                                                                                            // ymd is the 58th and last lookup.
                                                                                                                                                                                                                                            TextView ymd = (TextView) ViewBindings.findChildViewById(view, com.commlite.audio.R.id.ymd);
                                                                                                                                                                                                                                            // Reached only when all 58 lookups have returned a
                                                                                                                                                                                                                                            // view, at a nesting depth of 58.
                                                                                                                                                                                                                                            if (ymd != null) {
                                                                                                                                                                                                                                                // rootContainer is passed twice, as the first and
                                                                                                                                                                                                                                                // the 19th argument, so rootLayout and rootContainer
                                                                                                                                                                                                                                                // end up as the same object. Argument order must
                                                                                                                                                                                                                                                // match the constructor's parameter list exactly,
                                                                                                                                                                                                                                                // since many neighbouring parameters share a type.
                                                                                                                                                                                                                                                return new TransceiverPanelBinding(rootContainer, CL2, CL2Unclick, CL3, CL3Unclick, CL4, CL4Unclick, HFB, HFB2, HFBSwitch, HFBSwitch2, LowCut, LowCut2, LowCutSwitch, LowCutSwitch2, RXBat, TX1Bat, TX2Bat, rootContainer, denoiseLl, fsq1, fsq2, gain, gainLayout, hms, jsq, mute, mute2, muteSwitch, muteSwitch2, output1Unclick, output2Unclick, progressbar, progressbar2, recordLayout, recordLayout2, recordTime, recordTime2, seekbar, seekbar2, setBitDepth, setBitDepth2, setDenoise, setRXTime, setTX1Time, setTX2Time, setTXGain1, setTXGain2, setVoiceOut, timeSync, tx1RecordStatus, tx1RecordStatusImg, tx2RecordStatus, tx2RecordStatusImg, txGain1, txGain2, txaRecordStartStop, txaRecordStartStop2, voiceoutLayout, ymd);
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, when i holds that lookup's ID.
        // getResourceName turns it into the package:id/name form, for example ending in id/CL3
        // when CL3 was the first absent view. A null root gives null from every lookup, so this
        // call itself throws NullPointerException with no message.
        String missingId = view.getResources().getResourceName(i);
        // A NullPointerException is thrown even though nothing was dereferenced. Callers that
        // catch it can read the ID from the message, which names only the first view not found,
        // not every absent one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
