/*
 * Lets the user pick a transmit count and an interval with two sliders, then hands the raw slider
 * positions to the hosting activity. Starting positions come from the arguments and are shown in
 * labels. Each slider change updates the stored field and its label. OK calls
 * onTransmitSettingsSelected and dismisses the dialog; Cancel closes without reporting anything.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;
import com.google.android.material.slider.Slider;

public class TransmitDialogFragment extends BaseDialogFragment {
    public TransmitDialogBinding binding;
    /**
     * Count slider position from 0 to 7, displayed as one more than its value.
     */
    public int transmitCount = 0;
    /**
     * Interval slider position from 0 to 31, displayed as (step + 1) × 10 ms.
     */
    public int intervalStep = 0;

    public interface TransmitSettingsListener {
        void onTransmitSettingsSelected(int count, int intervalSteps);
    }

    /**
     * The object returned by requireActivity() must implement TransmitSettingsListener, or this cast throws
     * ClassCastException.
     */
    private void confirm(View view) {
        ((TransmitSettingsListener) requireActivity()).onTransmitSettingsSelected(this.transmitCount,
                this.intervalStep);
        // Dismissal is done here by hand because the OK listener set after show replaces the
        // dialog's default dismissing handler.
        dismiss();
    }

    /**
     * Takes slider positions, not displayed counts or milliseconds.
     */
    public static TransmitDialogFragment newInstance(int count, int intervalSteps) {
        TransmitDialogFragment transmitDialogFragment = new TransmitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TRANSMIT_COUNT", count);
        bundle.putInt("TRANSMIT_INTERVAL_STEPS", intervalSteps);
        transmitDialogFragment.setArguments(bundle);
        return transmitDialogFragment;
    }

    /**
     * The float slider value is truncated to an int before it is stored.
     */
    public final void onCountChanged(Slider slider, float value, boolean fromUser) {
        updateCountLabel((int) value);
    }

    public final void onIntervalChanged(Slider slider, float value, boolean fromUser) {
        updateIntervalLabel((int) value);
    }

    public final void updateCountLabel(int count) {
        this.transmitCount = count;
        // The displayed count is one more than the slider value, so 0 shows 1 and 7 shows 8. i
        // both selects the plural form and fills in the number.
        int i = count + 1;
        this.binding.transmitCountText.setText(getResources().getQuantityString(R.plurals.transmit_count, i, i));
    }

    /**
     * For example, step 0 shows 10 ms and step 31 shows 320 ms.
     */
    public final void updateIntervalLabel(int step) {
        this.intervalStep = step;
        // each slider step is 10 ms, starting at 10 ms
        this.binding.intervalText.setText(getResources().getString(R.string.time_ms, (step + 1) * 10));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt reads a missing key as 0.
            this.transmitCount = arguments.getInt("TRANSMIT_COUNT");
            this.intervalStep = arguments.getInt("TRANSMIT_INTERVAL_STEPS");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.binding = TransmitDialogBinding.inflate(getLayoutInflater());
        // The labels are filled before the sliders are set up. The setValue calls below do not
        // reach the change handlers because the listeners are added after them.
        updateCountLabel(this.transmitCount);
        updateIntervalLabel(this.intervalStep);
        this.binding.transmitCountSlider.setValueFrom(0.0f);
        this.binding.transmitCountSlider.setValueTo(7.0f);
        this.binding.transmitCountSlider.setStepSize(1.0f);
        // The stored count is applied after the 0 to 7 range and step of 1 are set, so an argument
        // outside that range does not fit the slider.
        this.binding.transmitCountSlider.setValue(this.transmitCount);
        this.binding.transmitCountSlider.addOnChangeListener((slider, f, z) -> onCountChanged(slider, f, z));
        this.binding.intervalSlider.setValueFrom(0.0f);
        this.binding.intervalSlider.setValueTo(31.0f);
        this.binding.intervalSlider.setValue(this.intervalStep);
        this.binding.intervalSlider.addOnChangeListener((slider, f, z) -> onIntervalChanged(slider, f, z));
        // show() is called while building, so the positive button exists when getButton is called
        // below.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(this.binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .setIcon(R.drawable.ic_repeat)
                .setTitle(R.string.title_network_transmit)
                .show();
        // -1 is DialogInterface.BUTTON_POSITIVE. Replacing its listener keeps the dialog open
        // until confirm dismisses it.
        dialog.getButton(-1).setOnClickListener(view -> confirm(view));
        return dialog;
    }
}
