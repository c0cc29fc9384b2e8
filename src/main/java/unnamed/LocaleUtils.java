/*
 * Gives the layout direction of a locale by delegating to TextUtils.getLayoutDirectionFromLocale,
 * and exposes a shared Locale built from an empty language and country.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public abstract class LocaleUtils {

    public static final Locale EMPTY_LOCALE;

    public abstract static class LayoutDirectionApi17 {

        public static int getLayoutDirection(Locale locale){
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }

    public static int getLayoutDirection(Locale locale){
        return LayoutDirectionApi17.getLayoutDirection(locale);
    }



    static {
        EMPTY_LOCALE = new Locale("","");
    }
}
