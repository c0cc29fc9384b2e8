/*
 * Binds the date and time rows of a view tree that is already inflated to typed fields. Only bind
 * is offered. It looks up the four children in a fixed order and builds the binding only when all
 * of them are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * View binding for an included section.
 */
public final class DateTimeBinding {
    public final LinearLayout rootView;
    public final RelativeLayout dateLayout;
    public final TextView setDate;
    public final RelativeLayout timeLayout;
    public final TextView setTime;

    private DateTimeBinding(LinearLayout rootView, RelativeLayout dateLayout, TextView setDate, RelativeLayout timeLayout, TextView setTime) {
        this.rootView = rootView;
        this.dateLayout = dateLayout;
        this.setDate = setDate;
        this.timeLayout = timeLayout;
        this.setTime = setTime;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout, or the cast at the end throws ClassCastException.
     */
    public static DateTimeBinding bind(View rootView) {
        int id = 0;
        // Each lookup first stores its ID in id, so a break makes the exception name the first
        // missing view. For example, it names set_date when date_rl exists but set_date does not.
        missingId:
        {
            id = R.id.date_rl;
            RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) break missingId;
            id = R.id.set_date;
            TextView setDate = ViewBindings.findChildViewById(rootView, id);
            if (setDate == null) break missingId;
            id = R.id.time_rl;
            RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) break missingId;
            id = R.id.set_time;
            TextView setTime = ViewBindings.findChildViewById(rootView, id);
            if (setTime == null) break missingId;
            return new DateTimeBinding((LinearLayout) rootView, dateLayout, setDate, timeLayout, setTime);
        }
        // Reached only through a break. It turns the numeric ID back into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
