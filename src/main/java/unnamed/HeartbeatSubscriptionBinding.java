/*
 * Wraps the views of the activity_heartbeat_subscription layout in one object of final fields.
 * Callers either call inflate, which creates the layout and hands its root to bind, or call bind
 * on a root they already have. bind fetches each required child in a fixed order and throws at the
 * first one absent, so a binding it returns has every field set. getRoot returns the
 * CoordinatorLayout root that the constructor stored.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class HeartbeatSubscriptionBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The same object as rootView, not a separate child; bind obtains it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout containerDstAddress;

  @NonNull
  public final ConstraintLayout containerSrcAddress;

  @NonNull
  public final MaterialTextView destinationAddress;

  @NonNull
  public final MaterialTextView destinationAddressTitle;

  @NonNull
  public final ExtendedFloatingActionButton fabApply;

  @NonNull
  public final ImageView imageDstAddress;

  @NonNull
  public final ImageView imagePubAddress;

  @NonNull
  public final MaterialTextView period;

  @NonNull
  public final Slider periodSlider;

  @NonNull
  public final MaterialToolbar periodToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView publishAddressCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView sourceAddress;

  @NonNull
  public final MaterialTextView sourceAddressTitle;

  @NonNull
  public final MaterialCardView subscriptionPeriodCard;

  @NonNull
  public final ConstraintLayout subscriptionPeriodContainer;

  @NonNull
  public final MaterialTextView titlePeriod;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores its arguments and checks nothing; bind is the path that looks every view up under
   * one root before calling it.
   */
  public HeartbeatSubscriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout containerDstAddress, @NonNull ConstraintLayout containerSrcAddress,
      @NonNull MaterialTextView destinationAddress, @NonNull MaterialTextView destinationAddressTitle,
      @NonNull ExtendedFloatingActionButton fabApply, @NonNull ImageView imageDstAddress,
      @NonNull ImageView imagePubAddress, @NonNull MaterialTextView period,
      @NonNull Slider periodSlider, @NonNull MaterialToolbar periodToolbar,
      @NonNull ProgressBar progressBar, @NonNull MaterialCardView publishAddressCard,
      @NonNull NestedScrollView scrollView, @NonNull MaterialTextView sourceAddress,
      @NonNull MaterialTextView sourceAddressTitle,
      @NonNull MaterialCardView subscriptionPeriodCard,
      @NonNull ConstraintLayout subscriptionPeriodContainer,
      @NonNull MaterialTextView titlePeriod, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.containerDstAddress = containerDstAddress;
    this.containerSrcAddress = containerSrcAddress;
    this.destinationAddress = destinationAddress;
    this.destinationAddressTitle = destinationAddressTitle;
    this.fabApply = fabApply;
    this.imageDstAddress = imageDstAddress;
    this.imagePubAddress = imagePubAddress;
    this.period = period;
    this.periodSlider = periodSlider;
    this.periodToolbar = periodToolbar;
    this.progressBar = progressBar;
    this.publishAddressCard = publishAddressCard;
    this.scrollView = scrollView;
    this.sourceAddress = sourceAddress;
    this.sourceAddressTitle = sourceAddressTitle;
    this.subscriptionPeriodCard = subscriptionPeriodCard;
    this.subscriptionPeriodContainer = subscriptionPeriodContainer;
    this.titlePeriod = titlePeriod;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment, so the root is inflated without a parent to build
   * its layout params from.
   */
  @NonNull
  public static HeartbeatSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching and then adds the root by hand, so the
   * view handed to bind is the layout's own root rather than parent; parent is still passed so the
   * root gets layout params from it. parent must be non-null whenever attachToParent is true, or
   * addView fails with a NullPointerException.
   */
  @NonNull
  public static HeartbeatSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heartbeat_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout: the cast for coordinatorLayout comes right after the app
   * bar lookup, so a root of another type fails with a ClassCastException before any other child
   * is checked.
   */
  @NonNull
  public static HeartbeatSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each step assigns id first, so a break leaves the id of the first missing view for the
    // message built after the block.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Taken by casting the root rather than looked up, so coordinatorLayout and getRoot() return
      // one and the same view.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.container_dst_address;
      ConstraintLayout containerDstAddress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDstAddress == null) {
        break missingId;
      }

      id = R.id.container_src_address;
      ConstraintLayout containerSrcAddress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSrcAddress == null) {
        break missingId;
      }

      id = R.id.destination_address;
      MaterialTextView destinationAddress = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationAddress == null) {
        break missingId;
      }

      id = R.id.destination_address_title;
      MaterialTextView destinationAddressTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressTitle == null) {
        break missingId;
      }

      id = R.id.fab_apply;
      ExtendedFloatingActionButton fabApply = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabApply == null) {
        break missingId;
      }

      id = R.id.image_dst_address;
      ImageView imageDstAddress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDstAddress == null) {
        break missingId;
      }

      id = R.id.image_pub_address;
      ImageView imagePubAddress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePubAddress == null) {
        break missingId;
      }

      id = R.id.period;
      MaterialTextView period = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.period_slider;
      Slider periodSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (periodSlider == null) {
        break missingId;
      }

      id = R.id.period_toolbar;
      MaterialToolbar periodToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (periodToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.publish_address_card;
      MaterialCardView publishAddressCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (publishAddressCard == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.source_address;
      MaterialTextView sourceAddress = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sourceAddress == null) {
        break missingId;
      }

      id = R.id.source_address_title;
      MaterialTextView sourceAddressTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sourceAddressTitle == null) {
        break missingId;
      }

      id = R.id.subscription_period_card;
      MaterialCardView subscriptionPeriodCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodCard == null) {
        break missingId;
      }

      id = R.id.subscription_period_container;
      ConstraintLayout subscriptionPeriodContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodContainer == null) {
        break missingId;
      }

      id = R.id.title_period;
      MaterialTextView titlePeriod = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titlePeriod == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The arguments must follow the
      // constructor's parameter order; many share a type, such as the MaterialTextViews and the
      // two toolbars, so a swap would still compile and silently bind the wrong view to a field.
      return new HeartbeatSubscriptionBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, containerDstAddress, containerSrcAddress, destinationAddress,
          destinationAddressTitle, fabApply, imageDstAddress, imagePubAddress, period, periodSlider,
          periodToolbar, progressBar, publishAddressCard, scrollView, sourceAddress,
          sourceAddressTitle, subscriptionPeriodCard, subscriptionPeriodContainer, titlePeriod,
          toolbar);
    }
    // getResourceName yields the full package:type/entry name; if period_slider is absent, for
    // example, the message names that entry, and every lookup after it is never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
