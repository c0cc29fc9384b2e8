/*
 * Holds a ViewPager2, an androidx.viewpager2.widget.c instance and a RecyclerView in final fields
 * set once by the constructor. isUserScrolling returns the result of that c instance's i() method.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A holder class that contains a ViewPager2 together with its helper and RecyclerView components.
 */
public final class ViewPagerHolder {
    public final ViewPager2 viewPager;
    public final androidx.viewpager2.widget.c pageChangeCallback;
    public final RecyclerView recyclerView;

    public ViewPagerHolder(
            ViewPager2 viewPager,
            androidx.viewpager2.widget.c pageChangeCallback,
            RecyclerView recyclerView
    ) {
        this.viewPager = viewPager;
        this.pageChangeCallback = pageChangeCallback;
        this.recyclerView = recyclerView;
    }

    public boolean isUserScrolling() {
        // Calls i() on every request and caches nothing, so each call gives that object's current
        // answer. A null pageChangeCallback throws NullPointerException.
        return pageChangeCallback.i();
    }
}
