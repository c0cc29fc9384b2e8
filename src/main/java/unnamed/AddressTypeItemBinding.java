/*
 * Binds the address_type_item layout, whose root is itself a single MaterialTextView, so the same
 * view object fills both rootView and typeLabel. Both inflate overloads end in bind, and bind can
 * also be handed a view that is already inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;
import com.google.android.material.textview.MaterialTextView;

public final class AddressTypeItemBinding {

    @NonNull public final MaterialTextView rootView;

    @NonNull public final MaterialTextView typeLabel;

    public AddressTypeItemBinding(
            @NonNull MaterialTextView rootView,
            @NonNull MaterialTextView typeLabel) {
        this.rootView = rootView;
        this.typeLabel = typeLabel;
    }

    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressTypeItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view but still lets it use parent's
        // layout parameters. The view is added to parent by hand only when requested.
        View root = inflater.inflate(R.layout.address_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressTypeItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AddressTypeItemBinding((MaterialTextView) rootView, (MaterialTextView) rootView);
    }
}
