/*
 * Gives typed access to the views of the activity_publication_settings layout, so callers need no
 * lookups or casts of their own. Either inflate overload inflates the layout without attaching it,
 * optionally adds it to a parent, and hands the root to bind. bind finds each required child by
 * resource ID, checks it for null, and passes all of them to the constructor. A single missing
 * view stops bind with a NullPointerException that names that view's ID. The resulting object
 * holds only final references, so it reflects the view tree exactly as it was when bind ran.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each public field is a final reference fixed in the constructor and never reassigned, so callers
 * read these fields directly instead of calling findViewById again.
 */
public final class PublicationSettingsBinding {
  /**
   * The view that bind received, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView appKey;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Not found by ID: bind fills it with the root itself, so it is the very same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout containerAppKeyIndex;

  @NonNull
  public final ConstraintLayout containerFriendshipCredentials;

  @NonNull
  public final ConstraintLayout containerPublicationTtl;

  @NonNull
  public final ConstraintLayout containerPublishAddress;

  /**
   * Like every child field, this is found in bind by its matching R.id entry; had it been missing,
   * bind would have thrown instead of building this object.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabApply;

  @NonNull
  public final SwitchMaterial friendshipCredentialFlag;

  @NonNull
  public final ImageView imageIntervalSteps;

  @NonNull
  public final ImageView imagePubAddress;

  @NonNull
  public final ImageView imagePublication;

  @NonNull
  public final ImageView imageRetransmission;

  @NonNull
  public final ImageView imgAppKey;

  @NonNull
  public final ImageView imgFriendshipCredentials;

  @NonNull
  public final ImageView imgTtl;

  /**
   * One of three Slider fields; bind requires all three, checking them in the order
   * intervalStepsSlider, publishIntervalSlider, retransmissionSlider.
   */
  @NonNull
  public final Slider intervalStepsSlider;

  @NonNull
  public final MaterialTextView intervalStepsTitle;

  @NonNull
  public final MaterialTextView pubInterval;

  @NonNull
  public final MaterialTextView pubIntervalTitle;

  @NonNull
  public final MaterialTextView publicationTtl;

  @NonNull
  public final MaterialTextView publishAddress;

  @NonNull
  public final MaterialCardView publishAddressCard;

  @NonNull
  public final MaterialTextView publishAddressTitle;

  @NonNull
  public final MaterialToolbar publishAddressToolBar;

  @NonNull
  public final Slider publishIntervalSlider;

  @NonNull
  public final MaterialCardView publishPeriodCard;

  @NonNull
  public final MaterialToolbar publishPeriodToolbar;

  @NonNull
  public final MaterialCardView retransmissionCard;

  @NonNull
  public final Slider retransmissionSlider;

  @NonNull
  public final MaterialTextView retransmissionTitle;

  @NonNull
  public final MaterialToolbar retransmissionToolBar;

  @NonNull
  public final MaterialTextView retransmitCount;

  @NonNull
  public final MaterialTextView retransmitInterval;

