/*
 * Binds the workbench timecode screen's views into typed fields, inflating the layout first when
 * asked. bind looks up four required children in order. It throws NullPointerException naming the
 * first ID it cannot find. The root must be a ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;

public final class WorkbenchTimecodeBinding {

    public final AppBarLayout appBarLayout;

    public final LinearLayout backButton;

    public final RelativeLayout moreTop;

    public final ConstraintLayout rootView;

    /**
     * Looked up as a plain View, so any view type with ID top_view is accepted.
     */
    public final View topView;

    public WorkbenchTimecodeBinding(ConstraintLayout rootView,
            AppBarLayout appBarLayout, LinearLayout backButton,
            RelativeLayout moreTop, View topView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.moreTop = moreTop;
        this.topView = topView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WorkbenchTimecodeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    public static WorkbenchTimecodeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true the root is added with addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_workbench_timecode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorkbenchTimecodeBinding bind(View rootView) {

        // id tracks the lookup in progress, so the error message names the missing view.
        int id;
        // Each failed check falls through to the end of this labeled block, where the missing ID
        // is reported.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
            if (appBarLayout != null) {
                id = R.id.back;
                LinearLayout backButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.back);
                if (backButton != null) {
                    id = R.id.more_top;
                    RelativeLayout moreTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.more_top);
                    if (moreTop != null) {
                        id = R.id.top_view;
                        View topView = ViewBindings.findChildViewById(rootView, R.id.top_view);
                        if (topView != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout.
                            return new WorkbenchTimecodeBinding((ConstraintLayout) rootView,
                                    appBarLayout, backButton, moreTop, topView);
                        }
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
