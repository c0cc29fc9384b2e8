/*
 * Binds the work bench fragment layout: a RadioGroup with three mode buttons and a
 * CustomViewPager, under a LinearLayout root. bind checks the five views in their declared order
 * and throws, naming the first missing one. Both inflate overloads create the layout and pass it
 * to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import no.nordicsemi.android.nrfmesh.useraddview.CustomViewPager;

/** View binding of R.layout.fragment_work_bench. */
public final class WorkBenchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * All five public fields are set once in the constructor and are non-null whenever bind
     * returns.
     */
    @NonNull
    public final RadioGroup modeGroup;
    @NonNull
    public final RadioButton rbWireless;
    @NonNull
    public final RadioButton rbRecord;
    @NonNull
    public final RadioButton rbTimecode;
    @NonNull
    public final CustomViewPager viewPager;

    private WorkBenchBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup modeGroup, @NonNull RadioButton rbWireless, @NonNull RadioButton rbRecord, @NonNull RadioButton rbTimecode, @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.modeGroup = modeGroup;
        this.rbWireless = rbWireless;
        this.rbRecord = rbRecord;
        this.rbTimecode = rbTimecode;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same LinearLayout that bind cast, the fragment's view root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkBenchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkBenchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it while attaching
        // stays manual. The parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_work_bench, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkBenchBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for the message. If both rb_record and view_pager are missing, id
        // still holds rb_record when the break happens, so that is the name reported.
        missingId: {
            id = R.id.mode_group;
            RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, id);
            if (modeGroup == null) {
                break missingId;
            }
            id = R.id.rb_wireless;
            RadioButton rbWireless = ViewBindings.findChildViewById(rootView, id);
            if (rbWireless == null) {
                break missingId;
            }
            id = R.id.rb_record;
            RadioButton rbRecord = ViewBindings.findChildViewById(rootView, id);
            if (rbRecord == null) {
                break missingId;
            }
            id = R.id.rb_timecode;
            RadioButton rbTimecode = ViewBindings.findChildViewById(rootView, id);
            if (rbTimecode == null) {
                break missingId;
            }
            id = R.id.view_pager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; the cast needs the root itself to be a
            // LinearLayout.
            return new WorkBenchBinding((LinearLayout) rootView, modeGroup, rbWireless, rbRecord, rbTimecode, viewPager);
        }
        // getResourceName turns the stored int id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
