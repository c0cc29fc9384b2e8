/*
 * View binding for the activity_node_configuration_sd100 layout. bind looks up the required
 * children by id in a fixed order, binds the included settings section through
 * AudioSettingsBinding2, and throws at the first missing view, naming its id. The root
 * CoordinatorLayout fills both rootView and backgroundColor. The inflate overloads build the tree,
 * optionally add it to a parent, and call bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

public final class NodeConfigurationSd100Binding {
    public final LinearLayout backButton;
    /**
     * Same object as rootView, because bind passes the root for both.
     */
    public final CoordinatorLayout backgroundColor;
    /**
     * Bound from the more_top id.
     */
    public final RelativeLayout dataSetButton;
    public final TextView nodeAddress;
    /**
     * Bound from the node_name_alias id.
     */
    public final TextView nodeName;
    /**
     * Binding for the included section, not a plain view.
     */
    public final AudioSettingsBinding2 settingsLayout;
    public final AppCompatImageView setNodeNameButton;
    public final View topView;
    public final CoordinatorLayout rootView;

    public NodeConfigurationSd100Binding(CoordinatorLayout coordinatorLayout, LinearLayout linearLayout, CoordinatorLayout coordinatorLayout2, RelativeLayout relativeLayout, TextView textView, TextView textView2, AudioSettingsBinding2 audioSettingsBinding2, AppCompatImageView appCompatImageView, View view) {
        this.rootView = coordinatorLayout;
        this.backButton = linearLayout;
        this.backgroundColor = coordinatorLayout2;
        this.dataSetButton = relativeLayout;
        this.nodeAddress = textView;
        this.nodeName = textView2;
        this.settingsLayout = audioSettingsBinding2;
        this.setNodeNameButton = appCompatImageView;
        this.topView = view;
    }

    public static NodeConfigurationSd100Binding bind(View view) {
        // i is updated before each lookup so the final exception can name whichever id was
        // missing.
        int i = R.id.back;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.back);
        if (linearLayout != null) {
            // The root is cast only after back is found; a root that is not a CoordinatorLayout
            // throws ClassCastException.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            i = R.id.more_top;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.more_top);
            if (relativeLayout != null) {
                i = R.id.node_address;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.node_address);
                if (textView != null) {
                    i = R.id.node_name_alias;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.node_name_alias);
                    if (textView2 != null) {
                        i = R.id.node_sd100_include;
                        // The included layout is found as a plain View and bound through its own
                        // binding class before the remaining lookups.
                        View includeView = ViewBindings.findChildViewById(view, R.id.node_sd100_include);
                        if (includeView != null) {
                            AudioSettingsBinding2 audioSettingsBinding2 = AudioSettingsBinding2.bind(includeView);
                            i = R.id.setNodeName;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.setNodeName);
                            if (appCompatImageView != null) {
                                i = R.id.top_view;
                                View topView = ViewBindings.findChildViewById(view, R.id.top_view);
                                if (topView != null) {
                                    // The root is passed twice, filling rootView and
                                    // backgroundColor.
                                    return new NodeConfigurationSd100Binding(coordinatorLayout, linearLayout, coordinatorLayout, relativeLayout, textView, textView2, audioSettingsBinding2, appCompatImageView, topView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the id left in i goes into the message, so the failing view is
        // named; for example, a missing top_view reports that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static NodeConfigurationSd100Binding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_* attributes are not resolved against any container,
        // and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static NodeConfigurationSd100Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true needs a non-null viewGroup, because the view is added explicitly
        // afterwards.
        View inflatedView = layoutInflater.inflate(R.layout.activity_node_configuration_sd100, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
