/*
 * Wraps the toolbar and floating action button under a CoordinatorLayout root. The static bind
 * looks up each child once and stores it in a final field. It either builds the binding or throws
 * an error naming the first view it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of app_bar_main, the toolbar and content included in activity_main.
 */
public final class AppBarMainBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FloatingActionButton fab;

  public AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fab = fab;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends each failed lookup to one shared error path. At that point id still
    // holds the identifier that was being searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CoordinatorLayout; another root type fails with
      // a ClassCastException instead.
      return new AppBarMainBinding((CoordinatorLayout) rootView, toolbar, fab);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
