/*
 * Gives RecyclerView rows a side menu that the user drags out to the left. Each row must be a
 * ViewGroup whose second child is the menu, and that child's width limits how far the row can
 * slide. onInterceptTouchEvent records the touch, finds the row, closes any other open row and
 * takes over the gesture once horizontal motion dominates. onTouchEvent then scrolls the row's
 * content, and on release a Scroller, stepped by computeScroll, settles the row fully open or
 * closed. The layout manager must be a LinearLayoutManager, and both touch methods feed one shared
 * VelocityTracker.
 */
package no.nordicsemi.android.nrfmesh.audio.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {

    private ViewGroup slideView;// 当前手指按下所选中并即将进行滑动的View
    private float downX; // 用户按下时的X坐标
    private float lastX; // 手指移动时最新的X坐标
    private float downY; // 用户按下时的Y坐标
    private int touchSlop;// 系统能识别出的被认为是滑动的最小距离
    private int maxSlideOffset; // 表示当前View最多能够被滑动的距离，其实就是右侧侧滑菜单的宽度
    private Scroller scroller;// 如果当前View被拉出了一部分，Scroller用于协助实现滑动置顶位置的回弹
    private int touchedPosition; // 表示手指按下的地方，所对应View的下标
    private boolean isSliding; // 是否正在滑动
    /**
     * Reused by findChildPosition so a hit test does not allocate a new Rect on every touch.
     */
    private Rect hitRect;
    /**
     * 用于记录滑动速度
     */
    private VelocityTracker velocityTracker;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取到ViewConfiguration对象
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // 调用getScaledTouchSlop()方法即可得到滑动距离的临界值
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void closeSlideView() {
        // Jumps back at once without animation and does not stop a running scroller.
        if (slideView != null && slideView.getScrollX() != 0)
            slideView.scrollTo(0, 0);   // 将侧滑菜单收回去
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int event_x = (int) e.getX();
        int event_y = (int) e.getY();
        // Added before the switch so the DOWN event seeds the tracker that MOVE later reads.
        addVelocityMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished())
                    scroller.abortAnimation();  // 如果此动画存在，暂停操作画面
                downX = lastX = event_x;
                downY = event_y;

                touchedPosition = findChildPosition(event_x, event_y);
                // When nothing was hit, slideView keeps the previous row and onTouchEvent then
                // ignores the gesture.
                if (touchedPosition == NO_POSITION)
                    break;

                View lastSlideView = slideView;
                // getChildAt indexes only attached children, so the adapter position is turned
                // back into a child index: first visible 12 and position 15 give child 3.
                slideView = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());

                if (lastSlideView != null && slideView != lastSlideView && lastSlideView.getScrollX() != 0)
                    lastSlideView.scrollTo(0, 0);

                // 接下来是滑动使用的代码
                // 我们给每个Item的布局应当设置成：Horizontal
                // 并且第一个子View是Item本身，第二个子View是侧滑菜单
                if (slideView.getChildCount() == 2) // 只有此时需要侧滑
                    maxSlideOffset = slideView.getChildAt(1).getWidth();
                else
                    maxSlideOffset = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                // With 1000 as the unit, velocities are in pixels per second, so 600 below means
                // 600 px/s.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();

                // A fast, mostly horizontal fling claims the gesture even before the finger has
                // moved past the touch slop.
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSliding = true;
                    return true;
                }

                // 如果X方向上的移动距离大于最小值且大于Y轴上的移动距离
                // 则给用户反馈：此时可以列表内滑动
                if (Math.abs(event_x - downX) >= touchSlop && Math.abs(event_x - downX) > Math.abs(event_y - downY)) {
                    isSliding = true;
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A gesture that never became a horizontal slide closes any open menu and falls back to
        // normal list scrolling.
        if (!isSliding || touchedPosition == NO_POSITION) {
            closeSlideView();
            recycleVelocityTracker();
            return super.onTouchEvent(e);
        }

        float touchX = e.getX();
        addVelocityMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (maxSlideOffset == -1) break;

                // Positive when the finger moves left, which pulls the menu out.
                float delta = lastX - touchX; // X轴上的移动距离
                // 如果偏移之后会暴露出侧滑菜单，则执行偏移
                if ((slideView.getScrollX() + delta) <= maxSlideOffset && slideView.getScrollX() + delta > 0)
                    slideView.scrollBy((int) delta, 0);

                lastX = touchX;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (maxSlideOffset != -1) {
                    int currentScrollX = slideView.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    // Negative velocity is a leftward fling, so the row opens. The duration in
                    // milliseconds equals the distance in pixels, for example 150 ms to go from 50
                    // to 200.
                    if (velocityTracker.getXVelocity() < -600) {
                        scroller.startScroll(currentScrollX, 0, maxSlideOffset - currentScrollX, 0, Math.abs(maxSlideOffset - currentScrollX));
                    } else if (velocityTracker.getXVelocity() >= 600) {
                        scroller.startScroll(currentScrollX, 0, -currentScrollX, 0, Math.abs(currentScrollX));
                    } else {
                        // 如果手指一松开侧滑菜单已经过半，则将其完全拉出
                        if (currentScrollX >= maxSlideOffset / 2)
                            scroller.startScroll(currentScrollX, 0, maxSlideOffset - currentScrollX, 0, Math.abs(maxSlideOffset - currentScrollX));
                        else // 否则，仍将其收回
                            scroller.startScroll(currentScrollX, 0, -currentScrollX, 0, Math.abs(currentScrollX));
                    }
                    // Redrawing makes the framework call computeScroll, which plays the settle
                    // animation frame by frame.
                    invalidate();
                }
                // 不论有没有菜单，在松开之后都应重新进入并重置可以列表内滑动的状态
                maxSlideOffset = -1;
                isSliding = false;
                touchedPosition = NO_POSITION;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation is running. Each frame moves the row to the scroller's
        // position and asks for another frame.
        if (scroller.computeScrollOffset()) {
            slideView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    private void addVelocityMovement(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public int findChildPosition(int x, int y) {

        final int count = getChildCount();
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        Rect frame = hitRect;
        if (frame == null) {
            hitRect = new Rect();
            frame = hitRect;
        }
        View child;
        // Walks the children from last to first, so the child drawn on top wins where hit rects
        // overlap. Hit rects are in this view's coordinates, the same space as the event's x and
        // y.
        for (int i = count - 1; i >= 0; i--) {
            child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    // Adds the first visible position back to get the adapter position, the
                    // reverse of the lookup in onInterceptTouchEvent.
                    return firstVisibleItemPosition + i;
                }
            }
        }
        //no hit found
        return NO_POSITION;
    }
}
