package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager over a fixed list of page views that loops: position p shows page p % size, so the pager
 * can be swiped either way from a position far into the range.
 */
public class PageAdapter extends PagerAdapter {
    public final List pageViews;
    private final Map<Object, Integer> shownAt = new HashMap<>();

    public PageAdapter(List pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = (View) pageViews.get(position % pageViews.size());
        // With few pages one view can still be attached at a neighbouring position.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        shownAt.put(view, position);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (((View) object).getParent() == container && !Integer.valueOf(position).equals(shownAt.get(object))) {
            return;
        }
        container.removeView((View) object);
    }
}
