/*
 * RecyclerView that lets an item's content be dragged sideways, up to maxOffset pixels, and then
 * snaps it open or closed. onTouchEvent feeds every event to a VelocityTracker and shifts
 * contentView while a move is more horizontal than vertical. On release it starts a 200 ms
 * Scroller animation, chosen from the fling speed or, for slow releases, from how far the item is
 * open. computeScroll steps that animation and, when it ends, turns swipeState 1 into 0 and 2 into
 * 3. Each event is then handed to the RecyclerView's own handling.
 */
package no.nordicsemi.android.nrfmesh.audio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.OnItemClickListener;
import unnamed.ViewHolderUtil;

//侧滑删除recycleview自定义
public class DeleteRecyclerView extends RecyclerView {


    public Scroller scroller;

    public Context context;

    public View contentView;//view
    public int maxOffset;//最大距离
    public int lastTouchX;
    public int lastTouchY;
    public boolean swiping;
    //1关2开3直接关
    public int swipeState = 0;//滑动状态

    public VelocityTracker velocityTracker;

    /**
     * True from a release until its Scroller animation ends, so computeScroll changes swipeState
     * once per animation.
     */
    public boolean settling;
    public boolean dragging;//拖拽滑动


    public DeleteRecyclerView(Context context) {
        this(context, null);
    }

    public DeleteRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.scroller = new Scroller(this.context, new LinearInterpolator());
        // Obtained here, recycled on detach and obtained again when attached once more.
        velocityTracker = VelocityTracker.obtain();//速率（根据位移计算）
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    //滑动状态监听
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            dragging = true;
        } else {
            dragging = false;
        }
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each call moves contentView and invalidates, which leads to
        // the next computeScroll.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            if (settling) {
                settling = false;
                // A finished close returns to 0 so a new item can be picked; a finished open
                // becomes 3, so the next down closes it.
                if (swipeState == 1) {
                    swipeState = 0;
                }
                if (swipeState == 2) {
                    swipeState = 3;
                }
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        velocityTracker.recycle();
        // Nulled so onAttachedToWindow knows to obtain a fresh tracker.
        velocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The down is recorded too, so the release velocity covers the whole gesture; the tracker
        // is cleared after each release.
        velocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (swipeState == 0) {//如果左右都是关闭状态
                    View touchView = findChildViewUnder(x, y);//获取当前选中点
                    if (null != touchView) {//如果存在
                        ViewHolder holder = getChildViewHolder(touchView);//获取ViewHolder
                        ViewHolderUtil.getItemView(holder);
                        throw null;
                    }
                } else if (swipeState == 3) {
                    // From the open state, animates back by -maxOffset over 200 ms and sets 0 at
                    // once, without marking settling.
                    scroller.startScroll(contentView.getScrollX(), 0, -maxOffset, 0, 200);
                    invalidate();
                    swipeState = 0;
                }
                // The down records the last touch point and goes on to the RecyclerView's own
                // handling.
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, measured from the previous event's
                // point.
                int dx = lastTouchX - x;//x轴上的移动
                int dy = lastTouchY - y;//y轴上的移动
                float contentLeft = contentView.getScrollX();//默认0
                // Example: dx 12, dy 3 moves the item; dx 3, dy 12 leaves the event to list
                // scrolling.
                if (Math.abs(dx) > Math.abs(dy)) {//x>y（水平的偏大效果才有效）
                    swiping = true;
                    float trueX = contentLeft + dx;//真实移动距离（dx）
                    // Example: maxOffset 200, scrollX 190, dx 20 gives 210, pinned to 200;
                    // returning here skips the last-touch update and the RecyclerView's own
                    // handling.
                    if (trueX >= maxOffset) {
                        trueX = maxOffset;
                        contentView.scrollTo((int) trueX, 0);
                        return true;
                    } else if (trueX <= 0) {
                        trueX = 0;
                        contentView.scrollTo((int) trueX, 0);
                        return true;
                    } else {
                        contentView.scrollBy(dx, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                swiping = false;
                int distance = 0;
                // Units of 1000 give velocities in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);//计算速率
                float xV = velocityTracker.getXVelocity();
                float yV = velocityTracker.getYVelocity();
                float contentL = contentView.getScrollX();
                // A fast horizontal release decides by direction: rightward at 100 px/s or more
                // closes, leftward opens; e.g. xV -800 at scrollX 50 with maxOffset 200 scrolls
                // 150 more.
                if (Math.abs(xV) > Math.abs(yV) && Math.abs(xV) >= 100) {
                    if (xV >= 100) {
                        distance = -(int) contentL;
                        swipeState = 1;
                    } else if (xV <= -100) {
                        distance = (int) (maxOffset - contentL);
                        swipeState = 2;
                    }
                } else {
                    // A slow release snaps by half: with maxOffset 200, scrollX 120 opens by 80
                    // and scrollX 80 closes by -80.
                    if (contentL >= maxOffset / 2) {
                        distance = (int) (maxOffset - contentL);
                        swipeState = 2;
                    } else {
                        distance = -(int) contentL;
                        swipeState = 1;
                    }
                }
                scroller.startScroll((int) contentL, 0, distance, 0, 200);
                // Lets computeScroll update swipeState when this animation finishes.
                settling = true;
                invalidate();
                velocityTracker.clear();
                break;
        }
        // Stored for the next move's dx and dy.
        lastTouchX = x;//上一次滑动的位置
        lastTouchY = y;
        return super.onTouchEvent(e);
    }
}
