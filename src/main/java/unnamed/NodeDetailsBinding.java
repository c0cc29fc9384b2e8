/*
 * Holds typed references to the views of the activity_node_details layout, so callers reach them
 * without doing their own lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up each required child by id and wraps the ten included rows in
 * ListItemTitleTextBinding objects. It then either returns a fully populated binding or throws
 * NullPointerException naming the first id, in lookup order, that it could not find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * refers to after bind returns.
 */
public final class NodeDetailsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * This is the same view object as rootView: bind casts the root itself rather than looking up a
   * child for this field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Each container field is a nested binding over an included row, built by
   * ListItemTitleTextBinding.bind from the child view found under the matching container id.
   */
  @NonNull
  public final ListItemTitleTextBinding containerCompanyIdentifier;

  @NonNull
  public final ListItemTitleTextBinding containerCrpl;

  @NonNull
  public final ListItemTitleTextBinding containerDeviceKey;

  @NonNull
  public final ListItemTitleTextBinding containerFeatures;

  @NonNull
  public final ListItemTitleTextBinding containerIdentifier;

  @NonNull
  public final ListItemTitleTextBinding containerProductIdentifier;

  @NonNull
  public final ListItemTitleTextBinding containerProductVersion;

  @NonNull
  public final ListItemTitleTextBinding containerSecurity;

  @NonNull
  public final ListItemTitleTextBinding containerTimestamp;

  @NonNull
  public final ListItemTitleTextBinding containerUnicastAddress;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final ConstraintLayout networkSettingsContainer;

  @NonNull
  public final MaterialCardView nodeDetailsCard;

  @NonNull
  public final MaterialToolbar nodeDetailsToolBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views exactly as given and does no lookups or checks of its own. A caller that
   * bypasses bind must therefore pass the matching views itself.
   */
  public NodeDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ListItemTitleTextBinding containerCompanyIdentifier,
      @NonNull ListItemTitleTextBinding containerCrpl, @NonNull ListItemTitleTextBinding containerDeviceKey,
      @NonNull ListItemTitleTextBinding containerFeatures, @NonNull ListItemTitleTextBinding containerIdentifier,
      @NonNull ListItemTitleTextBinding containerProductIdentifier,
      @NonNull ListItemTitleTextBinding containerProductVersion,
      @NonNull ListItemTitleTextBinding containerSecurity, @NonNull ListItemTitleTextBinding containerTimestamp,
      @NonNull ListItemTitleTextBinding containerUnicastAddress, @NonNull ImageView copy,
      @NonNull ConstraintLayout networkSettingsContainer,
      @NonNull MaterialCardView nodeDetailsCard, @NonNull MaterialToolbar nodeDetailsToolBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.containerCompanyIdentifier = containerCompanyIdentifier;
    this.containerCrpl = containerCrpl;
    this.containerDeviceKey = containerDeviceKey;
    this.containerFeatures = containerFeatures;
    this.containerIdentifier = containerIdentifier;
    this.containerProductIdentifier = containerProductIdentifier;
    this.containerProductVersion = containerProductVersion;
    this.containerSecurity = containerSecurity;
    this.containerTimestamp = containerTimestamp;
    this.containerUnicastAddress = containerUnicastAddress;
    this.copy = copy;
    this.networkSettingsContainer = networkSettingsContainer;
    this.nodeDetailsCard = nodeDetailsCard;
    this.nodeDetailsToolBar = nodeDetailsToolBar;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view that bind received, which is the top of the inflated layout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no parent layout params and is left
   * unattached.
   */
  @NonNull
  public static NodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the returned view is
    // the layout's own root that bind expects; it is then added by hand. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_node_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block exits early, it still holds the id that was
    // not found, for the error message below.
    int id;
    // In this labeled block, any break skips the constructor call and falls through to the
    // exception. Reaching the return means every required view was found.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Unchecked cast of the root itself. It runs after the app bar lookup but before the rest,
      // so a root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The included row is looked up as a plain View and only then bound. If the row lacks its
      // own children, ListItemTitleTextBinding.bind decides what happens.
      id = R.id.container_company_identifier;
      View containerCompanyIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (containerCompanyIdentifier == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerCompanyIdentifier = ListItemTitleTextBinding.bind(containerCompanyIdentifier);

      id = R.id.container_crpl;
      View containerCrpl = ViewBindings.findChildViewById(rootView, id);
      if (containerCrpl == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerCrpl = ListItemTitleTextBinding.bind(containerCrpl);

      id = R.id.container_device_key;
      View containerDeviceKey = ViewBindings.findChildViewById(rootView, id);
      if (containerDeviceKey == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerDeviceKey = ListItemTitleTextBinding.bind(containerDeviceKey);

      id = R.id.container_features;
      View containerFeatures = ViewBindings.findChildViewById(rootView, id);
      if (containerFeatures == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerFeatures = ListItemTitleTextBinding.bind(containerFeatures);

      id = R.id.container_identifier;
      View containerIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (containerIdentifier == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerIdentifier = ListItemTitleTextBinding.bind(containerIdentifier);

      id = R.id.container_product_identifier;
      View containerProductIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (containerProductIdentifier == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerProductIdentifier = ListItemTitleTextBinding.bind(containerProductIdentifier);

      id = R.id.container_product_version;
      View containerProductVersion = ViewBindings.findChildViewById(rootView, id);
      if (containerProductVersion == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerProductVersion = ListItemTitleTextBinding.bind(containerProductVersion);

      id = R.id.container_security;
      View containerSecurity = ViewBindings.findChildViewById(rootView, id);
      if (containerSecurity == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerSecurity = ListItemTitleTextBinding.bind(containerSecurity);

      id = R.id.container_timestamp;
      View containerTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (containerTimestamp == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerTimestamp = ListItemTitleTextBinding.bind(containerTimestamp);

      id = R.id.container_unicast_address;
      View containerUnicastAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerUnicastAddress == null) {
        break missingId;
      }
      ListItemTitleTextBinding binding_containerUnicastAddress = ListItemTitleTextBinding.bind(containerUnicastAddress);

      // The lookup order decides which id gets reported. If both copy and toolbar are absent, the
      // message names copy because it is checked first.
      id = R.id.copy;
      ImageView copy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.network_settings_container;
      ConstraintLayout networkSettingsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (networkSettingsContainer == null) {
        break missingId;
      }

      id = R.id.node_details_card;
      MaterialCardView nodeDetailsCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (nodeDetailsCard == null) {
        break missingId;
      }

      id = R.id.node_details_tool_bar;
      MaterialToolbar nodeDetailsToolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (nodeDetailsToolBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and coordinatorLayout end up
      // referring to the same object.
      return new NodeDetailsBinding((CoordinatorLayout) rootView, appbarLayout, coordinatorLayout,
          binding_containerCompanyIdentifier, binding_containerCrpl, binding_containerDeviceKey,
          binding_containerFeatures, binding_containerIdentifier, binding_containerProductIdentifier,
          binding_containerProductVersion, binding_containerSecurity, binding_containerTimestamp,
          binding_containerUnicastAddress, copy, networkSettingsContainer, nodeDetailsCard,
          nodeDetailsToolBar, toolbar);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, for example
    // ending in id/container_crpl when that row is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not a layout-specific error type, so code
    // that catches by type must expect NPE here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
