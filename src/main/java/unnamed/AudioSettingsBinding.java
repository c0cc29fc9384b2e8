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

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

/**
 * Binding over an already inflated view. There is no inflate method, so callers inflate the layout
 * themselves and pass its root to bind.
 */
public final class AudioSettingsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1Layout;

  @NonNull
  public final TextView headphoneVolumeText;

  @NonNull
  public final SeekBar headphoneVolumeSeekBar;

  /**
   * Kept as a plain View, so the layout may use any view type for this id.
   */
  @NonNull
  public final View bgView1;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RadioGroup denoiseRadioGroup;

  /**
   * Plain View, with no cast, so any view type for this id is accepted.
   */
  @NonNull
  public final View denoiseUnclick;

  @NonNull
  public final RecyclerView guestRecyclerView;

  @NonNull
  public final RadioButton highRadioButton;

  @NonNull
  public final ImageView hostBat;

  /**
   * bind casts this to BatteryView, so the layout must use that class for host_bat2 or binding
   * fails with ClassCastException.
   */
  @NonNull
  public final BatteryView hostBat2;

  @NonNull
  public final ImageView hostConnectStatus;

  @NonNull
  public final RadioButton lowRadioButton;

  @NonNull
  public final TextView nameAlias;

  @NonNull
  public final CardView nameAliasImgL;

  @NonNull
  public final ImageView nameAliasImgR;

  /**
   * Plain View, with no cast, so any view type for this id is accepted.
   */
  @NonNull
  public final View onLineUnclick;

  @NonNull
  public final ImageView pttStatus;

  @NonNull
  public final ImageView recordingEngineerModeSwitch;

  @NonNull
  public final TextView setHeadphoneVolumeText;

  @NonNull
  public final TextView setRxTime;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvPttStatus;

  @NonNull
  public final TextView tvRecordingEngineerMode;

  /**
   * Stores the references as given, with no checks; bind is the path that guarantees none are
   * null.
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
    this.headphoneVolumeText = headphoneVolumeText;
    this.headphoneVolumeSeekBar = headphoneVolumeSeekBar;
    this.bgView1 = bgView1;
    this.rootContainer = rootContainer;
    this.denoiseRadioGroup = denoiseRadioGroup;
    this.denoiseUnclick = denoiseUnclick;
    this.guestRecyclerView = guestRecyclerView;
    this.highRadioButton = highRadioButton;
    this.hostBat = hostBat;
    this.hostBat2 = hostBat2;
    this.hostConnectStatus = hostConnectStatus;
    this.lowRadioButton = lowRadioButton;
    this.nameAlias = nameAlias;
    this.nameAliasImgL = nameAliasImgL;
    this.nameAliasImgR = nameAliasImgR;
    this.onLineUnclick = onLineUnclick;
    this.pttStatus = pttStatus;
    this.recordingEngineerModeSwitch = recordingEngineerModeSwitch;
    this.setHeadphoneVolumeText = setHeadphoneVolumeText;
    this.setRxTime = setRxTime;
    this.tvAddDevice = tvAddDevice;
    this.tvPttStatus = tvPttStatus;
    this.tvRecordingEngineerMode = tvRecordingEngineerMode;
  }

  @NonNull
  public static AudioSettingsBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the error below names the view that was not
    // found.
    int id;
    // Breaking out of this block skips the return and falls through to the throw.
    missingId: {
      id = R.id.CL1;
      ConstraintLayout cl1Layout = (ConstraintLayout) ViewFinder.findById(rootView, id);
      if (cl1Layout == null) {
        break missingId;
      }

      id = R.id.Headphone_volume;
      TextView headphoneVolumeText = (TextView) ViewFinder.findById(rootView, id);
      if (headphoneVolumeText == null) {
        break missingId;
      }

      id = R.id.Headphone_volume_seekbar;
      SeekBar headphoneVolumeSeekBar = (SeekBar) ViewFinder.findById(rootView, id);
      if (headphoneVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.bgview1;
      View bgView1 = ViewFinder.findById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.denoise_radiogroup;
      RadioGroup denoiseRadioGroup = (RadioGroup) ViewFinder.findById(rootView, id);
      if (denoiseRadioGroup == null) {
        break missingId;
      }

      id = R.id.denoise_unclick;
      View denoiseUnclick = ViewFinder.findById(rootView, id);
      if (denoiseUnclick == null) {
        break missingId;
      }

      id = R.id.guest_recyclerView;
      RecyclerView guestRecyclerView = (RecyclerView) ViewFinder.findById(rootView, id);
      if (guestRecyclerView == null) {
        break missingId;
      }

      id = R.id.high;
      RadioButton highRadioButton = (RadioButton) ViewFinder.findById(rootView, id);
      if (highRadioButton == null) {
        break missingId;
      }

      id = R.id.host_bat;
      ImageView hostBat = (ImageView) ViewFinder.findById(rootView, id);
      if (hostBat == null) {
        break missingId;
      }

      id = R.id.host_bat2;
      BatteryView hostBat2 = (BatteryView) ViewFinder.findById(rootView, id);
      if (hostBat2 == null) {
        break missingId;
      }

      id = R.id.host_connect_status;
      ImageView hostConnectStatus = (ImageView) ViewFinder.findById(rootView, id);
      if (hostConnectStatus == null) {
        break missingId;
      }

      id = R.id.low;
      RadioButton lowRadioButton = (RadioButton) ViewFinder.findById(rootView, id);
      if (lowRadioButton == null) {
        break missingId;
      }

      id = R.id.name_alias;
      TextView nameAlias = (TextView) ViewFinder.findById(rootView, id);
      if (nameAlias == null) {
        break missingId;
      }

      id = R.id.name_alias_imgl;
      CardView nameAliasImgL = (CardView) ViewFinder.findById(rootView, id);
      if (nameAliasImgL == null) {
        break missingId;
      }

      id = R.id.name_alias_imgr;
      ImageView nameAliasImgR = (ImageView) ViewFinder.findById(rootView, id);
      if (nameAliasImgR == null) {
        break missingId;
      }

      id = R.id.on_line_unclick;
      View onLineUnclick = ViewFinder.findById(rootView, id);
      if (onLineUnclick == null) {
        break missingId;
      }

      id = R.id.ptt_status;
      ImageView pttStatus = (ImageView) ViewFinder.findById(rootView, id);
      if (pttStatus == null) {
        break missingId;
      }

      id = R.id.recording_engineer_mode_switch;
      ImageView recordingEngineerModeSwitch = (ImageView) ViewFinder.findById(rootView, id);
      if (recordingEngineerModeSwitch == null) {
        break missingId;
      }

      id = R.id.set_Headphone_volume_text;
      TextView setHeadphoneVolumeText = (TextView) ViewFinder.findById(rootView, id);
      if (setHeadphoneVolumeText == null) {
        break missingId;
      }

      id = R.id.setRXTime;
      TextView setRxTime = (TextView) ViewFinder.findById(rootView, id);
      if (setRxTime == null) {
        break missingId;
      }

      id = R.id.tv_adddevice;
      TextView tvAddDevice = (TextView) ViewFinder.findById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_ptt_status;
      TextView tvPttStatus = (TextView) ViewFinder.findById(rootView, id);
      if (tvPttStatus == null) {
        break missingId;
      }

      id = R.id.tv_recording_engineer_mode;
      TextView tvRecordingEngineerMode = (TextView) ViewFinder.findById(rootView, id);
      if (tvRecordingEngineerMode == null) {
        break missingId;
      }

      // rootContainer is passed twice, filling both rootView and rootContainer with the same root.
      return new AudioSettingsBinding(rootContainer, cl1Layout, headphoneVolumeText,
          headphoneVolumeSeekBar, bgView1, rootContainer, denoiseRadioGroup, denoiseUnclick,
          guestRecyclerView, highRadioButton, hostBat, hostBat2, hostConnectStatus, lowRadioButton,
          nameAlias, nameAliasImgL, nameAliasImgR, onLineUnclick, pttStatus,
          recordingEngineerModeSwitch, setHeadphoneVolumeText, setRxTime, tvAddDevice, tvPttStatus,
          tvRecordingEngineerMode);
    }
    // Resource name of the first id that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
