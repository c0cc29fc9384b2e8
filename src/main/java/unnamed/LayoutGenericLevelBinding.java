/*
 * Collects the views of the layout_generic_level layout, including one nested include, into final
 * fields. inflate creates the layout and passes its root to bind; bind looks up each required
 * child in a fixed order, wraps the included div3 view in its own DualViewBinding, and builds the
 * holder, or throws at the first view that is absent. There is no getRoot here, so callers read
 * rootView directly.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.commlite.audio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutGenericLevelBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionRead;

  @NonNull
  public final ConstraintLayout containerControls;

  @NonNull
  public final MaterialTextView delayText;

  @NonNull
  public final Slider delaySlider;

  @NonNull
  public final MaterialTextView delayTime;

  /**
   * Holds the binding of the included layout rather than a view; the views inside the include are
   * reached through it.
   */
  @NonNull
  public final DualViewBinding includedDiv3;

  @NonNull
  public final MaterialTextView levelText;

  @NonNull
  public final Slider levelSeekBar;

  @NonNull
  public final MaterialToolbar nodeControlsToolBar;

  @NonNull
  public final MaterialTextView titleLevel;

  @NonNull
  public final MaterialTextView transitionText;

  @NonNull
  public final ContentLoadingProgressBar transitionProgressBar;

  @NonNull
  public final Slider transitionSlider;

  @NonNull
  public final MaterialTextView transitionState;

  @NonNull
  public final MaterialTextView transitionTime;

  /**
   * Only stores its arguments; bind is the path that finds them all under one root.
   */
  public LayoutGenericLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionRead, @NonNull ConstraintLayout containerControls,
      @NonNull MaterialTextView delayText, @NonNull Slider delaySlider,
      @NonNull MaterialTextView delayTime, @NonNull DualViewBinding includedDiv3,
      @NonNull MaterialTextView levelText, @NonNull Slider levelSeekBar,
      @NonNull MaterialToolbar nodeControlsToolBar, @NonNull MaterialTextView titleLevel,
      @NonNull MaterialTextView transitionText,
      @NonNull ContentLoadingProgressBar transitionProgressBar, @NonNull Slider transitionSlider,
      @NonNull MaterialTextView transitionState, @NonNull MaterialTextView transitionTime) {
    this.rootView = rootView;
    this.actionRead = actionRead;
    this.containerControls = containerControls;
    this.delayText = delayText;
    this.delaySlider = delaySlider;
    this.delayTime = delayTime;
    this.includedDiv3 = includedDiv3;
    this.levelText = levelText;
    this.levelSeekBar = levelSeekBar;
    this.nodeControlsToolBar = nodeControlsToolBar;
    this.titleLevel = titleLevel;
    this.transitionText = transitionText;
    this.transitionProgressBar = transitionProgressBar;
    this.transitionSlider = transitionSlider;
    this.transitionState = transitionState;
    this.transitionTime = transitionTime;
  }

  /**
   * Inflates without attaching and then adds the root by hand, so bind receives the layout's own
   * root rather than parent. parent must be non-null when attachToParent is true, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static LayoutGenericLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_generic_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only when the holder is built, so a root
   * of another type fails with a ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static LayoutGenericLevelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each step sets id before its lookup, so a break leaves the id of the first missing view for
    // the message after the block.
    missingId: {
      id = R.id.action_read;
      MaterialButton actionRead = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionRead == null) {
        break missingId;
      }

      id = R.id.container_controls;
      ConstraintLayout containerControls = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerControls == null) {
        break missingId;
      }

      id = R.id.delay;
      MaterialTextView delayText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (delayText == null) {
        break missingId;
      }

      id = R.id.delay_slider;
      Slider delaySlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (delaySlider == null) {
        break missingId;
      }

      id = R.id.delay_time;
      MaterialTextView delayTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (delayTime == null) {
        break missingId;
      }

      // The include is found as a plain View, because its inner views belong to a separate
      // binding.
      id = R.id.div3;
      View includedDiv3 = ViewBindings.findChildViewById(rootView, id);
      if (includedDiv3 == null) {
        break missingId;
      }
      // Runs only once div3 exists; any exception thrown by DualViewBinding.bind passes straight
      // out of this method rather than through the missing-view message below.
      DualViewBinding binding_includedDiv3 = DualViewBinding.bind(includedDiv3);

      id = R.id.level;
      MaterialTextView levelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.level_seek_bar;
      Slider levelSeekBar = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (levelSeekBar == null) {
        break missingId;
      }

      id = R.id.node_controls_tool_bar;
      MaterialToolbar nodeControlsToolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (nodeControlsToolBar == null) {
        break missingId;
      }

      id = R.id.title_level;
      MaterialTextView titleLevel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLevel == null) {
        break missingId;
      }

      id = R.id.transition;
      MaterialTextView transitionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transitionText == null) {
        break missingId;
      }

      id = R.id.transition_progress_bar;
      ContentLoadingProgressBar transitionProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (transitionProgressBar == null) {
        break missingId;
      }

      id = R.id.transition_slider;
      Slider transitionSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (transitionSlider == null) {
        break missingId;
      }

      id = R.id.transition_state;
      MaterialTextView transitionState = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transitionState == null) {
        break missingId;
      }

      id = R.id.transition_time;
      MaterialTextView transitionTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transitionTime == null) {
        break missingId;
      }

      // Several arguments share a type (three Sliders, many MaterialTextViews), so keeping them in
      // the constructor's parameter order matters; a swap would still compile and mix up fields.
      return new LayoutGenericLevelBinding((ConstraintLayout) rootView, actionRead,
          containerControls, delayText, delaySlider, delayTime, binding_includedDiv3, levelText,
          levelSeekBar, nodeControlsToolBar, titleLevel, transitionText, transitionProgressBar,
          transitionSlider, transitionState, transitionTime);
    }
    // Turns the id of the first missing view into its package:type/entry name, so a missing
    // delay_slider, for example, is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
