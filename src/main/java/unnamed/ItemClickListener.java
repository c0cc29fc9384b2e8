/*
 * Callback for plain and long clicks, each receiving the clicked view.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v);

    void onItemLongClick(View v);
}
