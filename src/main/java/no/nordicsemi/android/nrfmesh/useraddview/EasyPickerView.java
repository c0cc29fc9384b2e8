package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the items stand in a column, the one in the middle row is the selected one.
 * Dragging moves the column; on release it settles on the nearest item. The listener hears the
 * index under the middle row while dragging (onScrollChanged) and once it settles
 * (onScrollFinished and onSelected).
 */
public class EasyPickerView extends View {
    /** Rows shown above and below the middle row. */
    private static final int SIDE_ROWS = 2;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    /** Offset of the column while dragging, in pixels (positive moves the items down). */
    private float dragOffset;
    private float lastY;
    private OnScrollChangedListener listener;

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows these items with the one at index in the middle row. */
    public void setItems(List data, int index) {
        items.clear();
        for (Object o : data) {
            items.add(String.valueOf(o));
        }
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        final int h = getHeight() > 0 ? getHeight() : (int) (textPaint.getTextSize() * 2 * (SIDE_ROWS * 2 + 1));
        return h / (float) (SIDE_ROWS * 2 + 1);
    }

    /** The index under the middle row for the current drag offset. */
    private int indexAtOffset() {
        final int moved = Math.round(dragOffset / rowHeight());
        return Math.max(0, Math.min(selectedIndex - moved, items.size() - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty() || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                final int before = indexAtOffset();
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                final int now = indexAtOffset();
                if (now != before && listener != null) {
                    listener.onScrollChanged(now);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = indexAtOffset();
                dragOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.onScrollFinished(selectedIndex);
                    listener.onSelected(selectedIndex);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float row = rowHeight();
        final float centreY = getHeight() / 2f;
        final float x = getWidth() / 2f;
        final Paint.FontMetrics fm = textPaint.getFontMetrics();
        final float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < items.size(); i++) {
            final float y = centreY + (i - selectedIndex) * row + dragOffset;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            final float distance = Math.min(1f, Math.abs(y - centreY) / (row * (SIDE_ROWS + 1)));
            textPaint.setColor(distance < 0.5f / (SIDE_ROWS + 1) ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * (1f - distance * 0.8f)));
            canvas.drawText(items.get(i), x, y + baseline, textPaint);
        }
    }

    public interface OnScrollChangedListener {
        /** The item under the middle row changed while dragging. */
        default void onScrollChanged(int index) {
        }

        /** The wheel settled on this item. */
        default void onScrollFinished(int index) {
        }

        /** The wheel settled on this item. */
        default void onSelected(int index) {
        }
    }
}
