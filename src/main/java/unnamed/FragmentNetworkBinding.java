/*
 * Holds direct references to the views of the fragment_network layout so callers skip repeated
 * lookups. inflate builds the view tree from the layout and hands it to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only when all three are found;
 * otherwise it throws, naming the first id that was missing. The layout root must be a
 * CoordinatorLayout, because bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Holds the views of fragment_network, the node list of both home screens.
 */
public final class FragmentNetworkBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ExtendedFloatingActionButton fabAdd;

  public FragmentNetworkBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View emptyView, @NonNull ExtendedFloatingActionButton fabAdd) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.fabAdd = fabAdd;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout root have no parent to resolve against
    // and are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent; the
    // parent still supplies layout params. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out while id still holds the id that was
    // missing, so the error after the block names that view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab_add;
      ExtendedFloatingActionButton fabAdd = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a CoordinatorLayout.
      return new FragmentNetworkBinding((CoordinatorLayout) rootView, recyclerView, emptyView, fabAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break: for example, if empty_view is absent, id is R.id.empty_view
    // and the message carries its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
