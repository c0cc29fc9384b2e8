/*
 * Gives typed access to each view of the node configuration screen: buttons, cards with their
 * toolbars, a progress bar, a scroll view, a recycler view and text views. inflate creates the
 * view tree and passes its root to bind. bind finds each child by id and returns a complete
 * binding, or throws naming the first absent id. Seven children are included layouts, and bind
 * wraps each in a ListItemTitleTextBinding or a DualViewBinding instead of storing the raw view.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class NodeConfigurationBinding {
  /**
   * Root of the inflated layout; bind stores the same object in coordinatorLayout.
   */
  public final CoordinatorLayout rootView;

  public final MaterialButton actionGetCompositionData;

  public final MaterialButton actionGetDefaultTtl;

  public final MaterialButton actionGetProxyState;

  public final MaterialButton actionResetNode;

  public final MaterialButton actionSetDefaultTtl;

  public final MaterialButton actionSetProxyState;

  public final MaterialButton actionShowDetails;

  public final AppBarLayout appbarLayout;

  public final ConstraintLayout compositionActionContainer;

  public final MaterialCardView compositionDataCard;

  public final ConstraintLayout compositionDataContainer;

  public final MaterialToolbar compositionDataToolBar;

  public final ProgressBar configurationProgressBar;

  /**
   * Not a child lookup: bind casts the root to fill this, so it is always the same object as
   * rootView.
   */
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds a binding object for an included layout rather than a view. The included view is reached
   * through that binding.
   */
  public final ListItemTitleTextBinding containerAppKeys;

  public final ListItemTitleTextBinding containerNetKeys;

  public final ListItemTitleTextBinding containerNodeName;

  public final ListItemTitleTextBinding containerTtl;

  public final MaterialCardView detailsCard;

  public final MaterialToolbar detailsToolBar;

  /**
   * div1, div2 and div3 each wrap a separate included view, found under the ids of the same names.
   */
  public final DualViewBinding div1;

  public final DualViewBinding div2;

  public final DualViewBinding div3;

  /**
   * A plain Button rather than a MaterialButton. The type assigned in bind must match the view
   * class in the layout, or the assignment throws ClassCastException.
   */
  public final Button getGuestDate;

  public final Button getHostDate;

  public final NestedScrollView nestedScrollView;

  public final MaterialTextView noElements;

  public final MaterialCardView nodeExcludeCard;

  public final MaterialCardView nodeProxyStateCard;

  public final MaterialToolbar nodeProxyToolBar;

  public final MaterialCardView nodeResetCard;

  public final MaterialToolbar nodeResetToolBar;

  public final MaterialTextView proxyStateSummary;

  public final RecyclerView recyclerViewElements;

  public final MaterialTextView textview;

  /**
   * Found under the plain id toolbar; it is a separate view from the five other toolbar fields.
   */
  public final MaterialToolbar toolbar;

  public final MaterialToolbar ttlToolbar;

  /**
   * Arguments must follow the order used in bind. Long runs share one type: seven MaterialButtons,
   * several MaterialToolbars and MaterialCardViews, and four ListItemTitleTextBindings. A swap inside such a
   * run still compiles but wires the wrong view.
   */
  public NodeConfigurationBinding(CoordinatorLayout rootView,
      MaterialButton actionGetCompositionData,
      MaterialButton actionGetDefaultTtl, MaterialButton actionGetProxyState,
      MaterialButton actionResetNode, MaterialButton actionSetDefaultTtl,
      MaterialButton actionSetProxyState, MaterialButton actionShowDetails,
      AppBarLayout appbarLayout,
      ConstraintLayout compositionActionContainer,
      MaterialCardView compositionDataCard,
      ConstraintLayout compositionDataContainer,
      MaterialToolbar compositionDataToolBar,
      ProgressBar configurationProgressBar, CoordinatorLayout coordinatorLayout,
      ListItemTitleTextBinding containerAppKeys, ListItemTitleTextBinding containerNetKeys,
      ListItemTitleTextBinding containerNodeName, ListItemTitleTextBinding containerTtl,
      MaterialCardView detailsCard, MaterialToolbar detailsToolBar,
      DualViewBinding div1, DualViewBinding div2, DualViewBinding div3,
      Button getGuestDate, Button getHostDate,
      NestedScrollView nestedScrollView, MaterialTextView noElements,
      MaterialCardView nodeExcludeCard, MaterialCardView nodeProxyStateCard,
      MaterialToolbar nodeProxyToolBar, MaterialCardView nodeResetCard,
      MaterialToolbar nodeResetToolBar,
      MaterialTextView proxyStateSummary, RecyclerView recyclerViewElements,
      MaterialTextView textview, MaterialToolbar toolbar,
      MaterialToolbar ttlToolbar) {
    // These assignments only store references; no lookup or null check happens here. A caller
    // using the constructor directly must supply every view itself.
    this.rootView = rootView;
    this.actionGetCompositionData = actionGetCompositionData;
    this.actionGetDefaultTtl = actionGetDefaultTtl;
    this.actionGetProxyState = actionGetProxyState;
    this.actionResetNode = actionResetNode;
    this.actionSetDefaultTtl = actionSetDefaultTtl;
    this.actionSetProxyState = actionSetProxyState;
    this.actionShowDetails = actionShowDetails;
    this.appbarLayout = appbarLayout;
    this.compositionActionContainer = compositionActionContainer;
    this.compositionDataCard = compositionDataCard;
    this.compositionDataContainer = compositionDataContainer;
    this.compositionDataToolBar = compositionDataToolBar;
    this.configurationProgressBar = configurationProgressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.containerAppKeys = containerAppKeys;
    this.containerNetKeys = containerNetKeys;
    this.containerNodeName = containerNodeName;
    this.containerTtl = containerTtl;
    this.detailsCard = detailsCard;
    this.detailsToolBar = detailsToolBar;
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.getGuestDate = getGuestDate;
    this.getHostDate = getHostDate;
    this.nestedScrollView = nestedScrollView;
    this.noElements = noElements;
    this.nodeExcludeCard = nodeExcludeCard;
    this.nodeProxyStateCard = nodeProxyStateCard;
    this.nodeProxyToolBar = nodeProxyToolBar;
    this.nodeResetCard = nodeResetCard;
    this.nodeResetToolBar = nodeResetToolBar;
    this.proxyStateSummary = proxyStateSummary;
    this.recyclerViewElements = recyclerViewElements;
    this.textview = textview;
    this.toolbar = toolbar;
    this.ttlToolbar = ttlToolbar;
  }

  /**
   * Returns the CoordinatorLayout root, the view to use as screen content or to add to a parent.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static NodeConfigurationBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false: the one-argument form never touches a parent.
    return inflate(inflater, null, false);
  }

  public static NodeConfigurationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself, while layout params
    // still come from parent when one is given. With true, inflate would return parent, and bind
    // would search from it and cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_node_configuration, parent, false);
    if (attachToParent) {
      // Runs only when asked; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static NodeConfigurationBinding bind(View rootView) {
    // id is set before each lookup and read only after the labeled block exits, so it always names
    // the lookup that failed.
    int id;
    // Each lookup breaks out of this block on null. Reaching the return means all 36 lookups
    // succeeded.
    missingId: {
      id = R.id.action_get_composition_data;
      MaterialButton actionGetCompositionData = ViewBindings.findChildViewById(rootView, id);
      if (actionGetCompositionData == null) {
        break missingId;
      }

      id = R.id.action_get_default_ttl;
      MaterialButton actionGetDefaultTtl = ViewBindings.findChildViewById(rootView, id);
      if (actionGetDefaultTtl == null) {
        break missingId;
      }

      id = R.id.action_get_proxy_state;
      MaterialButton actionGetProxyState = ViewBindings.findChildViewById(rootView, id);
      if (actionGetProxyState == null) {
        break missingId;
      }

      id = R.id.action_reset_node;
      MaterialButton actionResetNode = ViewBindings.findChildViewById(rootView, id);
      if (actionResetNode == null) {
        break missingId;
      }

      id = R.id.action_set_default_ttl;
      MaterialButton actionSetDefaultTtl = ViewBindings.findChildViewById(rootView, id);
      if (actionSetDefaultTtl == null) {
        break missingId;
      }

      id = R.id.action_set_proxy_state;
      MaterialButton actionSetProxyState = ViewBindings.findChildViewById(rootView, id);
      if (actionSetProxyState == null) {
        break missingId;
      }

      id = R.id.action_show_details;
      MaterialButton actionShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (actionShowDetails == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.composition_action_container;
      ConstraintLayout compositionActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (compositionActionContainer == null) {
        break missingId;
      }

      id = R.id.composition_data_card;
      MaterialCardView compositionDataCard = ViewBindings.findChildViewById(rootView, id);
      if (compositionDataCard == null) {
        break missingId;
      }

      id = R.id.composition_data_container;
      ConstraintLayout compositionDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (compositionDataContainer == null) {
        break missingId;
      }

      id = R.id.composition_data_tool_bar;
      MaterialToolbar compositionDataToolBar = ViewBindings.findChildViewById(rootView, id);
      if (compositionDataToolBar == null) {
        break missingId;
      }

      id = R.id.configuration_progress_bar;
      ProgressBar configurationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (configurationProgressBar == null) {
        break missingId;
      }

      // A cast, not a lookup. It throws ClassCastException if the root is not a CoordinatorLayout,
      // but only after the first thirteen lookups succeed, so an earlier missing view is reported
      // first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.container_app_keys;
      // Fetched as a plain View because it is the root of an included layout. It is then handed to
      // ListItemTitleTextBinding.bind, whose result is what the field keeps.
      View containerAppKeys = ViewBindings.findChildViewById(rootView, id);
      if (containerAppKeys == null) {
        break missingId;
      }
      // No try surrounds this call, so anything it throws leaves bind directly and never reaches
      // the message code after the block.
      ListItemTitleTextBinding binding_containerAppKeys = ListItemTitleTextBinding.bind(containerAppKeys);

      id = R.id.container_net_keys;
      View containerNetKeys = ViewBindings.findChildViewById(rootView, id);
      if (containerNetKeys == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerNetKeys = ListItemTitleTextBinding.bind(containerNetKeys);

      id = R.id.container_node_name;
      View containerNodeName = ViewBindings.findChildViewById(rootView, id);
      if (containerNodeName == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerNodeName = ListItemTitleTextBinding.bind(containerNodeName);

      id = R.id.container_ttl;
      View containerTtl = ViewBindings.findChildViewById(rootView, id);
      if (containerTtl == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerTtl = ListItemTitleTextBinding.bind(containerTtl);

      id = R.id.details_card;
      MaterialCardView detailsCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = R.id.details_tool_bar;
      MaterialToolbar detailsToolBar = ViewBindings.findChildViewById(rootView, id);
      if (detailsToolBar == null) {
        break missingId;
      }

      // The id div3 is also used by SceneServerBinding, where it fills a field called divider.
      id = R.id.div1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }
      DualViewBinding binding_div1 = DualViewBinding.bind(div1);

      id = R.id.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }
      DualViewBinding binding_div2 = DualViewBinding.bind(div2);

      id = R.id.div3;
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }
      DualViewBinding binding_div3 = DualViewBinding.bind(div3);

      // getGuestDate and getHostDate are view ids, found here as plain Buttons.
      id = R.id.getGuestDate;
      Button getGuestDate = ViewBindings.findChildViewById(rootView, id);
      if (getGuestDate == null) {
        break missingId;
      }

      id = R.id.getHostDate;
      Button getHostDate = ViewBindings.findChildViewById(rootView, id);
      if (getHostDate == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_elements;
      MaterialTextView noElements = ViewBindings.findChildViewById(rootView, id);
      if (noElements == null) {
        break missingId;
      }

      id = R.id.node_exclude_card;
      MaterialCardView nodeExcludeCard = ViewBindings.findChildViewById(rootView, id);
      if (nodeExcludeCard == null) {
        break missingId;
      }

      id = R.id.node_proxy_state_card;
      MaterialCardView nodeProxyStateCard = ViewBindings.findChildViewById(rootView, id);
      if (nodeProxyStateCard == null) {
        break missingId;
      }

      id = R.id.node_proxy_tool_bar;
      MaterialToolbar nodeProxyToolBar = ViewBindings.findChildViewById(rootView, id);
      if (nodeProxyToolBar == null) {
        break missingId;
      }

      id = R.id.node_reset_card;
      MaterialCardView nodeResetCard = ViewBindings.findChildViewById(rootView, id);
      if (nodeResetCard == null) {
        break missingId;
      }

      id = R.id.node_reset_tool_bar;
      MaterialToolbar nodeResetToolBar = ViewBindings.findChildViewById(rootView, id);
      if (nodeResetToolBar == null) {
        break missingId;
      }

      id = R.id.proxy_state_summary;
      MaterialTextView proxyStateSummary = ViewBindings.findChildViewById(rootView, id);
      if (proxyStateSummary == null) {
        break missingId;
      }

      id = R.id.recycler_view_elements;
      RecyclerView recyclerViewElements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewElements == null) {
        break missingId;
      }

      id = R.id.textview;
      MaterialTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ttl_toolbar;
      MaterialToolbar ttlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ttlToolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, since many neighbouring slots share a
      // type. The cast rootView and coordinatorLayout are the same object passed twice. The
      // included-layout slots receive the binding_ objects, not the raw views.
      return new NodeConfigurationBinding((CoordinatorLayout) rootView,
          actionGetCompositionData, actionGetDefaultTtl, actionGetProxyState, actionResetNode,
          actionSetDefaultTtl, actionSetProxyState, actionShowDetails, appbarLayout,
          compositionActionContainer, compositionDataCard, compositionDataContainer,
          compositionDataToolBar, configurationProgressBar, coordinatorLayout,
          binding_containerAppKeys, binding_containerNetKeys, binding_containerNodeName,
          binding_containerTtl, detailsCard, detailsToolBar, binding_div1, binding_div2,
          binding_div3, getGuestDate, getHostDate, nestedScrollView, noElements, nodeExcludeCard,
          nodeProxyStateCard, nodeProxyToolBar, nodeResetCard, nodeResetToolBar, proxyStateSummary,
          recyclerViewElements, textview, toolbar, ttlToolbar);
    }
    // Reached only through a break. A missing proxy_state_summary view, for example, yields a
    // message ending in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
