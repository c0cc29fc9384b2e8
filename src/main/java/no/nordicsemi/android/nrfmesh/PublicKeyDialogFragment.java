/*
 * Collects a node's public key as hex text in an alert dialog and hands the parsed bytes, or null
 * when skipped, to the hosting context through PublicKeyListener. onCreateDialog builds the view
 * and the dialog, then rebinds both buttons after show() to submitPublicKey and skipPublicKey, so
 * a bad key keeps the dialog open with an error instead of closing it. The binding field is shared
 * by the builder, the text watcher and the submit handler.
 */
package no.nordicsemi.android.nrfmesh;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

import no.nordicsemi.android.mesh.utils.MeshParserUtils;

import unnamed.BaseDialogFragment;
import unnamed.DialogPublicKeyBinding;

/**
 * Dialog fragment for inputting public key
 */
public class PublicKeyDialogFragment extends BaseDialogFragment {

    /**
     * View binding created in onCreateDialog; the handlers below read it, so they assume the
     * dialog has already been built.
     */
    public DialogPublicKeyBinding binding;

    public static DialogPublicKeyBinding getBinding(PublicKeyDialogFragment fragment) {
        return fragment.binding;
    }

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static PublicKeyDialogFragment newInstance() {
        PublicKeyDialogFragment fragment = new PublicKeyDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        binding = DialogPublicKeyBinding.inflate(getLayoutInflater());
        binding.publicKeyLayout.setHint(getString(R.string.hint_public_key));
        binding.publicKeyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // Implementation not required
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Clears any validation error as soon as the user edits the text, so a message
                // from a failed submit does not linger.
                getBinding(PublicKeyDialogFragment.this).publicKeyLayout.setError(null);
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Implementation not required
            }
        });

        // Buttons get null listeners here because AlertDialog's own click handling dismisses the
        // dialog; the real listeners are set on the button views after show().
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.skip, null);
        builder.setIcon(R.drawable.ic_vpn_key_24dp);
        builder.setTitle(R.string.title_public_key);
        binding.message.setText(R.string.message_public_key);
        // show() must come before getButton, which returns null until the dialog has been created.
        final AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this::submitPublicKey);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(this::skipPublicKey);
        return dialog;
    }

    /**
     * Trims the input and, only when validatePublicKeyInput returns true, converts it to bytes,
     * notifies the host and dismisses; a false result leaves the dialog unchanged, while an
     * IllegalArgumentException shows its message under the field.
     */
    public final void submitPublicKey(final View view) {
        final String publicKey = binding.publicKeyInput.getEditableText().toString().trim();
        try {
            if (MeshParserUtils.validatePublicKeyInput(publicKey)) {
                // The hosting context must implement PublicKeyListener, otherwise this cast throws
                // ClassCastException.
                final PublicKeyListener listener = (PublicKeyListener) requireContext();
                listener.onPublicKeySet(MeshParserUtils.toByteArray(publicKey));
                dismiss();
            }
        } catch (IllegalArgumentException ex) {
            binding.publicKeyLayout.setError(ex.getMessage());
        }
    }

    public final void skipPublicKey(final View view) {
        final PublicKeyListener listener = (PublicKeyListener) requireContext();
        // Null tells the host that the user skipped entering a key.
        listener.onPublicKeySet(null);
        dismiss();
    }

    public interface PublicKeyListener {
        /**
         * Implemented by the hosting activity.
         * It is invoked when the public key of the node is set, or with null when skipped
         *
         * @param publicKey public key
         */
        void onPublicKeySet(final byte[] publicKey);
    }
}
