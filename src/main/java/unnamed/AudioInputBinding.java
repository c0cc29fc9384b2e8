/*
 * Binds one included settings section of four rows: input type, gain, low cut and limiter. Each
 * row is a RelativeLayout paired with a TextView. Only bind exists, with no inflate, so the caller
 * supplies an already inflated view, typically the root of the included layout. Every field is
 * public, the root included.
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
public final class AudioInputBinding {
    /**
     * rootView is public here as well as returned by getRoot, so callers can use either.
     */
    public final LinearLayout rootView;
    public final RelativeLayout inputTypeLayout;
    public final TextView setInputType;
    public final RelativeLayout gainLayout;
    public final TextView setGain;
    public final RelativeLayout lowCutLayout;
    public final TextView setLowCut;
    public final RelativeLayout limiterLayout;
    public final TextView setLimiter;

    /**
     * The constructor is private, so each instance comes from bind after all eight lookups have
     * succeeded.
     */
    private AudioInputBinding(LinearLayout rootView, RelativeLayout inputTypeLayout, TextView setInputType, RelativeLayout gainLayout, TextView setGain, RelativeLayout lowCutLayout, TextView setLowCut, RelativeLayout limiterLayout, TextView setLimiter) {
        this.rootView = rootView;
        this.inputTypeLayout = inputTypeLayout;
        this.setInputType = setInputType;
        this.gainLayout = gainLayout;
        this.setGain = setGain;
        this.lowCutLayout = lowCutLayout;
        this.setLowCut = setLowCut;
        this.limiterLayout = limiterLayout;
        this.setLimiter = setLimiter;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AudioInputBinding bind(View rootView) {
        // The initial 0 is always overwritten before the first break can happen, so the error path
        // reports a real identifier.
        int id = 0;
        // Each failed lookup leaves the block with id still naming the view that was missing.
        missingId:
        {
            // Lookups run row by row, container then text. The first null stops the search, and
            // later views are not checked.
            id = R.id.input_type_rl;
            // The assignment to a typed local casts the found view, so a different widget class
            // under this id throws ClassCastException rather than reporting it missing.
            RelativeLayout inputTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputTypeLayout == null) break missingId;
            id = R.id.set_input_type;
            TextView setInputType = ViewBindings.findChildViewById(rootView, id);
            if (setInputType == null) break missingId;
            id = R.id.gain_rl;
            RelativeLayout gainLayout = ViewBindings.findChildViewById(rootView, id);
            if (gainLayout == null) break missingId;
            id = R.id.set_gain;
            TextView setGain = ViewBindings.findChildViewById(rootView, id);
            if (setGain == null) break missingId;
            id = R.id.low_cut_rl;
            RelativeLayout lowCutLayout = ViewBindings.findChildViewById(rootView, id);
            if (lowCutLayout == null) break missingId;
            id = R.id.set_low_cut;
            TextView setLowCut = ViewBindings.findChildViewById(rootView, id);
            if (setLowCut == null) break missingId;
            id = R.id.limiter_rl;
            RelativeLayout limiterLayout = ViewBindings.findChildViewById(rootView, id);
            if (limiterLayout == null) break missingId;
            id = R.id.set_limiter;
            TextView setLimiter = ViewBindings.findChildViewById(rootView, id);
            if (setLimiter == null) break missingId;
            // The root must be a LinearLayout; any other root class fails this cast.
            return new AudioInputBinding((LinearLayout) rootView, inputTypeLayout, setInputType, gainLayout, setGain, lowCutLayout, setLowCut, limiterLayout, setLimiter);
        }
        // The resource name in the message is the package:type/name form of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
