/*
 * Shows an alert dialog where the user types a heartbeat subscription source as a hex unicast
 * address, and hands the parsed value to the host activity. newInstance stores an existing
 * subscription's source in the arguments, onCreate copies it into sourceAddress, and
 * onCreateDialog prefills the input from that field. Confirming runs validation, which writes any
 * error onto the input layout. Only a valid address is passed on and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

import no.nordicsemi.android.mesh.utils.HeartbeatSubscription;
import no.nordicsemi.android.mesh.utils.MeshAddress;

public class HeartbeatSubscribeDialog extends BaseDialogFragment {
    public HeartbeatDialogBinding binding;
    /**
     * Used as the prefill when no arguments were supplied.
     */
    public int sourceAddress = 2;


    /**
     * The host activity must implement this, because onConfirmClicked casts requireActivity() to
     * it.
     */
    public interface AddressListener {
        void onAddressSelected(final int address);
    }

    private void onConfirmClicked(final View view) {
        try {
            final String name = binding.input.getEditableText().toString().trim();
            if (isValidAddress(name)) {
                final int address = Integer.parseInt(name, 16);
                ((AddressListener) requireActivity()).onAddressSelected(address);
                dismiss();
            }
        } catch (final IllegalArgumentException ex) {
            this.binding.inputLayout.setError(ex.getMessage());
        }
    }

    /**
     * Returns a new instance of {@link HeartbeatSubscribeDialog}
     *
     * @param subscription existing subscription whose source address is preset, may be null.
     */
    public static HeartbeatSubscribeDialog newInstance(final HeartbeatSubscription subscription) {
        final HeartbeatSubscribeDialog fragment = new HeartbeatSubscribeDialog();
        // Without a subscription no arguments are set, which leaves the default sourceAddress of
        // 2.
        if (subscription != null) {
            final Bundle args = new Bundle();
            args.putInt("HEARTBEAT_SOURCE", subscription.getSrc());
            fragment.setArguments(args);
        }
        return fragment;
    }

    private boolean isValidAddress(final String address) {
        try {
            // Accepts only hex strings whose length is a multiple of four: "0002" passes and "02"
            // fails. An empty string passes the length test but fails the regex because of the
            // "+".
            if (address.length() % 4 == 0 && address.matches("^[0-9a-fA-F]+$")) {
                // Eight digits such as "FFFFFFFF" exceed the int range, so parseInt throws
                // NumberFormatException, which is caught below.
                final int unicastAddress = Integer.parseInt(address, 16);
                if (!MeshAddress.isValidUnicastAddress(unicastAddress)) {
                    this.binding.inputLayout.setError(getString(R.string.invalid_heartbeat_subscription));
                    return false;
                }
            } else {
                this.binding.inputLayout.setError(getString(R.string.invalid_address_value));
                return false;
            }
        } catch (final IllegalArgumentException ex) {
            this.binding.inputLayout.setError(ex.getMessage());
            return false;
        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sourceAddress = getArguments().getInt("HEARTBEAT_SOURCE");
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = HeartbeatDialogBinding.inflate(getLayoutInflater());
        final HexKeyListener keyListener = new HexKeyListener();
        binding.inputLayout.setHint(getString(R.string.hint_heartbeat_subscription_source));
        final String address = MeshAddress.formatAddress(sourceAddress, false);
        binding.input.setText(address);
        // Places the cursor after the prefilled text so typing appends to it.
        binding.input.setSelection(address.length());

        binding.input.setKeyListener(keyListener);
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Re-evaluated on every edit: the error appears when the field is emptied and is
                // cleared once any text is present.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.inputLayout.setError(getString(R.string.error_empty_unicast_address));
                } else {
                    binding.inputLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        // The null listeners keep default button handling; the positive button's listener is
        // replaced after show().
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .setIcon(R.drawable.ic_lan_24dp)
                .setTitle(R.string.source_address)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null);
        binding.summary.setText(R.string.dialog_summary_heartbeat_source);

        final AlertDialog alertDialog = builder.show();
        // Set after show() because the button exists only then. Replacing its click listener stops
        // the automatic dismiss, so invalid input keeps the dialog open with its error.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this::onConfirmClicked);
        return alertDialog;
    }
}
