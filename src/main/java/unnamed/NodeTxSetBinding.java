/*
 * Holds typed references to the views of one inflated layout, so screen code can reach them
 * without repeated lookups. inflate builds the view tree from the layout it names and hands the
 * tree's root to bind. bind looks up each required child by id and stops at the first one that is
 * missing. Otherwise it passes all of them to the constructor, which only stores them. Every field
 * is final and set once, so an instance always reflects the single tree it was built from, and a
 * new tree needs a new bind call.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;

/**
 * Field names do not always match the ids they come from: most *_rl ids end up in *Layout fields,
 * back goes to backLayout, and set_recode_ua goes to setRecordUaView. Check bind when tracing a
 * field back to the layout.
 */
public final class NodeTxSetBinding {
  /**
   * This is the top of the bound tree; bind casts the same object into constraintLayout, so both
   * fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout automaticRecordingLayout;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final RelativeLayout bitDepthLayout;

  @NonNull
  public final View bitDepthUnclickView;

  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final View clearUnclickView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView d1;

  @NonNull
  public final TextView d2;

  @NonNull
  public final TextView d3;

  @NonNull
  public final TextView d4;

  @NonNull
  public final TextView d5;

  @NonNull
  public final TextView d6;

  @NonNull
  public final TextView d7;

  @NonNull
  public final TextView d8;

  @NonNull
  public final RelativeLayout denoiseLayout;

  @NonNull
  public final View fgx1;

  @NonNull
  public final View fgx2;

  @NonNull
  public final View fgx3;

  @NonNull
  public final RelativeLayout gainLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  /**
   * The sequence runs img5, img7, img8, and bind looks up exactly these ids. A view later given
   * the id img6 stays unreachable here until a field, a constructor parameter and a lookup are all
   * added.
   */
  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final RelativeLayout lightOutLayout;

  @NonNull
  public final RelativeLayout micLayout;

  @NonNull
  public final RelativeLayout moreTop;

  @NonNull
  public final RelativeLayout recordUaLayout;

  @NonNull
  public final TextView setAutomaticRecordingView;

  @NonNull
  public final TextView setBitDepthView;

  @NonNull
  public final TextView setLightOutView;

  @NonNull
  public final TextView setRecordUaView;

  @NonNull
  public final TextView setTx1DenoiseView;

  @NonNull
  public final TextView setTx1GainView;

  @NonNull
  public final ImageView setTx1MicImage;

  @NonNull
  public final TextView setTx2DenoiseView;

  @NonNull
  public final TextView setTx2GainView;

  @NonNull
  public final ImageView setTx2MicImage;

  @NonNull
  public final View topView;

