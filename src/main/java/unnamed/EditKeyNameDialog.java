/*
 * Lets the user rename a key in a dialog. newInstance puts the current name into the fragment
 * arguments, onCreate reads it back, and onCreateDialog fills the input with it, showing an error
 * while the text is empty. The positive button is rewired after show() so that validateAndSave
 * decides whether the dialog closes, based on what the host context returns or throws.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

public class EditKeyNameDialog extends BaseDialogFragment {

    public NodeNameDialogBinding binding;
    public String nodeName;

    /**
     * The name goes into the bundle under NODE_NAME and is read back from getArguments() in L0.
     */
    public static EditKeyNameDialog newInstance(final String nodeName) {
        final EditKeyNameDialog fragment = new EditKeyNameDialog();
        final Bundle args = new Bundle();
        // This key must match the one read in onCreate.
        args.putString("NODE_NAME", nodeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, nodeName stays null.
        if (getArguments() != null) {
            nodeName = getArguments().getString("NODE_NAME");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        binding = NodeNameDialogBinding.inflate(getLayoutInflater());
        binding.nameLayout.setHint(getString(R.string.name));
        binding.nameInput.setText(nodeName);
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The text is checked here without trimming, so input made only of spaces shows no
                // error even though it is trimmed to an empty name on save.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.nameLayout.setError(getString(R.string.error_empty_name));
                } else {
                    binding.nameLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        final AlertDialog.Builder builder = new AlertDialog
            .Builder(requireContext())
            .setView(binding.getRoot())
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .setIcon(R.drawable.ic_vpn_key_24dp)
            .setTitle(R.string.title_edit_key_name);

        binding.summary.setText(R.string.key_name_rationale);
        final AlertDialog alertDialog = builder.show();
        // The dialog is only dismissed once the entered name has been accepted
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this::validateAndSave);
        return alertDialog;
    }

    /**
     * requireContext() must implement NetworkKeyCallback or the cast throws. A false result keeps the dialog
     * open silently. An IllegalArgumentException keeps it open and shows its message on the input.
     */
    private void validateAndSave(final View view) {
        // Example: "  Key 1 " is passed on as "Key 1", and blank input is passed on as an empty
        // string.
        final String name = binding.nameInput.getEditableText().toString().trim();
        try {
            if (((NetworkKeyCallback) requireContext()).updateKeyName(name)) {
                dismiss();
            }
        } catch (final IllegalArgumentException ex) {
            binding.nameLayout.setError(ex.getMessage());
        }
    }
}
