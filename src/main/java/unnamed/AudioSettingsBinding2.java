/*
 * Holds typed references to the views of one audio settings layout, filled in once by bind and
 * then read through public final fields. bind looks up each required child by its resource id in a
 * fixed order and stops at the first one that is missing, throwing a NullPointerException that
 * names that id; only when every lookup succeeds does it call the constructor. Many fields have
 * names that differ from the layout ids they come from, so the constructor's argument-to-field
 * assignments are the only map between the two. rootView and audioSetting refer to the same root
 * object.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

public final class AudioSettingsBinding2 {
  /**
   * The view passed to bind, cast to ConstraintLayout; the same object as audioSetting.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView AGC;

  /**
   * The SeekBar found by id AGC_strength_grade_seekbar.
   */
  @NonNull
  public final SeekBar tx2SeekBar;

  /**
   * The Switch found by id AGC_Switch.
   */
  @NonNull
  public final Switch extraSwitch;

  @NonNull
  public final ConstraintLayout CL2;

  /**
   * Typed only as View and found by id CL2_unclick; CL3Unclick and CL4Unclick follow the same id
   * pattern.
   */
  @NonNull
  public final View CL2Unclick;

  @NonNull
  public final ConstraintLayout CL3;

  @NonNull
  public final View CL3Unclick;

  @NonNull
  public final ConstraintLayout CL4;

  @NonNull
  public final View CL4Unclick;

  @NonNull
  public final ConstraintLayout CL5;

  /**
   * The TextView found by id Custom.
   */
  @NonNull
  public final TextView eqCustom;

  /**
   * The TextView found by id Downcast.
   */
  @NonNull
  public final TextView eqMode1;

  @NonNull
  public final TextView EQ;

  /**
   * The Switch found by id EQ_Switch.
   */
  @NonNull
  public final Switch eqSwitch;

  /**
   * The TextView found by id LC_150.
   */
  @NonNull
  public final TextView micMode2;

  /**
   * The TextView found by id LC_75.
   */
  @NonNull
  public final TextView micMode1;

  /**
   * The TextView found by id Lightness.
   */
  @NonNull
  public final TextView eqMode2;

  @NonNull
  public final TextView LowCut;

  /**
   * The TextView found by id Nature.
   */
  @NonNull
  public final TextView eqMode0;

  /**
   * The TextView found by id OFF.
   */
  @NonNull
  public final TextView micMode0;

  @NonNull
  public final TextView SFX;

  /**
   * The same object as rootView; bind takes it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout audioSetting;

  @NonNull
  public final TextView denoise;

  /**
   * The SeekBar found by id denoise_seekbar.
   */
  @NonNull
  public final SeekBar extraSeekBar;

  @NonNull
  public final TextView gain;

  @NonNull
  public final TextView gainControlMode;

  /**
   * The SeekBar found by id gain_seekbar.
   */
  @NonNull
  public final SeekBar tx1SeekBar;

  @NonNull
  public final ImageView icon;

  /**
   * Typed only as View; found by id image.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final ImageView ivDenoise;

  @NonNull
  public final ImageView ivEndImg;

  /**
   * The ImageView found by id iv_mic.
   */
  @NonNull
  public final ImageView inputIndicator;

  @NonNull
  public final ImageView ivMonitor;

  /**
   * The LinearLayout found by id ll; dynamicBar2 comes from ll2.
   */
  @NonNull
  public final LinearLayout dynamicBar1;

  @NonNull
  public final LinearLayout dynamicBar2;

  /**
   * The SeekBar found by id monitor_seekbar.
   */
  @NonNull
  public final SeekBar rxSeekBar;

  @NonNull
  public final TextView mute;

  /**
   * The Switch found by id mute_Switch.
   */
  @NonNull
  public final Switch inputSwitch;

  /**
   * The ProgressBar found by id progressbar.
   */
  @NonNull
  public final ProgressBar levelBar;

  /**
   * The TextView found by id reSet, which is a different view from resetButton.
   */
  @NonNull
  public final TextView reloadButton;

  /**
   * The TextView found by id reset_default.
   */
  @NonNull
  public final TextView resetButton;

  /**
   * The TextView found by id save.
   */
  @NonNull
  public final TextView saveButton;

  /**
   * The SeekBar found by id seekbar; it is a separate view from the other four SeekBar fields.
   */
  @NonNull
  public final SeekBar peakBar;

  /**
   * The TextView found by id set_AGC_strength_grade_text.
   */
  @NonNull
  public final TextView tx2Value;

  /**
   * The TextView found by id set_denoise_text.
   */
  @NonNull
  public final TextView extraValue;

  /**
   * The TextView found by id set_gain_control_mode_text.
   */
  @NonNull
  public final TextView tx1Gain;

  /**
   * The TextView found by id set_gain_text.
   */
  @NonNull
  public final TextView tx1Value;

  /**
   * The TextView found by id set_monitor_text.
   */
  @NonNull
  public final TextView rxValue;

  /**
   * The TextView found by id setRXTime.
   */
  @NonNull
  public final TextView rxTime;

  /**
   * The TextView found by id set_SFX.
   */
  @NonNull
  public final TextView presupposeName;

  @NonNull
  public final TextView strengthGrade;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Stores each argument in one field, taking them in the order bind passes them. Parameters are
   * named after layout ids and fields are not. Many neighbouring parameters share the type
   * TextView or SeekBar, so a reordered argument list would still compile while putting a view
   * into the wrong field.
   */
  public AudioSettingsBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView AGC,
      @NonNull SeekBar AGCStrengthGradeSeekbar, @NonNull Switch AGCSwitch,
      @NonNull ConstraintLayout CL2, @NonNull View CL2Unclick, @NonNull ConstraintLayout CL3,
      @NonNull View CL3Unclick, @NonNull ConstraintLayout CL4, @NonNull View CL4Unclick,
      @NonNull ConstraintLayout CL5, @NonNull TextView Custom, @NonNull TextView Downcast,
      @NonNull TextView EQ, @NonNull Switch EQSwitch, @NonNull TextView LC150,
      @NonNull TextView LC75, @NonNull TextView Lightness, @NonNull TextView LowCut,
      @NonNull TextView Nature, @NonNull TextView OFF, @NonNull TextView SFX,
      @NonNull ConstraintLayout audioSetting, @NonNull TextView denoise,
      @NonNull SeekBar denoiseSeekbar, @NonNull TextView gain, @NonNull TextView gainControlMode,
      @NonNull SeekBar gainSeekbar, @NonNull ImageView icon, @NonNull View image,
      @NonNull ImageView ivDenoise, @NonNull ImageView ivEndImg, @NonNull ImageView ivMic,
      @NonNull ImageView ivMonitor, @NonNull LinearLayout ll, @NonNull LinearLayout ll2,
      @NonNull SeekBar monitorSeekbar, @NonNull TextView mute, @NonNull Switch muteSwitch,
      @NonNull ProgressBar progressbar, @NonNull TextView reSet, @NonNull TextView resetDefault,
      @NonNull TextView save, @NonNull SeekBar seekbar,
      @NonNull TextView setAGCStrengthGradeText, @NonNull TextView setDenoiseText,
      @NonNull TextView setGainControlModeText, @NonNull TextView setGainText,
      @NonNull TextView setMonitorText, @NonNull TextView setRXTime, @NonNull TextView setSFX,
      @NonNull TextView strengthGrade, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.AGC = AGC;
    this.tx2SeekBar = AGCStrengthGradeSeekbar;
    this.extraSwitch = AGCSwitch;
    this.CL2 = CL2;
    this.CL2Unclick = CL2Unclick;
    this.CL3 = CL3;
    this.CL3Unclick = CL3Unclick;
    this.CL4 = CL4;
    this.CL4Unclick = CL4Unclick;
    this.CL5 = CL5;
    this.eqCustom = Custom;
    this.eqMode1 = Downcast;
    this.EQ = EQ;
    this.eqSwitch = EQSwitch;
    this.micMode2 = LC150;
    this.micMode1 = LC75;
    this.eqMode2 = Lightness;
    this.LowCut = LowCut;
    this.eqMode0 = Nature;
    this.micMode0 = OFF;
    this.SFX = SFX;
    this.audioSetting = audioSetting;
    this.denoise = denoise;
    this.extraSeekBar = denoiseSeekbar;
    this.gain = gain;
    this.gainControlMode = gainControlMode;
    this.tx1SeekBar = gainSeekbar;
    this.icon = icon;
    this.colorView = image;
    this.ivDenoise = ivDenoise;
    this.ivEndImg = ivEndImg;
    this.inputIndicator = ivMic;
    this.ivMonitor = ivMonitor;
    this.dynamicBar1 = ll;
    this.dynamicBar2 = ll2;
    this.rxSeekBar = monitorSeekbar;
    this.mute = mute;
    this.inputSwitch = muteSwitch;
    this.levelBar = progressbar;
    this.reloadButton = reSet;
    this.resetButton = resetDefault;
    this.saveButton = save;
    this.peakBar = seekbar;
    this.tx2Value = setAGCStrengthGradeText;
    this.extraValue = setDenoiseText;
    this.tx1Gain = setGainControlModeText;
    this.tx1Value = setGainText;
    this.rxValue = setMonitorText;
    this.rxTime = setRXTime;
    this.presupposeName = setSFX;
    this.strengthGrade = strengthGrade;
    this.text1 = text1;
    this.text2 = text2;
  }

  /**
   * Builds a binding from a view tree that is already inflated. findChildViewById searches the
   * root's child views and their descendants, not the root itself, which is why the root is taken
   * by cast instead. Because the lookups run in a fixed order, only the first absent view is
   * reported: if both AGC and text2 are missing, the error names AGC.
   */
  @NonNull
  public static AudioSettingsBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The only normal way out of this block is the return at its end. Every break skips that
    // return and falls through to the throw below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.AGC;
      TextView AGC = ViewBindings.findChildViewById(rootView, id);
      if (AGC == null) {
        break missingId;
      }

      id = R.id.AGC_strength_grade_seekbar;
      SeekBar AGCStrengthGradeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (AGCStrengthGradeSeekbar == null) {
        break missingId;
      }

      id = R.id.AGC_Switch;
      Switch AGCSwitch = ViewBindings.findChildViewById(rootView, id);
      if (AGCSwitch == null) {
        break missingId;
      }

      id = R.id.CL2;
      ConstraintLayout CL2 = ViewBindings.findChildViewById(rootView, id);
      if (CL2 == null) {
        break missingId;
      }

      id = R.id.CL2_unclick;
      View CL2Unclick = ViewBindings.findChildViewById(rootView, id);
      if (CL2Unclick == null) {
        break missingId;
      }

      id = R.id.CL3;
      ConstraintLayout CL3 = ViewBindings.findChildViewById(rootView, id);
      if (CL3 == null) {
        break missingId;
      }

      id = R.id.CL3_unclick;
      View CL3Unclick = ViewBindings.findChildViewById(rootView, id);
      if (CL3Unclick == null) {
        break missingId;
      }

      id = R.id.CL4;
      ConstraintLayout CL4 = ViewBindings.findChildViewById(rootView, id);
      if (CL4 == null) {
        break missingId;
      }

      id = R.id.CL4_unclick;
      View CL4Unclick = ViewBindings.findChildViewById(rootView, id);
      if (CL4Unclick == null) {
        break missingId;
      }

      id = R.id.CL5;
      ConstraintLayout CL5 = ViewBindings.findChildViewById(rootView, id);
      if (CL5 == null) {
        break missingId;
      }

      id = R.id.Custom;
      TextView Custom = ViewBindings.findChildViewById(rootView, id);
      if (Custom == null) {
        break missingId;
      }

      id = R.id.Downcast;
      TextView Downcast = ViewBindings.findChildViewById(rootView, id);
      if (Downcast == null) {
        break missingId;
      }

      id = R.id.EQ;
      TextView EQ = ViewBindings.findChildViewById(rootView, id);
      if (EQ == null) {
        break missingId;
      }

      id = R.id.EQ_Switch;
      Switch EQSwitch = ViewBindings.findChildViewById(rootView, id);
      if (EQSwitch == null) {
        break missingId;
      }

      id = R.id.LC_150;
      TextView LC150 = ViewBindings.findChildViewById(rootView, id);
      if (LC150 == null) {
        break missingId;
      }

      id = R.id.LC_75;
      TextView LC75 = ViewBindings.findChildViewById(rootView, id);
      if (LC75 == null) {
        break missingId;
      }

      id = R.id.Lightness;
      TextView Lightness = ViewBindings.findChildViewById(rootView, id);
      if (Lightness == null) {
        break missingId;
      }

      id = R.id.LowCut;
      TextView LowCut = ViewBindings.findChildViewById(rootView, id);
      if (LowCut == null) {
        break missingId;
      }

      id = R.id.Nature;
      TextView Nature = ViewBindings.findChildViewById(rootView, id);
      if (Nature == null) {
        break missingId;
      }

      id = R.id.OFF;
      TextView OFF = ViewBindings.findChildViewById(rootView, id);
      if (OFF == null) {
        break missingId;
      }

      id = R.id.SFX;
      TextView SFX = ViewBindings.findChildViewById(rootView, id);
      if (SFX == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the lookups
      // above have succeeded.
      ConstraintLayout audioSetting = (ConstraintLayout) rootView;

      id = R.id.denoise;
      TextView denoise = ViewBindings.findChildViewById(rootView, id);
      if (denoise == null) {
        break missingId;
      }

      id = R.id.denoise_seekbar;
      SeekBar denoiseSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (denoiseSeekbar == null) {
        break missingId;
      }

      id = R.id.gain;
      TextView gain = ViewBindings.findChildViewById(rootView, id);
      if (gain == null) {
        break missingId;
      }

      id = R.id.gain_control_mode;
      TextView gainControlMode = ViewBindings.findChildViewById(rootView, id);
      if (gainControlMode == null) {
        break missingId;
      }

      id = R.id.gain_seekbar;
      SeekBar gainSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (gainSeekbar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_denoise;
      ImageView ivDenoise = ViewBindings.findChildViewById(rootView, id);
      if (ivDenoise == null) {
        break missingId;
      }

      id = R.id.iv_end_img;
      ImageView ivEndImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEndImg == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_monitor;
      ImageView ivMonitor = ViewBindings.findChildViewById(rootView, id);
      if (ivMonitor == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.monitor_seekbar;
      SeekBar monitorSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (monitorSeekbar == null) {
        break missingId;
      }

      id = R.id.mute;
      TextView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.mute_Switch;
      Switch muteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muteSwitch == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.reSet;
      TextView reSet = ViewBindings.findChildViewById(rootView, id);
      if (reSet == null) {
        break missingId;
      }

      id = R.id.reset_default;
      TextView resetDefault = ViewBindings.findChildViewById(rootView, id);
      if (resetDefault == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.set_AGC_strength_grade_text;
      TextView setAGCStrengthGradeText = ViewBindings.findChildViewById(rootView, id);
      if (setAGCStrengthGradeText == null) {
        break missingId;
      }

      id = R.id.set_denoise_text;
      TextView setDenoiseText = ViewBindings.findChildViewById(rootView, id);
      if (setDenoiseText == null) {
        break missingId;
      }

      id = R.id.set_gain_control_mode_text;
      TextView setGainControlModeText = ViewBindings.findChildViewById(rootView, id);
      if (setGainControlModeText == null) {
        break missingId;
      }

      id = R.id.set_gain_text;
      TextView setGainText = ViewBindings.findChildViewById(rootView, id);
      if (setGainText == null) {
        break missingId;
      }

      id = R.id.set_monitor_text;
      TextView setMonitorText = ViewBindings.findChildViewById(rootView, id);
      if (setMonitorText == null) {
        break missingId;
      }

      id = R.id.setRXTime;
      TextView setRXTime = ViewBindings.findChildViewById(rootView, id);
      if (setRXTime == null) {
        break missingId;
      }

      id = R.id.set_SFX;
      TextView setSFX = ViewBindings.findChildViewById(rootView, id);
      if (setSFX == null) {
        break missingId;
      }

      id = R.id.strength_grade;
      TextView strengthGrade = ViewBindings.findChildViewById(rootView, id);
      if (strengthGrade == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Every local is non-null at this point, which satisfies the constructor's @NonNull
      // parameters; the root is passed twice, once as rootView and once as audioSetting.
      return new AudioSettingsBinding2((ConstraintLayout) rootView, AGC, AGCStrengthGradeSeekbar,
          AGCSwitch, CL2, CL2Unclick, CL3, CL3Unclick, CL4, CL4Unclick, CL5, Custom, Downcast, EQ,
          EQSwitch, LC150, LC75, Lightness, LowCut, Nature, OFF, SFX, audioSetting, denoise,
          denoiseSeekbar, gain, gainControlMode, gainSeekbar, icon, image, ivDenoise, ivEndImg,
          ivMic, ivMonitor, ll, ll2, monitorSeekbar, mute, muteSwitch, progressbar, reSet,
          resetDefault, save, seekbar, setAGCStrengthGradeText, setDenoiseText,
          setGainControlModeText, setGainText, setMonitorText, setRXTime, setSFX, strengthGrade,
          text1, text2);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, so the message
    // reads by name and not as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that handles this failure
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
