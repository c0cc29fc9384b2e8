/*
 * Shows a dialog where the user types a hexadecimal unicast address, optionally pre-filled from
 * the arguments built by newInstance. The Save and Unassign handlers cast getActivity to
 * AddressCallback, so the host activity must implement it. A text watcher flags an empty field
 * while the user types. On Save, the text must be a non-empty hex string whose length is a
 * multiple of four before it is parsed and passed on.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

import no.nordicsemi.android.mesh.utils.MeshAddress;

/**
 * Dialog to set Unicast address of the source address of the provisioner node
 */
public class UnicastAddressDialog extends BaseDialogFragment {

    /**
     * Stays null when no arguments were supplied; newInstance only writes the argument for a
     * non-null address.
     */
    public Integer unicastAddress = null;
    /**
     * Created in onCreateDialog and read later by the text watcher and the button handlers.
     */
    public DialogUnicastAddressBinding binding;

    /**
     * Public default constructor
     */
    public UnicastAddressDialog() {
    }

    /**
     * Called when {@link UnicastAddressDialog} is created
     *
     * @param savedInstanceState instance state for the fragment
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            unicastAddress = getArguments().getInt("UNICAST_ADDRESS");
        }
    }

    /**
     * Called to create the dialog of {@link UnicastAddressDialog}
     *
     * @param savedInstanceState instance state for the fragment
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        binding = DialogUnicastAddressBinding.inflate(getLayoutInflater());

        HexKeyListener keyListener = new HexKeyListener();
        binding.addressLayout.setHint(getString(R.string.hint_unicast_address));

        // Only a valid unicast address is pre-filled, and an invalid value leaves the field empty.
        // The cursor is then moved to the end of the text.
        if (unicastAddress != null && MeshAddress.isValidUnicastAddress(unicastAddress)) {
            final String formattedAddress = MeshAddress.formatAddress(unicastAddress, false);
            binding.addressInput.setText(formattedAddress);
            binding.addressInput.setSelection(formattedAddress.length());
        }
        binding.addressInput.setKeyListener(keyListener);
        binding.addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.addressLayout.setError(getString(R.string.error_empty_unicast_address));
                } else {
                    binding.addressLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The buttons get null listeners here and real ones after show, because a listener set
        // through the builder dismisses the dialog on every click. Replacing it keeps the dialog
        // open when the input is rejected.
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .setIcon(R.drawable.ic_lan_24dp)
                .setTitle(R.string.title_provisioner_address)
                .setPositiveButton(R.string.ok, null)
                .setNeutralButton(R.string.action_unassign, null)
                .setNegativeButton(R.string.cancel, null);
        binding.summaryText.setText(R.string.dialog_summary_src);
        final AlertDialog alertDialog = builder.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this::onSaveClicked);
        // The neutral button, held as negative, performs Unassign and is tinted red.
        final Button negative = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        negative.setTextColor(ContextCompat.getColor(requireContext(), R.color.nordicRed));
        negative.setOnClickListener(this::onUnassignClicked);
        return alertDialog;
    }

    private void onSaveClicked(final View view) {
        final String input = binding.addressInput.getEditableText().toString().trim();
        // Example: input 0A1F passes validation and is parsed as base 16 to 2591. The dialog
        // closes only if the callback returns true.
        if (isValidAddress(input)) {
            try {
                final AddressCallback callback = (AddressCallback) getActivity();
                if (callback.onAddressSet(Integer.parseInt(input, 16))) {
                    dismiss();
                }
            } catch (IllegalArgumentException ex) {
                binding.addressLayout.setError(ex.getMessage());
            }
        }
    }

    private void onUnassignClicked(final View view) {
        // Dismisses before notifying the activity, so onUnassign runs while the dialog is already
        // closing.
        dismiss();
        final AddressCallback callback = (AddressCallback) getActivity();
        callback.onUnassign();
    }

    /**
     * Returns an instance of {@link UnicastAddressDialog}
     *
     * @return {@link UnicastAddressDialog} instance
     */
    @NonNull
    public static UnicastAddressDialog newInstance(final Integer unicastAddress) {
        final UnicastAddressDialog fragment = new UnicastAddressDialog();
        if (unicastAddress != null) {
            final Bundle args = new Bundle();
            args.putInt("UNICAST_ADDRESS", unicastAddress);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Verifies the input and returns true if input is valid
     *
     * @param input string to be validated
     * @return true if input is valid and false otherwise
     */
    private boolean isValidAddress(final String input) {
        try {
            // Accepts hex strings of 4, 8, 12 or more digits. An empty string passes the length
            // test, since 0 % 4 is 0, but fails the regex, which needs at least one digit. Input
            // 123 fails on length.
            if (input.length() % 4 == 0 && input.matches("^[0-9a-fA-F]+$")) {
                return true;
            } else {
                binding.addressLayout.setError(getString(R.string.invalid_address_value));
            }
        } catch (IllegalArgumentException ex) {
            binding.addressLayout.setError(ex.getMessage());
        }
        return false;
    }

    public interface AddressCallback {

        boolean onAddressSet(final int address);

        void onUnassign();
    }
}
