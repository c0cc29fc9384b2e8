/*
 * Binds the dialog_fragment_group_subscription layout: a ScrollView holding address and name
 * inputs, an address-type spinner, label views and an included group selection layout. Both
 * inflate overloads inflate the layout unattached and then call bind. bind looks up each required
 * child by id. It either returns a binding holding all of them or throws with the name of the
 * first id it could not find. Every field is final and set once by the constructor, so a binding
 * never changes after it is built.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogGroupSubscriptionBinding {

    @NonNull public final ScrollView rootView;

    @NonNull public final TextInputEditText addressInput;

    @NonNull public final Spinner addressTypes;

    @NonNull public final TextInputLayout groupAddressLayout;

    /**
     * Holds the nested binding of the included group selection layout rather than a raw view, so
     * its children are reached through it.
     */
    @NonNull public final GroupSelectionBinding groupContainer;

    @NonNull public final TextInputLayout groupNameLayout;

    @NonNull public final LinearLayout labelContainer;

    @NonNull public final MaterialTextView labelSummary;

    @NonNull public final TextInputEditText nameInput;

    @NonNull public final MaterialTextView prefix;

    @NonNull public final MaterialTextView summary;

    @NonNull public final MaterialTextView uuidLabel;

    /**
     * Stores the views as given without checking them; bind is the path that looks each one up and
     * rejects a missing one.
     */
    public DialogGroupSubscriptionBinding(
            @NonNull ScrollView rootView,
            @NonNull TextInputEditText addressInput,
            @NonNull Spinner addressTypes,
            @NonNull TextInputLayout groupAddressLayout,
            @NonNull GroupSelectionBinding groupContainer,
            @NonNull TextInputLayout groupNameLayout,
            @NonNull LinearLayout labelContainer,
            @NonNull MaterialTextView labelSummary,
            @NonNull TextInputEditText nameInput,
            @NonNull MaterialTextView prefix,
            @NonNull MaterialTextView summary,
            @NonNull MaterialTextView uuidLabel) {
        this.rootView = rootView;
        this.addressInput = addressInput;
        this.addressTypes = addressTypes;
        this.groupAddressLayout = groupAddressLayout;
        this.groupContainer = groupContainer;
        this.groupNameLayout = groupNameLayout;
        this.labelContainer = labelContainer;
        this.labelSummary = labelSummary;
        this.nameInput = nameInput;
        this.prefix = prefix;
        this.summary = summary;
        this.uuidLabel = uuidLabel;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGroupSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGroupSubscriptionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so parent only supplies layout parameters. It is added
        // to parent by hand when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_group_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGroupSubscriptionBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so that after a break it still names the view
        // that was missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below; reaching the
        // return inside it means every view was found.
        missingId:
        {
            id = R.id.address_input;
            // The lookup searches the descendants of rootView. The cast assumes the layout
            // declares this id with this view type, and a mismatch throws ClassCastException.
            TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.address_types;
            Spinner addressTypes = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (addressTypes == null) {
                break missingId;
            }

            id = R.id.group_address_layout;
            TextInputLayout groupAddressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupAddressLayout == null) {
                break missingId;
            }

            id = R.id.group_container;
            // Kept as a plain View because it is the root of an included layout, which is bound
            // separately below.
            View groupContainer = ViewBindings.findChildViewById(rootView, id);
            if (groupContainer == null) {
                break missingId;
            }
            // The included layout's view is handed to GroupSelectionBinding.bind, and the
            // resulting binding is stored in place of the view.
            GroupSelectionBinding binding_groupContainer = GroupSelectionBinding.bind(groupContainer);

            id = R.id.group_name_layout;
            TextInputLayout groupNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupNameLayout == null) {
                break missingId;
            }

            id = R.id.label_container;
            LinearLayout labelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (labelContainer == null) {
                break missingId;
            }

            id = R.id.label_summary;
            MaterialTextView labelSummary = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSummary == null) {
                break missingId;
            }

            id = R.id.name_input;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.prefix;
            MaterialTextView prefix = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (prefix == null) {
                break missingId;
            }

            id = R.id.summary;
            MaterialTextView summary = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.uuid_label;
            MaterialTextView uuidLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (uuidLabel == null) {
                break missingId;
            }

            // The root is cast to ScrollView, so bind expects the layout's top-level view to be
            // one.
            return new DialogGroupSubscriptionBinding(
                    (ScrollView) rootView,
                    addressInput,
                    addressTypes,
                    groupAddressLayout,
                    binding_groupContainer,
                    groupNameLayout,
                    labelContainer,
                    labelSummary,
                    nameInput,
                    prefix,
                    summary,
                    uuidLabel);
        }
        // Turns the numeric id left in id into its full resource name for the message. For
        // example, a missing prefix view yields the name of R.id.prefix rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
