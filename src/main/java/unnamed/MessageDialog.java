/*
 * Shows a title and message, read from the fragment arguments, in a dialog that back press and
 * outside taps cannot dismiss. onCreateDialog uses the builder field, so a builder must be
 * assigned before the dialog is created.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MessageDialog extends BaseDialogFragment {

    public androidx.appcompat.app.AlertDialog.Builder builder;
    public String title, message;

    public static MessageDialog newInstance(final String title, final String message) {
        final MessageDialog dialog = new MessageDialog();
        final Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("MESSAGE", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("TITLE");
            message = getArguments().getString("MESSAGE");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        builder.setTitle(title);
        builder.setMessage(message);
        final Dialog dialog = builder.create();
        // Both calls are needed: the fragment flag blocks the back key, and the dialog flag blocks
        // taps outside.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
