/*
 * Shows a bottom-anchored dialog where the user builds a frequency from six scroll wheels: three
 * MHz digits and three kHz digits. When a wheel stops, its handler writes the digit into a shared
 * field and checks the three-digit MHz value against minFreq and maxFreq. If the value is out of
 * range, the handler snaps the wheels back to that bound. The bounds come from a band code that
 * the dialog observes under the key "SetFreq" on PlayTimer while it is started. Confirming sends
 * all six digits as strings to the OnSelectClickListener and dismisses the dialog; cancelling
 * calls onCancel and dismisses it.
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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;

/**
 * The digit fields hold the current wheel selection and are shared by every scroll handler. They
 * are not read back from the pickers, so they are the single source for what the confirm button
 * reports.
 */
public class FreqSelectDialog extends Dialog {
    public Context context;
    public String title;
    public int hundredsDigit;//百位
    public int tensDigit;//十位
    public int unitsDigit;//个位
    public int firstKhzDigit;//千赫兹第一位
    public int secondKhzDigit;//千赫兹第二位
    public int thirdKhzDigit;//千赫兹第三位
    /**
     * Both flags are applied only in onCreate, so changing them after the dialog has first been
     * shown has no effect.
     */
    public boolean cancelable = false;
    public boolean canceledOnTouchOutside = false;
    public OnSelectClickListener selectClickListener;
    private Observer<String> freqObserver;
    /**
     * Wheel 1 offers only 4 to 9, so a list index equals the hundreds digit minus 4. For example,
     * digit 5 is index 1. Every conversion between the two depends on this list starting at "4".
     */
    public final List<String> mhzValues = new ArrayList<String>() {{
        add("4");
        add("5");
        add("6");
        add("7");
        add("8");
        add("9");
    }};
    /**
     * Index and digit are equal here, so the wheels for the tens, units and kHz digits store the
     * scroll index directly as the digit.
     */
    public final List<String> khzValues = new ArrayList<String>() {{
       add("0");
       add("1");
       add("2");
       add("3");
       add("4");
       add("5");
       add("6");
       add("7");
       add("8");
       add("9");
    }};
    /**
     * Inclusive bounds, in whole MHz, on the number formed from the hundreds, tens and units
     * digits. These defaults equal band "1" in the observer until a band code arrives.
     */
    public int minFreq = 510;
    public int maxFreq = 595;


    /**
     * Callback for the confirm and cancel buttons. It must be set before either button is tapped,
     * because both click handlers call it without a check.
     */
    public interface OnSelectClickListener {
        /**
         * Receives the six digits in wheel order: hundreds of MHz, tens, units, then the three kHz
         * digits. Each one is a single-character string.
         */
        void onSelect(String hundredsDigit, String khzDigit1, String khzDigit2, String khzDigit3, String khzDigit4, String khzDigit5);

        void onCancel();
    }

