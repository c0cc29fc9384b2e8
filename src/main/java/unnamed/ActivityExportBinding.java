/*
 * Inflates or wraps activity_export and resolves its toolbar, scroll view, view-mode switch,
 * export options block and included key lists. Both inflate overloads end in bind. bind looks up
 * each view in a fixed order and builds the binding only when all five are found. Otherwise it
 * throws with the resource name of the first id that was not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the views of activity_export; keysBinding is the included provisioner and network key lists.
 */
public final class ActivityExportBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchMaterial viewModeSwitch;

  @NonNull
  public final View exportOptions;

  /**
   * Nested binding over the included key-list layout, built by NetworkKeysBinding.bind from the
   * view with id keys_binding.
   */
  @NonNull
  public final NetworkKeysBinding keysBinding;

  public ActivityExportBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull NestedScrollView scrollView, @NonNull SwitchMaterial viewModeSwitch, @NonNull View exportOptions, @NonNull NetworkKeysBinding keysBinding) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.viewModeSwitch = viewModeSwitch;
    this.exportOptions = exportOptions;
    this.keysBinding = keysBinding;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies the parent's layout params without adding the view.
    // The explicit addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break out of this block leaves id holding
    // exactly the view that was not found. For example, if scroll_view is absent, the toolbar
    // check passes, id becomes R.id.scroll_view, and the message names that id.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_mode_switch;
      SwitchMaterial viewModeSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (viewModeSwitch == null) {
        break missingId;
      }

      id = R.id.export_options;
      View exportOptions = ViewBindings.findChildViewById(rootView, id);
      if (exportOptions == null) {
        break missingId;
      }

      id = R.id.keys_binding;
      View keysBindingView = ViewBindings.findChildViewById(rootView, id);
      if (keysBindingView == null) {
        break missingId;
      }
      // The included layout is bound only after its container view is confirmed non-null.
      NetworkKeysBinding keysBinding = NetworkKeysBinding.bind(keysBindingView);

      // The root is cast to CoordinatorLayout, so a root of any other type throws
      // ClassCastException here.
      return new ActivityExportBinding((CoordinatorLayout) rootView, toolbar, scrollView, viewModeSwitch, exportOptions, keysBinding);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
