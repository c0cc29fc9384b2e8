/*
 * View binding for the layout_sensors layout. inflate builds the view tree without attaching it,
 * adds it to the parent only when asked, and hands it to bind. bind looks up each required child
 * by id in a fixed order and throws as soon as one is missing; the root itself must be a
 * LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.commlite.audio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class LayoutSensorsBinding {
    public final MaterialButton actionGetButton;
    public final DualViewBinding div3Binding;
    public final MaterialToolbar nodeControlsToolBar;
    public final LinearLayout sensorInfoContainer;
    public final LinearLayout rootView;

    public LayoutSensorsBinding(LinearLayout linearLayout, MaterialButton materialButton, DualViewBinding div3Binding, MaterialToolbar materialToolbar, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.actionGetButton = materialButton;
        this.div3Binding = div3Binding;
        this.nodeControlsToolBar = materialToolbar;
        this.sensorInfoContainer = linearLayout2;
    }

    public static LayoutSensorsBinding bind(View view) {
        // i always holds the id being looked up, so the exception can name the first view that was
        // not found.
        int i = R.id.action_get;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.action_get);
        if (materialButton != null) {
            i = R.id.div3;
            View div3View = ViewBindings.findChildViewById(view, R.id.div3);
            if (div3View != null) {
                // div3 is an included layout, so DualViewBinding binds it from the found view.
                DualViewBinding div3Binding = DualViewBinding.bind(div3View);
                i = R.id.node_controls_tool_bar;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.node_controls_tool_bar);
                if (materialToolbar != null) {
                    i = R.id.sensor_info_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.sensor_info_container);
                    if (linearLayout != null) {
                        // The root is cast to LinearLayout; a different root type throws
                        // ClassCastException here.
                        return new LayoutSensorsBinding((LinearLayout) view, materialButton, div3Binding, materialToolbar, linearLayout);
                    }
                }
            }
        }
        // Reached on the first null lookup; getResourceName turns the id held in i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutSensorsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false keeps the root's XML layout params, which are resolved
        // against viewGroup. Adding the view explicitly afterwards means attachToParent needs a
        // non-null viewGroup.
        View inflatedView = layoutInflater.inflate(R.layout.layout_sensors, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
