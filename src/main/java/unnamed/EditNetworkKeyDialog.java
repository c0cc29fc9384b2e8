/*
 * Shows a mesh network key in an editable text field, where the user can type a replacement or
 * fill in a random one. On confirm it passes the trimmed text to the host activity. newInstance
 * stores the key in the arguments, and onCreate reads it back into networkKey. onCreateDialog
 * reads networkKey and builds the dialog around binding. The confirm and generate buttons get
 * their listeners after show(), and the dialog closes only when the host reports a successful
 * update.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

import no.nordicsemi.android.mesh.NetworkKey;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.mesh.utils.SecureUtils;

/**
 * Dialog that edits a NetworkKey as hex text. The host returned by requireActivity() must implement
 * NetworkKeyCallback.
 */
public class EditNetworkKeyDialog extends BaseDialogFragment {

    /**
     * Created in onCreateDialog, then read by the text watcher and by both click handlers.
     */
    public KeyEditDialogBinding binding;
    public NetworkKey networkKey;

    public static EditNetworkKeyDialog newInstance(@NonNull final NetworkKey networkKey) {
        final EditNetworkKeyDialog fragment = new EditNetworkKeyDialog();
        final Bundle args = new Bundle();
        args.putParcelable("NETWORK_KEY", networkKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            networkKey = getArguments().getParcelable("NETWORK_KEY");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        binding = KeyEditDialogBinding.inflate(getLayoutInflater());
        final HexKeyListener keyListener = new HexKeyListener();
        final String networkKeyString = MeshParserUtils.bytesToHex(networkKey.getKey(), false);
        binding.textInputLayout.setHint(getString(R.string.hint_network_key));
        binding.textInput.setKeyListener(keyListener);
        binding.textInput.setText(networkKeyString);
        // Puts the cursor after the prefilled key.
        binding.textInput.setSelection(networkKeyString.length());
        // The watcher is added after setText, so filling in the current key does not run it.
        binding.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                //Do nothing
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Only emptiness is flagged while typing; format checks wait for the confirm
                // button.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.textInputLayout.setError(getString(R.string.error_empty_key));
                } else {
                    binding.textInputLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                //Do nothing
            }
        });

        // The buttons start with null listeners and are wired after show(), because getButton
        // returns them only once the dialog is shown. A view listener set there keeps the dialog
        // open on click.
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.generate_network_key, null)
               .setIcon(R.drawable.ic_vpn_key_24dp)
                .setTitle(R.string.title_edit_key)
                .show();
        binding.summary.setText(R.string.summary_edit_key);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this::onConfirmClick);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(this::onGenerateClick);
        return dialog;
    }

    private void onConfirmClick(final View view) {
        final String key = binding.textInput.getEditableText().toString().trim();
        try {
            if (MeshParserUtils.validateKeyInput(key)) {
                // If the host does not implement NetworkKeyCallback, this cast throws
                // ClassCastException, and the catch below shows it as a field error. A false
                // result keeps the dialog open.
                if (((NetworkKeyCallback) requireActivity()).updateNetworkKey(key))
                    dismiss();
            }
        } catch (Exception ex) {
            binding.textInputLayout.setError(ex.getMessage());
        }
    }

    private void onGenerateClick(final View view) {
        // Only refills the field; the watcher then clears any empty-key error, and nothing is
        // saved until confirm.
        binding.textInput.setText(MeshParserUtils.bytesToHex(SecureUtils.generateRandomNetworkKey(), false));
    }
}
