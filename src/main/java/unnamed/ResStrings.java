/*
 * Looks up string resources through the utility library's application context and formats them
 * when arguments are given. An unknown id returns the id as decimal text instead of throwing, and
 * a format error returns the unformatted string.
 */
package unnamed;

import android.content.res.Resources;

import java.util.IllegalFormatException;

public abstract class ResStrings {
     public static String getString(int id) {
         // A null argument array makes format return the string unformatted.
         return getString(id, (Object[]) null);
     }

     public static String getString(final int id, final Object... formatArgs) {
         String string;
         try {
             string = com.blankj.utilcode.util.Utils.getApp().getString(id);
         }
         catch (Resources.NotFoundException e) {
             e.printStackTrace();
             return String.valueOf(id);
         }
         return format(string, formatArgs);
     }

     public static String format(final String format, final Object... formatArgs) {
         // Formats only when both the format and a non-empty argument array are present; in every
         // other case the input comes back as is.
         if (format != null && formatArgs != null && formatArgs.length > 0) {
             try {
                 return String.format(format, formatArgs);
             }
             catch (IllegalFormatException e) {
                 e.printStackTrace();
             }
         }
         return format;
     }

     public static boolean isEmpty(final CharSequence s) {
         // Null and zero-length sequences both count as empty.
         boolean empty = true;
         if (s != null && s.length() != 0) {
             empty = false;
         }
         return empty;
     }
}
