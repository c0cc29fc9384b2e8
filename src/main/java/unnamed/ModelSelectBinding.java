/*
 * Binds the views of the activity_modelselect layout into typed final fields. inflate creates the
 * layout and hands its root to bind. bind looks up each required child by id in order and throws
 * an exception naming the first missing id. Otherwise it builds the binding, with the root cast to
 * ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.commlite.audio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ModelSelectBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final LinearLayout deviceIndexLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView loopDecText;

  @NonNull
  public final ViewPager loopViewPager;

  @NonNull
  public final AppCompatButton openButton;

  public ModelSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull LinearLayout btLayout,
      @NonNull LinearLayout deviceIndexLayout, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull TextView loopDecText,
      @NonNull ViewPager loopViewPager, @NonNull AppCompatButton openButton) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.btLayout = btLayout;
    this.deviceIndexLayout = deviceIndexLayout;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.loopDecText = loopDecText;
    this.loopViewPager = loopViewPager;
    this.openButton = openButton;
  }

  /**
   * Returns the view that bind received as its root. The cast in bind guarantees it is a
   * ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added afterwards,
    // so the binding still wraps the inflated root and not the parent. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_modelselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSelectBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception after a break names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.bottom_navigation_view;
      // If a child with this id has another type, this cast throws ClassCastException instead of
      // reaching the missing-view error.
      BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bt;
      LinearLayout btLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.device_index;
      LinearLayout deviceIndexLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceIndexLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.loop_dec;
      TextView loopDecText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loopDecText == null) {
        break missingId;
      }

      id = R.id.loopviewpager;
      ViewPager loopViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (loopViewPager == null) {
        break missingId;
      }

      id = R.id.open;
      AppCompatButton openButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ModelSelectBinding((ConstraintLayout) rootView, bottomNavigationView, btLayout,
          deviceIndexLayout, linearLayout3, linearLayout4, loopDecText, loopViewPager, openButton);
    }
    // Reached only through a break. The resource name makes the message point at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
