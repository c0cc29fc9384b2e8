/*
 * Binds an already inflated monitor-settings layout, whose root must be a LinearLayout, to typed
 * fields. These are two RelativeLayout rows, the text views d1 and d3, and two text views for
 * setting monitor selection and volume. bind looks each child up by ID in declaration order and
 * builds the binding only when all six are found. Only bind is provided, so callers inflate the
 * layout themselves and pass its root.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.commlite.audio.R;

public final class MonitorSettingsBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout MonitorSelectionRl;

    @NonNull
    public final RelativeLayout MonitorVolumeRl;

    @NonNull
    public final TextView d1;

    @NonNull
    public final TextView d3;

    @NonNull
    public final TextView setMonitorSelection;

    @NonNull
    public final TextView setMonitorVolume;

    /**
     * The constructor only stores the given views; bind is the path that checks they exist.
     */
    public MonitorSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout MonitorSelectionRl, @NonNull RelativeLayout MonitorVolumeRl,
            @NonNull TextView d1, @NonNull TextView d3, @NonNull TextView setMonitorSelection,
            @NonNull TextView setMonitorVolume) {
        this.rootView = rootView;
        this.MonitorSelectionRl = MonitorSelectionRl;
        this.MonitorVolumeRl = MonitorVolumeRl;
        this.d1 = d1;
        this.d3 = d3;
        this.setMonitorSelection = setMonitorSelection;
        this.setMonitorVolume = setMonitorVolume;
    }

    @NonNull
    public static MonitorSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the absent view's ID, so the thrown
        // message names that one view. For example, the message ends in id/d3 when d1 was found
        // but d3 was not.
        missingId: {
          id = R.id.Monitor_Selection_rl;
          RelativeLayout MonitorSelectionRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
          if (MonitorSelectionRl == null) {
            break missingId;
          }

          id = R.id.Monitor_Volume_rl;
          RelativeLayout MonitorVolumeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
          if (MonitorVolumeRl == null) {
            break missingId;
          }

          id = R.id.d1;
          TextView d1 = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (d1 == null) {
            break missingId;
          }

          id = R.id.d3;
          TextView d3 = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (d3 == null) {
            break missingId;
          }

          id = R.id.set_Monitor_Selection;
          TextView setMonitorSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (setMonitorSelection == null) {
            break missingId;
          }

          id = R.id.set_Monitor_Volume;
          TextView setMonitorVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (setMonitorVolume == null) {
            break missingId;
          }

          // The root is cast, not looked up, so a root that is not a LinearLayout throws
          // ClassCastException only after all six children were found.
          return new MonitorSettingsBinding((LinearLayout) rootView, MonitorSelectionRl,
              MonitorVolumeRl, d1, d3, setMonitorSelection, setMonitorVolume);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
