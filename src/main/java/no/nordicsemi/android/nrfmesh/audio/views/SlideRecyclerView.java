/*
 * Lets rows of a RecyclerView be dragged sideways to reveal a trailing view, then snap fully open
 * or closed when released. onInterceptTouchEvent records the down point and hit-tests the visible
 * children to find the touched row. It closes a previously opened row, takes the slide range from
 * the new row's second child, and claims the gesture once a horizontal move passes a velocity or
 * slop test. onTouchEvent then scrolls the row's content by each finger delta and, on release,
 * hands a Scroller the rest of the distance, which computeScroll plays back frame by frame.
 */
package no.nordicsemi.android.nrfmesh.audio.views;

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

    /**
     * Scaled system slop in pixels: the least horizontal travel from the down point before a drag
     * counts as a slide.
     */
    public int touchSlop;
    /**
     * Adapter position under the down event, or NO_POSITION when no visible child was hit.
     */
    public int touchedPosition;
    public float downX;
    public float downY;
    /**
     * X of the previous event, so each move scrolls by the delta since the last event rather than
     * since the down.
     */
    public float lastX;
    /**
     * Width in pixels of the row's second child and the largest allowed scrollX; NO_POSITION when
     * the row does not have exactly two children, which turns off both dragging and snapping.
     */
    public int slideRange;
    /**
     * Kept across gestures so that touching a different row can close the one left open.
     */
    public ViewGroup slidingView;
    /**
     * Set during interception; onTouchEvent only drives the row while this is true.
     */
    public boolean isSliding;
    public boolean slideEnabled = true;

    public Scroller scroller;
    public VelocityTracker velocityTracker;
    /**
     * Reused for every hit test so pointToPosition allocates a Rect only once.
     */
    public Rect childHitRect;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Adds the event to the velocity tracker, creating the tracker if needed.
     *
     * @param event PointerEvent
     */
    private void trackVelocity(final MotionEvent event) {
        // Both touch handlers feed this tracker, and it is created lazily after each release.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
    }

    /**
     * Clears and recycles the velocity tracker.
     */
    private void releaseVelocityTracker() {
        // Nulled after recycling so the next trackVelocity obtains a fresh tracker.
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Closes the opened item.
     */
    public void resetSlidingView() {
        // Closes the row instantly, with no animation.
        if (slidingView != null && slidingView.getScrollX() != 0) {
            slidingView.scrollTo(0, 0);
        }
    }

    /**
     * Get the position of touch point.
     *
     * @param x coordinate on X-axis
     * @param y coordinate on Y-axis
     * @return position
     */
    public int pointToPosition(final int x, final int y) {
        if (getLayoutManager() == null) {
            return -1;
        }
        final LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        final int firstPosition = layoutManager.findFirstVisibleItemPosition();
        Rect frame = childHitRect;

        if (frame == null) {
            childHitRect = new Rect();
            frame = childHitRect;
        }

        int count = getChildCount();
        // Walks from the last child to the first so a child drawn on top wins. The result is the
        // first visible position plus the child index, e.g. first visible 5 and index 2 give 7.
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return -1;
    }

    @Override
    public void computeScroll() {
        // While the snap animation runs, moves the row to the current offset and invalidates to
        // request another frame, stopping once computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        trackVelocity(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap so the row stays where the finger caught it.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;
                touchedPosition = pointToPosition(x, y);
                if (touchedPosition != NO_POSITION) {
                    // The child index is the position minus the first visible position, reversing
                    // pointToPosition.
                    final ViewGroup lastSlidingView = slidingView;
                    //The touched item becomes the sliding view
                    slidingView = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    //Reset last sliding item
                    if (lastSlidingView != null && slidingView != lastSlidingView && lastSlidingView.getScrollX() != 0) {
                        lastSlidingView.scrollTo(0, 0);
                    }
                    //The sliding range is the width of the item's second child
                    if (slidingView.getChildCount() == 2) {
                        slideRange = slidingView.getChildAt(1).getWidth();
                    } else {
                        slideRange = NO_POSITION;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocity in pixels per second; 600 px/s counts as a fling.
                velocityTracker.computeCurrentVelocity(1000);
                final float xVelocity = velocityTracker.getXVelocity();
                final float yVelocity = velocityTracker.getYVelocity();
                // Example: slop 16, x moved 20 and y 5 since down, so the drag is claimed.
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)
                        || Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    //Intercept when the horizontal velocity is higher than the vertical one,
                    // or the horizontal distance exceeds the touch slop and the vertical distance
                    if (slideEnabled) {
                        isSliding = true;
                    } else {
                        isSliding = false;
                    }
                    // The gesture is claimed even when sliding is off; with isSliding false,
                    // onTouchEvent then closes the row and defers to RecyclerView.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
        }
        // Down, up and moves that fail the test fall through to normal RecyclerView interception.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (isSliding && touchedPosition != NO_POSITION) {
            final float x = event.getX();
            trackVelocity(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    resetSlidingView();
                    slideRange = NO_POSITION;
                    isSliding = false;
                    touchedPosition = NO_POSITION;
                    releaseVelocityTracker();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (slideRange != NO_POSITION) {
                        // A positive dx means the finger moved left, which raises scrollX to
                        // reveal the trailing view. The scroll is applied only if the result stays
                        // in (0, slideRange], e.g. range 200, scrollX 190 and dx 15 give 205, so
                        // the row stays at 190. lastX still advances, so rejected deltas are
                        // dropped rather than added up.
                        final float dx = lastX - x;
                        if (slidingView.getScrollX() + dx <= slideRange && slidingView.getScrollX() + dx > 0) {
                            slidingView.scrollBy((int) dx, 0);
                        }
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (slideRange != NO_POSITION) {
                        // A leftward fling below -600 px/s opens the row fully and a rightward one
                        // closes it; otherwise the row snaps to whichever end is nearer. Duration
                        // in ms equals the pixels left to travel: range 200, scrollX 120 and a
                        // slow release give 120 >= 100, so it scrolls 80 more over 80 ms.
                        final int distance = slidingView.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        if (velocityTracker.getXVelocity() < -600) {
                            scroller.startScroll(distance, 0, slideRange - distance, 0, Math.abs(slideRange - distance));
                        } else if (velocityTracker.getXVelocity() >= 600) {
                            scroller.startScroll(distance, 0, -distance, 0, Math.abs(distance));
                        } else {
                            if (distance >= slideRange / 2) {
                                scroller.startScroll(distance, 0, slideRange - distance, 0, Math.abs(slideRange - distance));
                            } else {
                                scroller.startScroll(distance, 0, -distance, 0, Math.abs(distance));
                            }
                        }
                        // The redraw this requests is what starts computeScroll stepping the
                        // animation.
                        invalidate();
                    }
                    // Per-gesture state is cleared on release whether or not a snap started.
                    slideRange = NO_POSITION;
                    isSliding = false;
                    touchedPosition = NO_POSITION;
                    releaseVelocityTracker();
                    break;
            }
            return true;
        }
        // Any touch that is not a slide collapses the open row before normal list handling, e.g. a
        // tap or a vertical scroll.
        resetSlidingView();
        releaseVelocityTracker();
        return super.onTouchEvent(event);
    }

    /**
     * Takes effect at the next intercepted horizontal move.
     */
    public void setSlide(Boolean slideEnabled) {
        this.slideEnabled = slideEnabled;

    }
}
