/*
 * Holds typed references to the views of the layout_recall_scene_bottom_sheet layout, including
 * two sliders with their text views and a toolbar. inflate builds the tree from that layout,
 * optionally adds it to a parent, then calls bind. bind looks up each required child by id in a
 * fixed order. The div3 child is not stored as a view; it is handed to DualViewBinding.bind and
 * kept as that nested binding. The first absent id aborts binding with a NullPointerException
 * naming it.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import com.commlite.audio.R;

/**
 * Only the three-argument inflate exists here, so callers without a parent pass null and false.
 */
public final class RecallSceneBottomSheetBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton actionRecall;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerControls;

  @androidx.annotation.NonNull
  public final com.google.android.material.textview.MaterialTextView delay;

  @androidx.annotation.NonNull
  public final com.google.android.material.slider.Slider delaySlider;

  @androidx.annotation.NonNull
  public final com.google.android.material.textview.MaterialTextView delayTime;

  /**
   * Holds the result of DualViewBinding.bind on the div3 child, not the child view itself.
   */
  @androidx.annotation.NonNull
  public final DualViewBinding div3;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.MaterialToolbar sceneRecallToolbar;

  @androidx.annotation.NonNull
  public final com.google.android.material.textview.MaterialTextView transition;

  @androidx.annotation.NonNull
  public final com.google.android.material.slider.Slider transitionSlider;

  @androidx.annotation.NonNull
  public final com.google.android.material.textview.MaterialTextView transitionTime;

  /**
   * Arguments are stored as given, and their order must match the call in bind because several
   * share a type. For example, swapping delaySlider and transitionSlider would compile but bind
   * each to the other's view.
   */
  public RecallSceneBottomSheetBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton actionRecall,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout containerControls,
      @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView delay,
      @androidx.annotation.NonNull com.google.android.material.slider.Slider delaySlider,
      @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView delayTime,
      @androidx.annotation.NonNull DualViewBinding div3,
      @androidx.annotation.NonNull com.google.android.material.appbar.MaterialToolbar sceneRecallToolbar,
      @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView transition,
      @androidx.annotation.NonNull com.google.android.material.slider.Slider transitionSlider,
      @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView transitionTime) {
    this.rootView = rootView;
    this.actionRecall = actionRecall;
    this.containerControls = containerControls;
    this.delay = delay;
    this.delaySlider = delaySlider;
    this.delayTime = delayTime;
    this.div3 = div3;
    this.sceneRecallToolbar = sceneRecallToolbar;
    this.transition = transition;
    this.transitionSlider = transitionSlider;
    this.transitionTime = transitionTime;
  }

  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RecallSceneBottomSheetBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root. attachToParent true
    // then adds it manually and requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.layout_recall_scene_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failing lookup leaves the tree already attached to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecallSceneBottomSheetBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Tracks the id being looked up, so the error path after the block can name the one that was
    // missing.
    int id;
    // Any null lookup breaks out here and skips the return, falling through to the throw.
    missingId: {
      id = R.id.action_recall;
      com.google.android.material.button.MaterialButton actionRecall = (com.google.android.material.button.MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionRecall == null) {
        break missingId;
      }

      id = R.id.container_controls;
      androidx.constraintlayout.widget.ConstraintLayout containerControls = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerControls == null) {
        break missingId;
      }

      id = R.id.delay;
      com.google.android.material.textview.MaterialTextView delay = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.delay_slider;
      com.google.android.material.slider.Slider delaySlider = (com.google.android.material.slider.Slider) ViewBindings.findChildViewById(rootView, id);
      if (delaySlider == null) {
        break missingId;
      }

      id = R.id.delay_time;
      com.google.android.material.textview.MaterialTextView delayTime = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (delayTime == null) {
        break missingId;
      }

      id = R.id.div3;
      // Looked up as a plain View with no cast, since it is only passed on to
      // DualViewBinding.bind.
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }
      // Called only after the null check, so bind never receives a null view; anything it throws
      // is not caught here.
      DualViewBinding binding_div3 = DualViewBinding.bind(div3);

      id = R.id.scene_recall_toolbar;
      com.google.android.material.appbar.MaterialToolbar sceneRecallToolbar = (com.google.android.material.appbar.MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (sceneRecallToolbar == null) {
        break missingId;
      }

      id = R.id.transition;
      com.google.android.material.textview.MaterialTextView transition = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transition == null) {
        break missingId;
      }

      id = R.id.transition_slider;
      com.google.android.material.slider.Slider transitionSlider = (com.google.android.material.slider.Slider) ViewBindings.findChildViewById(rootView, id);
      if (transitionSlider == null) {
        break missingId;
      }

      id = R.id.transition_time;
      com.google.android.material.textview.MaterialTextView transitionTime = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transitionTime == null) {
        break missingId;
      }

      // Reached only when all ten child lookups succeed. The root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new RecallSceneBottomSheetBinding((android.widget.LinearLayout) rootView, actionRecall, containerControls,
          delay, delaySlider, delayTime, binding_div3, sceneRecallToolbar, transition, transitionSlider, transitionTime);
    }
    // For example, if action_recall and container_controls resolve but delay does not, id still
    // holds R.id.delay and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
