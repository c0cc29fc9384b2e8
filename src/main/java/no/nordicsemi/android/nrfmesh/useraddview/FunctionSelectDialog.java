/*
 * Shows a bottom-anchored dialog with a wheel picker of enabled guest items and two linked
 * checkboxes for a per-item setting. The constructor and updateData copy only enabled items into
 * four parallel lists that stay index-aligned with the picker rows. Scroll callbacks refresh the
 * checkboxes and overlay views from those lists. Row and checkbox clicks write back into
 * dodgeStates and report through the listener. setOnSelectClickListener must be called before the
 * user can interact, because the handlers that report back call the listener without a null check,
 * and updateData may run while the dialog is open.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.GuestItem;

public class FunctionSelectDialog extends Dialog {
    public OnSelectClickListener selectListener;
    public EasyPickerView picker;
    public CheckBox firstCheckBox, secondCheckBox;
    /**
     * labels, dodgeStates, engineerModes and enabledStates are parallel: index i in each describes
     * the i-th enabled item, not items.get(i).
     */
    public List<String> labels = new ArrayList<>(0);
    /**
     * Entry 0 is special: it mirrors firstCheckBox for the first row, where secondCheckBox always
     * holds the opposite value.
     */
    public List<Boolean> dodgeStates = new ArrayList<>();
    public List<Boolean> engineerModes = new ArrayList<>();
    public List<Boolean> enabledStates = new ArrayList<>();
    public List<GuestItem> items = new ArrayList<>(0);
    /**
     * Both flags are applied only in onCreate, so changing them after the dialog is created has no
     * effect.
     */
    public boolean cancelable = false;
    public boolean canceledOnOutsideTouch = false;
    public String title;
    /**
     * When true, secondCheckBox starts checked and dodgeStates[0] is forced to false. The click
     * handlers keep it in step with which of the two boxes is chosen on row 0.
     */
    public boolean firstSelected;
    public Context context;
    public int selectedIndex;
    public View fnUnclickView1;
    public boolean userTouched;                //是否手动点击了设置项，用于更新数据时判断是否覆盖ui状态

    /**
     * selectedIndex indexes the filtered lists and is used as given. For example, items [A
     * enabled, B disabled, C enabled] give labels [A, C], so index 1 means C.
     */
    public FunctionSelectDialog(Context context, boolean firstSelected, String title, List<GuestItem> itemS, int selectedIndex, boolean isEngineerMode, boolean overSpeakMaxCount) {
        super(context, R.style.SlideDialog);
        this.context = context;
        this.firstSelected = firstSelected;
        this.items = itemS;
        for (int i = 0; i < items.size(); i++) {
            GuestItem guestItem = items.get(i);
            if (guestItem.isEnabled()){
                this.labels.add(guestItem.getLabel());
                this.dodgeStates.add(guestItem.isDodgeOn());
                this.enabledStates.add(guestItem.isEnabled());
                this.engineerModes.add(guestItem.isEngineerMode());
            }
        }
        this.selectedIndex = selectedIndex;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_slide_template_fn_function);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnOutsideTouch);
        Window window = getWindow();

        //获取屏幕的宽高
        window.setGravity(Gravity.BOTTOM);
        WindowManager wmManager = window.getWindowManager();
        Display display = wmManager.getDefaultDisplay();
        WindowManager.LayoutParams lParams = window.getAttributes();
        lParams.width = display.getWidth();
        // The sheet spans the full display width and half its height, anchored to the bottom by
        // the gravity set above.
        lParams.height = (int) (display.getHeight() * 0.5);
        window.setAttributes(lParams);
        window.setDimAmount(0.85f);

        TextView tvTitle = findViewById(R.id.dialog_title);
        tvTitle.setText(title);

        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvAgree = findViewById(R.id.tv_agree);

        RelativeLayout oneClickBroadcastingRl = findViewById(R.id.one_click_broadcasting_rl);
        RelativeLayout soundEngineerDuckedRl = findViewById(R.id.sound_engineer_ducked_rl);
        firstCheckBox = findViewById(R.id.radio1);
        secondCheckBox = findViewById(R.id.radio2);

        fnUnclickView1 = findViewById(R.id.fn_unclick1);
        View fnUnclickView2 = findViewById(R.id.fn_unclick2);

        //初始化设置项选中状态
        if (!firstSelected) {
            this.dodgeStates.set(0,true);
            firstCheckBox.setChecked(true);
            secondCheckBox.setChecked(false);
        } else {
            this.dodgeStates.set(0,false);
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(true);
        }

        oneClickBroadcastingRl.setOnClickListener(this::onBroadcastRowClick);
        soundEngineerDuckedRl.setOnClickListener(this::onDuckedRowClick);
        firstCheckBox.setOnClickListener(this::onFirstRadioClick);
        secondCheckBox.setOnClickListener(this::onSecondRadioClick);

        picker = findViewById(R.id.pickerView);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onCancel();
                dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index of the last finished scroll, or the constructor's index if the
                // wheel never moved.
                selectListener.onConfirm(labels.get(selectedIndex), selectedIndex);
                dismiss();
            }
        });
        picker.setItems(labels, selectedIndex);
        picker.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int id) {
                // Set on every intermediate scroll step, so a later updateData will not overwrite
                // row 0's checkboxes.
                userTouched = true;
                //正在滚动，按当前项刷新设置状态
                AppLog.d("ASD", "滚动时id:" + id+", 值:"+ dodgeStates.get(id));
                firstCheckBox.setChecked(dodgeStates.get(id));
                fnUnclickView1.setVisibility(engineerModes.get(id)? View.VISIBLE : View.GONE);
                // Since only enabled items are stored, every enabledStates entry is true and this
                // overlay ends up hidden.
                fnUnclickView2.setVisibility(enabledStates.get(id)? View.GONE : View.VISIBLE);
                // On row 0 the two boxes act as a radio pair, so the second box is set to the
                // inverse of the first.
                if (id == 0) {
                    if (dodgeStates.get(id)) {
                        secondCheckBox.setChecked(false);
                    } else {
                        secondCheckBox.setChecked(true);
                    }
                }

                // 更新ui
                if (id != 0) {
                    oneClickBroadcastingRl.setVisibility(View.GONE);
                } else {
                    oneClickBroadcastingRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollFinished(int id) {
                // Scrolling away and back to the same row changes nothing here and does not call
                // onSelectChanged.
                if (selectedIndex != id) {
                    // 更新ui
                    if (id != 0) {
                        oneClickBroadcastingRl.setVisibility(View.GONE);
                    } else {
                        oneClickBroadcastingRl.setVisibility(View.VISIBLE);
                    }

                    // Left true only when landing on row 0, the one row whose checkboxes
                    // updateData may resync.
                    userTouched = (id == 0);
                    selectedIndex = id;
                    AppLog.d("ASD", "滚动结束id:" + id+", 值:"+ dodgeStates.get(id)+",   " + engineerModes.get(id));
                    firstCheckBox.setChecked(dodgeStates.get(id));
                    fnUnclickView1.setVisibility(engineerModes.get(id)? View.VISIBLE : View.GONE);
                    fnUnclickView2.setVisibility(enabledStates.get(id)? View.GONE : View.VISIBLE);
                    if (id == 0) {
                        if (dodgeStates.get(id)) {
                            secondCheckBox.setChecked(false);
                        } else {
                            secondCheckBox.setChecked(true);
                        }
                    }

                    selectListener.onSelectChanged(labels.get(id), id);
                }
            }
        });
    }

    /**
     * Chooses the second option on row 0. It reports setting type 11 with state 1, and does
     * nothing if that option is already checked.
     */
    public final void onBroadcastRowClick(View v) {
        userTouched = true;
        if (!secondCheckBox.isChecked()) {
            firstCheckBox.setChecked(false);
            dodgeStates.set(0, false);
            secondCheckBox.setChecked(true);
            selectListener.onSettingChanged(labels.get(selectedIndex), 11, 1);
            firstSelected = true;
        }
    }

    /**
     * On row 0 this behaves like a radio button selecting the first option (type 0, state 1). On
     * other rows it toggles firstCheckBox and reports the row index as the type, with state 1 or
     * 0.
     */
    public final void onDuckedRowClick(View v) {
        userTouched = true;
        if (selectedIndex == 0) {
            if (!firstCheckBox.isChecked()) {
                secondCheckBox.setChecked(false);
                firstCheckBox.setChecked(true);
                dodgeStates.set(0, true);
                selectListener.onSettingChanged(labels.get(selectedIndex), 0, 1);
                firstSelected = false;
            }
        } else {
            firstCheckBox.setChecked(!firstCheckBox.isChecked());
            AppLog.d("ASD", "当前设置id:" + selectedIndex +", 值:"+firstCheckBox.isChecked());
            dodgeStates.set(selectedIndex, firstCheckBox.isChecked());
            selectListener.onSettingChanged(labels.get(selectedIndex), selectedIndex, firstCheckBox.isChecked() ? 1 : 0);
        }
    }

    /**
     * The CheckBox has already toggled itself before this listener runs, so isChecked() is the new
     * state. On row 0, unchecking is reverted so one of the pair always stays selected.
     */
    public final void onFirstRadioClick(View v) {
        userTouched = true;
        if (selectedIndex == 0) {
            if (firstCheckBox.isChecked()) {
                secondCheckBox.setChecked(false);
                dodgeStates.set(0, true);
                selectListener.onSettingChanged(labels.get(selectedIndex), 0, 1);
                firstSelected = false;
            } else {
                firstCheckBox.setChecked(true);
            }
        } else {
            // Other rows have no paired option, so the new state is stored and reported as is.
            dodgeStates.set(selectedIndex, firstCheckBox.isChecked());
            selectListener.onSettingChanged(labels.get(selectedIndex), selectedIndex, firstCheckBox.isChecked() ? 1 : 0);
        }
    }

    /**
     * The click has already toggled secondCheckBox. Unchecking it is reverted, keeping the radio
     * pair from being left empty.
     */
    public final void onSecondRadioClick(View v) {
        userTouched = true;
        if (secondCheckBox.isChecked()) {
            firstCheckBox.setChecked(false);
            dodgeStates.set(0, false);
            secondCheckBox.setChecked(true);
            // Reuses the broadcast row's type 11 report, so row and checkbox produce the same
            // callback.
            selectListener.onSettingChanged(labels.get(selectedIndex), 11, 1);
            firstSelected = true;
        } else {
            secondCheckBox.setChecked(true);
        }
    }

    /**
     * 设置回调
     */
    public void setOnSelectClickListener(OnSelectClickListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 用户滑动时选择回调和确认回调接口
     */
    public interface OnSelectClickListener {
        /**
         * 滚动结束且选中项变化时回调
         *
         * @param selectStr 选中项的文字
         * @param type      选中项的位置
         */
        void onSelectChanged(String selectStr, int type);

        /**
         * 选中设置回调
         *
         * @param selectStr  选中的设置
         * @param type  设置项
         * @param state 1表示选中，0表示取消
         */
        void onSettingChanged(String selectStr, int type, int state);

        /**
         * 用户点击确定
         *
         * @param value 用户滑动完成后最终选择的值
         */
        void onConfirm(String value, int selectedIndex);

        /**
         * 用户取消
         */
        void onCancel();
    }


    /**
     * Rebuilds the four parallel lists from scratch with the same enabled-only filter as the
     * constructor, then pushes the labels to the picker.
     */
    public void updateData(List<GuestItem> itemS) {
        //先清空原有数据
        AppLog.d("TAG", "更新数据");
        labels.clear();
        dodgeStates.clear();
        engineerModes.clear();
        enabledStates.clear();
        //遍历数据，将合法数据填充到装载数据的数组中
        for (int i = 0; i < itemS.size(); i++) {
            GuestItem item = itemS.get(i);
            if (item.isEnabled()){
                labels.add(item.getLabel());
                dodgeStates.add(item.isDodgeOn());
                enabledStates.add(item.isEnabled());
                AppLog.d("TAGGG", "录音师模式：" + item.isEngineerMode());
                engineerModes.add(item.isEngineerMode());
                // i is the raw position, so this sync runs only when the very first item is
                // enabled. It also requires that the user is on row 0 and has not touched the
                // controls.
                if (i == 0 && selectedIndex == 0 && !userTouched) {
                    AppLog.d("TAGGG", "闪避状态：" + item.isDodgeOn());
                    if (item.isDodgeOn()) {
                        firstCheckBox.setChecked(true);
                        secondCheckBox.setChecked(false);
                    } else {
                        firstCheckBox.setChecked(false);
                        secondCheckBox.setChecked(true);
                    }
                }
            }
        }

        //更新滚轮数据
        if (selectedIndex >= labels.size()) {
            selectedIndex = Math.max(labels.size() - 1, 0);
        }
        // picker is assigned in onCreate. Before that only the lists are refreshed, and onCreate
        // passes them to the picker.
        if (picker != null) {
            picker.setItems(labels, selectedIndex);
        }
    }

}
