package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MessageDialog extends BaseDialogFragment {

    /**
     * Must be set by the caller before r2 runs, since r2 dereferences it without a check.
     */
    public androidx.appcompat.app.b.a builder;
    public String title, message;

    @Override
    public void L0(@Nullable final Bundle savedInstanceState) {
        super.L0(savedInstanceState);
        if (B() != null) {
            // Arguments are read under the keys "TITLE" and "MESSAGE". Both stay null when there
            // are no arguments.
            title = B().getString("TITLE");
            message = B().getString("MESSAGE");
        }
    }

    @NonNull
    @Override
    public Dialog r2(@Nullable final Bundle savedInstanceState) {
        builder.q(title);
        builder.h(message);
        final Dialog dialog = builder.s();
        // Neither back nor an outside touch closes this dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