  /**
   * The ScrollView is looked up as a child of the root and is not itself the root; the root is the
   * CoordinatorLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialCardView securityCredentialsCard;

  @NonNull
  public final MaterialToolbar securityCredentialsToolbar;

  @NonNull
  public final MaterialTextView titleAppkeyIndex;

  @NonNull
  public final MaterialTextView titleFriendshipCredentialFlag;

  @NonNull
  public final MaterialTextView titleTtl;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView ttlCard;

  @NonNull
  public final MaterialToolbar ttlToolBar;

  public PublicationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView appKey, @NonNull AppBarLayout appbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout containerAppKeyIndex,
      @NonNull ConstraintLayout containerFriendshipCredentials,
      @NonNull ConstraintLayout containerPublicationTtl,
      @NonNull ConstraintLayout containerPublishAddress, @NonNull ExtendedFloatingActionButton fabApply,
      @NonNull SwitchMaterial friendshipCredentialFlag, @NonNull ImageView imageIntervalSteps,
      @NonNull ImageView imagePubAddress, @NonNull ImageView imagePublication,
      @NonNull ImageView imageRetransmission, @NonNull ImageView imgAppKey,
      @NonNull ImageView imgFriendshipCredentials, @NonNull ImageView imgTtl,
      @NonNull Slider intervalStepsSlider, @NonNull MaterialTextView intervalStepsTitle,
      @NonNull MaterialTextView pubInterval, @NonNull MaterialTextView pubIntervalTitle,
      @NonNull MaterialTextView publicationTtl, @NonNull MaterialTextView publishAddress,
      @NonNull MaterialCardView publishAddressCard, @NonNull MaterialTextView publishAddressTitle,
      @NonNull MaterialToolbar publishAddressToolBar, @NonNull Slider publishIntervalSlider,
      @NonNull MaterialCardView publishPeriodCard,
      @NonNull MaterialToolbar publishPeriodToolbar,
      @NonNull MaterialCardView retransmissionCard, @NonNull Slider retransmissionSlider,
      @NonNull MaterialTextView retransmissionTitle,
      @NonNull MaterialToolbar retransmissionToolBar, @NonNull MaterialTextView retransmitCount,
      @NonNull MaterialTextView retransmitInterval, @NonNull ScrollView scrollView,
      @NonNull MaterialCardView securityCredentialsCard,
      @NonNull MaterialToolbar securityCredentialsToolbar,
      @NonNull MaterialTextView titleAppkeyIndex,
      @NonNull MaterialTextView titleFriendshipCredentialFlag,
      @NonNull MaterialTextView titleTtl, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialCardView ttlCard, @NonNull MaterialToolbar ttlToolBar) {
    this.rootView = rootView;
    this.appKey = appKey;
    this.appbarLayout = appbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.containerAppKeyIndex = containerAppKeyIndex;
    this.containerFriendshipCredentials = containerFriendshipCredentials;
    this.containerPublicationTtl = containerPublicationTtl;
    this.containerPublishAddress = containerPublishAddress;
    this.fabApply = fabApply;
    this.friendshipCredentialFlag = friendshipCredentialFlag;
    this.imageIntervalSteps = imageIntervalSteps;
    this.imagePubAddress = imagePubAddress;
    this.imagePublication = imagePublication;
    this.imageRetransmission = imageRetransmission;
    this.imgAppKey = imgAppKey;
    this.imgFriendshipCredentials = imgFriendshipCredentials;
    this.imgTtl = imgTtl;
    this.intervalStepsSlider = intervalStepsSlider;
    this.intervalStepsTitle = intervalStepsTitle;
    this.pubInterval = pubInterval;
    this.pubIntervalTitle = pubIntervalTitle;
    this.publicationTtl = publicationTtl;
    this.publishAddress = publishAddress;
    this.publishAddressCard = publishAddressCard;
    this.publishAddressTitle = publishAddressTitle;
    this.publishAddressToolBar = publishAddressToolBar;
    this.publishIntervalSlider = publishIntervalSlider;
    this.publishPeriodCard = publishPeriodCard;
    this.publishPeriodToolbar = publishPeriodToolbar;
    this.retransmissionCard = retransmissionCard;
    this.retransmissionSlider = retransmissionSlider;
    this.retransmissionTitle = retransmissionTitle;
    this.retransmissionToolBar = retransmissionToolBar;
    this.retransmitCount = retransmitCount;
    this.retransmitInterval = retransmitInterval;
    this.scrollView = scrollView;
    this.securityCredentialsCard = securityCredentialsCard;
    this.securityCredentialsToolbar = securityCredentialsToolbar;
    this.titleAppkeyIndex = titleAppkeyIndex;
    this.titleFriendshipCredentialFlag = titleFriendshipCredentialFlag;
    this.titleTtl = titleTtl;
    this.toolbar = toolbar;
    this.ttlCard = ttlCard;
    this.ttlToolBar = ttlToolBar;
  }

  /**
   * Returns the top view of the bound layout, which is the same reference as rootView and
   * coordinatorLayout and is the view the caller should attach or display.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root gets no layout
   * parameters generated from a parent and is attached nowhere.
   */
  @NonNull
  public static PublicationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with a null parent, parent.addView throws
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static PublicationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, because LayoutInflater
    // returns the parent rather than the layout's root when attachToRoot is true, and bind needs
    // the layout's own root. Passing parent still lets the inflater build layout parameters suited
    // to it.
    View root = inflater.inflate(R.layout.activity_publication_settings, parent, false);
    if (attachToParent) {
      // The root is attached by hand only after inflation, so it keeps the layout parameters that
      // were created from parent.
      parent.addView(root);
    }
    // Binding runs on the root whether or not it was attached; either way, the lookups search only
    // within this layout's tree.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, or the cast below throws ClassCastException. Each child
   * must also have its expected class, or its cast throws too. Lookups run in a fixed order and
   * stop at the first missing view, so only that one is reported even if several are absent.
   */
  @NonNull
  public static PublicationSettingsBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup. When a break leaves the block, this is the ID
    // whose view was null, and the error message then names it.
    int id;
    // Labeled block used as a forward jump: any break skips to the error code after the block,
    // while the successful path returns from inside it. The code after the block therefore runs
    // only when a view is missing.
    missingId: {
      id = R.id.app_key;
      // findChildViewById searches among the root's children rather than testing the root itself,
      // which is why the root is never fetched this way.
      MaterialTextView appKey = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (appKey == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The root is the coordinator layout itself, so it is cast instead of looked up. Because the
      // cast comes after the first two lookups, a root of the wrong type that also lacks app_key
      // or appbar_layout is reported as a missing view rather than as a failed cast.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.container_app_key_index;
      ConstraintLayout containerAppKeyIndex = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerAppKeyIndex == null) {
        break missingId;
      }

      id = R.id.container_friendship_credentials;
      ConstraintLayout containerFriendshipCredentials = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFriendshipCredentials == null) {
        break missingId;
      }

