/*
 * Binds the views of the layout_vendor_model_bottom_sheet layout into final fields. inflate builds
 * the hierarchy and passes it to bind, which finds each of twelve required children by ID before
 * calling the constructor. The first missing view stops binding with a NullPointerException that
 * names its resource. The root must be a ConstraintLayout. The div child is exposed as a nested
 * DualViewBinding rather than a plain view.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class VendorModelBottomSheetBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionSend;

    /**
     * Bound from the view with ID chk_acknowledged.
     */
    @NonNull
    public final CheckBox acknowledgedCheckBox;

    /**
     * Nested binding made by DualViewBinding.bind on the child with ID div, not the raw view.
     */
    @NonNull
    public final DualViewBinding div;

    @NonNull
    public final MaterialToolbar nodeControlsToolBar;

    /**
     * Bound from op_code; the TextInputLayout looked up by op_code_layout is kept separately in
     * opCodeLayout.
     */
    @NonNull
    public final TextInputEditText opCode;

    @NonNull
    public final TextInputLayout opCodeLayout;

    /**
     * Bound from parameters; the TextInputLayout looked up by parameters_layout is kept in
     * parametersLayout.
     */
    @NonNull
    public final TextInputEditText parameters;

    @NonNull
    public final TextInputLayout parametersLayout;

    @NonNull
    public final MaterialTextView receivedMessage;

    /**
     * Looked up by received_message_container, separately from receivedMessage, which comes from
     * received_message.
     */
    @NonNull
    public final LinearLayout receivedMessageContainer;

    @NonNull
    public final MaterialTextView textView;

    /**
     * Bound from text_view1, distinct from textView, which comes from text_view.
     */
    @NonNull
    public final MaterialTextView textView1;

    /**
     * Assigns the views as given; bind is the shown path that checks each one for null before
     * calling this.
     */
    public VendorModelBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull MaterialButton actionSend, @NonNull CheckBox acknowledgedCheckBox,
                                         @NonNull DualViewBinding div, @NonNull MaterialToolbar nodeControlsToolBar,
                                         @NonNull TextInputEditText opCode, @NonNull TextInputLayout opCodeLayout,
                                         @NonNull TextInputEditText parameters, @NonNull TextInputLayout parametersLayout,
                                         @NonNull MaterialTextView receivedMessage,
                                         @NonNull LinearLayout receivedMessageContainer,
                                         @NonNull MaterialTextView textView, @NonNull MaterialTextView textView1) {
        this.rootView = rootView;
        this.actionSend = actionSend;
        this.acknowledgedCheckBox = acknowledgedCheckBox;
        this.div = div;
        this.nodeControlsToolBar = nodeControlsToolBar;
        this.opCode = opCode;
        this.opCodeLayout = opCodeLayout;
        this.parameters = parameters;
        this.parametersLayout = parametersLayout;
        this.receivedMessage = receivedMessage;
        this.receivedMessageContainer = receivedMessageContainer;
        this.textView = textView;
        this.textView1 = textView1;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VendorModelBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VendorModelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches, and parent only supplies layout params.
        // With attachToParent true, addView attaches the root, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_vendor_model_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VendorModelBottomSheetBinding bind(@NonNull View rootView) {
        // Records which ID is being looked up, so after a failed lookup it still names that view.
        int id;
        // A break jumps past the return to the exception below; all twelve lookups must succeed to
        // build the binding.
        missingId: {
            id = R.id.action_send;
            MaterialButton actionSend = ViewBindings.findChildViewById(rootView, id);
            if (actionSend == null) {
                break missingId;
            }

            id = R.id.chk_acknowledged;
            CheckBox acknowledgedCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (acknowledgedCheckBox == null) {
                break missingId;
            }

            id = R.id.div;
            View div = ViewBindings.findChildViewById(rootView, id);
            if (div == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it never receives null.
            DualViewBinding binding_div = DualViewBinding.bind(div);

            id = R.id.node_controls_tool_bar;
            MaterialToolbar nodeControlsToolBar = ViewBindings.findChildViewById(rootView, id);
            if (nodeControlsToolBar == null) {
                break missingId;
            }

            id = R.id.op_code;
            TextInputEditText opCode = ViewBindings.findChildViewById(rootView, id);
            if (opCode == null) {
                break missingId;
            }

            id = R.id.op_code_layout;
            TextInputLayout opCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (opCodeLayout == null) {
                break missingId;
            }

            id = R.id.parameters;
            TextInputEditText parameters = ViewBindings.findChildViewById(rootView, id);
            if (parameters == null) {
                break missingId;
            }

            id = R.id.parameters_layout;
            TextInputLayout parametersLayout = ViewBindings.findChildViewById(rootView, id);
            if (parametersLayout == null) {
                break missingId;
            }

            id = R.id.received_message;
            MaterialTextView receivedMessage = ViewBindings.findChildViewById(rootView, id);
            if (receivedMessage == null) {
                break missingId;
            }

            id = R.id.received_message_container;
            LinearLayout receivedMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (receivedMessageContainer == null) {
                break missingId;
            }

            id = R.id.text_view;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.text_view1;
            MaterialTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            // The root is cast here, after all lookups, so a root that is not a ConstraintLayout
            // fails with ClassCastException at this point.
            return new VendorModelBottomSheetBinding((ConstraintLayout) rootView, actionSend,
                    acknowledgedCheckBox, binding_div, nodeControlsToolBar, opCode, opCodeLayout,
                    parameters, parametersLayout, receivedMessage, receivedMessageContainer,
                    textView, textView1);
        }
        // getResourceName gives the package:type/name form of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
