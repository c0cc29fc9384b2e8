/*
 * Draws a vertical wheel of strings: the selected item is centered, and the others stack above and
 * below at a fixed spacing, shrinking and fading with distance from the center. Dragging moves
 * scrollOffset, and past half a spacing the selection steps, by rotating the list in loop mode or
 * by changing selectedIndex otherwise. On release, a Timer task posts a message every 10 ms to the
 * handler, which moves the offset back to zero and then reports the selected string through
 * OnSelectListener. Nothing is drawn until onMeasure has run; the timer is cancelled on detach and
 * rebuilt on reattach.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.core.content.ContextCompat;

public class DatePickerView extends View {
    /**
     * 上下文
     */
    public Context context;

    /**
     * 是否可以滑动
     */
    public boolean canScroll = true;
    /**
     * 对齐选中的时间是否循环滚动
     */
    public boolean loop = true;


    /**
     * text之间间距和minTextSize之比
     */
    private final float lineSpaceMultiplier = 2.8f;


    /**
     * 自动回滚到中间的速度
     */
    private final float speed = 10;

    /**
     * 选中的Item是第几个
     */
    public int selectedIndex;

    /**
     * 选中文字大小
     */
    public float selectedTextSize = 80;
    /**
     * 正常文字大小
     */
    public float normalTextSize = 40;
    /**
     * 最大alpha
     */
    public float maxAlpha = 255;
    /**
     * 最小alpha
     */
    public float minAlpha = 120;
    /**
     * 绘制选中文字画笔
     */
    public Paint selectedPaint;
    /**
     * 绘制普通分文字画笔
     */
    public Paint normalPaint;
    /**
     * 文字绘制偏移坐标
     */
    public float scrollOffset = 0f;
    /**
     * 上一次滑动坐标Y值
     */
    public float lastTouchY;
    /**
     * 控件高度
     */
    public int viewHeight;
    /**
     * 控件宽度
     */
    public int viewWidth;
    /**
     * 是否测量完成
     */
    public boolean measured = false;

    /**
     * 定时器
     */
    public Timer timer;
    /**
     * 滚动任务
     */
    public ScrollTask scrollTask;

    public OnSelectListener onSelectListener;

    /**
     * 数据集合
     */
    public List items;
    /**
     * 处理滚动回调
     */
    public Handler handler = new Handler() {
        // Runs on the thread that created the view, so each ScrollTask tick changes scrollOffset
        // and invalidates there instead of on the Timer thread. Each message moves the offset
        // speed (10) px toward zero: from 25 it goes to 15, then 5, then snaps to 0, cancels the
        // task and reports the selection.
        @Override
        public void handleMessage(Message msg) {

            if (Math.abs(scrollOffset) < speed) {
                scrollOffset = 0;
                // Because of this check, messages that arrive after the task was cleared only
                // redraw and do not report the selection again.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * speed;
            }
            invalidate();
        }
    };

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When canScroll is false, the view receives no touches, so the wheel changes only through
        // setData or setSelected.
        if (canScroll) {
            return super.dispatchTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * 按下时记录Y值
     *
     * @param event 当前事件
     */
    public final void onTouchDown(MotionEvent event) {

        // Cancelling a running snap lets the new drag continue from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    /**
     * 放开时判断滚动位置
     */
    public final void onTouchUp() {
        // A release with no offset skips the snap, so no onSelect call follows.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // Starts ticking at once and repeats every 10 ms until handleMessage cancels the task.
        timer.schedule(scrollTask, 0, 10);
    }

    public final void drawItems(Canvas canvas) {
        // viewHalfHeight is viewHeight/4, so calcScale reaches zero a quarter of the height from
        // the center; items further out show at normal size and minimum alpha.
        float viewHalfHeight = viewHeight / 4f;
        float scale = calcScale(viewHalfHeight, scrollOffset);

        float selectedSize = selectedTextSize;
        // Size and alpha interpolate linearly by scale between the normal and selected values.
        selectedPaint.setTextSize((selectedSize - normalTextSize) * scale + normalTextSize);
        selectedPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // Subtracting the midpoint of top and bottom centers the glyph box vertically on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText((String) items.get(selectedIndex), x, baseline, selectedPaint);

        // 绘制上方data
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            // i counts steps from the selected item; Symbol -1 places the item above the center
            // and 1 below.
            drawItem(canvas, i, -1);
        }

        // 绘制下方data
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }


    public final void drawItem(Canvas canvas, int offset, int Symbol) {
        // Example with viewHeight 700: selectedTextSize is 100, normalTextSize about 45.45 and the
        // spacing about 127.3. The neighbor one step away at rest is 0.727 of the 175 px quarter,
        // so scale is 1 - 0.529 = 0.471, giving a size of about 71 and an alpha of 183.
        float offsetForSum = normalTextSize * lineSpaceMultiplier * offset + scrollOffset * Symbol;
        float viewHalfHeight = viewHeight / 4f;
        float scale = calcScale(viewHalfHeight, offsetForSum);
        float normalSize = normalTextSize;
        normalPaint.setTextSize((selectedTextSize - normalSize) * scale + normalSize);
        normalPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));


        float x = (float) (viewWidth / 2.0);
        // Multiplying by Symbol again gives y = center + Symbol*spacing*offset + scrollOffset, so
        // every item moves the same way as the drag.
        float y = (float) (viewHeight / 2.0 + offsetForSum * Symbol);
        Paint.FontMetricsInt fmi = normalPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText((String) items.get(selectedIndex + (Symbol * offset)), x, baseline, normalPaint
        );
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        // Created here, so onAttachedToWindow keeps it; only a detach followed by a reattach
        // builds a new one.
        timer = new Timer();
        items = new ArrayList();
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(ContextCompat.getColor(context,R.color.white));

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(ContextCompat.getColor(context,R.color.gray_hz));
    }

    /**
     * 向上滚动，所以index增加
     */
    public final void scrollToNext() {
        // Loop mode keeps selectedIndex fixed and rotates the list: moving the first item to the
        // end brings the next item under the selection. Without loop, nothing changes here and the
        // caller moves selectedIndex.
        if (loop) {
            String first = (String) items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    /**
     * 向下滚动，所以index减少
     */
    public final void scrollToPrevious() {
        // Moving the last item to the front brings the previous item under the selection.
        if (loop) {
            String last = (String) items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    /**
     * 根据偏移距离计算缩放比例
     */
    public final float calcScale(float viewHalfHeight, float offset) {
        // Parabolic falloff: 1 at the center, 0.75 at half of viewHalfHeight, 0 at viewHalfHeight,
        // and clamped to 0 beyond.
        float scale = (float) (1 - Math.pow(offset / viewHalfHeight, 2));
        if (scale < 0) {
            scale = 0;
        }
        return scale;
    }

    /**
     * 触发选中回调
     */
    public final void notifySelected() {
        if (onSelectListener != null)
            onSelectListener.onSelect((String) items.get(selectedIndex));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing waits for onMeasure, which sets the sizes drawItems relies on.
        if (measured) {
            drawItems(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes follow the measured height and replace the field defaults: a height of 700
        // gives 100 and about 45.45.
        selectedTextSize = viewHeight / 7f;
        normalTextSize = selectedTextSize / 2.2f;

        measured = true;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // timer is null only after a detach, because initPaints creates one in the constructor.
        if (timer == null) {
            timer = new Timer();
            // Resumes a snap that was interrupted by detaching.
            onTouchUp();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The task stops with the cancelled timer; any nonzero scrollOffset is kept for the
        // reattach to snap.
        scrollTask = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a spacing of 127.3: dragging down 70 px pushes the offset past
                // 63.6, the previous item becomes selected and the offset drops to about -57.3, so
                // the text stays under the finger.
                scrollOffset += event.getY() - lastTouchY;
                if (scrollOffset > normalTextSize * lineSpaceMultiplier / 2f) {
                    // Without loop, the first item cannot step further back; the offset still
                    // follows the finger until release snaps it back.
                    if (loop || (!loop && selectedIndex != 0)) {
                        if (!loop) selectedIndex--;
                        scrollToPrevious();
                        scrollOffset -= normalTextSize * lineSpaceMultiplier;
                    } else {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                } else if (scrollOffset < -normalTextSize * lineSpaceMultiplier / 2) {
                    // Stepping forward is blocked whenever selectedIndex is the last index, in
                    // either mode.
                    if (selectedIndex != items.size() - 1) {
                        if (!loop) selectedIndex++;
                        scrollToNext();
                        scrollOffset += normalTextSize * lineSpaceMultiplier;
                    } else {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp();
                break;
        }
        // Consuming every action keeps the later MOVE and UP events of the gesture coming to this
        // view.
        return true;
    }

    /**
     * 是否可以滚动，如果采用外边手动控制的显示效果，则不需要滚动效果
     *
     * @param can 是否可以滚动
     */
    public void setCanScroll(boolean can) {
        canScroll = can;
    }

    /**
     * The list itself is kept, and loop mode rotates it in place with remove and add, so it must
     * be modifiable. The starting selection is a quarter of the way in: 12 items give index 3.
     */
    public void setData(List<String> list) {
        items = list;
        selectedIndex = list.size() / 4;
        invalidate();
    }

    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * In loop mode the list is rotated until the chosen item sits at index size/2, and
     * selectedIndex follows it. With 12 items, selecting 9 gives a distance of -3, and three
     * forward rotations leave both item and index at 6; selecting 2 rotates backward four times to
     * the same slot. Neither scrollOffset nor the listener is touched.
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        if (loop) {
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    scrollToNext();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    scrollToPrevious();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    /**
     * Selects the first equal item; if none matches, nothing changes.
     */
    public void setSelected(String mSelectItem) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).equals(mSelectItem)) {
                setSelected(i);
                break;
            }
    }

    /**
     * 滚动的线程
     */
    public class ScrollTask extends TimerTask {

        public Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and only posts an empty message, leaving every state change
            // to handleMessage.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Receives the selected string once a released drag has snapped to rest.
     */
    public interface OnSelectListener {
        void onSelect(String text);
    }
}
