/*
 * Inflates the public key dialog layout and checks that its message, input layout and input field
 * are all present before returning them with the root. There is a single inflate method. It
 * inflates without a parent and never attaches the result.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for dialog_public_key.
 */
public final class DialogPublicKeyBinding {
    public final LinearLayout rootView;
    public final TextView message;
    public final TextInputLayout publicKeyLayout;
    public final TextInputEditText publicKeyInput;

    /**
     * Private, so instances come only from inflate, after all three views have been checked
     * non-null.
     */
    private DialogPublicKeyBinding(LinearLayout rootView, TextView message, TextInputLayout publicKeyLayout,
                                   TextInputEditText publicKeyInput) {
        this.rootView = rootView;
        this.message = message;
        this.publicKeyLayout = publicKeyLayout;
        this.publicKeyInput = publicKeyInput;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPublicKeyBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout attributes are not made into LayoutParams. The
        // container the view is later added to supplies them.
        View root = inflater.inflate(R.layout.dialog_public_key, null, false);
        TextView message = ViewBindings.findChildViewById(root, R.id.message);
        TextInputLayout layout = ViewBindings.findChildViewById(root, R.id.public_key_layout);
        TextInputEditText input = ViewBindings.findChildViewById(root, R.id.public_key_input);
        // One check covers all three views, so the message does not say which one was missing.
        if (message == null || layout == null || input == null) {
            throw new NullPointerException("Missing required view in dialog_public_key");
        }
        return new DialogPublicKeyBinding((LinearLayout) root, message, layout, input);
    }
}
