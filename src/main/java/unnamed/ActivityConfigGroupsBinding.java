/*
 * Holds typed references to the views of the activity_config_groups layout, so callers need no
 * findViewById lookups. inflate builds the view tree from the layout and passes its root to bind.
 * bind looks up each required child by ID, wraps the two included sub-layouts in their own binding
 * classes, and hands everything to the constructor. If a required child is absent, bind stops at
 * the first one missing and throws with that view's resource name. The layout's root must be a
 * CoordinatorLayout, because bind casts it.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * A complete set of View Binding APIs:
 *
 * <pre>{@code
 * ActivityConfigGroupsBinding binding = ActivityConfigGroupsBinding.inflate(...);
 * binding = ActivityConfigGroupsBinding.bind(view);
 * view = binding.getRoot();
 * }</pre>
 *
 */
public final class ActivityConfigGroupsBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot returns it for use with
     * setContentView or for adding to a parent.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Refers to the same object as rootView, because bind assigns the cast root to it instead of
     * looking up a child.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RelativeLayout fabAddNode;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final ImageView recordIcon;

    /**
     * Nested binding for an included sub-layout, built by passing the view found under
     * R.id.no_app_keys to NoAppKeysBinding.bind.
     */
    @NonNull
    public final NoAppKeysBinding noAppKeys;

    @NonNull
    public final NoModelsSubscribedBinding noModelsSubscribed;

    @NonNull
    public final LinearLayout recordMuteLayout;

    @NonNull
    public final RecyclerView groupedModelsRecycler;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final View topView;

    public ActivityConfigGroupsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull RelativeLayout fabAddNode, @NonNull ImageView muteIcon,
            @NonNull ImageView recordIcon, @NonNull NoAppKeysBinding noAppKeys,
            @NonNull NoModelsSubscribedBinding noModelsSubscribed, @NonNull LinearLayout recordMuteLayout,
            @NonNull RecyclerView groupedModelsRecycler, @NonNull TextView titleText,
            @NonNull MaterialToolbar toolbar, @NonNull View topView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.fabAddNode = fabAddNode;
        this.muteIcon = muteIcon;
        this.recordIcon = recordIcon;
        this.noAppKeys = noAppKeys;
        this.noModelsSubscribed = noModelsSubscribed;
        this.recordMuteLayout = recordMuteLayout;
        this.groupedModelsRecycler = groupedModelsRecycler;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.topView = topView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfigGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigGroupsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is wanted. The parent then only
        // supplies the root's layout params, and inflate returns the layout's own root rather than
        // the parent. The explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_config_groups, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfigGroupsBinding bind(@NonNull View rootView) {
        // Holds the ID looked up at each step, so an early exit from the labelled block still
        // names the child that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block; only a complete set of views
        // reaches the return inside it.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.fab_add_node;
            RelativeLayout fabAddNode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (fabAddNode == null) {
                break missingId;
            }

            id = R.id.iv_mute;
            ImageView muteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }

            id = R.id.iv_record;
            ImageView recordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordIcon == null) {
                break missingId;
            }

            id = R.id.no_app_keys;
            // Looked up as a plain View and then passed to NoAppKeysBinding.bind, which produces
            // the typed nested binding.
            View noAppKeys = ViewBindings.findChildViewById(rootView, id);
            if (noAppKeys == null) {
                break missingId;
            }
            NoAppKeysBinding binding_noAppKeys = NoAppKeysBinding.bind(noAppKeys);

            id = R.id.no_models_subscribed;
            View noModelsSubscribed = ViewBindings.findChildViewById(rootView, id);
            if (noModelsSubscribed == null) {
                break missingId;
            }
            NoModelsSubscribedBinding binding_noModelsSubscribed = NoModelsSubscribedBinding.bind(noModelsSubscribed);

            id = R.id.record_mute_ll;
            LinearLayout recordMuteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (recordMuteLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view_grouped_models;
            RecyclerView groupedModelsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (groupedModelsRecycler == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar_info;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // Casts the root a second time; the cast succeeds only because the same view was
            // already cast for coordinatorLayout.
            return new ActivityConfigGroupsBinding((CoordinatorLayout) rootView, appBarLayout,
                    coordinatorLayout, fabAddNode, muteIcon, recordIcon, binding_noAppKeys,
                    binding_noModelsSubscribed, recordMuteLayout, groupedModelsRecycler, titleText,
                    toolbar, topView);
        }
        // Converts the numeric ID into its resource name in the package:type/entry form, so the
        // exception tells which layout view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