    /**
     * The hundreds argument is an index into mhzValues (0 to 5), while the other five arguments
     * are digits 0 to 9 used as-is. An index outside 0 to 5 makes ArrayList.get throw before the
     * dialog is built.
     */
    public FreqSelectDialog(Context context, int hundredsIndex, int tensIndex, int unitsIndex, int khzIndex1, int khzIndex2, int khzIndex3, String title, boolean showLoop, boolean showLabel) {
        super(context, R.style.SlideDialog);
        this.context = context;
        // Converts the index to the actual digit, so index 1 stores 5. Wheel 1 is later positioned
        // back with hundredsDigit-4.
        this.hundredsDigit = Integer.parseInt(mhzValues.get(hundredsIndex));
        this.tensDigit = tensIndex;
        this.unitsDigit = unitsIndex;
        this.firstKhzDigit = khzIndex1;
        this.secondKhzDigit = khzIndex2;
        this.thirdKhzDigit = khzIndex3;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the views and handlers once. The band observer created here is also re-registered
        // in onStart and removed in onStop.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_slide_template_freq);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        // Anchors the window to the bottom and sizes it to full display width and 40% of the
        // display height. For a 2000 px tall display that is (int)(2000*0.4) = 800 px.
        window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = (int) (display.getHeight() * 0.4);
        window.setAttributes(layoutParams);

        TextView textView = (TextView) findViewById(R.id.dialog_title);
        // With an empty title, the layout's own text in dialog_title is kept.
        if (!title.isEmpty()) {
            textView.setText(title);
        }
        TextView textView1 = (TextView) findViewById(R.id.Freq_MHz);
        TextView textView2 = (TextView) findViewById(R.id.Freq_KHz);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_agree = (TextView) findViewById(R.id.tv_agree);
        EasyPickerView pickerView1 = (EasyPickerView) findViewById(R.id.pickerView1);
        EasyPickerView pickerView2 = (EasyPickerView) findViewById(R.id.pickerView2);
        EasyPickerView pickerView3 = (EasyPickerView) findViewById(R.id.pickerView3);
        EasyPickerView pickerView4 = (EasyPickerView) findViewById(R.id.pickerView4);
        EasyPickerView pickerView5 = (EasyPickerView) findViewById(R.id.pickerView5);
        EasyPickerView pickerView6 = (EasyPickerView) findViewById(R.id.pickerView6);
        // The selected band sets the allowed MHz range
        freqObserver = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // Maps a band code to an MHz range. For example, "5" gives 806 to 810 and "6"
                // gives 940 to 960, whose hundreds digits 8 and 9 are still on wheel 1. Any other
                // code leaves the previous bounds. A new range does not re-check the current
                // selection; clamping only happens on the next scroll finish.
                switch(value) {
                    case "0":
                        minFreq = 470;
                        maxFreq = 547;
                        break;
                    case "1":
                        minFreq = 510;
                        maxFreq = 595;
                        break;
                    case "2":
                        minFreq = 547;
                        maxFreq = 663;
                        break;
                    case "3":
                        minFreq = 595;
                        maxFreq = 698;
                        break;
                    case "4":
                        minFreq = 663;
                        maxFreq = 760;
                        break;
                    case "5":
                        minFreq = 806;
                        maxFreq = 810;
                        break;
                    case "6":
                        minFreq = 940;
                        maxFreq = 960;
                        break;
                }
            }
        };
        // The context is cast to LifecycleOwner, so the dialog must be created from a context that
        // implements it, such as an AppCompat activity, or this cast throws.
        PlayTimer.getInstance().getPlayState("SetFreq", String.class).observe((LifecycleOwner) context, freqObserver);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the dismissal.
                selectClickListener.onCancel();
                FreqSelectDialog.this.dismiss();
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hundredsDigit is sent as its numeric text; the other five are looked up in
                // khzValues, whose entry at index n is the digit n.
                selectClickListener.onSelect(
                        hundredsDigit + "",
                        khzValues.get(tensDigit),
                        khzValues.get(unitsDigit),
                        khzValues.get(firstKhzDigit),
                        khzValues.get(secondKhzDigit),
                        khzValues.get(thirdKhzDigit)
                );
                FreqSelectDialog.this.dismiss();
            }
        });

        // Puts each wheel at the digits given to the constructor. These start values are not
        // checked against minFreq and maxFreq until the user scrolls a wheel.
        pickerView1.setItems(mhzValues, this.hundredsDigit-4);
        pickerView2.setItems(khzValues, tensDigit);
        pickerView3.setItems(khzValues, unitsDigit);
        pickerView4.setItems(khzValues, firstKhzDigit);
        pickerView5.setItems(khzValues, secondKhzDigit);
        pickerView6.setItems(khzValues, thirdKhzDigit);

        pickerView1.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int scrollIndex) {
                // Wheel 1 reports an index, so the digit is read from mhzValues rather than used
                // directly.
                hundredsDigit = Integer.parseInt(mhzValues.get(scrollIndex));
                // Joins the three MHz digits as text and parses them. For example, 4,5,0 gives
                // 450. Below the default 510, the wheels become 5,1,0, and the kHz digits are left
                // as they are, so the lower bound is reached as 510.xyz.
                if (Integer.parseInt(hundredsDigit + ""+ tensDigit + "" + unitsDigit) < minFreq) {
                    // Splits the bound into digits: 510/100%10 = 5, 510/10%10 = 1, 510%10 = 0.
                    // Wheel 1 is then set to index 5-4 = 1.
                    hundredsDigit = minFreq / 100 % 10;
                    tensDigit = minFreq / 10 % 10;
                    unitsDigit = minFreq % 10;
                    pickerView1.setItems(mhzValues, hundredsDigit-4);
                    pickerView2.setItems(khzValues, tensDigit);
                    pickerView3.setItems(khzValues, unitsDigit);
                    return;
                }
                // Above the bound, for example 650 against 595, the wheels become 5,9,5 and all
                // kHz digits become 0. The highest value that can be chosen is therefore exactly
                // 595.000.
                if (Integer.parseInt(hundredsDigit + ""+ tensDigit + "" + unitsDigit) > maxFreq) {
                    hundredsDigit = maxFreq / 100 % 10;
                    tensDigit = maxFreq / 10 % 10;
                    unitsDigit = maxFreq % 10;
                    firstKhzDigit = 0;
                    secondKhzDigit = 0;
                    thirdKhzDigit = 0;
                    pickerView1.setItems(mhzValues, hundredsDigit-4);
                    pickerView2.setItems(khzValues, tensDigit);
                    pickerView3.setItems(khzValues, unitsDigit);
                    pickerView4.setItems(khzValues, firstKhzDigit);
                    pickerView5.setItems(khzValues, secondKhzDigit);
                    pickerView6.setItems(khzValues, thirdKhzDigit);
                    return;
                }
            }

            @Override
            public void onScrollChanged(int i) {
            }
        });
        pickerView2.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int scrollIndex) {
                // Same clamping as wheel 1. The scroll index is the tens digit itself because
                // khzValues maps index to digit one-to-one.
                tensDigit = scrollIndex;
                if (Integer.parseInt(hundredsDigit + ""+ tensDigit + "" + unitsDigit) < minFreq) {
                    hundredsDigit = minFreq / 100 % 10;
                    tensDigit = minFreq / 10 % 10;
                    unitsDigit = minFreq % 10;
                    pickerView1.setItems(mhzValues, hundredsDigit-4);
                    pickerView2.setItems(khzValues, tensDigit);
                    pickerView3.setItems(khzValues, unitsDigit);

                    return;
                }
                // Reaching this check means the value is not below minFreq. It snaps to maxFreq
                // with zeroed kHz only when the value is strictly above the bound.
                if (Integer.parseInt(hundredsDigit + ""+ tensDigit + "" + unitsDigit) > maxFreq) {
                    hundredsDigit = maxFreq / 100 % 10;
                    tensDigit = maxFreq / 10 % 10;
                    unitsDigit = maxFreq % 10;
                    firstKhzDigit = 0;
                    secondKhzDigit = 0;
                    thirdKhzDigit = 0;
                    pickerView1.setItems(mhzValues, hundredsDigit-4);
                    pickerView2.setItems(khzValues, tensDigit);
                    pickerView3.setItems(khzValues, unitsDigit);
                    pickerView4.setItems(khzValues, firstKhzDigit);
                    pickerView5.setItems(khzValues, secondKhzDigit);
                    pickerView6.setItems(khzValues, thirdKhzDigit);
                    return;
                }
            }

            @Override
            public void onScrollChanged(int i) {
            }
        });
        pickerView3.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int scrollIndex) {
                // Same two-sided clamp for the units digit. For example, with bounds 940 to 960,
                // picking 9,6,5 gives 965, which becomes 9,6,0 with kHz reset to 000.
                unitsDigit = scrollIndex;
                if (Integer.parseInt(hundredsDigit + ""+ tensDigit + "" + unitsDigit) < minFreq) {
                    hundredsDigit = minFreq / 100 % 10;
                    tensDigit = minFreq / 10 % 10;
                    unitsDigit = minFreq % 10;
                    pickerView1.setItems(mhzValues, hundredsDigit-4);
                    pickerView2.setItems(khzValues, tensDigit);
                    pickerView3.setItems(khzValues, unitsDigit);
                    return;
                }
                if (Integer.parseInt(hundredsDigit + ""+ tensDigit + "" + unitsDigit) > maxFreq) {
                    hundredsDigit = maxFreq / 100 % 10;
                    tensDigit = maxFreq / 10 % 10;
                    unitsDigit = maxFreq % 10;
                    firstKhzDigit = 0;
                    secondKhzDigit = 0;
                    thirdKhzDigit = 0;
                    pickerView1.setItems(mhzValues, hundredsDigit-4);
                    pickerView2.setItems(khzValues, tensDigit);
                    pickerView3.setItems(khzValues, unitsDigit);
                    pickerView4.setItems(khzValues, firstKhzDigit);
                    pickerView5.setItems(khzValues, secondKhzDigit);
                    pickerView6.setItems(khzValues, thirdKhzDigit);
                    return;
                }
            }

            @Override
            public void onScrollChanged(int i) {
            }
        });
        pickerView4.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int scrollIndex) {
                // The kHz wheels compare only the MHz part against the bound. They never check
                // minFreq, because the MHz clamps already keep that part at or above it.
                firstKhzDigit = scrollIndex;
                // Uses >= so that any kHz digit chosen while the MHz value sits at maxFreq is
                // reset, and all three kHz wheels return to 0. For example, 595 with 1 chosen here
                // goes back to 595.000.
                if (Integer.parseInt(hundredsDigit + ""+ tensDigit + "" + unitsDigit) >= maxFreq) {
                    firstKhzDigit = 0;
                    secondKhzDigit = 0;
                    thirdKhzDigit = 0;
                    pickerView4.setItems(khzValues, firstKhzDigit);
                    pickerView5.setItems(khzValues, secondKhzDigit);
                    pickerView6.setItems(khzValues, thirdKhzDigit);
                    return;
                }
            }

            @Override
            public void onScrollChanged(int i) {
            }
        });
        pickerView5.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int scrollIndex) {
                // Same rule as wheel 4. Any change on wheel 5 at or above maxFreq zeroes all three
                // kHz digits, not only this one.
                secondKhzDigit = scrollIndex;
                if (Integer.parseInt(hundredsDigit + ""+ tensDigit + "" + unitsDigit) >= maxFreq) {
                    firstKhzDigit = 0;
                    secondKhzDigit = 0;
                    thirdKhzDigit = 0;
                    pickerView4.setItems(khzValues, firstKhzDigit);
                    pickerView5.setItems(khzValues, secondKhzDigit);
                    pickerView6.setItems(khzValues, thirdKhzDigit);
                    return;
                }
            }

            @Override
            public void onScrollChanged(int i) {
            }
        });
        pickerView6.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int scrollIndex) {
                // Same rule for the last kHz digit. Below maxFreq, every kHz combination from 000
                // to 999 is accepted.
                thirdKhzDigit = scrollIndex;
                if (Integer.parseInt(hundredsDigit + ""+ tensDigit + "" + unitsDigit) >= maxFreq) {
                    firstKhzDigit = 0;
                    secondKhzDigit = 0;
                    thirdKhzDigit = 0;
                    pickerView4.setItems(khzValues, firstKhzDigit);
                    pickerView5.setItems(khzValues, secondKhzDigit);
                    pickerView6.setItems(khzValues, thirdKhzDigit);
                    return;
                }
            }

            @Override
            public void onScrollChanged(int i) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // freqObserver is null until onCreate has run, so this guard avoids registering before the
        // views and handlers exist.
        if (freqObserver != null) {
            PlayTimer.getInstance().getPlayState("SetFreq", String.class).observe((LifecycleOwner) context, freqObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the band observer while the dialog is stopped, so band changes arriving in the
        // meantime do not update minFreq and maxFreq until onStart registers it again.
        if (freqObserver != null) {
            PlayTimer.getInstance().getPlayState("SetFreq", String.class).removeObserver(freqObserver);
        }
    }

    /**
     * Must be called before the user taps confirm or cancel. It can be replaced at any time, since
     * the click handlers read the field on each tap.
     */
    public void setOnSelectClickListener(OnSelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }




}
