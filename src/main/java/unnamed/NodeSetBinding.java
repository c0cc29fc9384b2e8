/*
 * Binds the views of the activity_node_set_vm40 layout to typed final fields, so callers reach
 * them without repeated lookups. The inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by id, stops at the first one that is absent and throws with
 * that view's name. Only when every lookup succeeds does bind call the constructor. The object
 * keeps no other state: every field is set once in the constructor, and getRoot returns the same
 * root that also sits in constraintLayout.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;

/**
 * Each instance wraps one view tree: every field is final and refers to a view under rootView, and
 * the views are not copied.
 */
public final class NodeSetBinding {
  /**
   * The inflated root; bind passes the same object for this and for constraintLayout, so the two
   * fields are identical.
   */
  public final ConstraintLayout rootView;

  public final RelativeLayout phoneSpeakerRl;

  public final RelativeLayout allSettingsRl;

  public final LinearLayout back;

  public final ConstraintLayout constraintLayout;

  public final TextView d1;

  public final TextView d2;

  public final TextView d3;

  public final TextView d4;

  public final TextView d5;

  public final TextView d6;

  public final TextView d7;

  public final TextView d8;

  public final TextView d9;

  public final RelativeLayout date;

  public final RelativeLayout denoiseRl;

  public final ImageView img1;

  public final ImageView img2;

  public final ImageView img3;

  public final ImageView img4;

  public final ImageView img5;

  public final ImageView img6;

  public final ImageView img7;

  public final ImageView img8;

  public final ImageView img9;

  public final RelativeLayout moreTop;

  public final RelativeLayout nodeNameAliasRl;

  /**
   * Typed as plain View, and bind does no cast for it, so any view class under id output1_unclick
   * is accepted; topView and output2Unclick work the same way.
   */
  public final View output1Unclick;

  public final View output2Unclick;

  public final RelativeLayout rxGainRl;

  /**
   * Filled from the constructor parameter setDate, which bind takes from id set_date. The text
   * fields from here to voiceOutText carry names that differ from their ids, for example
   * nodeNameText comes from set_node_name_alias.
   */
  public final TextView deviceDate;

  public final TextView denoiseText;

  public final TextView nodeNameText;

  public final TextView setNull;

  public final TextView phoneSpeakerText;

  public final TextView deviceTime;

  public final TextView tx1GainText;

  public final TextView tx2GainText;

  public final TextView voiceOutText;

  public final View topView;

  public final RelativeLayout tx1SettingsRl;

  public final RelativeLayout tx2SettingsRl;

  public final RelativeLayout voiseOutRl;

  /**
   * Parameters are matched by position only, so bind must pass them in exactly this order; a swap
   * of two same-typed views would compile and silently bind the wrong widgets. The constructor
   * itself does no null checks and relies on bind.
   */
  public NodeSetBinding(ConstraintLayout rootView,
      RelativeLayout Phone_SpeakerRl, RelativeLayout allSettingsRl,
      LinearLayout back, ConstraintLayout constraintLayout, TextView d1,
      TextView d2, TextView d3, TextView d4, TextView d5,
      TextView d6, TextView d7, TextView d8, TextView d9,
      RelativeLayout date, RelativeLayout denoiseRl, ImageView img1,
      ImageView img2, ImageView img3, ImageView img4,
      ImageView img5, ImageView img6, ImageView img7,
      ImageView img8, ImageView img9, RelativeLayout moreTop,
      RelativeLayout nodeNameAliasRl, View output1Unclick,
      View output2Unclick, RelativeLayout rxGainRl, TextView setDate,
      TextView setDenoise, TextView setNodeNameAlias, TextView setNull,
      TextView setPhoneSpeaker, TextView setTime, TextView setTx1Gain,
      TextView setTx2Gain, TextView setVoiceOut, View topView,
      RelativeLayout tx1SettingsRl, RelativeLayout tx2SettingsRl, RelativeLayout voiseOutRl) {
    this.rootView = rootView;
    // The parameter Phone_SpeakerRl holds the view with id Phone_Speaker_rl, stored under the
    // camel-case field name.
    this.phoneSpeakerRl = Phone_SpeakerRl;
    this.allSettingsRl = allSettingsRl;
    this.back = back;
    this.constraintLayout = constraintLayout;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.d5 = d5;
    this.d6 = d6;
    this.d7 = d7;
    this.d8 = d8;
    this.d9 = d9;
    this.date = date;
    this.denoiseRl = denoiseRl;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
    this.moreTop = moreTop;
    this.nodeNameAliasRl = nodeNameAliasRl;
    this.output1Unclick = output1Unclick;
    this.output2Unclick = output2Unclick;
    this.rxGainRl = rxGainRl;
    this.deviceDate = setDate;
    this.denoiseText = setDenoise;
    this.nodeNameText = setNodeNameAlias;
    this.setNull = setNull;
    this.phoneSpeakerText = setPhoneSpeaker;
    this.deviceTime = setTime;
    this.tx1GainText = setTx1Gain;
    this.tx2GainText = setTx2Gain;
    this.voiceOutText = setVoiceOut;
    this.topView = topView;
    this.tx1SettingsRl = tx1SettingsRl;
    this.tx2SettingsRl = tx2SettingsRl;
    this.voiseOutRl = voiseOutRl;
  }

