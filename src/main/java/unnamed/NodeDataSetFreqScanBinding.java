/*
 * Binds the views of the activity_node_data_set_wm500_rx_freq_scan layout into typed public
 * fields. inflate builds the view tree and hands it to bind. bind looks up six required children
 * by ID and returns a holder whose fields never change, or throws if any child is absent. Both
 * inflate overloads end in bind, so callers may also call bind directly on a tree inflated
 * elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * View binding for layout activity_node_data_set_wm500_rx_freq_scan.
 */
public final class NodeDataSetFreqScanBinding {
    /**
     * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so a root of any
     * other type fails with ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final LinearLayout closeButton;
    public final TextView syncButton;
    public final LinearLayout chartContainer;
    public final TextView firstInput;
    public final TextView secondInput;
    public final RecyclerView recyclerView;

    private NodeDataSetFreqScanBinding(ConstraintLayout rootView, LinearLayout closeButton, TextView syncButton, LinearLayout chartContainer, TextView firstInput, TextView secondInput, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.syncButton = syncButton;
        this.chartContainer = chartContainer;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NodeDataSetFreqScanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NodeDataSetFreqScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent fixed to false, so the parent only supplies layout
        // parameters; the next line adds the view by hand when asked. With attachToParent true and
        // a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_node_data_set_wm500_rx_freq_scan, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NodeDataSetFreqScanBinding bind(View rootView) {
        // The initial 0 is never reported: each lookup assigns id before its null check, so on any
        // break id names the view that was missing.
        int id = 0;
        missingId:
        {
            id = R.id.back;
            LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            id = R.id.sync_button;
            TextView syncButton = ViewBindings.findChildViewById(rootView, id);
            if (syncButton == null) break missingId;
            id = R.id.chart_container;
            LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
            if (chartContainer == null) break missingId;
            id = R.id.first_input;
            TextView firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) break missingId;
            id = R.id.second_input;
            TextView secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            // Reached only when all six lookups returned non-null.
            return new NodeDataSetFreqScanBinding((ConstraintLayout) rootView, closeButton, syncButton, chartContainer, firstInput, secondInput, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
