/*
 * Binds the reconnect screen's views into typed fields, either inflating the layout first or
 * wrapping an existing root. bind looks up each required child by ID in a fixed order. At the
 * first missing child it throws NullPointerException naming that ID's resource. The root must be a
 * CoordinatorLayout and is stored twice, as rootView and coordinatorLayout. The
 * provisioning-status container is wrapped in its own ProvisioningStatusBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ReconnectBinding {
    public final AppBarLayout appBarLayout;

    public final MaterialTextView connectionState;

    public final LinearLayout connectivityProgressContainer;

    /**
     * Returned by getRoot; the same object as coordinatorLayout.
     */
    public final CoordinatorLayout rootView;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * Nested binding built from the view with ID info_provisioning_status_container.
     */
    public final ProvisioningStatusBinding infoProvisioningStatus;

    public final ProgressBar progressBar;

    public final MaterialToolbar toolbar;

    public ReconnectBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            MaterialTextView connectionState,
            LinearLayout connectivityProgressContainer,
            CoordinatorLayout coordinatorLayout, ProvisioningStatusBinding infoProvisioningStatus,
            ProgressBar progressBar, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.connectionState = connectionState;
        this.connectivityProgressContainer = connectivityProgressContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.infoProvisioningStatus = infoProvisioningStatus;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    public static ReconnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReconnectBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added explicitly below. A true attachToParent with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_reconnect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReconnectBinding bind(View rootView) {

        // id is set before each lookup, so on failure it holds the ID of the view that was not
        // found.
        int id;
        // Every failed lookup ends up after this labeled block, either by falling through or by
        // break, where the missing ID is reported.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(rootView, R.id.appbar_layout);
            if (appBarLayout != null) {
                id = R.id.connection_state;
                MaterialTextView connectionState = (MaterialTextView) ViewFinder.findChildViewById(rootView, R.id.connection_state);
                if (connectionState != null) {
                    id = R.id.connectivity_progress_container;
                    LinearLayout connectivityProgressContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.connectivity_progress_container);
                    if (connectivityProgressContainer != null) {
                        // The root is only cast, not looked up, and the cast throws
                        // ClassCastException if it is not a CoordinatorLayout.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                        id = R.id.info_provisioning_status_container;
                        View infoProvisioningStatus = ViewFinder.findChildViewById(rootView, R.id.info_provisioning_status_container);
                        if (infoProvisioningStatus != null) {
                            // The nested binding is built before the progress bar and toolbar are
                            // checked.
                            ProvisioningStatusBinding binding = ProvisioningStatusBinding.bind(infoProvisioningStatus);
                            id = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, R.id.progress_bar);
                            if (progressBar != null) {
                                id = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    // Reached only when all six child lookups succeed.
                                    return new ReconnectBinding((CoordinatorLayout) rootView, appBarLayout,
                                            connectionState, connectivityProgressContainer, coordinatorLayout,
                                            binding, progressBar, toolbar);
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                }
            }
        }
        // getResourceName gives the package-qualified resource name used in the error message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
