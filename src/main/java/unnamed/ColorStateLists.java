/*
 * Resolves colors from the current theme for tinting. Single-attribute lookups go through
 * TintTypedArray using one shared one-slot array. A disabled color is either read from a stateful
 * ColorStateList or made by scaling the theme color's alpha by the theme's disabledAlpha. The
 * state-set arrays are ready-made inputs for ColorStateList.getColorForState, where a negative
 * attribute id means the state must be absent. Each thread reuses a single TypedValue for
 * attribute resolution.
 */
package unnamed;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class ColorStateLists {
    /**
     * Holds one TypedValue per thread, filled lazily by getTypedValue, so callers on the same
     * thread share and overwrite the same instance.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();

    /**
     * A negated attribute matches when that state is off, so this set means "not enabled".
     */
    public static final int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
    public static final int[] ACTIVATED_STATE_SET = new int[]{android.R.attr.state_activated};
    public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    public static final int[] SELECTED_STATE_SET = new int[]{android.R.attr.state_selected};
    public static final int[] NOT_PRESSED_OR_FOCUSED_STATE_SET = new int[]{
            -android.R.attr.state_pressed, -android.R.attr.state_focused};
    public static final int[] EMPTY_STATE_SET = new int[]{};

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            if (!a.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                // The class name is only computed; nothing is reported
                view.getClass().toString();
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Prefers the disabled entry of the attribute's own list; when the attribute gives no stateful
     * list, it scales the theme color's alpha instead. Example: alpha 255 with disabledAlpha 0.3
     * gives round(76.5) = 77.
     */
    public static int getDisabledThemeColor(Context context, int themeAttr) {
        ColorStateList value = getColorStateList(context, themeAttr);
        if (value != null && value.isStateful()) {
            // The default color is returned when no entry in the list matches the disabled state.
            return value.getColorForState(DISABLED_STATE_SET, value.getDefaultColor());
        }

        // Else, resolve the disabledAlpha attribute
        TypedValue tv = getTypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
        return getColorWithAlpha(context, themeAttr, tv.getFloat());
    }

    public static int getThemeColor(Context context, int themeAttr) {
        // Overwrites the shared slot before each lookup, because index 0 must hold exactly the
        // attribute being read.
        SINGLE_ATTR_ARRAY[0] = themeAttr;
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, SINGLE_ATTR_ARRAY);
        try {
            // Gives 0 when the attribute is not set in the theme.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int getColorWithAlpha(Context context, int themeAttr, float alpha) {
        int color = getThemeColor(context, themeAttr);
        int originalAlpha = Color.alpha(color);
        // Multiplies the existing alpha rather than replacing it, so alpha 128 scaled by 0.5
        // becomes 64.
        return ColorUtils.setAlphaComponent(color, Math.round(originalAlpha * alpha));
    }

    /**
     * Scratch array reused by getThemeColor and getColorStateList to pass a single attribute id.
     */
    public static final int[] SINGLE_ATTR_ARRAY = new int[1];

    public static ColorStateList getColorStateList(Context context, int themeAttr) {
        SINGLE_ATTR_ARRAY[0] = themeAttr;
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, SINGLE_ATTR_ARRAY);
        try {
            // Can be null when the attribute is not set; getDisabledThemeColor checks for that
            // before using it.
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    public static TypedValue getTypedValue() {
        TypedValue tv = TYPED_VALUE_CACHE.get();
        if (tv == null) {
            tv = new TypedValue();
            TYPED_VALUE_CACHE.set(tv);
        }
        return tv;
    }

}
