/*
 * Swipe paging can be switched off. While scanEnabled is false, touch events are neither
 * intercepted nor consumed, so they go on to child and parent views; otherwise ViewPager's own
 * handling decides.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean scanEnabled = true; // 默认可以滑动

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 根据 scanEnabled 的值来判断是否拦截触摸事件
        return scanEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 根据 scanEnabled 的值来判断是否处理触摸事件
        return scanEnabled && super.onTouchEvent(event);
    }

    /**
     * Takes effect from the next touch event, since both handlers read the flag each time.
     */
    public void setScanScroll(boolean scanEnabled) {
        this.scanEnabled = scanEnabled;
    }
}
