/*
 * Binds the views of the activity_node_configuration_vm40 layout into final fields. inflate
 * creates the hierarchy and hands it to bind, which looks up each required child by ID and then
 * calls the constructor. If any lookup returns null, bind throws a NullPointerException naming
 * that resource, so a layout missing a view fails at bind time. The root must be a
 * CoordinatorLayout. The node_vm40_include child is wrapped in its own TransceiverPanelBinding.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.commlite.audio.R;

public final class NodeConfigurationBinding3 {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout back;

    /**
     * Holds the same CoordinatorLayout object as rootView, because bind passes the cast root for
     * both.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RelativeLayout moreTop;

    @NonNull
    public final TextView nodeAddress;

    @NonNull
    public final TextView nodeNameAlias;

    /**
     * Nested binding built from the node_vm40_include child rather than the raw included view.
     */
    @NonNull
    public final TransceiverPanelBinding nodeVm40Include;

    @NonNull
    public final AppCompatImageView setNodeName;

    @NonNull
    public final View topView;

    /**
     * Stores the views as given; bind is the path that checks each one for null before calling
     * this.
     */
    public NodeConfigurationBinding3(@NonNull CoordinatorLayout rootView,
                                     @NonNull LinearLayout back, @NonNull CoordinatorLayout coordinatorLayout,
                                     @NonNull RelativeLayout moreTop, @NonNull TextView nodeAddress,
                                     @NonNull TextView nodeNameAlias, @NonNull TransceiverPanelBinding nodeVm40Include,
                                     @NonNull AppCompatImageView setNodeName, @NonNull View topView) {
        this.rootView = rootView;
        this.back = back;
        this.coordinatorLayout = coordinatorLayout;
        this.moreTop = moreTop;
        this.nodeAddress = nodeAddress;
        this.nodeNameAlias = nodeNameAlias;
        this.nodeVm40Include = nodeVm40Include;
        this.setNodeName = setNodeName;
        this.topView = topView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NodeConfigurationBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NodeConfigurationBinding3 inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so parent only supplies layout params. When
        // attachToParent is true the root is added with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_node_configuration_vm40, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NodeConfigurationBinding3 bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a failure it names the view that was
        // missing.
        int id;
        // Any break leaves this labeled block and falls through to the exception below; only a
        // complete set of views reaches the return.
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // Casting here means a root that is not a CoordinatorLayout fails with
            // ClassCastException before the remaining lookups.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

            id = R.id.node_name_alias;
            TextView nodeNameAlias = ViewBindings.findChildViewById(rootView, id);
            if (nodeNameAlias == null) {
                break missingId;
            }

            id = R.id.node_vm40_include;
            View nodeVm40Include = ViewBindings.findChildViewById(rootView, id);
            if (nodeVm40Include == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it never receives null.
            TransceiverPanelBinding binding_nodeVm40Include = TransceiverPanelBinding.bind(nodeVm40Include
            );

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

            return new NodeConfigurationBinding3((CoordinatorLayout) rootView, back,
                    coordinatorLayout,
                    moreTop,
                    nodeAddress,
                    nodeNameAlias,
                    binding_nodeVm40Include,
                    setNodeName,
                    topView
            );
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
