/*
 * Shows a dialog anchored to the bottom of the screen with four picker wheels and reports the
 * chosen positions. The first wheel is fed by firstItems, and the other three share valueItems.
 * The constructor only stores the lists, the starting indices and the cancel flags. onCreate sizes
 * the window, seeds each wheel and attaches listeners that copy each settled position into its
 * index field. Confirm passes the four current indices to the TimeCodeSelectListener and cancel
 * calls onCancel; both then dismiss, so the listener must be registered before either is tapped.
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

public class TimeCodeDialog extends Dialog {

    public Context dialogContext;//上下文对象
    /**
     * The constructor copies its arguments of the same name into these fields, which onCreate
     * applies. Change them before the dialog is first shown.
     */
    public boolean cancelable = false;//设置点击back按钮对话框是否消失 ----默认不消失
    public boolean canceledOnTouchOutside = false;//设置触摸对话框以外的地方对话框是否消失  ----默认不消失
    /**
     * Overwritten by the only constructor, so this empty default never reaches a picker.
     */
    public List firstItems = new ArrayList(0);
    /**
     * Shared by the second, third and fourth wheels, so those three always offer the same choices.
     */
    public List valueItems;
    /**
     * Wheel positions: seeded by the constructor, changed only by each wheel's onSelected
     * callback, and read when confirm is tapped.
     */
    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    public int fourthIndex;
    public TimeCodeSelectListener onSelectClickListener;

    int getFirstIndex() {
        return firstIndex;
    }

    int getSecondIndex() {
        return secondIndex;
    }

    int getThirdIndex() {
        return thirdIndex;
    }

    int getFourthIndex() {
        return fourthIndex;
    }

    /**
     * These setters are what the wheel listeners call; writing the fields directly has the same
     * effect.
     */
    void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
    }

    void setThirdIndex(int thirdIndex) {
        this.thirdIndex = thirdIndex;
    }

    void setFourthIndex(int fourthIndex) {
        this.fourthIndex = fourthIndex;
    }

    /**
     * Instantiates a new select dialog.
     */
    public TimeCodeDialog(Context context, List firstItems, List valueItems, int firstIndex, int secondIndex, int thirdIndex, int fourthIndex, boolean cancelable, boolean canceledOnTouchOutside) {
        // Only stores the arguments; no views exist until onCreate, so lists and indices must be
        // in place before the dialog is first shown.
        super(context, R.style.SlideDialog);
        this.dialogContext = context;
        this.firstItems = firstItems;
        this.valueItems = valueItems;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
        this.fourthIndex = fourthIndex;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_slide_template_time_code);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Anchors the window to the bottom at full screen width and 40 percent of screen height;
        // for example, a 2000-pixel-high display gives an 800-pixel dialog, with any fraction
        // truncated by the int cast.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = (int) (display.getHeight() * 0.4);
        window.setAttributes(layoutParams);

        TextView dialogTitle = (TextView) this.findViewById(R.id.dialog_title);
        TextView tvCancel = (TextView) this.findViewById(R.id.tv_cancel);
        TextView tvAgree = (TextView) this.findViewById(R.id.tv_agree);
        EasyPickerView pickerView1 = (EasyPickerView) this.findViewById(R.id.pickerView1);
        EasyPickerView pickerView2 = (EasyPickerView) this.findViewById(R.id.pickerView2);
        EasyPickerView pickerView3 = (EasyPickerView) this.findViewById(R.id.pickerView3);
        EasyPickerView pickerView4 = (EasyPickerView) this.findViewById(R.id.pickerView4);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is notified while the dialog is still
                // showing.
                getOnSelectClickListener().onCancel();
                TimeCodeDialog.this.dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports what each index field holds now: the constructor value for a wheel that
                // was never settled, otherwise its last onSelected position.
                getOnSelectClickListener().onConfirm(getFirstIndex(), getSecondIndex(), getThirdIndex(), getFourthIndex());
                TimeCodeDialog.this.dismiss();
            }
        });
        // Each wheel starts at its stored index, and the listeners are attached only afterwards,
        // so only selections made after this point change the fields.
        pickerView1.setItems(firstItems, firstIndex);
        pickerView2.setItems(valueItems, secondIndex);
        pickerView3.setItems(valueItems, thirdIndex);
        pickerView4.setItems(valueItems, fourthIndex);

        // Only onSelected updates state; onScrollChanged is left empty, so positions passed while
        // a wheel is still moving are never recorded.
        pickerView1.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onSelected(int selectedindex) {
                setFirstIndex(selectedindex);
            }

            @Override
            public void onScrollChanged(int selectedindex) {
            }
        });
        pickerView2.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onSelected(int selectedindex) {
                setSecondIndex(selectedindex);
            }

            @Override
            public void onScrollChanged(int selectedindex) {
            }
        });
        pickerView3.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onSelected(int selectedindex) {
                setThirdIndex(selectedindex);
            }

            @Override
            public void onScrollChanged(int selectedindex) {
            }
        });
        pickerView4.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onSelected(int selectedindex) {
                setFourthIndex(selectedindex);
            }

            @Override
            public void onScrollChanged(int selectedindex) {
            }
        });
    }

    /**
     * Sets on select click listener.
     *
     * @param onSelectClickListener the on select click listener
     */
    public void setOnSelectClickListener(TimeCodeSelectListener onSelectClickListener) {
        // Both button handlers call this listener without a null check, so set it before the
        // dialog is shown.
        this.onSelectClickListener = onSelectClickListener;
    }

    private TimeCodeSelectListener getOnSelectClickListener() {
        return onSelectClickListener;
    }

    /**
     * onConfirm receives positions, not values: firstIndex indexes firstItems, and the other three
     * index valueItems.
     */
    public interface TimeCodeSelectListener {
        void onConfirm(int firstIndex, int secondIndex, int thirdIndex, int fourthIndex);

        void onCancel();
    }

}
