/*
 * Gives typed access to a panel whose root is a LinearLayout holding sixteen text and image views
 * plus one ConstraintLayout. There is no inflate overload here, so the caller inflates the layout
 * elsewhere and passes its root to bind. bind looks up all seventeen children by id in a fixed
 * order. It either returns a binding holding all of them or throws NullPointerException naming the
 * first id it could not find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * All fields are final and set once by the constructor; the binding keeps no other state.
 */
public final class PublicationSettingsBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView features;

  @NonNull
  public final MaterialTextView heartbeatDst;

  @NonNull
  public final MaterialTextView heartbeatDstTitle;

  @NonNull
  public final MaterialTextView heartbeatPublicationNotSet;

  @NonNull
  public final ImageView imageHeartbeatCount;

  @NonNull
  public final ImageView imageHeartbeatPeriod;

  @NonNull
  public final ImageView imageHeartbeatSub2;

  @NonNull
  public final ImageView imgFeatures;

  @NonNull
  public final ImageView imgNetKey;

  @NonNull
  public final MaterialTextView netKey;

  @NonNull
  public final MaterialTextView period;

  @NonNull
  public final MaterialTextView periodTitle;

  @NonNull
  public final ConstraintLayout publicationContainer;

  @NonNull
  public final MaterialTextView remainingCount;

  @NonNull
  public final MaterialTextView remainingCountTitle;

  @NonNull
  public final MaterialTextView titleFeatures;

  @NonNull
  public final MaterialTextView titleNetKey;

  /**
   * Stores the arguments without checks; bind is the path that ensures each view was actually
   * found.
   */
  public PublicationSettingsBinding2(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView features, @NonNull MaterialTextView heartbeatDst,
      @NonNull MaterialTextView heartbeatDstTitle,
      @NonNull MaterialTextView heartbeatPublicationNotSet, @NonNull ImageView imageHeartbeatCount,
      @NonNull ImageView imageHeartbeatPeriod, @NonNull ImageView imageHeartbeatSub2,
      @NonNull ImageView imgFeatures, @NonNull ImageView imgNetKey,
      @NonNull MaterialTextView netKey, @NonNull MaterialTextView period,
      @NonNull MaterialTextView periodTitle, @NonNull ConstraintLayout publicationContainer,
      @NonNull MaterialTextView remainingCount, @NonNull MaterialTextView remainingCountTitle,
      @NonNull MaterialTextView titleFeatures, @NonNull MaterialTextView titleNetKey) {
    this.rootView = rootView;
    this.features = features;
    this.heartbeatDst = heartbeatDst;
    this.heartbeatDstTitle = heartbeatDstTitle;
    this.heartbeatPublicationNotSet = heartbeatPublicationNotSet;
    this.imageHeartbeatCount = imageHeartbeatCount;
    this.imageHeartbeatPeriod = imageHeartbeatPeriod;
    this.imageHeartbeatSub2 = imageHeartbeatSub2;
    this.imgFeatures = imgFeatures;
    this.imgNetKey = imgNetKey;
    this.netKey = netKey;
    this.period = period;
    this.periodTitle = periodTitle;
    this.publicationContainer = publicationContainer;
    this.remainingCount = remainingCount;
    this.remainingCountTitle = remainingCountTitle;
    this.titleFeatures = titleFeatures;
    this.titleNetKey = titleNetKey;
  }

  @NonNull
  public static PublicationSettingsBinding2 bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it is the id of the missing view.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so the return inside is
    // reached only when all seventeen views were found.
    missingId: {
      id = R.id.features;
      // The cast is unchecked: a view that has this id but a different type throws
      // ClassCastException rather than producing the missing-view error.
      MaterialTextView features = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.heartbeat_dst;
      MaterialTextView heartbeatDst = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (heartbeatDst == null) {
        break missingId;
      }

      id = R.id.heartbeat_dst_title;
      MaterialTextView heartbeatDstTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (heartbeatDstTitle == null) {
        break missingId;
      }

      id = R.id.heartbeat_publication_not_set;
      MaterialTextView heartbeatPublicationNotSet = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (heartbeatPublicationNotSet == null) {
        break missingId;
      }

      id = R.id.image_heartbeat_count;
      ImageView imageHeartbeatCount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHeartbeatCount == null) {
        break missingId;
      }

      id = R.id.image_heartbeat_period;
      ImageView imageHeartbeatPeriod = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHeartbeatPeriod == null) {
        break missingId;
      }

      id = R.id.image_heartbeat_sub2;
      ImageView imageHeartbeatSub2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHeartbeatSub2 == null) {
        break missingId;
      }

      id = R.id.img_features;
      ImageView imgFeatures = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFeatures == null) {
        break missingId;
      }

      id = R.id.img_net_key;
      ImageView imgNetKey = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNetKey == null) {
        break missingId;
      }

      id = R.id.net_key;
      MaterialTextView netKey = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (netKey == null) {
        break missingId;
      }

      id = R.id.period;
      MaterialTextView period = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.period_title;
      MaterialTextView periodTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (periodTitle == null) {
        break missingId;
      }

      // The lookups run in the order the fields are declared. For example, if both period and
      // titleNetKey are absent, the error names period because it is checked earlier.
      id = R.id.publication_container;
      ConstraintLayout publicationContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicationContainer == null) {
        break missingId;
      }

      id = R.id.remaining_count;
      MaterialTextView remainingCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingCount == null) {
        break missingId;
      }

      id = R.id.remaining_count_title;
      MaterialTextView remainingCountTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingCountTitle == null) {
        break missingId;
      }

      id = R.id.title_features;
      MaterialTextView titleFeatures = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFeatures == null) {
        break missingId;
      }

      id = R.id.title_net_key;
      MaterialTextView titleNetKey = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNetKey == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed. A wrong root type
      // therefore surfaces as ClassCastException, and only when no view is missing.
      return new PublicationSettingsBinding2((LinearLayout) rootView, features, heartbeatDst,
          heartbeatDstTitle, heartbeatPublicationNotSet, imageHeartbeatCount, imageHeartbeatPeriod,
          imageHeartbeatSub2, imgFeatures, imgNetKey, netKey, period, periodTitle,
          publicationContainer, remainingCount, remainingCountTitle, titleFeatures, titleNetKey);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/net_key when netKey is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; views missing later in the order go unreported until
    // the earlier ones are present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
