/*
 * Dialog that asks for a node name, pre-filled from the name passed to newInstance. A text watcher
 * flags a blank entry while typing. The positive button checks the trimmed name with a
 * NameValidator, which is the parent fragment when it implements one and otherwise the host
 * activity, and closes the dialog only when validation succeeds. onCreateDialog must run before
 * onConfirm because it creates the binding that onConfirm reads.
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

public class NodeNameDialogFragment extends BaseDialogFragment {

    private static final String NODE_NAME = "NODE_NAME";
    public String nodeName;
    public DialogFragmentNodeNameBinding binding;

    public static NodeNameDialogFragment newInstance(String nodeName) {
        Bundle args = new Bundle();
        // Keeping the name in the arguments Bundle lets it return when the system recreates the
        // fragment, since fragment arguments are saved and restored with it.
        args.putString(NODE_NAME, nodeName);
        NodeNameDialogFragment fragment = new NodeNameDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nodeName = getArguments().getString(NODE_NAME);
        }
    }

    private void onConfirm(View view) {
        Editable editable = binding.nodeNameEdit.getEditableText();
        String name = editable.toString().trim();

        // A blank or whitespace-only name does nothing, and the dialog stays open with the error
        // the text watcher already shows.
        if (!TextUtils.isEmpty(name)) {
            // If neither the parent fragment nor the activity implements NameValidator, this cast
            // throws ClassCastException.
            NameValidator listener = (NameValidator) (getParentFragment() instanceof NameValidator ? getParentFragment() : requireActivity());
            if (listener.validate(name)) {
                dismiss();
            }
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DialogFragmentNodeNameBinding.inflate(getLayoutInflater());
        binding.nodeNameLayout.setHint(getString(R.string.hint_friendly_name));
        binding.nodeNameEdit.setText(nodeName);
        binding.nodeNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because of the trim, input such as three spaces counts as empty and shows the
                // empty-name error; any other text clears the error.
                String name = s.toString().trim();

                if (TextUtils.isEmpty(name)) {

                    binding
                    .nodeNameLayout
                    .setError(getString(R.string.error_empty_name));

                } else {

                    binding
                            .nodeNameLayout
                            .setError(null);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .setIcon(R.drawable.ic_label)
                .setTitle(R.string.title_node_name);

        binding.rationaleText.setText(R.string.node_name_rationale);

        // the positive button only exists once the dialog is shown
        AlertDialog dialog = builder.show();
        // Replacing the button's own click listener bypasses AlertDialog's dismiss-after-click
        // handling, so the dialog closes only when onConfirm calls dismiss.
        dialog
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(this::onConfirm);
        return dialog;
    }

    public interface NameValidator {

        public boolean validate(String name);

    }
}
