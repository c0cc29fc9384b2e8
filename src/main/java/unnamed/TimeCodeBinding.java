/*
 * Holds typed references to the children of a view tree that was inflated elsewhere. Only bind is
 * offered: it receives a root view and looks up each required child by id in a fixed order. It
 * then either passes all the children to the constructor, which stores them in final fields, or
 * throws for the first one that is missing. Nothing here changes after construction.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;

/**
 * Several fields are renamed from their ids: Limitr becomes limitrView, LowCut lowCutView, TX_CL
 * TXCL, Time_Code_layout timeCodeLayout, bit_depth bitDepthView, gain gainView, set_mW setMwView,
 * setRXTime setRxTimeView and tx_progress txProgressBar. Others keep the id's capitalised form, so
 * check bind before assuming a name.
 */
public final class TimeCodeBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; this class has no getRoot or inflate,
   * so callers reach the root through this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView limitrView;

  @NonNull
  public final TextView lowCutView;

  @NonNull
  public final TextView MHz;

  @NonNull
  public final TextView SYNC;

  @NonNull
  public final ConstraintLayout TXCL;

  @NonNull
  public final TextView TimeCode;

  @NonNull
  public final ConstraintLayout TimeCodeCL;

  @NonNull
  public final TextView TimeCodeData;

  @NonNull
  public final LinearLayout timeCodeLayout;

  @NonNull
  public final TextView TimeCodeSYNC;

  @NonNull
  public final TextView Ubits;

  @NonNull
  public final TextView UbitsData;

  @NonNull
  public final ImageView bat;

  @NonNull
  public final TextView bitDepthView;

  @NonNull
  public final TextView fps;

  @NonNull
  public final TextView fpsData;

  @NonNull
  public final TextView gainView;

  @NonNull
  public final ConstraintLayout number2CL;

  /**
   * Bound from R.id.set_bit_depth, the same id NodeTxSetBinding uses. Lookups search only beneath
   * the root passed to bind, so the two bindings pick up separate views as long as they are given
   * separate trees.
   */
  @NonNull
  public final TextView setBitDepthView;

  @NonNull
  public final TextView setFreqView;

  @NonNull
  public final TextView setGainView;

  @NonNull
  public final TextView setLimitrView;

  @NonNull
  public final TextView setLowCutView;

  @NonNull
  public final TextView setMwView;

  @NonNull
  public final TextView setRxTimeView;

  @NonNull
  public final TextView tc;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ImageView tx1ProgressScale;

  @NonNull
  public final ImageView txMuteStatusImage;

  /**
   * This is the only ProgressBar in the binding; bind casts the tx_progress view to ProgressBar,
   * so another widget class under that id fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar txProgressBar;

  @NonNull
  public final ImageView txRecordStatusImage;

  /**
   * Stores each argument unchanged. The parameters must stay in the same order as the call at the
   * end of bind; most are TextView, so a swapped pair would compile and bind the wrong view.
   */
  public TimeCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Limitr,
      @NonNull TextView LowCut, @NonNull TextView MHz, @NonNull TextView SYNC,
      @NonNull ConstraintLayout TXCL, @NonNull TextView TimeCode,
      @NonNull ConstraintLayout TimeCodeCL, @NonNull TextView TimeCodeData,
      @NonNull LinearLayout TimeCodeLayout, @NonNull TextView TimeCodeSYNC,
      @NonNull TextView Ubits, @NonNull TextView UbitsData, @NonNull ImageView bat,
      @NonNull TextView bitDepth, @NonNull TextView fps, @NonNull TextView fpsData,
      @NonNull TextView gain, @NonNull ConstraintLayout number2CL, @NonNull TextView setBitDepth,
      @NonNull TextView setFreq, @NonNull TextView setGain, @NonNull TextView setLimitr,
      @NonNull TextView setLowCut, @NonNull TextView setMW, @NonNull TextView setRXTime,
      @NonNull TextView tc, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull ImageView tx1ProgressScale, @NonNull ImageView txMuteStatusImg,
      @NonNull ProgressBar txProgress, @NonNull ImageView txRecordStatusImg) {
    this.rootView = rootView;
    this.limitrView = Limitr;
    this.lowCutView = LowCut;
    this.MHz = MHz;
    this.SYNC = SYNC;
    this.TXCL = TXCL;
    this.TimeCode = TimeCode;
    this.TimeCodeCL = TimeCodeCL;
    this.TimeCodeData = TimeCodeData;
    this.timeCodeLayout = TimeCodeLayout;
    this.TimeCodeSYNC = TimeCodeSYNC;
    this.Ubits = Ubits;
    this.UbitsData = UbitsData;
    this.bat = bat;
    this.bitDepthView = bitDepth;
    this.fps = fps;
    this.fpsData = fpsData;
    this.gainView = gain;
    this.number2CL = number2CL;
    this.setBitDepthView = setBitDepth;
    this.setFreqView = setFreq;
    this.setGainView = setGain;
    this.setLimitrView = setLimitr;
    this.setLowCutView = setLowCut;
    this.setMwView = setMW;
    this.setRxTimeView = setRXTime;
    this.tc = tc;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tx1ProgressScale = tx1ProgressScale;
    this.txMuteStatusImage = txMuteStatusImg;
    this.txProgressBar = txProgress;
    this.txRecordStatusImage = txRecordStatusImg;
  }

  /**
   * Returns a binding only when every listed id is found beneath rootView; otherwise it throws
   * NullPointerException naming the first missing id in lookup order. For example, a tree lacking
   * both SYNC and fps reports SYNC, because SYNC is looked up first.
   */
  @NonNull
  public static TimeCodeBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that the failing id survives the break and feeds the
    // message below.
    int id;
    // Leaving this block by a break is the only way to reach the throw; completing every lookup
    // ends in the return.
    missingId: {
      id = R.id.Limitr;
      TextView Limitr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (Limitr == null) {
        break missingId;
      }

      id = R.id.LowCut;
      TextView LowCut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (LowCut == null) {
        break missingId;
      }

      id = R.id.MHz;
      TextView MHz = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (MHz == null) {
        break missingId;
      }

      id = R.id.SYNC;
      TextView SYNC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (SYNC == null) {
        break missingId;
      }

      // TX_CL is bound as a ConstraintLayout; changing that view's class in the layout requires
      // changing this cast and the field type together, or binding throws ClassCastException.
      id = R.id.TX_CL;
      ConstraintLayout TXCL = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (TXCL == null) {
        break missingId;
      }

      id = R.id.Time_Code;
      TextView TimeCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TimeCode == null) {
        break missingId;
      }

      id = R.id.Time_Code_CL;
      ConstraintLayout TimeCodeCL = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (TimeCodeCL == null) {
        break missingId;
      }

      id = R.id.Time_Code_Data;
      TextView TimeCodeData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TimeCodeData == null) {
        break missingId;
      }

      id = R.id.Time_Code_layout;
      LinearLayout TimeCodeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (TimeCodeLayout == null) {
        break missingId;
      }

      id = R.id.Time_Code_SYNC;
      TextView TimeCodeSYNC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TimeCodeSYNC == null) {
        break missingId;
      }

      id = R.id.Ubits;
      TextView Ubits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (Ubits == null) {
        break missingId;
      }

      id = R.id.Ubits_Data;
      TextView UbitsData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (UbitsData == null) {
        break missingId;
      }

      id = R.id.bat;
      ImageView bat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bat == null) {
        break missingId;
      }

      id = R.id.bit_depth;
      TextView bitDepth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bitDepth == null) {
        break missingId;
      }

      id = R.id.fps;
      TextView fps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fps == null) {
        break missingId;
      }

      id = R.id.fps_Data;
      TextView fpsData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fpsData == null) {
        break missingId;
      }

      id = R.id.gain;
      TextView gain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gain == null) {
        break missingId;
      }

      id = R.id.number2_cl;
      ConstraintLayout number2CL = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (number2CL == null) {
        break missingId;
      }

      id = R.id.set_bit_depth;
      TextView setBitDepth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setBitDepth == null) {
        break missingId;
      }

      id = R.id.set_freq;
      TextView setFreq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setFreq == null) {
        break missingId;
      }

      id = R.id.set_gain;
      TextView setGain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setGain == null) {
        break missingId;
      }

      id = R.id.set_Limitr;
      TextView setLimitr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setLimitr == null) {
        break missingId;
      }

      id = R.id.set_LowCut;
      TextView setLowCut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setLowCut == null) {
        break missingId;
      }

      id = R.id.set_mW;
      TextView setMW = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setMW == null) {
        break missingId;
      }

      id = R.id.setRXTime;
      TextView setRXTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setRXTime == null) {
        break missingId;
      }

      id = R.id.tc;
      TextView tc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tc == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tx1_progress_scale;
      ImageView tx1ProgressScale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tx1ProgressScale == null) {
        break missingId;
      }

      id = R.id.tx_mute_status_img;
      ImageView txMuteStatusImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (txMuteStatusImg == null) {
        break missingId;
      }

      id = R.id.tx_progress;
      ProgressBar txProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (txProgress == null) {
        break missingId;
      }

      id = R.id.tx_record_status_img;
      ImageView txRecordStatusImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (txRecordStatusImg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of the wrong
      // class surfaces as ClassCastException even when every child exists.
      return new TimeCodeBinding((ConstraintLayout) rootView, Limitr, LowCut, MHz, SYNC, TXCL,
          TimeCode, TimeCodeCL, TimeCodeData, TimeCodeLayout, TimeCodeSYNC, Ubits, UbitsData, bat,
          bitDepth, fps, fpsData, gain, number2CL, setBitDepth, setFreq, setGain, setLimitr,
          setLowCut, setMW, setRXTime, tc, tv1, tv2, tx1ProgressScale, txMuteStatusImg, txProgress,
          txRecordStatusImg);
    }
    // getResourceName returns the package:type/entry form, so a missing Limitr view gives a
    // message ending in id/Limitr.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a binding with any field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
