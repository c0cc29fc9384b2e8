/*
 * Builds a bottom sheet that spans the screen width and 40% of its height, with a title and one
 * EasyPickerView wheel, and reports the choice through the shared OnSelectClickListener. The
 * constructor only stores its arguments, and onCreate applies them when the dialog is first shown.
 * selectedIndex is the shared state: the wheel's settle callback writes it and the confirm button
 * reads it.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a title and one wheel of items. Confirm reports the item under the middle row
 * and its index; cancel reports nothing chosen. Both close the sheet.
 */
public class ItemSelectDialog extends Dialog {
    /**
     * Holds the caller's list itself, not a copy, and the confirm handler reads items from it by
     * index.
     */
    public List<String> items = new ArrayList<>(0);
    /**
     * Starts as the caller's index, is clamped in onCreate, and is then overwritten each time the
     * wheel settles.
     */
    public int selectedIndex;
    public String title;
    public boolean cancelable;//设置点击back按钮对话框是否消失
    public boolean canceledOnTouchOutside;//设置触摸对话框以外的地方对话框是否消失
    public no.nordicsemi.android.nrfmesh.useraddview.OnSelectClickListener onSelectClickListener;

    public ItemSelectDialog(Context context, String title, List<String> items, int selectedIndex, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.SlideDialog);
        this.title = title;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setOnSelectClickListener(no.nordicsemi.android.nrfmesh.useraddview.OnSelectClickListener listener) {
        this.onSelectClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_slide_template);
        // Back-key and outside-touch behaviour come from the constructor flags and are applied
        // here.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With a 1080 by 2000 pixel display, the sheet becomes 1080 pixels wide and 800 pixels
        // tall.
        layoutParams.width = display.getWidth();
        layoutParams.height = (int) (display.getHeight() * 0.4);
        window.setAttributes(layoutParams);

        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        final EasyPickerView pickerView = findViewById(R.id.pickerView);
        // Index 5 with three items becomes 2, and -1 becomes 0. An empty or null list is left
        // unclamped.
        if (items != null && !items.isEmpty()) {
            selectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        }
        pickerView.setItems(items, selectedIndex);
        pickerView.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int index) {
                selectedIndex = index;
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_agree).setOnClickListener(this::onAgreeClick);
    }

    /**
     * The listener is told before the sheet closes, and the sheet closes even without a listener.
     */
    public final void onCancelClick(View v) {
        if (onSelectClickListener != null) {
            onSelectClickListener.onCancel();
        }
        dismiss();
    }

    public final void onAgreeClick(View v) {
        // The range check means that an empty list or an out-of-range index closes the sheet
        // without calling onSelect.
        if (onSelectClickListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onSelectClickListener.onSelect(items.get(selectedIndex), selectedIndex);
        }
        dismiss();
    }

    /**
     * Adds no members, so any implementation is also a shared OnSelectClickListener.
     */
    public interface OnSelectClickListener extends no.nordicsemi.android.nrfmesh.useraddview.OnSelectClickListener {
    }
}