  /**
   * Stores each argument unchanged. Parameter names follow the layout ids while the fields carry
   * the renamed forms. The argument order must stay in step with the call at the end of bind; many
   * neighbouring parameters share a type, so a swapped pair would still compile.
   */
  public NodeTxSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout automaticRecordingRl, @NonNull LinearLayout back,
      @NonNull RelativeLayout bitDepthRl, @NonNull View bitdepthUnclick,
      @NonNull RelativeLayout clear, @NonNull View clearUnclick,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView d1, @NonNull TextView d2,
      @NonNull TextView d3, @NonNull TextView d4, @NonNull TextView d5, @NonNull TextView d6,
      @NonNull TextView d7, @NonNull TextView d8, @NonNull RelativeLayout denoiseRl,
      @NonNull View fgx1, @NonNull View fgx2, @NonNull View fgx3, @NonNull RelativeLayout gainRl,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull ImageView img7,
      @NonNull ImageView img8, @NonNull RelativeLayout lightOutRl, @NonNull RelativeLayout micRl,
      @NonNull RelativeLayout moreTop, @NonNull RelativeLayout recordUaRl,
      @NonNull TextView setAutomaticRecording, @NonNull TextView setBitDepth,
      @NonNull TextView setLightOut, @NonNull TextView setRecodeUa, @NonNull TextView setTx1Denoise,
      @NonNull TextView setTx1Gain, @NonNull ImageView setTx1Mic, @NonNull TextView setTx2Denoise,
      @NonNull TextView setTx2Gain, @NonNull ImageView setTx2Mic, @NonNull View topView) {
    this.rootView = rootView;
    this.automaticRecordingLayout = automaticRecordingRl;
    this.backLayout = back;
    this.bitDepthLayout = bitDepthRl;
    this.bitDepthUnclickView = bitdepthUnclick;
    this.clearLayout = clear;
    this.clearUnclickView = clearUnclick;
    this.constraintLayout = constraintLayout;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.d5 = d5;
    this.d6 = d6;
    this.d7 = d7;
    this.d8 = d8;
    this.denoiseLayout = denoiseRl;
    this.fgx1 = fgx1;
    this.fgx2 = fgx2;
    this.fgx3 = fgx3;
    this.gainLayout = gainRl;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img7 = img7;
    this.img8 = img8;
    this.lightOutLayout = lightOutRl;
    this.micLayout = micRl;
    this.moreTop = moreTop;
    this.recordUaLayout = recordUaRl;
    this.setAutomaticRecordingView = setAutomaticRecording;
    this.setBitDepthView = setBitDepth;
    this.setLightOutView = setLightOut;
    this.setRecordUaView = setRecodeUa;
    this.setTx1DenoiseView = setTx1Denoise;
    this.setTx1GainView = setTx1Gain;
    this.setTx1MicImage = setTx1Mic;
    this.setTx2DenoiseView = setTx2Denoise;
    this.setTx2GainView = setTx2Gain;
    this.setTx2MicImage = setTx2Mic;
    this.topView = topView;
  }

  /**
   * Returns the root that bind received; with the one-argument inflate this view has no parent
   * yet, so the caller must attach it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root are not resolved
   * against any container, and the result is left detached.
   */
  @NonNull
  public static NodeTxSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true the root is added to parent,
   * which must then be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static NodeTxSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; bind needs that root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_nodetxset_boomax, parent, false);
    if (attachToParent) {
      // The root is appended as parent's last child only after inflation, so bind still receives
      // the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView by id in a fixed order and returns a binding only
   * when all are found. The first missing id ends the search and is reported in a
   * NullPointerException. A view that exists but has the wrong class fails earlier, with
   * ClassCastException at its cast.
   */
  @NonNull
  public static NodeTxSetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the message below names.
    int id;
    // Each failed lookup breaks out of this block and skips the return, and a break is the only
    // route to the exception after it.
    missingId: {
      id = R.id.automatic_recording_rl;
      RelativeLayout automaticRecordingRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (automaticRecordingRl == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bit_depth_rl;
      RelativeLayout bitDepthRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bitDepthRl == null) {
        break missingId;
      }

      id = R.id.bitdepth_unclick;
      // bitdepth_unclick, and likewise clear_unclick, are bound as plain View, so a view of any
      // class with that id satisfies the lookup.
      View bitdepthUnclick = ViewBindings.findChildViewById(rootView, id);
      if (bitdepthUnclick == null) {
        break missingId;
      }

      id = R.id.clear;
      RelativeLayout clear = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.clear_unclick;
      View clearUnclick = ViewBindings.findChildViewById(rootView, id);
      if (clearUnclick == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If rootView is not a ConstraintLayout, this throws
      // ClassCastException here, even though the six children before it were found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.d1;
      TextView d1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      TextView d2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView d3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.d4;
      TextView d4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.d5;
      TextView d5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d5 == null) {
        break missingId;
      }

      id = R.id.d6;
      TextView d6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d6 == null) {
        break missingId;
      }

      id = R.id.d7;
      TextView d7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d7 == null) {
        break missingId;
      }

      id = R.id.d8;
      TextView d8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d8 == null) {
        break missingId;
      }

      id = R.id.denoise_rl;
      RelativeLayout denoiseRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (denoiseRl == null) {
        break missingId;
      }

      id = R.id.fgx1;
      View fgx1 = ViewBindings.findChildViewById(rootView, id);
      if (fgx1 == null) {
        break missingId;
      }

      id = R.id.fgx2;
      View fgx2 = ViewBindings.findChildViewById(rootView, id);
      if (fgx2 == null) {
        break missingId;
      }

      id = R.id.fgx3;
      View fgx3 = ViewBindings.findChildViewById(rootView, id);
      if (fgx3 == null) {
        break missingId;
      }

      id = R.id.gain_rl;
      RelativeLayout gainRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (gainRl == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView img7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.light_out_rl;
      RelativeLayout lightOutRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lightOutRl == null) {
        break missingId;
      }

      id = R.id.mic_rl;
      RelativeLayout micRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (micRl == null) {
        break missingId;
      }

      id = R.id.more_top;
      RelativeLayout moreTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreTop == null) {
        break missingId;
      }

      id = R.id.record_ua_rl;
      RelativeLayout recordUaRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordUaRl == null) {
        break missingId;
      }

      id = R.id.set_automatic_recording;
      TextView setAutomaticRecording = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setAutomaticRecording == null) {
        break missingId;
      }

      id = R.id.set_bit_depth;
      TextView setBitDepth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setBitDepth == null) {
        break missingId;
      }

      id = R.id.set_light_out;
      TextView setLightOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setLightOut == null) {
        break missingId;
      }

      id = R.id.set_recode_ua;
      TextView setRecodeUa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setRecodeUa == null) {
        break missingId;
      }

      id = R.id.set_tx1_denoise;
      TextView setTx1Denoise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTx1Denoise == null) {
        break missingId;
      }

      id = R.id.set_tx1_gain;
      TextView setTx1Gain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTx1Gain == null) {
        break missingId;
      }

      id = R.id.set_tx1_mic;
      ImageView setTx1Mic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (setTx1Mic == null) {
        break missingId;
      }

      id = R.id.set_tx2_denoise;
      TextView setTx2Denoise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTx2Denoise == null) {
        break missingId;
      }

      id = R.id.set_tx2_gain;
      TextView setTx2Gain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTx2Gain == null) {
        break missingId;
      }

      id = R.id.set_tx2_mic;
      ImageView setTx2Mic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (setTx2Mic == null) {
        break missingId;
      }

      // This is the last lookup, so a layout lacking only top_view fails after every earlier
      // lookup has succeeded, and the message names top_view.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; this cannot fail, because the same cast
      // already succeeded above.
      return new NodeTxSetBinding((ConstraintLayout) rootView, automaticRecordingRl, back,
          bitDepthRl, bitdepthUnclick, clear, clearUnclick, constraintLayout, d1, d2, d3, d4, d5,
          d6, d7, d8, denoiseRl, fgx1, fgx2, fgx3, gainRl, img1, img2, img3, img4, img5, img7, img8,
          lightOutRl, micRl, moreTop, recordUaRl, setAutomaticRecording, setBitDepth, setLightOut,
          setRecodeUa, setTx1Denoise, setTx1Gain, setTx1Mic, setTx2Denoise, setTx2Gain, setTx2Mic,
          topView);
    }
    // getResourceName gives the full package:type/entry name, so a missing back view gives a
    // message ending in id/back. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is thrown as an exception rather than returned as null, so callers of bind
    // and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
