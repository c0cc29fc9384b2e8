/*
 * Holds typed references to each view of the delete-list screen layout, so callers look them up
 * only once. inflate builds the view tree and hands its root to bind. bind finds each required
 * child by id in a fixed order. It returns a filled binding, or throws naming the first id it
 * could not find. After construction the fields are only read, and getRoot returns the top-level
 * view for use as screen content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

public final class AudioDeleteListBinding {
  public final ConstraintLayout rootView;

  public final TextView selectText;

  public final LinearLayout backLayout;

  /**
   * bind fills this with the same ConstraintLayout object as rootView, so the two fields refer to
   * one view.
   */
  public final ConstraintLayout rootLayout;

  public final TextView deleteAllText;

  public final ConstraintLayout deleteRecoverLayout;

  public final RecyclerView deleteRecyclerView;

  public final TextView deleteTip;

  public final RelativeLayout moreTop;

  public final TextView recoverAllText;

  public final EditText searchEditText;

  public final LinearLayout searchLayout;

  public final TextView selectAllText;

  public final View topView;

  public AudioDeleteListBinding(ConstraintLayout rootView, TextView selectText,
      LinearLayout backLayout, ConstraintLayout rootLayout, TextView deleteAllText,
      ConstraintLayout deleteRecoverLayout, RecyclerView deleteRecyclerView, TextView deleteTip,
      RelativeLayout moreTop, TextView recoverAllText, EditText searchEditText,
      LinearLayout searchLayout, TextView selectAllText, View topView) {
    this.rootView = rootView;
    this.selectText = selectText;
    this.backLayout = backLayout;
    this.rootLayout = rootLayout;
    this.deleteAllText = deleteAllText;
    this.deleteRecoverLayout = deleteRecoverLayout;
    this.deleteRecyclerView = deleteRecyclerView;
    this.deleteTip = deleteTip;
    this.moreTop = moreTop;
    this.recoverAllText = recoverAllText;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.selectAllText = selectAllText;
    this.topView = topView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AudioDeleteListBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the one combination in which the parent is
    // never dereferenced.
    return inflate(inflater, null, false);
  }

  public static AudioDeleteListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself. With true it would return the
    // parent, and bind would search and cast the wrong view, so attaching is done by hand below. A
    // null parent is only valid while attachToParent is false; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_audio_delete_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AudioDeleteListBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id first. Breaking out of this labeled block on the first null
    // result therefore leaves id naming the missing view for the message below. Lookups run in
    // field order, so only the earliest missing view is reported.
    missingId: {
      id = R.id.Select;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      // This cast is not a lookup and throws ClassCastException if the layout root is not a
      // ConstraintLayout. It runs after the Select and back lookups, so a missing one of those is
      // reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.delete_all;
      TextView deleteAllText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllText == null) {
        break missingId;
      }

      id = R.id.delete_recover_layout;
      ConstraintLayout deleteRecoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecoverLayout == null) {
        break missingId;
      }

      id = R.id.delete_recyclerview;
      RecyclerView deleteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecyclerView == null) {
        break missingId;
      }

      id = R.id.delete_tip;
      TextView deleteTip = ViewBindings.findChildViewById(rootView, id);
      if (deleteTip == null) {
        break missingId;
      }

      id = R.id.more_top;
      RelativeLayout moreTop = ViewBindings.findChildViewById(rootView, id);
      if (moreTop == null) {
        break missingId;
      }

      id = R.id.recover_all;
      TextView recoverAllText = ViewBindings.findChildViewById(rootView, id);
      if (recoverAllText == null) {
        break missingId;
      }

      id = R.id.search_edittext2;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new AudioDeleteListBinding((ConstraintLayout) rootView, selectText, backLayout, rootLayout,
          deleteAllText, deleteRecoverLayout, deleteRecyclerView, deleteTip, moreTop, recoverAllText,
          searchEditText, searchLayout, selectAllText, topView);
    }
    // getResourceName turns the saved numeric id into its resource name. A missing delete_tip
    // view, for example, is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
