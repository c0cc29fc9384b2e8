/*
 * Holds typed references to the views of the provisioners screen layout, so callers need no ID
 * lookups of their own. Both inflate methods build the hierarchy from
 * R.layout.activity_provisioners and hand its root to bind. bind resolves each required child by
 * ID in a fixed order and either returns a filled binding or throws, naming the first ID it could
 * not find. Two included sub-layouts are wrapped in their own binding classes through their bind
 * methods. The root CoordinatorLayout is stored twice, as root and as coordinator.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityProvisionersBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same object as root, because bind passes the cast root view for both fields.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Binding of the sub-layout with ID container_current_provisioner, built by
   * ContainerProvisionerBinding.bind on that child.
   */
  @NonNull
  public final ContainerProvisionerBinding currentProvisionerContainer;

  @NonNull
  public final MaterialCardView currentProvisionerCard;

  @NonNull
  public final MaterialToolbar currentProvisionerToolbar;

  @NonNull
  public final MaterialTextView deleteHint;

  /**
   * Binding of the child with ID div3, built by Div3Binding.bind.
   */
  @NonNull
  public final Div3Binding divider;

  @NonNull
  public final ExtendedFloatingActionButton fabAdd;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final ConstraintLayout provisionerContainer;

  @NonNull
  public final MaterialToolbar provisionerToolbar;

  @NonNull
  public final MaterialCardView provisionersCard;

  @NonNull
  public final RecyclerView recyclerViewProvisioners;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CoordinatorLayout root;

  /**
   * Only stores the references and checks none of them; bind is the path that guarantees every
   * argument was found.
   */
  public ActivityProvisionersBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull ContainerProvisionerBinding currentProvisionerContainer,
      @NonNull MaterialCardView currentProvisionerCard,
      @NonNull MaterialToolbar currentProvisionerToolbar, @NonNull MaterialTextView deleteHint,
      @NonNull Div3Binding divider, @NonNull ExtendedFloatingActionButton fabAdd,
      @NonNull NestedScrollView mainContainer, @NonNull ConstraintLayout provisionerContainer,
      @NonNull MaterialToolbar provisionerToolbar, @NonNull MaterialCardView provisionersCard,
      @NonNull RecyclerView recyclerViewProvisioners, @NonNull ScrollView scrollContainer,
      @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.currentProvisionerContainer = currentProvisionerContainer;
    this.currentProvisionerCard = currentProvisionerCard;
    this.currentProvisionerToolbar = currentProvisionerToolbar;
    this.deleteHint = deleteHint;
    this.divider = divider;
    this.fabAdd = fabAdd;
    this.mainContainer = mainContainer;
    this.provisionerContainer = provisionerContainer;
    this.provisionerToolbar = provisionerToolbar;
    this.provisionersCard = provisionersCard;
    this.recyclerViewProvisioners = recyclerViewProvisioners;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityProvisionersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against any container,
    // so the caller supplies them when it adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProvisionersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent; attaching happens separately below, so bind always receives the right view.
    View root = inflater.inflate(R.layout.activity_provisioners, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProvisionersBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw that follows it; the only
    // normal exit is the return at the block's end.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = (AppBarLayout) ViewFinder.findChild(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is this view itself, not a child; a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.container_current_provisioner;
      View currentProvisionerContainer = ViewFinder.findChild(rootView, id);
      if (currentProvisionerContainer == null) {
        break missingId;
      }
      // The nested bind checks that sub-layout's own children and may throw for one of them.
      ContainerProvisionerBinding binding_currentProvisionerContainer = ContainerProvisionerBinding.bind(currentProvisionerContainer);

      id = R.id.current_provisioner_card;
      // A child found under this ID but of another view type throws ClassCastException, not the
      // missing-view error.
      MaterialCardView currentProvisionerCard = (MaterialCardView) ViewFinder.findChild(rootView, id);
      if (currentProvisionerCard == null) {
        break missingId;
      }

      id = R.id.current_provisioner_toolbar;
      MaterialToolbar currentProvisionerToolbar = (MaterialToolbar) ViewFinder.findChild(rootView, id);
      if (currentProvisionerToolbar == null) {
        break missingId;
      }

      id = R.id.delete_hint;
      MaterialTextView deleteHint = (MaterialTextView) ViewFinder.findChild(rootView, id);
      if (deleteHint == null) {
        break missingId;
      }

      id = R.id.div3;
      View div3 = ViewFinder.findChild(rootView, id);
      if (div3 == null) {
        break missingId;
      }
      Div3Binding binding_div3 = Div3Binding.bind(div3);

      id = R.id.fab_add;
      ExtendedFloatingActionButton fabAdd = (ExtendedFloatingActionButton) ViewFinder.findChild(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.main_container;
      NestedScrollView mainContainer = (NestedScrollView) ViewFinder.findChild(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.provisioner_container;
      ConstraintLayout provisionerContainer = (ConstraintLayout) ViewFinder.findChild(rootView, id);
      if (provisionerContainer == null) {
        break missingId;
      }

      id = R.id.provisioner_toolbar;
      MaterialToolbar provisionerToolbar = (MaterialToolbar) ViewFinder.findChild(rootView, id);
      if (provisionerToolbar == null) {
        break missingId;
      }

      id = R.id.provisioners_card;
      MaterialCardView provisionersCard = (MaterialCardView) ViewFinder.findChild(rootView, id);
      if (provisionersCard == null) {
        break missingId;
      }

      id = R.id.recycler_view_provisioners;
      RecyclerView recyclerViewProvisioners = (RecyclerView) ViewFinder.findChild(rootView, id);
      if (recyclerViewProvisioners == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = (ScrollView) ViewFinder.findChild(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChild(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and coordinator end up as one object.
      return new ActivityProvisionersBinding((CoordinatorLayout) rootView, appBar, coordinator,
          binding_currentProvisionerContainer, currentProvisionerCard, currentProvisionerToolbar,
          deleteHint, binding_div3, fabAdd, mainContainer, provisionerContainer, provisionerToolbar,
          provisionersCard, recyclerViewProvisioners, scrollContainer, toolbar);
    }
    // id still holds the ID whose lookup failed. If fab_add is absent, id is R.id.fab_add, and the
    // message ends with its full resource name in package:id/fab_add form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
