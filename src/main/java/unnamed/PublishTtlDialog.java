/*
 * Dialog fragment for choosing a publish TTL, either through a use-default checkbox or by typing a
 * number. onCreate takes the starting TTL from the PUBLISH_TTL argument, and onCreateDialog uses
 * it to check the box or prefill the field. The OK button runs submitTtl, which validates, reports
 * through the host activity's TtlListener and dismisses only after a value is reported.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

import no.nordicsemi.android.mesh.utils.MeshParserUtils;

public class PublishTtlDialog extends BaseDialogFragment {

    public DialogPublishTtlBinding binding;
    public int publishTtl;

    public PublishTtlDialog() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt gives 0 for a missing key, and with no arguments at all publishTtl
            // also stays 0.
            publishTtl = getArguments().getInt("PUBLISH_TTL");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        binding = DialogPublishTtlBinding.inflate(getLayoutInflater());
        // The listener is attached before the initial setChecked below, so checking the box at
        // start also hides the TTL field.
        binding.useDefaultTtl.setOnCheckedChangeListener((buttonView, isChecked) -> onDefaultToggled(buttonView, isChecked));
        binding.ttlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ttlInputLayout.setError(getString(R.string.error_empty_ttl));
                } else {
                    binding.ttlInputLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null);
        builder.setIcon(R.drawable.ic_timer);
        builder.setTitle(R.string.title_publish_ttl);
        final AlertDialog dialog = builder.show();
        // Rebinding the button after show() skips the automatic dismiss, so an invalid entry
        // leaves the dialog open with its error shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> submitTtl(v));

        // The argument value is applied only when the dialog is first created, not after
        // recreation.
        if (savedInstanceState == null) {
            if (MeshParserUtils.isDefaultPublishTtl(publishTtl)) {
                binding.useDefaultTtl.setChecked(true);
            } else {
                final String ttl = String.valueOf(publishTtl);
                binding.ttlInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                binding.ttlInput.setText(ttl);
                // Puts the cursor after the prefilled digits, e.g. "5" gives position 1.
                binding.ttlInput.setSelection(ttl.length());
            }
            binding.ttlInputLayout.setHint(getString(R.string.hint_publish_ttl));
        }

        return dialog;
    }

    private void onDefaultToggled(final CompoundButton buttonView, final boolean isChecked) {
        // Hides the field while the default is in use and clears its error so no stale message is
        // left.
        binding.ttlInputLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        if (isChecked) {
            binding.ttlInputLayout.setError(null);
        }
    }

    private void submitTtl(final View view) {
        if (binding.useDefaultTtl.isChecked()) {
            ((TtlListener) requireActivity()).onTtlSelected(255);
            dismiss();
        } else {
            final String ttl = binding.ttlInput.getEditableText().toString().trim();
            if (validateTtl(ttl)) {
                ((TtlListener) requireActivity()).onTtlSelected(Integer.parseInt(ttl));
                dismiss();
            }
        }
    }

    /**
     * Validate entered TTL
     *
     * @param ttl entered TTL value
     * @return true is ttl is valid, and false otherwise
     */
    private boolean validateTtl(final String ttl) {
        try {
            if (TextUtils.isEmpty(ttl)) {
                binding.ttlInputLayout.setError(getString(R.string.error_empty_ttl));
                return false;
            }
            // Any parsed integer, e.g. "300", is left to MeshParserUtils.isValidTtl to accept or
            // reject.
            final int publishTtl = Integer.parseInt(ttl);
            if (!MeshParserUtils.isValidTtl(publishTtl)) {
                binding.ttlInputLayout.setError(getString(R.string.error_invalid_publish_ttl));
                return false;
            }
            return true;
        } catch (NumberFormatException ex) {
            // Non-digits such as "abc", or values past int range such as "99999999999", end up
            // here.
            binding.ttlInputLayout.setError(getString(R.string.error_invalid_publish_ttl));
            return false;
        } catch (Exception ex) {
            // Any other failure rejects the input without setting an error message.
            return false;
        }
    }

    public interface TtlListener {
        void onTtlSelected(int selectedTtl);
    }
}
