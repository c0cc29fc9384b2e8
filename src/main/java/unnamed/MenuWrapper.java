/*
 * Marker interface that is a Menu and adds no members of its own.
 */
package unnamed;

import android.view.Menu;

public interface MenuWrapper extends Menu {
}