      id = R.id.container_publication_ttl;
      ConstraintLayout containerPublicationTtl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPublicationTtl == null) {
        break missingId;
      }

      id = R.id.container_publish_address;
      ConstraintLayout containerPublishAddress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPublishAddress == null) {
        break missingId;
      }

      // Example of the failure path: if fab_apply is absent, id equals R.id.fab_apply when the
      // break runs, none of the later lookups happen, and the exception message ends with that
      // ID's resource name, in the form package:id/fab_apply.
      id = R.id.fab_apply;
      ExtendedFloatingActionButton fabApply = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabApply == null) {
        break missingId;
      }

      id = R.id.friendship_credential_flag;
      SwitchMaterial friendshipCredentialFlag = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (friendshipCredentialFlag == null) {
        break missingId;
      }

      id = R.id.image_interval_steps;
      ImageView imageIntervalSteps = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIntervalSteps == null) {
        break missingId;
      }

      id = R.id.image_pub_address;
      ImageView imagePubAddress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePubAddress == null) {
        break missingId;
      }

      id = R.id.image_publication;
      ImageView imagePublication = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePublication == null) {
        break missingId;
      }

      id = R.id.image_retransmission;
      ImageView imageRetransmission = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRetransmission == null) {
        break missingId;
      }

      id = R.id.img_app_key;
      ImageView imgAppKey = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAppKey == null) {
        break missingId;
      }

      id = R.id.img_friendship_credentials;
      ImageView imgFriendshipCredentials = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFriendshipCredentials == null) {
        break missingId;
      }

      id = R.id.img_ttl;
      ImageView imgTtl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTtl == null) {
        break missingId;
      }

      // A wrong-type view fails differently from a missing one: if a view with this ID exists but
      // is not a Slider, the cast throws ClassCastException here and the missing-ID message is
      // never reached.
      id = R.id.interval_steps_slider;
      Slider intervalStepsSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (intervalStepsSlider == null) {
        break missingId;
      }

      id = R.id.interval_steps_title;
      MaterialTextView intervalStepsTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (intervalStepsTitle == null) {
        break missingId;
      }

      id = R.id.pub_interval;
      MaterialTextView pubInterval = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pubInterval == null) {
        break missingId;
      }

      id = R.id.pub_interval_title;
      MaterialTextView pubIntervalTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pubIntervalTitle == null) {
        break missingId;
      }

      id = R.id.publication_ttl;
      MaterialTextView publicationTtl = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (publicationTtl == null) {
        break missingId;
      }

      id = R.id.publish_address;
      MaterialTextView publishAddress = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (publishAddress == null) {
        break missingId;
      }

      id = R.id.publish_address_card;
      MaterialCardView publishAddressCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (publishAddressCard == null) {
        break missingId;
      }

      id = R.id.publish_address_title;
      MaterialTextView publishAddressTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (publishAddressTitle == null) {
        break missingId;
      }

      id = R.id.publish_address_tool_bar;
      MaterialToolbar publishAddressToolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (publishAddressToolBar == null) {
        break missingId;
      }

      id = R.id.publish_interval_slider;
      Slider publishIntervalSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (publishIntervalSlider == null) {
        break missingId;
      }

      id = R.id.publish_period_card;
      MaterialCardView publishPeriodCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (publishPeriodCard == null) {
        break missingId;
      }

      id = R.id.publish_period_toolbar;
      MaterialToolbar publishPeriodToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (publishPeriodToolbar == null) {
        break missingId;
      }

      id = R.id.retransmission_card;
      MaterialCardView retransmissionCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (retransmissionCard == null) {
        break missingId;
      }

      id = R.id.retransmission_slider;
      Slider retransmissionSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (retransmissionSlider == null) {
        break missingId;
      }

      id = R.id.retransmission_title;
      MaterialTextView retransmissionTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (retransmissionTitle == null) {
        break missingId;
      }

      id = R.id.retransmission_tool_bar;
      MaterialToolbar retransmissionToolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (retransmissionToolBar == null) {
        break missingId;
      }

      id = R.id.retransmit_count;
      MaterialTextView retransmitCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (retransmitCount == null) {
        break missingId;
      }

      id = R.id.retransmit_interval;
      MaterialTextView retransmitInterval = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (retransmitInterval == null) {
        break missingId;
      }

      // Each remaining lookup follows the same find, null-check and break pattern. Binding one
      // more view means adding one such step plus a matching constructor argument in the same
      // position.
      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.security_credentials_card;
      MaterialCardView securityCredentialsCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (securityCredentialsCard == null) {
        break missingId;
      }

      id = R.id.security_credentials_toolbar;
      MaterialToolbar securityCredentialsToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (securityCredentialsToolbar == null) {
        break missingId;
      }

      id = R.id.title_appkey_index;
      MaterialTextView titleAppkeyIndex = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleAppkeyIndex == null) {
        break missingId;
      }

      id = R.id.title_friendship_credential_flag;
      MaterialTextView titleFriendshipCredentialFlag = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFriendshipCredentialFlag == null) {
        break missingId;
      }

      id = R.id.title_ttl;
      MaterialTextView titleTtl = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTtl == null) {
        break missingId;
      }

      // Looked up by the ID toolbar, which is separate from the four other MaterialToolbar fields
      // that each have their own ID.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ttl_card;
      MaterialCardView ttlCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (ttlCard == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every local in the block is non-null and the object
      // can be built.
      id = R.id.ttl_tool_bar;
      MaterialToolbar ttlToolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (ttlToolBar == null) {
        break missingId;
      }

      // coordinatorLayout is passed twice because the constructor has separate rootView and
      // coordinatorLayout parameters, and both receive the root. The argument order must match the
      // constructor's parameter order: many neighbouring parameters share a type, so a swap would
      // still compile but bind the wrong views.
      return new PublicationSettingsBinding(coordinatorLayout, appKey, appbarLayout,
          coordinatorLayout, containerAppKeyIndex, containerFriendshipCredentials,
          containerPublicationTtl, containerPublishAddress, fabApply, friendshipCredentialFlag,
          imageIntervalSteps, imagePubAddress, imagePublication, imageRetransmission, imgAppKey,
          imgFriendshipCredentials, imgTtl, intervalStepsSlider, intervalStepsTitle, pubInterval,
          pubIntervalTitle, publicationTtl, publishAddress, publishAddressCard, publishAddressTitle,
          publishAddressToolBar, publishIntervalSlider, publishPeriodCard, publishPeriodToolbar,
          retransmissionCard, retransmissionSlider, retransmissionTitle, retransmissionToolBar,
          retransmitCount, retransmitInterval, scrollView, securityCredentialsCard,
          securityCredentialsToolbar, titleAppkeyIndex, titleFriendshipCredentialFlag, titleTtl,
          toolbar, ttlCard, ttlToolBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. It throws
    // Resources.NotFoundException if the ID is not a known resource, and that exception would then
    // replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message is the fixed prefix joined
    // with the resource name, for example "Missing required view with ID: " followed by
    // package:id/fab_apply.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
