/*
 * Binds the scene server card layout. inflate builds it, and bind finds each required child by id,
 * wrapping the included divider layout in a DualViewBinding. bind returns the filled binding or
 * throws naming the first missing id. Unlike the other bindings here, it has no single-argument
 * inflate and no getRoot, so rootView is read directly.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class SceneServerBinding {
  public final MaterialCardView rootView;

  public final MaterialButton actionButton;

  /**
   * bind fills this with the root itself, the same object as rootView.
   */
  public final MaterialCardView cardView;

  /**
   * Found under the id div3, not under an id named divider.
   */
  public final DualViewBinding divider;

  public final MaterialTextView hintText;

  public final MaterialTextView noSceneText;

  public final RecyclerView recyclerViewScenes;

  public final LinearLayout sceneContainer;

  public final MaterialToolbar toolbar;

  /**
   * Parameter order differs from field order: toolbar comes before recyclerViewScenes and
   * sceneContainer, and bind passes them in that order.
   */
  public SceneServerBinding(MaterialCardView rootView,
      MaterialButton actionButton, MaterialCardView cardView,
      DualViewBinding divider, MaterialTextView hintText,
      MaterialTextView noSceneText, MaterialToolbar toolbar,
      RecyclerView recyclerViewScenes, LinearLayout sceneContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.divider = divider;
    this.hintText = hintText;
    this.noSceneText = noSceneText;
    this.toolbar = toolbar;
    this.recyclerViewScenes = recyclerViewScenes;
    this.sceneContainer = sceneContainer;
  }

  public static SceneServerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card root itself, which bind casts to MaterialCardView. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_scene_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SceneServerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_read;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast follows the action_read lookup, so a missing action_read is reported before a
      // wrong root type raises ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.div3;
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }
      DualViewBinding binding_div3 = DualViewBinding.bind(div3);

      id = R.id.hint;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.no_current_scene_available;
      MaterialTextView noSceneText = ViewBindings.findChildViewById(rootView, id);
      if (noSceneText == null) {
        break missingId;
      }

      // The toolbar field comes from recall_scene_tool_bar, and actionButton above from
      // action_read, so field names and ids differ here.
      id = R.id.recall_scene_tool_bar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view_scenes;
      RecyclerView recyclerViewScenes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScenes == null) {
        break missingId;
      }

      id = R.id.scene_container;
      LinearLayout sceneContainer = ViewBindings.findChildViewById(rootView, id);
      if (sceneContainer == null) {
        break missingId;
      }

      return new SceneServerBinding((MaterialCardView) rootView, actionButton, cardView,
          binding_div3, hintText, noSceneText, toolbar, recyclerViewScenes, sceneContainer);
    }
    // id still holds the last id tried, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
