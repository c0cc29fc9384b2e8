package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;

/**
 * Asks for the OOB authentication value of the node being provisioned (a static key or the value
 * shown or entered on the device) and hands it to the host through AuthInputListener.
 */
public class AuthInputDialogFragment extends BaseDialogFragment {

    public AuthInputBinding binding;

    public interface AuthInputListener {
        void onAuthenticationEntered(final String authentication);
    }

    public static AuthInputDialogFragment newInstance(final UnprovisionedMeshNode node) {
        return new AuthInputDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        binding = AuthInputBinding.inflate(getLayoutInflater());
        binding.summary.setText(R.string.summary_auth_input);
        binding.textInputLayout.setHint(getString(R.string.hint_auth_input));
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .setIcon(R.drawable.ic_oob_lock_outline)
                .setTitle(R.string.title_auth_input)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this::onOkClicked);
        return dialog;
    }

    /**
     * An empty entry is refused with an error on the input; anything else goes to the host.
     */
    private void onOkClicked(final View view) {
        final String authentication = binding.textInput.getEditableText().toString().trim();
        if (TextUtils.isEmpty(authentication)) {
            binding.textInputLayout.setError(getString(R.string.error_empty_key));
            return;
        }
        ((AuthInputListener) requireContext()).onAuthenticationEntered(authentication);
        dismiss();
    }
}
