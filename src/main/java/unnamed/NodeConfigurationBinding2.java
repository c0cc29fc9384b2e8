/*
 * Binds the views of the node configuration layout, either by inflating that layout first or by
 * using a view tree that already exists. Both inflate overloads end in bind. bind looks up each
 * required child by id in order, throws a NullPointerException naming the first one that is
 * missing, and otherwise passes them all to the constructor. The view with id node_ITC_include is
 * itself bound as an AudioSettingsBinding, so the audio controls are reached through the
 * audioSettings field. rootView and coordinator hold the same root object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

public final class NodeConfigurationBinding2 {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView enterPtt;

  @NonNull
  public final ImageView oneClickBroadcasting;

  @NonNull
  public final ImageView oneClickGroup;

  @NonNull
  public final LinearLayout back;

  /**
   * The same object as rootView; bind gets it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The RelativeLayout found by id more_top.
   */
  @NonNull
  public final RelativeLayout nodeDataSet;

  @NonNull
  public final TextView nodeAddress;

  /**
   * A binding built over the included view with id node_ITC_include, not a view itself.
   */
  @NonNull
  public final AudioSettingsBinding audioSettings;

  /**
   * The TextView found by id node_name_alias.
   */
  @NonNull
  public final TextView nodeName;

  @NonNull
  public final AppCompatImageView setNodeName;

  @NonNull
  public final View topView;

  public NodeConfigurationBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView EnterPtt, @NonNull ImageView OneClickBroadcasting,
      @NonNull ImageView OneClickGroup, @NonNull LinearLayout back,
      @NonNull CoordinatorLayout coordinator, @NonNull RelativeLayout moreTop,
      @NonNull TextView nodeAddress, @NonNull AudioSettingsBinding nodeITCInclude,
      @NonNull TextView nodeNameAlias, @NonNull AppCompatImageView setNodeName,
      @NonNull View topView) {
    this.rootView = rootView;
    this.enterPtt = EnterPtt;
    this.oneClickBroadcasting = OneClickBroadcasting;
    this.oneClickGroup = OneClickGroup;
    this.back = back;
    this.coordinator = coordinator;
    this.nodeDataSet = moreTop;
    this.nodeAddress = nodeAddress;
    this.audioSettings = nodeITCInclude;
    this.nodeName = nodeNameAlias;
    this.setNodeName = setNodeName;
    this.topView = topView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeConfigurationBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeConfigurationBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false, so that inflate returns the new root and not the parent;
    // attaching is done by hand below when asked. parent must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_node_configuration_nt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeConfigurationBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.Enter_ptt;
      ImageView EnterPtt = ViewBindings.findChildViewById(rootView, id);
      if (EnterPtt == null) {
        break missingId;
      }

      id = R.id.One_click_broadcasting;
      ImageView OneClickBroadcasting = ViewBindings.findChildViewById(rootView, id);
      if (OneClickBroadcasting == null) {
        break missingId;
      }

      id = R.id.One_click_group;
      ImageView OneClickGroup = ViewBindings.findChildViewById(rootView, id);
      if (OneClickGroup == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.more_top;
      RelativeLayout moreTop = ViewBindings.findChildViewById(rootView, id);
      if (moreTop == null) {
        break missingId;
      }

      id = R.id.node_address;
      TextView nodeAddress = ViewBindings.findChildViewById(rootView, id);
      if (nodeAddress == null) {
        break missingId;
      }

      id = R.id.node_ITC_include;
      View nodeITCInclude = ViewBindings.findChildViewById(rootView, id);
      if (nodeITCInclude == null) {
        break missingId;
      }
      // Bound against the included view, so the nested binding gets that subtree as its root.
      AudioSettingsBinding binding_nodeITCInclude = AudioSettingsBinding.bind(nodeITCInclude);

      id = R.id.node_name_alias;
      TextView nodeNameAlias = ViewBindings.findChildViewById(rootView, id);
      if (nodeNameAlias == null) {
        break missingId;
      }

      id = R.id.setNodeName;
      AppCompatImageView setNodeName = ViewBindings.findChildViewById(rootView, id);
      if (setNodeName == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new NodeConfigurationBinding2((CoordinatorLayout) rootView, EnterPtt,
          OneClickBroadcasting, OneClickGroup, back, coordinator, moreTop, nodeAddress,
          binding_nodeITCInclude, nodeNameAlias, setNodeName, topView);
    }
    // id still holds the lookup that failed; for example, if only top_view is absent, the message
    // names top_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
