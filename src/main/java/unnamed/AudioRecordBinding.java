/*
 * Holds typed references to the views of the fragment_audio_record layout, so callers can reach
 * the record controls, gain seek bars, level meters, labels and wave view without repeated id
 * lookups. A caller either uses inflate, which builds the view tree and then passes it to bind, or
 * calls bind directly on a tree already inflated elsewhere. bind resolves every required id
 * beneath the root and stops with a NullPointerException naming the first absent id; otherwise it
 * hands all views to the constructor. Every field is final and set once, so an instance is a fixed
 * snapshot of one inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.audio.view.SpinnerView;
import no.nordicsemi.android.nrfmesh.audio.waveview.SoundWaveView;

public final class AudioRecordBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; it is the same object as clLayout.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout CL1;

  public final ConstraintLayout CL2;

  public final ConstraintLayout CL3;

  public final ConstraintLayout CL5;

  public final LinearLayout LL4;

  public final View audioView;

  /**
   * Bound to the layout id btRecord, not to an id named after the field.
   */
  public final ImageView recordButton;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it always refers to
   * the same object as rootView.
   */
  public final ConstraintLayout clLayout;

  /**
   * Bound to the id d1_seekbar; gainSeekBar2 below is bound to d2_seekbar.
   */
  public final SeekBar gainSeekBar1;

  public final SeekBar gainSeekBar2;

  public final ImageView imageView2;

  public final ProgressBar micVolumeProgress;

  public final ProgressBar micVolumeProgress2;

  public final TextView n1;

  public final TextView n2;

  public final TextView n3;

  public final TextView n4;

  public final TextView n5;

  /**
   * Bound to the id record_pause_unpause; the field with suffix 2 is bound to
   * record_pause_unpause2.
   */
  public final ImageView pauseUnpauseButton;

  public final ImageView pauseUnpauseButton2;

  /**
   * Bound to the id record_tab; recordTabIcon2 is bound to record_tab2.
   */
  public final ImageView recordTabIcon;

  public final ImageView recordTabIcon2;

  public final TextView recordTimeText;

  public final SeekBar seekBar;

  public final TextView setGainText;

  /**
   * Bound to the id set_mic and typed as the library's SpinnerView, so a plain spinner under that
   * id would fail the typed assignment in bind.
   */
  public final SpinnerView micSpinner;

  public final SoundWaveView soundWaveView;

  /**
   * The t-numbered fields map one to one onto the ids t1 through t25 of the same name.
   */
  public final TextView t1;

  public final TextView t10;

  public final TextView t11;

  public final TextView t12;

  public final TextView t13;

  public final TextView t14;

  public final TextView t15;

  public final TextView t16;

  public final TextView t17;

  public final TextView t18;

  public final TextView t19;

  public final TextView t2;

  public final TextView t20;

  public final TextView t21;

  public final TextView t22;

  public final TextView t23;

  public final TextView t24;

  public final TextView t25;

  public final TextView t3;

  public final TextView t4;

  public final TextView t5;

  public final TextView t6;

  public final TextView t7;

  public final TextView t8;

  public final TextView t9;

  public final TextView testShowUsbdeverData;

  public final TextView testShowUsbdeverData2;

  public final TextView textSpinner;

  public final TextView tvAudioFormat;

  public final TextView tvChannel;

  public final TextView tvEncoding;

  public final TextView tvGain;

  public final TextView tvSampleRate;

  /**
   * Bound to the id v1; the field view below is bound to the id view.
   */
  public final View v1View;

  public final View view;

  /**
   * Arguments are positional and many share the type TextView, so a call that swaps two of them
   * still compiles but binds each field to the other's view; keep the order identical to the field
   * list and to the call at the end of bind.
   */
  public AudioRecordBinding(ConstraintLayout rootView, ConstraintLayout CL1,
      ConstraintLayout CL2, ConstraintLayout CL3,
      ConstraintLayout CL5, LinearLayout LL4, View audioView,
      ImageView recordButton, ConstraintLayout clLayout, SeekBar gainSeekBar1,
      SeekBar gainSeekBar2, ImageView imageView2,
      ProgressBar micVolumeProgress, ProgressBar micVolumeProgress2,
      TextView n1, TextView n2, TextView n3, TextView n4,
      TextView n5, ImageView pauseUnpauseButton,
      ImageView pauseUnpauseButton2, ImageView recordTabIcon,
      ImageView recordTabIcon2, TextView recordTimeText, SeekBar seekBar,
      TextView setGainText, SpinnerView micSpinner,
      SoundWaveView soundWaveView, TextView t1, TextView t10,
      TextView t11, TextView t12, TextView t13, TextView t14,
      TextView t15, TextView t16, TextView t17, TextView t18,
      TextView t19, TextView t2, TextView t20, TextView t21,
      TextView t22, TextView t23, TextView t24, TextView t25,
      TextView t3, TextView t4, TextView t5, TextView t6,
      TextView t7, TextView t8, TextView t9,
      TextView testShowUsbdeverData, TextView testShowUsbdeverData2,
      TextView textSpinner, TextView tvAudioFormat, TextView tvChannel,
      TextView tvEncoding, TextView tvGain, TextView tvSampleRate,
      View v1View, View view) {
    this.rootView = rootView;
    this.CL1 = CL1;
    this.CL2 = CL2;
    this.CL3 = CL3;
    this.CL5 = CL5;
    this.LL4 = LL4;
    this.audioView = audioView;
    this.recordButton = recordButton;
    this.clLayout = clLayout;
    this.gainSeekBar1 = gainSeekBar1;
    this.gainSeekBar2 = gainSeekBar2;
    this.imageView2 = imageView2;
    this.micVolumeProgress = micVolumeProgress;
    this.micVolumeProgress2 = micVolumeProgress2;
    this.n1 = n1;
    this.n2 = n2;
    this.n3 = n3;
    this.n4 = n4;
    this.n5 = n5;
    this.pauseUnpauseButton = pauseUnpauseButton;
    this.pauseUnpauseButton2 = pauseUnpauseButton2;
    this.recordTabIcon = recordTabIcon;
    this.recordTabIcon2 = recordTabIcon2;
    this.recordTimeText = recordTimeText;
    this.seekBar = seekBar;
    this.setGainText = setGainText;
    this.micSpinner = micSpinner;
    this.soundWaveView = soundWaveView;
    this.t1 = t1;
    this.t10 = t10;
    this.t11 = t11;
    this.t12 = t12;
    this.t13 = t13;
    this.t14 = t14;
    this.t15 = t15;
    this.t16 = t16;
    this.t17 = t17;
    this.t18 = t18;
    this.t19 = t19;
    this.t2 = t2;
    this.t20 = t20;
    this.t21 = t21;
    this.t22 = t22;
    this.t23 = t23;
    this.t24 = t24;
    this.t25 = t25;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
    this.t6 = t6;
    this.t7 = t7;
    this.t8 = t8;
    this.t9 = t9;
    this.testShowUsbdeverData = testShowUsbdeverData;
    this.testShowUsbdeverData2 = testShowUsbdeverData2;
    this.textSpinner = textSpinner;
    this.tvAudioFormat = tvAudioFormat;
    this.tvChannel = tvChannel;
    this.tvEncoding = tvEncoding;
    this.tvGain = tvGain;
    this.tvSampleRate = tvSampleRate;
    this.v1View = v1View;
    this.view = view;
  }

  /**
   * Returns the top ConstraintLayout of the tree, the same object held in clLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AudioRecordBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means the layout_* attributes on the layout's root element get no
    // LayoutParams from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static AudioRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: the parent is passed only so the inflater can build matching
    // LayoutParams for the root, and attachment is done by the explicit addView below. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same bind checks as any externally inflated view.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and stops at the first one that is
   * absent, so the exception always names the earliest missing id in this order. rootView must be
   * a ConstraintLayout, or the cast below throws ClassCastException once the lookups up to
   * recordButton have passed.
   */
  public static AudioRecordBinding bind(View rootView) {
    // id is overwritten just before each lookup, so when a lookup fails and control breaks out of
    // the labeled block, it still holds the id that was not found and is used for the error
    // message.
    int id;
    // Each failed check jumps to the end of this block with break; only if every lookup succeeds
    // is the return inside the block reached.
    missingId: {
      id = R.id.CL1;
      // findChildViewById searches the views beneath rootView; its result is assigned to a typed
      // local, so a view of the wrong class under this id throws ClassCastException here instead
      // of being reported as missing.
      ConstraintLayout CL1 = ViewBindings.findChildViewById(rootView, id);
      if (CL1 == null) {
        break missingId;
      }

      id = R.id.CL2;
      ConstraintLayout CL2 = ViewBindings.findChildViewById(rootView, id);
      if (CL2 == null) {
        break missingId;
      }

      id = R.id.CL3;
      ConstraintLayout CL3 = ViewBindings.findChildViewById(rootView, id);
      if (CL3 == null) {
        break missingId;
      }

      id = R.id.CL5;
      ConstraintLayout CL5 = ViewBindings.findChildViewById(rootView, id);
      if (CL5 == null) {
        break missingId;
      }

      id = R.id.LL4;
      LinearLayout LL4 = ViewBindings.findChildViewById(rootView, id);
      if (LL4 == null) {
        break missingId;
      }

      id = R.id.audioView;
      View audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.btRecord;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      // The root's own id is not among the lookups, since they search only beneath rootView, so
      // the root is taken by cast instead.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      // The field name differs from the id: gainSeekBar1 comes from d1_seekbar and gainSeekBar2
      // from d2_seekbar.
      id = R.id.d1_seekbar;
      SeekBar gainSeekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (gainSeekBar1 == null) {
        break missingId;
      }

      id = R.id.d2_seekbar;
      SeekBar gainSeekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (gainSeekBar2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.mic_volume_progress;
      ProgressBar micVolumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (micVolumeProgress == null) {
        break missingId;
      }

      id = R.id.mic_volume_progress2;
      ProgressBar micVolumeProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (micVolumeProgress2 == null) {
        break missingId;
      }

      id = R.id.n1;
      TextView n1 = ViewBindings.findChildViewById(rootView, id);
      if (n1 == null) {
        break missingId;
      }

      id = R.id.n2;
      TextView n2 = ViewBindings.findChildViewById(rootView, id);
      if (n2 == null) {
        break missingId;
      }

      id = R.id.n3;
      TextView n3 = ViewBindings.findChildViewById(rootView, id);
      if (n3 == null) {
        break missingId;
      }

      id = R.id.n4;
      TextView n4 = ViewBindings.findChildViewById(rootView, id);
      if (n4 == null) {
        break missingId;
      }

      id = R.id.n5;
      TextView n5 = ViewBindings.findChildViewById(rootView, id);
      if (n5 == null) {
        break missingId;
      }

      // record_pause_unpause and record_pause_unpause2 fill the two pause buttons; record_tab and
      // record_tab2 below fill the two tab icons.
      id = R.id.record_pause_unpause;
      ImageView pauseUnpauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseUnpauseButton == null) {
        break missingId;
      }

      id = R.id.record_pause_unpause2;
      ImageView pauseUnpauseButton2 = ViewBindings.findChildViewById(rootView, id);
      if (pauseUnpauseButton2 == null) {
        break missingId;
      }

      id = R.id.record_tab;
      ImageView recordTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordTabIcon == null) {
        break missingId;
      }

      id = R.id.record_tab2;
      ImageView recordTabIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (recordTabIcon2 == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeText == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.set_gain_text;
      TextView setGainText = ViewBindings.findChildViewById(rootView, id);
      if (setGainText == null) {
        break missingId;
      }

      // The id set_mic fills micSpinner, typed as the library SpinnerView.
      id = R.id.set_mic;
      SpinnerView micSpinner = ViewBindings.findChildViewById(rootView, id);
      if (micSpinner == null) {
        break missingId;
      }

      id = R.id.sound_wave_view;
      SoundWaveView soundWaveView = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveView == null) {
        break missingId;
      }

      // The t ids are checked in string order, not numeric order: t1, t10 through t19, then t2,
      // t20 through t25, then t3 through t9. So if both t2 and t15 are absent, the exception names
      // t15, because t15 is checked first.
      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t10;
      TextView t10 = ViewBindings.findChildViewById(rootView, id);
      if (t10 == null) {
        break missingId;
      }

      id = R.id.t11;
      TextView t11 = ViewBindings.findChildViewById(rootView, id);
      if (t11 == null) {
        break missingId;
      }

      id = R.id.t12;
      TextView t12 = ViewBindings.findChildViewById(rootView, id);
      if (t12 == null) {
        break missingId;
      }

      id = R.id.t13;
      TextView t13 = ViewBindings.findChildViewById(rootView, id);
      if (t13 == null) {
        break missingId;
      }

      id = R.id.t14;
      TextView t14 = ViewBindings.findChildViewById(rootView, id);
      if (t14 == null) {
        break missingId;
      }

      id = R.id.t15;
      TextView t15 = ViewBindings.findChildViewById(rootView, id);
      if (t15 == null) {
        break missingId;
      }

      id = R.id.t16;
      TextView t16 = ViewBindings.findChildViewById(rootView, id);
      if (t16 == null) {
        break missingId;
      }

      id = R.id.t17;
      TextView t17 = ViewBindings.findChildViewById(rootView, id);
      if (t17 == null) {
        break missingId;
      }

      id = R.id.t18;
      TextView t18 = ViewBindings.findChildViewById(rootView, id);
      if (t18 == null) {
        break missingId;
      }

      id = R.id.t19;
      TextView t19 = ViewBindings.findChildViewById(rootView, id);
      if (t19 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t20;
      TextView t20 = ViewBindings.findChildViewById(rootView, id);
      if (t20 == null) {
        break missingId;
      }

      id = R.id.t21;
      TextView t21 = ViewBindings.findChildViewById(rootView, id);
      if (t21 == null) {
        break missingId;
      }

      id = R.id.t22;
      TextView t22 = ViewBindings.findChildViewById(rootView, id);
      if (t22 == null) {
        break missingId;
      }

      id = R.id.t23;
      TextView t23 = ViewBindings.findChildViewById(rootView, id);
      if (t23 == null) {
        break missingId;
      }

      id = R.id.t24;
      TextView t24 = ViewBindings.findChildViewById(rootView, id);
      if (t24 == null) {
        break missingId;
      }

      id = R.id.t25;
      TextView t25 = ViewBindings.findChildViewById(rootView, id);
      if (t25 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView t5 = ViewBindings.findChildViewById(rootView, id);
      if (t5 == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView t6 = ViewBindings.findChildViewById(rootView, id);
      if (t6 == null) {
        break missingId;
      }

      id = R.id.t7;
      TextView t7 = ViewBindings.findChildViewById(rootView, id);
      if (t7 == null) {
        break missingId;
      }

      id = R.id.t8;
      TextView t8 = ViewBindings.findChildViewById(rootView, id);
      if (t8 == null) {
        break missingId;
      }

      id = R.id.t9;
      TextView t9 = ViewBindings.findChildViewById(rootView, id);
      if (t9 == null) {
        break missingId;
      }

      // These two lookups, like the rest, are mandatory, so a layout variant without either id
      // makes bind throw.
      id = R.id.test_show_usbdever_data;
      TextView testShowUsbdeverData = ViewBindings.findChildViewById(rootView, id);
      if (testShowUsbdeverData == null) {
        break missingId;
      }

      id = R.id.test_show_usbdever_data2;
      TextView testShowUsbdeverData2 = ViewBindings.findChildViewById(rootView, id);
      if (testShowUsbdeverData2 == null) {
        break missingId;
      }

      id = R.id.text_spinner;
      TextView textSpinner = ViewBindings.findChildViewById(rootView, id);
      if (textSpinner == null) {
        break missingId;
      }

      id = R.id.tv_AudioFormat;
      TextView tvAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioFormat == null) {
        break missingId;
      }

      id = R.id.tv_Channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_Encoding;
      TextView tvEncoding = ViewBindings.findChildViewById(rootView, id);
      if (tvEncoding == null) {
        break missingId;
      }

      id = R.id.tv_gain;
      TextView tvGain = ViewBindings.findChildViewById(rootView, id);
      if (tvGain == null) {
        break missingId;
      }

      id = R.id.tv_SampleRate;
      TextView tvSampleRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleRate == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1View = ViewBindings.findChildViewById(rootView, id);
      if (v1View == null) {
        break missingId;
      }

      // Last mandatory lookup; reaching the return below means every listed id resolved to a view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, the same object already cast into clLayout,
      // so both fields share one reference.
      return new AudioRecordBinding((ConstraintLayout) rootView, CL1, CL2, CL3, CL5, LL4, audioView,
          recordButton, clLayout, gainSeekBar1, gainSeekBar2, imageView2, micVolumeProgress,
          micVolumeProgress2, n1, n2, n3, n4, n5, pauseUnpauseButton, pauseUnpauseButton2, recordTabIcon,
          recordTabIcon2, recordTimeText, seekBar, setGainText, micSpinner, soundWaveView, t1, t10, t11, t12,
          t13, t14, t15, t16, t17, t18, t19, t2, t20, t21, t22, t23, t24, t25, t3, t4, t5, t6, t7,
          t8, t9, testShowUsbdeverData, testShowUsbdeverData2, textSpinner, tvAudioFormat, tvChannel,
          tvEncoding, tvGain, tvSampleRate, v1View, view);
    }
    // Turns the failing numeric id into its full resource name, in the package:type/entry form, so
    // the message names the id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name attached; callers that catch it see
    // only the first missing id even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
