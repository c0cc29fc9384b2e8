/*
 * Holds typed references to the views of a screen settings layout: four row containers, four
 * TextViews bound from ids d1 to d4 and four more from the set_ ids, under a LinearLayout root.
 * The static bind looks each view up by id in a fixed order and builds the holder only when every
 * one is found; the first missing id is reported by name in a NullPointerException.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commlite.audio.R;

public final class ScreenSettingsBinding {

    /**
     * The view passed to bind, cast to LinearLayout.
     */
    public final LinearLayout root;

    /**
     * Row containers for the auto screen off, low brightness, screen brightness and orientation
     * settings, bound from ids ending in _rl.
     */
    public final RelativeLayout autoScreenOffRl;

    public final RelativeLayout lowBrightnessRl;

    public final RelativeLayout screenBrightnessRl;

    public final RelativeLayout screenOrientationRl;

    /**
     * Bound from R.id.d1; label2 to label4 follow from d2 to d4 in the same way.
     */
    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    /**
     * Bound from the four set_ ids, in the same order as the row containers.
     */
    public final TextView setAutoScreenOffText;

    public final TextView setLowBrightnessText;

    public final TextView setScreenBrightnessText;

    public final TextView setScreenOrientationText;

    /**
     * Only stores the views; every lookup and null check happens in bind.
     */
    public ScreenSettingsBinding(
            LinearLayout rootView,
            RelativeLayout autoScreenOffRl,
            RelativeLayout lowBrightnessRl,
            RelativeLayout screenBrightnessRl,
            RelativeLayout screenOrientationRl,
            TextView label1,
            TextView label2,
            TextView label3,
            TextView label4,
            TextView setAutoScreenOffText,
            TextView setLowBrightnessText,
            TextView setScreenBrightnessText,
            TextView setScreenOrientationText) {
        this.root = rootView;
        this.autoScreenOffRl = autoScreenOffRl;
        this.lowBrightnessRl = lowBrightnessRl;
        this.screenBrightnessRl = screenBrightnessRl;
        this.screenOrientationRl = screenOrientationRl;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.setAutoScreenOffText = setAutoScreenOffText;
        this.setLowBrightnessText = setLowBrightnessText;
        this.setScreenBrightnessText = setScreenBrightnessText;
        this.setScreenOrientationText = setScreenOrientationText;
    }

    /**
     * Each lookup runs only when all earlier ones succeeded, so the views are checked in
     * declaration order and the first one not found ends the search. If rootView is not a
     * LinearLayout, the cast on return throws ClassCastException even when all views are found.
     */
    public static ScreenSettingsBinding bind(View rootView) {
        // Always holds the id of the lookup last attempted, which on failure is the missing one.
        int id;
        id = R.id.Auto_Screen_Off_rl;
        // findChildViewById looks inside rootView and returns null when no view carries the id; a
        // view of another class would fail the cast here.
        RelativeLayout autoScreenOffRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (autoScreenOffRl != null) {
            id = R.id.Low_Brightness_rl;
            RelativeLayout lowBrightnessRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (lowBrightnessRl != null) {
                id = R.id.Screen_Brightness_rl;
                RelativeLayout screenBrightnessRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (screenBrightnessRl != null) {
                    id = R.id.Screen_Orientation_rl;
                    RelativeLayout screenOrientationRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (screenOrientationRl != null) {
                        // The d ids are checked after the four containers; with d1 missing, the
                        // exception names d1 even if later ids are missing too.
                        id = R.id.d1;
                        TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (label1 != null) {
                            id = R.id.d2;
                            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (label2 != null) {
                                id = R.id.d3;
                                TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (label3 != null) {
                                    id = R.id.d4;
                                    TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (label4 != null) {
                                        id = R.id.set_Auto_Screen_Off;
                                        TextView setAutoScreenOffText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (setAutoScreenOffText != null) {
                                            id = R.id.set_Low_Brightness;
                                            TextView setLowBrightnessText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (setLowBrightnessText != null) {
                                                id = R.id.set_Screen_Brightness;
                                                TextView setScreenBrightnessText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (setScreenBrightnessText != null) {
                                                    id = R.id.set_Screen_Orientation;
                                                    TextView setScreenOrientationText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (setScreenOrientationText != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view.
                                                        return new ScreenSettingsBinding(
                                                                (LinearLayout) rootView,
                                                                autoScreenOffRl,
                                                                lowBrightnessRl,
                                                                screenBrightnessRl,
                                                                screenOrientationRl,
                                                                label1,
                                                                label2,
                                                                label3,
                                                                label4,
                                                                setAutoScreenOffText,
                                                                setLowBrightnessText,
                                                                setScreenBrightnessText,
                                                                setScreenOrientationText
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id, so the message
        // shows which view the layout lacks.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // bind never returns null: it either returns a full binding or throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
