/*
 * Declares a single callback that returns a database cursor for a content URI.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQuery {
    Cursor query(Uri uri);
}
