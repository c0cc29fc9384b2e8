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

import com.commlite.audio.R;

/**
 * Holds the views of activity_audio_delete_list, each found once in bind, so callers never repeat
 * the lookups.
 */
public final class AudioDeleteListBinding {
  public final ConstraintLayout rootView;

  public final TextView Select;

  public final LinearLayout back;

  public final ConstraintLayout rootLayout;

  public final TextView delete_all;

  public final ConstraintLayout deleteRecoverLayout;

  public final RecyclerView deleteRecyclerview;

  public final TextView deleteTip;

  public final RelativeLayout moreTop;

  public final TextView recoverAll;

  public final EditText searchEdittext2;

  public final LinearLayout searchLayout;

  public final TextView select_all;

  public final View topView;

  /**
   * Arguments must follow the order used in bind. Several neighbouring parameters share the
   * TextView type, so swapping two of them still compiles but wires the wrong view.
   */
  public AudioDeleteListBinding(ConstraintLayout rootView, TextView Select,
      LinearLayout back, ConstraintLayout rootLayout, TextView delete_all,
      ConstraintLayout deleteRecoverLayout, RecyclerView deleteRecyclerview, TextView deleteTip,
      RelativeLayout moreTop, TextView recoverAll, EditText searchEdittext2,
      LinearLayout searchLayout, TextView select_all, View topView) {
    this.rootView = rootView;
    this.Select = Select;
    this.back = back;
    this.rootLayout = rootLayout;
    this.delete_all = delete_all;
    this.deleteRecoverLayout = deleteRecoverLayout;
    this.deleteRecyclerview = deleteRecyclerview;
    this.deleteTip = deleteTip;
    this.moreTop = moreTop;
    this.recoverAll = recoverAll;
    this.searchEdittext2 = searchEdittext2;
    this.searchLayout = searchLayout;
    this.select_all = select_all;
    this.topView = topView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AudioDeleteListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AudioDeleteListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the inflated root itself is returned and
    // handed to bind, and the parent only supplies layout params. When attachToParent is true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_audio_delete_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id is required. The first one not found, in the order below, makes bind throw
   * NullPointerException naming it, so a layout edit that drops or renames a view fails here.
   */
  public static AudioDeleteListBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing id, which the
    // code after the block reports.
    missingId: {
      id = R.id.Select;
      TextView Select = ViewBindings.findChildViewById(rootView, id);
      if (Select == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child lookup. If the layout's root is not a
      // ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.delete_all;
      TextView delete_all = ViewBindings.findChildViewById(rootView, id);
      if (delete_all == null) {
        break missingId;
      }

      id = R.id.delete_recover_layout;
      ConstraintLayout deleteRecoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecoverLayout == null) {
        break missingId;
      }

      id = R.id.delete_recyclerview;
      RecyclerView deleteRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecyclerview == null) {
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
      TextView recoverAll = ViewBindings.findChildViewById(rootView, id);
      if (recoverAll == null) {
        break missingId;
      }

      id = R.id.search_edittext2;
      EditText searchEdittext2 = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext2 == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView select_all = ViewBindings.findChildViewById(rootView, id);
      if (select_all == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new AudioDeleteListBinding((ConstraintLayout) rootView, Select, back, rootLayout,
          delete_all, deleteRecoverLayout, deleteRecyclerview, deleteTip, moreTop, recoverAll,
          searchEdittext2, searchLayout, select_all, topView);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