  /**
   * Returns the outermost view of the bound tree, the one that contains every other bound view and
   * is the one to add to a window or container.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static NodeSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  public static NodeSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root itself, which bind needs; attaching is then done by
    // hand on the next line.
    View root = inflater.inflate(R.layout.activity_node_set_vm40, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout and every listed id to exist among its descendants
   * with the cast type. A view of the wrong class under a known id throws ClassCastException at
   * its cast rather than the missing-view error.
   */
  public static NodeSetBinding bind(View rootView) {
    // Always holds the id of the lookup being made, so after a break it names exactly the view
    // that was not found.
    int id;
    // A labeled block used as a forward jump: any break skips the return at the end of the block
    // and falls through to the exception below it.
    missingId: {
      id = R.id.Phone_Speaker_rl;
      RelativeLayout Phone_SpeakerRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (Phone_SpeakerRl == null) {
        break missingId;
      }

      id = R.id.allSettings_rl;
      RelativeLayout allSettingsRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (allSettingsRl == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root is not looked up but cast directly. Because this sits after three lookups, a
      // missing Phone_Speaker_rl, allSettings_rl or back is reported before a wrong root type
      // would be.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The lookups run in this fixed order and the first miss ends the search. For example, if
      // both d1 and img1 are absent, id still equals R.id.d1 at the break, so the error names only
      // d1.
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

      id = R.id.d9;
      TextView d9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d9 == null) {
        break missingId;
      }

      id = R.id.date;
      RelativeLayout date = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.denoise_rl;
      RelativeLayout denoiseRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (denoiseRl == null) {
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

      id = R.id.img6;
      ImageView img6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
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

      id = R.id.img9;
      ImageView img9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img9 == null) {
        break missingId;
      }

      id = R.id.more_top;
      RelativeLayout moreTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreTop == null) {
        break missingId;
      }

      id = R.id.nodeNameAlias_rl;
      RelativeLayout nodeNameAliasRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nodeNameAliasRl == null) {
        break missingId;
      }

      id = R.id.output1_unclick;
      // No cast here, so this lookup can fail only by returning null.
      View output1Unclick = ViewBindings.findChildViewById(rootView, id);
      if (output1Unclick == null) {
        break missingId;
      }

      id = R.id.output2_unclick;
      View output2Unclick = ViewBindings.findChildViewById(rootView, id);
      if (output2Unclick == null) {
        break missingId;
      }

      id = R.id.rxGain_rl;
      RelativeLayout rxGainRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rxGainRl == null) {
        break missingId;
      }

      id = R.id.set_date;
      TextView setDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setDate == null) {
        break missingId;
      }

      id = R.id.set_denoise;
      TextView setDenoise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setDenoise == null) {
        break missingId;
      }

      id = R.id.set_node_name_alias;
      TextView setNodeNameAlias = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setNodeNameAlias == null) {
        break missingId;
      }

      id = R.id.set_null;
      TextView setNull = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setNull == null) {
        break missingId;
      }

      // The id keeps its mixed case, set_Phone_Speaker; the field it ends up in is
      // phoneSpeakerText.
      id = R.id.set_Phone_Speaker;
      TextView setPhoneSpeaker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setPhoneSpeaker == null) {
        break missingId;
      }

      id = R.id.set_time;
      TextView setTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTime == null) {
        break missingId;
      }

      id = R.id.set_tx1_gain;
      TextView setTx1Gain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTx1Gain == null) {
        break missingId;
      }

      id = R.id.set_tx2_gain;
      TextView setTx2Gain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTx2Gain == null) {
        break missingId;
      }

      id = R.id.set_voice_out;
      TextView setVoiceOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setVoiceOut == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tx1Settings_rl;
      RelativeLayout tx1SettingsRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tx1SettingsRl == null) {
        break missingId;
      }

      id = R.id.tx2Settings_rl;
      RelativeLayout tx2SettingsRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tx2SettingsRl == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every one of the listed ids was found.
      id = R.id.voise_out_rl;
      RelativeLayout voiseOutRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiseOutRl == null) {
        break missingId;
      }

      // constraintLayout is passed twice, filling both the rootView and constraintLayout fields
      // with the same root.
      return new NodeSetBinding(constraintLayout, Phone_SpeakerRl, allSettingsRl, back,
          constraintLayout, d1, d2, d3, d4, d5, d6, d7, d8, d9, date, denoiseRl, img1, img2, img3,
          img4, img5, img6, img7, img8, img9, moreTop, nodeNameAliasRl, output1Unclick,
          output2Unclick, rxGainRl, setDate, setDenoise, setNodeNameAlias, setNull, setPhoneSpeaker,
          setTime, setTx1Gain, setTx2Gain, setVoiceOut, topView, tx1SettingsRl, tx2SettingsRl,
          voiseOutRl);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so a
    // missing d1 yields a message ending in ":id/d1", prefixed by the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly bound object, so callers
    // never see a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
