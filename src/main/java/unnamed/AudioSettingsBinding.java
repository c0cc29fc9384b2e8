/*
 * Holds typed references to the views of an audio settings screen so callers do not repeat id
 * lookups. bind looks up each required child by resource id in a fixed order. It stops at the
 * first one that is missing and reports that id's resource name. Otherwise it passes every found
 * view to the constructor, which stores them in final fields. Several fields have names that
 * differ from both the layout ids and the constructor parameters, so the constructor's assignment
 * list is the only map between them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

/**
 * Instances come from bind, which needs the layout already inflated, or from calling the
 * constructor directly.
 */
public final class AudioSettingsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1Layout;

  @NonNull
  public final TextView earphoneGainTitle;

  @NonNull
  public final SeekBar earphoneGainSeekbar;

  @NonNull
  public final View earphoneGainIcon;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RadioGroup hostDenoiseGroup;

  @NonNull
  public final View denoiseUnclick;

  @NonNull
  public final RecyclerView guestRecyclerView;

  @NonNull
  public final RadioButton hostDenoiseHigh;

  @NonNull
  public final ImageView hostDeviceImage;

  @NonNull
  public final BatteryView hostBattery;

  @NonNull
  public final ImageView hostStatusImage;

  @NonNull
  public final RadioButton hostDenoiseLow;

  @NonNull
  public final TextView nameAlias;

  @NonNull
  public final CardView nameAliasImgl;

  @NonNull
  public final ImageView nameAliasImgr;

  @NonNull
  public final View hostOfflineTip;

  @NonNull
  public final ImageView pttStatus;

  @NonNull
  public final ImageView recordingEngineerModeSwitch;

  @NonNull
  public final TextView earphoneGainText;

  @NonNull
  public final TextView hostRxTime;

  @NonNull
  public final TextView pairingTip;

  @NonNull
  public final TextView hostDenoiseTitle;

  @NonNull
  public final TextView recordingEngineerModeTitle;

  /**
   * Parameters follow the layout's id names while fields use other names. Arguments are
   * positional, so reordering parameters without reordering the call in bind would put views into
   * the wrong fields wherever the types match, with no compile error.
   */
  public AudioSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1Layout, @NonNull TextView headphoneVolumeText,
      @NonNull SeekBar headphoneVolumeSeekBar, @NonNull View bgView1,
      @NonNull ConstraintLayout rootContainer, @NonNull RadioGroup denoiseRadioGroup,
      @NonNull View denoiseUnclick, @NonNull RecyclerView guestRecyclerView,
      @NonNull RadioButton highRadioButton, @NonNull ImageView hostBat,
      @NonNull BatteryView hostBat2, @NonNull ImageView hostConnectStatus,
      @NonNull RadioButton lowRadioButton, @NonNull TextView nameAlias,
      @NonNull CardView nameAliasImgL, @NonNull ImageView nameAliasImgR,
      @NonNull View onLineUnclick, @NonNull ImageView pttStatus,
      @NonNull ImageView recordingEngineerModeSwitch, @NonNull TextView setHeadphoneVolumeText,
      @NonNull TextView setRxTime, @NonNull TextView tvAddDevice, @NonNull TextView tvPttStatus,
      @NonNull TextView tvRecordingEngineerMode) {
    this.rootView = rootView;
    this.cl1Layout = cl1Layout;
    this.earphoneGainTitle = headphoneVolumeText;
    this.earphoneGainSeekbar = headphoneVolumeSeekBar;
    this.earphoneGainIcon = bgView1;
    this.rootContainer = rootContainer;
    this.hostDenoiseGroup = denoiseRadioGroup;
    this.denoiseUnclick = denoiseUnclick;
    this.guestRecyclerView = guestRecyclerView;
    this.hostDenoiseHigh = highRadioButton;
    // hostDeviceImage comes from the host_bat id and hostBattery from host_bat2. They are
    // different view types, ImageView and BatteryView, so swapping them fails only at the casts in
    // bind.
    this.hostDeviceImage = hostBat;
    this.hostBattery = hostBat2;
    this.hostStatusImage = hostConnectStatus;
    this.hostDenoiseLow = lowRadioButton;
    this.nameAlias = nameAlias;
    this.nameAliasImgl = nameAliasImgL;
    this.nameAliasImgr = nameAliasImgR;
    // hostOfflineTip is the view found under the on_line_unclick id.
    this.hostOfflineTip = onLineUnclick;
    this.pttStatus = pttStatus;
    this.recordingEngineerModeSwitch = recordingEngineerModeSwitch;
    this.earphoneGainText = setHeadphoneVolumeText;
    this.hostRxTime = setRxTime;
    this.pairingTip = tvAddDevice;
    this.hostDenoiseTitle = tvPttStatus;
    this.recordingEngineerModeTitle = tvRecordingEngineerMode;
  }

  @NonNull
  public static AudioSettingsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the id
    // whose lookup returned null, and the message below names that view.
    int id;
    // Each break leaves this block and falls through to the exception after it. Only a run in
    // which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.CL1;
      // findChildViewById searches the descendants of rootView. If a view with this id has another
      // type, the cast throws ClassCastException instead of taking the null path.
      ConstraintLayout cl1Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cl1Layout == null) {
        break missingId;
      }

      id = R.id.Headphone_volume;
      TextView headphoneVolumeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headphoneVolumeText == null) {
        break missingId;
      }

      id = R.id.Headphone_volume_seekbar;
      SeekBar headphoneVolumeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (headphoneVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.bgview1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so it needs no null check. It must be a
      // ConstraintLayout, or this cast throws after the first four lookups have already run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.denoise_radiogroup;
      RadioGroup denoiseRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (denoiseRadioGroup == null) {
        break missingId;
      }

      id = R.id.denoise_unclick;
      View denoiseUnclick = ViewBindings.findChildViewById(rootView, id);
      if (denoiseUnclick == null) {
        break missingId;
      }

      id = R.id.guest_recyclerView;
      RecyclerView guestRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (guestRecyclerView == null) {
        break missingId;
      }

      id = R.id.high;
      RadioButton highRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (highRadioButton == null) {
        break missingId;
      }

      id = R.id.host_bat;
      ImageView hostBat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hostBat == null) {
        break missingId;
      }

      id = R.id.host_bat2;
      BatteryView hostBat2 = (BatteryView) ViewBindings.findChildViewById(rootView, id);
      if (hostBat2 == null) {
        break missingId;
      }

      id = R.id.host_connect_status;
      ImageView hostConnectStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hostConnectStatus == null) {
        break missingId;
      }

      id = R.id.low;
      RadioButton lowRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (lowRadioButton == null) {
        break missingId;
      }

      id = R.id.name_alias;
      TextView nameAlias = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameAlias == null) {
        break missingId;
      }

      id = R.id.name_alias_imgl;
      CardView nameAliasImgL = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (nameAliasImgL == null) {
        break missingId;
      }

      id = R.id.name_alias_imgr;
      ImageView nameAliasImgR = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nameAliasImgR == null) {
        break missingId;
      }

      id = R.id.on_line_unclick;
      View onLineUnclick = ViewBindings.findChildViewById(rootView, id);
      if (onLineUnclick == null) {
        break missingId;
      }

      id = R.id.ptt_status;
      ImageView pttStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pttStatus == null) {
        break missingId;
      }

      id = R.id.recording_engineer_mode_switch;
      ImageView recordingEngineerModeSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordingEngineerModeSwitch == null) {
        break missingId;
      }

      id = R.id.set_Headphone_volume_text;
      TextView setHeadphoneVolumeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setHeadphoneVolumeText == null) {
        break missingId;
      }

      id = R.id.setRXTime;
      TextView setRxTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setRxTime == null) {
        break missingId;
      }

      id = R.id.tv_adddevice;
      TextView tvAddDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_ptt_status;
      TextView tvPttStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPttStatus == null) {
        break missingId;
      }

      id = R.id.tv_recording_engineer_mode;
      TextView tvRecordingEngineerMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingEngineerMode == null) {
        break missingId;
      }

      // rootContainer is passed twice, as the rootView and rootContainer arguments, so both fields
      // refer to the same root view.
      return new AudioSettingsBinding(rootContainer, cl1Layout, headphoneVolumeText,
          headphoneVolumeSeekBar, bgView1, rootContainer, denoiseRadioGroup, denoiseUnclick,
          guestRecyclerView, highRadioButton, hostBat, hostBat2, hostConnectStatus, lowRadioButton,
          nameAlias, nameAliasImgL, nameAliasImgR, onLineUnclick, pttStatus,
          recordingEngineerModeSwitch, setHeadphoneVolumeText, setRxTime, tvAddDevice, tvPttStatus,
          tvRecordingEngineerMode);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, which keeps the @NonNull contract of
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
