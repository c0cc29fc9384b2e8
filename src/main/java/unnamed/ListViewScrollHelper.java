/*
 * Drives automatic scrolling of a ListView through AutoScrollHelper. It scrolls only vertically,
 * moves the list with ListViewCompat.scrollListBy, and decides whether it can keep scrolling by
 * comparing the visible positions and the first or last child's edges with the list bounds.
 */
package unnamed;

import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewCompat;

import android.widget.ListView;

public class ListViewScrollHelper extends AutoScrollHelper {
    public final ListView listView;

    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override // unnamed.ViewScrollHelper
    public boolean canTargetScrollHorizontally(int direction) {
        return false;
    }

    @Override // unnamed.ViewScrollHelper
    public void scrollTargetBy(int deltaX, int deltaY) {
        // deltaX is dropped, so only the vertical delta moves the list.
        ListViewCompat.scrollListBy(this.listView, deltaY);
    }

    @Override // unnamed.ViewScrollHelper
    public boolean canTargetScrollVertically(int direction) {
        ListView listView = this.listView;
        int count = listView.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int endPosition = firstVisiblePosition + childCount;
        if (direction > 0) {
            // Scrolling down is blocked only when the last item is on screen and its bottom fits
            // within the list height.
            if (endPosition >= count && listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight()) {
                return false;
            }
        } else if (direction >= 0 || (firstVisiblePosition <= 0 && listView.getChildAt(0).getTop() >= 0)) {
            return false;
        }
        return true;
    }
}
