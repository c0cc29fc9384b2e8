/*
 * Robolectric tests for the custom views and dialogs in this package. The battery views are driven
 * through setLevelHeight, and their public fields show the clamped percent and the paint colours.
 * EasyPickerView wheels are moved with synthetic touch events from touch(). DateTimeDialog's
 * NumberPickers and buttons are found by walking its view tree with collect(). ColumnView's bars
 * are captured with a Canvas subclass that records each drawRect call.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PickerAndLevelViewsTest {

    /**
     * Sends one event with down and event time both set to now, x fixed at 10 and no meta state,
     * so only y drives the wheel.
     */
    private static void touch(View view, int action, float y) {
        final long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
    }

    /** The battery level rule: below 1 shows 6 %, above 100 shows 100 %, 10 % or less is red. */
    @Test
    public void batteryLevelIsClampedAndTurnsRedAtTenPercent() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BatteryView_horizonta battery = new BatteryView_horizonta(activity, Robolectric.buildAttributeSet().build());
        final int red = ContextCompat.getColor(activity, R.color.red);

        // 0 is below 1, so the percent is clamped up to 6, and 6 % counts as low, so the stroke
        // turns red.
        battery.setLevelHeight(0);
        assertEquals(6, battery.levelPercent);
        assertEquals(red, battery.strokePaint.getColor());
        // 150 is clamped to 100, which is above the red threshold.
        battery.setLevelHeight(150);
        assertEquals(100, battery.levelPercent);
        assertNotEquals(red, battery.strokePaint.getColor());
        // Exactly 10 still counts as red, so the threshold is inclusive.
        battery.setLevelHeight(10);
        assertEquals(red, battery.fillPaint.getColor());

        final BatteryView upright = new BatteryView(activity);
        // The upright view follows the same rule: a negative level, -3, also shows 6 % in red.
        upright.setLevelHeight(-3);
        assertEquals(6, upright.levelPercent);
        assertEquals(red, upright.levelPaint.getColor());
    }

    /** A setting picked on the wheel: dragging one row up selects the next item, confirm reports it. */
    @Test
    public void itemSelectDialogReportsTheItemDraggedToTheMiddleRow() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> chosen = new ArrayList<>();
        // The wheel starts on index 0, "Low".
        final ItemSelectDialog dialog = new ItemSelectDialog(activity, "Gain", Arrays.asList("Low", "Mid", "High"), 0, true, true);
        dialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {
                chosen.add("cancel");
            }

            @Override
            public void onSelect(String content, int position) {
                chosen.add(content + "@" + position);
            }
        });
        dialog.show();
        final EasyPickerView wheel = dialog.findViewById(R.id.pickerView);
        // With five rows of 100 px the middle row spans 200–300. Pressing at 250 and lifting at
        // 150 drags the wheel up by exactly one row, so index 1, "Mid", ends up in the middle.
        wheel.layout(0, 0, 500, 500); // five rows of 100 px
        touch(wheel, MotionEvent.ACTION_DOWN, 250);
        touch(wheel, MotionEvent.ACTION_MOVE, 150);
        touch(wheel, MotionEvent.ACTION_UP, 150);
        dialog.findViewById(R.id.tv_agree).performClick();
        // Runs anything the confirm click posted to the main looper before the listener's calls
        // are checked.
        ShadowLooper.idleMainLooper();
        // The list must hold exactly one entry: the select call, with no cancel.
        assertEquals(Arrays.asList("Mid@1"), chosen);
    }

    /** The date wheels: moving the month from January to February clamps day 31 to 28. */
    @Test
    public void dateTimePickerClampsTheDayToTheChosenMonth() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> picked = new ArrayList<>();
        final DateTimePickerDialog picker = new DateTimePickerDialog(activity, picked::add, "", "");
        // The dialog starts on January 31.
        picker.show("2023-01-31 10:20:30");
        final EasyPickerView month = picker.dialog.findViewById(R.id.uikit_month);
        // The same 100 px drag on a 500 px wheel moves the month one row, from January to
        // February. 2023 is not a leap year, so day 31 must fall to 28.
        month.layout(0, 0, 100, 500);
        touch(month, MotionEvent.ACTION_DOWN, 250);
        touch(month, MotionEvent.ACTION_MOVE, 150);
        touch(month, MotionEvent.ACTION_UP, 150);
        picker.dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals(Arrays.asList("2023-02-28 10:20:30"), picked);
    }

    /** A dialog opened on an index past the list shows its last item; confirm reports that item. */
    @Test
    public void itemSelectDialogConfirmsTheItemShownForAStartIndexPastTheList() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> chosen = new ArrayList<>();
        // The start index 5 lies past the three items, so the wheel shows the last one, index 2.
        final ItemSelectDialog dialog = new ItemSelectDialog(activity, "Gain", Arrays.asList("Low", "Mid", "High"), 5, true, true);
        dialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelect(String content, int position) {
                chosen.add(content + "@" + position);
            }
        });
        dialog.show();
        // Confirms without touching the wheel, so the result comes only from the start index
        // handling.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals(Arrays.asList("High@2"), chosen);
    }

    /** The node screens' date wheels: in February the day wheel stops at 28. */
    @Test
    public void dateTimeDialogKeepsTheDayWithinTheMonth() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> picked = new ArrayList<>();
        final DateTimeDialog dialog = new DateTimeDialog(activity, picked::add, "", "2023-02-10 10:20:30");
        dialog.setCyclic(false); // as the BooMax screens set it up
        dialog.show();
        final List<View> wheels = new ArrayList<>();
        final List<View> buttons = new ArrayList<>();
        // Depth-first walk, so the wheels and buttons land in the lists in view-tree order.
        collect(dialog.getWindow().getDecorView(), wheels, buttons);
        ((NumberPicker) wheels.get(2)).setValue(31);
        // The second button in tree order is taken as the confirm button.
        buttons.get(1).performClick();
        // This dialog reports the date with slashes, unlike DateTimePickerDialog's dashes.
        assertEquals(Arrays.asList("2023/02/28 10:20:30"), picked);
    }

    /** The bar chart: a bar of value 20 reaches the "20" row of the y labels ("0", "20", "40", "60"). */
    @Test
    public void aBarOfTwentyReachesTheTwentyRow() {
        final ColumnActivity activity = Robolectric.buildActivity(ColumnActivity.class).setup().get();
        // The start button puts the chart into columnLayout as its first child.
        activity.startButton.performClick();
        final ColumnView chart = (ColumnView) activity.columnLayout.getChildAt(0);
        chart.layout(0, 0, 500, 400); // rows of 90 px above the origin at 380
        final List<RectF> bars = new ArrayList<>();
        // Each RectF is copied because the view may reuse one instance for every bar, which would
        // leave all list entries equal to the last bar.
        chart.draw(new Canvas(Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                bars.add(new RectF(rect));
            }
        });
        assertEquals("20", chart.yLabels[1]);
        assertEquals(20, chart.values[1]);
        // One row above the origin: 380 − 90 = 290. This only holds if no drawRect(RectF, Paint)
        // call comes before the bars.
        assertEquals(chart.originY - chart.rowSpacing, bars.get(1).top, 0.5f); // the second bar holds 20
    }

    /**
     * NumberPicker is a ViewGroup, so it is tested before the ViewGroup branch; otherwise the walk
     * would descend into the picker's inner views and never add the picker itself.
     */
    private static void collect(View view, List<View> wheels, List<View> buttons) {
        if (view instanceof NumberPicker) {
            wheels.add(view);
        } else if (view instanceof Button) {
            buttons.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, buttons);
            }
        }
    }
}
