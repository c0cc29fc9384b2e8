/*
 * Shows a dialog anchored to the bottom of the screen with one picker wheel over items, plus a tip
 * heading and body that explain the current choice. The tip text is chosen by matching title
 * against two setting names, each in Chinese or English, and by the selected index, 0 or 1. Any
 * other title or index leaves the tip views as the layout provides them. onCreate fills the tip
 * once from the starting index, and the wheel's onSelected callback records each new index and
 * refreshes the tip with the same mapping. Confirm passes the chosen item string and its index to
 * the TipSelectListener.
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

import unnamed.MeshUtils;

public class TipDialog extends Dialog {

    public Context dialogContext;//上下文对象
    /**
     * The constructor copies its arguments of the same name into these fields, which onCreate
     * applies.
     */
    public boolean cancelable = false;//设置点击back按钮对话框是否消失 ----默认不消失
    public boolean canceledOnTouchOutside = false;//设置触摸对话框以外的地方对话框是否消失  ----默认不消失
    /**
     * Overwritten by the constructor; entries must be Strings, because confirm casts the selected
     * one to String.
     */
    public List items = new ArrayList(0);

    List getItems() {
        return items;
    }

    /**
     * Starts as the constructor value and changes only when the wheel reports a settled selection,
     * so confirming without scrolling returns the starting item.
     */
    public int selectedIndex;

    String getTitle() {
        return title;
    }

    /**
     * Must not be null, because onCreate and the wheel callback both switch on it and a switch on
     * a null String throws NullPointerException; it is matched exactly, including case and
     * spacing.
     */
    public String title;

    public TipSelectListener onSelectClickListener;

    TipSelectListener getOnSelectClickListener() {
        return onSelectClickListener;
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Instantiates a new select dialog.
     */
    public TipDialog(Context context, String title, List items, int selectedIndex, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.SlideDialog);
        this.dialogContext = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.title = title;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_slide_template_dialog_tip);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = display.getWidth();
        // The height fraction depends on language: 0.7 of screen height when getLanguage returns
        // "zh", otherwise 0.75, so a 2000-pixel-high display gives 1400 or 1500 pixels.
        double rate;
        if (MeshUtils.getLanguage().equals("zh")) {
            rate = 0.7;
        } else {
            rate = 0.75;
        }
        layoutParams.height = (int) (display.getHeight() * rate);
        window.setAttributes(layoutParams);

        TextView dialogTitle = (TextView) this.findViewById(R.id.dialog_title);
        TextView dialogTipTitle = (TextView) this.findViewById(R.id.dialog_tip_title);
        TextView dialogTipContent = (TextView) this.findViewById(R.id.dialog_tip_content);

        dialogTitle.setText(title);
        // Seeds the tip text for the starting index; the same mapping is repeated in the
        // onSelected callback below, so a new setting name or index has to be added in both
        // places.
        switch (title) {
            // Both spellings of each setting share one branch, so the tip appears whichever
            // language supplied the title.
            case "提示音":
            case "Prompt Sound":
                switch (selectedIndex) {
                    case 0:
                        dialogTipTitle.setText(R.string.Prompt_Sound_title);
                        dialogTipContent.setText(R.string.Prompt_Sound_content);
                        break;
                    case 1:
                        dialogTipTitle.setText(R.string.Prompt_Sound_title_Off);
                        dialogTipContent.setText(R.string.Prompt_Sound_content_Off);
                        break;
                    // Indices past 1 keep whatever tip text the views already show.
                    default:
                        break;
                }
                break;
            case "自检模式":
            case "Self-check Mode":
                switch (selectedIndex) {
                    case 0:
                        dialogTipTitle.setText(R.string.Self_check_mode_title);
                        dialogTipContent.setText(R.string.Self_check_mode_content);
                        break;
                    case 1:
                        dialogTipTitle.setText(R.string.Self_check_mode_title_Off);
                        dialogTipContent.setText(R.string.Self_check_mode_content_Off);
                        break;
                    default:
                        break;
                }
                break;
        }
        TextView tvCancel = (TextView) this.findViewById(R.id.tv_cancel);
        TextView tvAgree = (TextView) this.findViewById(R.id.tv_agree);
        EasyPickerView pickerView = (EasyPickerView) this.findViewById(R.id.pickerView);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports no selection and leaves the stored index as it was.
                getOnSelectClickListener().onCancel();
                TipDialog.this.dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at the stored index, casts it to String, and reports the item and
                // its index before dismissing.
                getOnSelectClickListener().onConfirm((String) getItems().get(getSelectedIndex()), getSelectedIndex());
                TipDialog.this.dismiss();
            }
        });
        // Seeds the wheel before its listener is attached, so only later selections reach
        // setSelectedIndex.
        pickerView.setItems(this.items, this.selectedIndex);

        pickerView.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onSelected(int selectedindex) {
                // Stores the index first so that a later confirm reports this position, then
                // redraws the tip; for example, moving from 0 to 1 under "Prompt Sound" swaps in
                // the _Off title and content.
                setSelectedIndex(selectedindex);
                switch (getTitle()) {
                    case "提示音":
                    case "Prompt Sound":
                        switch (selectedindex) {
                            case 0:
                                dialogTipTitle.setText(R.string.Prompt_Sound_title);
                                dialogTipContent.setText(R.string.Prompt_Sound_content);
                                break;
                            case 1:
                                dialogTipTitle.setText(R.string.Prompt_Sound_title_Off);
                                dialogTipContent.setText(R.string.Prompt_Sound_content_Off);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "自检模式":
                    case "Self-check Mode":
                        switch (selectedindex) {
                            case 0:
                                dialogTipTitle.setText(R.string.Self_check_mode_title);
                                dialogTipContent.setText(R.string.Self_check_mode_content);
                                break;
                            case 1:
                                dialogTipTitle.setText(R.string.Self_check_mode_title_Off);
                                dialogTipContent.setText(R.string.Self_check_mode_content_Off);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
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
    public void setOnSelectClickListener(TipSelectListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * onConfirm receives the selected item's text together with its position in items.
     */
    public interface TipSelectListener {
        /**
         * On confirm.
         *
         * @param selectedItem  the selected item
         * @param selectedIndex the selected index
         */
        void onConfirm(String selectedItem, int selectedIndex);

        /**
         * On cancel.
         */
        void onCancel();
    }

}
