/*
 * A dialog that lets the user pick an authentication method from a device's provisioning
 * capabilities and, for output or input methods, one supported action. The capabilities arrive in
 * the argument bundle built by newInstance and are read back in onCreate. onCreateDialog fills a
 * spinner from them, and each spinner selection calls applyOptions to show the matching radio
 * panel and enable the supported buttons. Pressing OK maps the spinner item and the checked radio
 * button to a single OobListener call on the hosting context.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.commlite.audio.R;

import java.util.List;

import no.nordicsemi.android.mesh.provisionerstates.ProvisioningCapabilities;
import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods;
import no.nordicsemi.android.mesh.utils.InputOOBAction;
import no.nordicsemi.android.mesh.utils.OutputOOBAction;
import no.nordicsemi.android.mesh.utils.StaticOOBType;

public class OobAuthFragment extends BaseDialogFragment {

    /**
     * Set in onCreateDialog and cleared in onDestroyView. getOutputAction, getInputAction and
     * applyOptions all dereference it, so they must run between those two points.
     */
    public OobAuthBinding binding;
    public ProvisioningCapabilities capabilities;
    /**
     * Holds the OOB types in spinner order, so a spinner position indexes it directly.
     */
    public AuthMethodAdapter adapter;

    public interface OobListener {
        void onStaticOobSelected(final StaticOOBType oobType);

        void onOutputOobSelected(final OutputOOBAction outputOobAction);

        void onInputOobSelected(final InputOOBAction inputOobAction);

        void onNoOobSelected();
    }

    /**
     * The capabilities travel as a Parcelable argument under "CAPABILITIES", so they are restored
     * along with the fragment's arguments. onCreate reads them back with the same key.
     */
    public static OobAuthFragment newInstance(final ProvisioningCapabilities capabilities) {
        final OobAuthFragment fragment = new OobAuthFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("CAPABILITIES", capabilities);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final OutputOOBAction getOutputAction() {
        // RadioGroup returns -1 when no button is checked. That matches no branch and yields null.
        final int checkedId = binding.outputActionGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_blink) {
            return OutputOOBAction.BLINK;
        } else if (checkedId == R.id.radio_beep) {
            return OutputOOBAction.BEEP;
        } else if (checkedId == R.id.radio_vibrate) {
            return OutputOOBAction.VIBRATE;
        } else if (checkedId == R.id.radio_output_numeric) {
            return OutputOOBAction.OUTPUT_NUMERIC;
        } else if (checkedId == R.id.radio_output_alpha_numeric) {
            return OutputOOBAction.OUTPUT_ALPHA_NUMERIC;
        } else {
            // Null also covers any checked ID not listed above.
            return null;
        }
    }

    public final InputOOBAction getInputAction() {
        // As with output, an unchecked group (-1) or an unlisted ID falls through to null.
        final int checkedId = binding.inputActionGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_push) {
            return InputOOBAction.PUSH;
        } else if (checkedId == R.id.radio_twist) {
            return InputOOBAction.TWIST;
        } else if (checkedId == R.id.radio_input_numeric) {
            return InputOOBAction.INPUT_NUMERIC;
        } else if (checkedId == R.id.radio_input_alpha_numeric) {
            return InputOOBAction.INPUT_ALPHA_NUMERIC;
        } else {
            return null;
        }
    }

    /**
     * position comes from the spinner and indexes the adapter, whose order matches the spinner.
     */
    public final void applyOptions(final int position) {
        final AuthenticationOOBMethods authMethod = adapter.getItem(position);
        final List<OutputOOBAction> supportedOutput;
        final List<InputOOBAction> supportInput;
        // Switching on the enum requires a non-null item from the adapter.
        switch (authMethod) {
            // With no OOB there is no action to choose, so both panels are hidden.
            case NO_OOB_AUTHENTICATION:
                binding.outputActionsContainer.setVisibility(View.GONE);
                binding.inputActionsContainer.setVisibility(View.GONE);
                break;
            // Static OOB needs no action choice, so both action panels are hidden.
            case STATIC_OOB_AUTHENTICATION:
                binding.outputActionsContainer.setVisibility(View.GONE);
                binding.inputActionsContainer.setVisibility(View.GONE);
                break;
            case OUTPUT_OOB_AUTHENTICATION:
                supportedOutput = capabilities.getSupportedOutputOOBActions();
                binding.outputActionsContainer.setVisibility(View.VISIBLE);
                binding.inputActionsContainer.setVisibility(View.GONE);
                // Each supported action enables its radio button, which is pre-checked only when
                // it is the sole supported action. For example, capabilities listing only BEEP
                // check radioBeep, while BLINK and BEEP together leave both unchecked for the user
                // to choose.
                for (final OutputOOBAction outputOOBAction : supportedOutput) {
                    // Actions are matched by their underlying value from getOutputOOBAction, not
                    // by enum identity.
                    if (outputOOBAction.getOutputOOBAction() == OutputOOBAction.BLINK.getOutputOOBAction()) {
                        binding.radioBlink.setEnabled(true);
                        binding.radioBlink.setChecked(supportedOutput.size() == 1);
                    } else if (outputOOBAction.getOutputOOBAction() == OutputOOBAction.BEEP.getOutputOOBAction()) {
                        binding.radioBeep.setEnabled(true);
                        binding.radioBeep.setChecked(supportedOutput.size() == 1);
                    } else if (outputOOBAction.getOutputOOBAction() == OutputOOBAction.VIBRATE.getOutputOOBAction()) {
                        binding.radioVibrate.setEnabled(true);
                        binding.radioVibrate.setChecked(supportedOutput.size() == 1);
                    } else if (outputOOBAction.getOutputOOBAction() == OutputOOBAction.OUTPUT_NUMERIC.getOutputOOBAction()) {
                        binding.radioOutputNumeric.setEnabled(true);
                        binding.radioOutputNumeric.setChecked(supportedOutput.size() == 1);
                    } else if (outputOOBAction.getOutputOOBAction() == OutputOOBAction.OUTPUT_ALPHA_NUMERIC.getOutputOOBAction()) {
                        binding.radioOutputAlphaNumeric.setEnabled(true);
                        binding.radioOutputAlphaNumeric.setChecked(supportedOutput.size() == 1);
                    }
                }
                break;
            case INPUT_OOB_AUTHENTICATION:
                binding.outputActionsContainer.setVisibility(View.GONE);
                binding.inputActionsContainer.setVisibility(View.VISIBLE);
                // Works the same way as the output panel: each supported input action enables its
                // button, which is pre-checked only when the list has exactly one entry.
                supportInput = capabilities.getSupportedInputOOBActions();
                for (final InputOOBAction inputOOBAction : supportInput) {
                    if (inputOOBAction.getInputOOBAction() == InputOOBAction.PUSH.getInputOOBAction()) {
                        binding.radioPush.setEnabled(true);
                        binding.radioPush.setChecked(supportInput.size() == 1);
                    } else if (inputOOBAction.getInputOOBAction() == InputOOBAction.TWIST.getInputOOBAction()) {
                        binding.radioTwist.setEnabled(true);
                        binding.radioTwist.setChecked(supportInput.size() == 1);
                    } else if (inputOOBAction.getInputOOBAction() == InputOOBAction.INPUT_NUMERIC.getInputOOBAction()) {
                        binding.radioInputNumeric.setEnabled(true);
                        binding.radioInputNumeric.setChecked(supportInput.size() == 1);
                    } else if (inputOOBAction.getInputOOBAction() == InputOOBAction.INPUT_ALPHA_NUMERIC.getInputOOBAction()) {
                        binding.radioInputAlphaNumeric.setEnabled(true);
                        binding.radioInputAlphaNumeric.setChecked(supportInput.size() == 1);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, capabilities stays null and onCreateDialog fails at
        // getAvailableOOBTypes, so create the fragment through newInstance.
        if (getArguments() != null) {
            capabilities = getArguments().getParcelable("CAPABILITIES");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        binding = OobAuthBinding.inflate(getLayoutInflater());
        // The spinner's items and their order come straight from the capabilities' available OOB
        // types.
        final List<AuthenticationOOBMethods> oobTypes = capabilities.getAvailableOOBTypes();
        adapter = new AuthMethodAdapter(requireContext(), oobTypes);
        binding.oobTypeSpinner.setAdapter(adapter);
        binding.oobTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                applyOptions(position);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                //Do nothing
            }
        });
        // show() displays the dialog and returns it, and onCreateDialog hands that same instance
        // to the fragment.
        return new androidx.appcompat.app.AlertDialog.Builder(requireContext()).setView(binding.getRoot())
                .setIcon(R.drawable.ic_oob_lock_outline)
                .setTitle(R.string.title_select_oob)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The spinner's selected item is read directly, so it must be one of the
                    // adapter's AuthenticationOOBMethods values.
                    final AuthenticationOOBMethods oobMethod = (AuthenticationOOBMethods) binding.oobTypeSpinner.getSelectedItem();
                    // The hosting context must implement OobListener, or this cast throws
                    // ClassCastException when OK is pressed.
                    final OobListener listener = (OobListener) requireContext();
                    switch (oobMethod) {
                        case NO_OOB_AUTHENTICATION:
                            listener.onNoOobSelected();
                            break;
                        case STATIC_OOB_AUTHENTICATION:
                            // Static OOB always reports STATIC_OOB_AVAILABLE, because this dialog
                            // has no field for entering a value.
                            listener.onStaticOobSelected(StaticOOBType.STATIC_OOB_AVAILABLE);
                            break;
                        case OUTPUT_OOB_AUTHENTICATION:
                            // Passes null when no output radio button is checked.
                            listener.onOutputOobSelected(getOutputAction());
                            break;
                        case INPUT_OOB_AUTHENTICATION:
                            // Passes null when no input radio button is checked.
                            listener.onInputOobSelected(getInputAction());
                            break;
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
