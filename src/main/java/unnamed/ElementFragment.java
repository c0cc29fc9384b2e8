/*
 * Builds a one-field rename dialog for a mesh element and passes the trimmed name to the hosting
 * activity. newInstance puts the element in a field and its address and name in the arguments. If
 * the fragment is recreated, the field is lost and onCreateDialog rebuilds an element from the
 * arguments. OK calls onNameEntered, which asks the activity, as a NameListener, to
 * updateElementName, and then to editElementName if the first call returns false.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.commlite.audio.R;

import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * Renames an element: shows its name in a field; OK hands the element address and the new name to
 * the node screen (its listener), which stores it in the mesh network.
 */
public class ElementFragment extends DialogFragment {
    public Element element;

    /**
     * element must be non-null, since its address is read at once.
     */
    public static ElementFragment newInstance(final Element element) {
        final ElementFragment fragment = new ElementFragment();
        fragment.element = element;
        final Bundle args = new Bundle();
        args.putInt("address", element.getElementAddress());
        args.putString("name", element.getName());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // After recreation only the arguments survive, so an Element is rebuilt from them to show
        // the name and supply the address.
        if (element == null && getArguments() != null) {
            element = new Element(getArguments().getInt("address"), 0, null);
            element.setName(getArguments().getString("name"));
        }
        final EditText input = new EditText(requireContext());
        input.setSingleLine(true);
        if (element != null) {
            input.setText(element.getName());
        }
        // The text is trimmed on OK, so " Mic 1 " is sent as "Mic 1" and a field of only spaces
        // becomes empty and is ignored. Cancel has no listener and just closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.name)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> onNameEntered(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** An empty name changes nothing. */
    public final void onNameEntered(final String name) {
        // Returns when there is nothing to rename, the name is empty, or the activity does not
        // implement NameListener. requireActivity throws IllegalStateException if the fragment is
        // not attached.
        if (element == null || name.isEmpty() || !(requireActivity() instanceof NameListener)) {
            return;
        }
        final NameListener listener = (NameListener) requireActivity();
        // editElementName is tried only when updateElementName returns false. Both defaults return
        // false, so an activity must override at least one of them for the name to be stored.
        if (!listener.updateElementName(element.getElementAddress(), name)) {
            listener.editElementName(element.getElementAddress(), name);
        }
    }

    /**
     * What the node screens hear from the element list and this dialog; each screen implements the
     * names it uses.
     */
    public interface NameListener {
        /**
         * Both name methods return false unless overridden, which onNameEntered reads as not
         * handled.
         */
        default boolean updateElementName(int address, String name) {
            return false;
        }

        default boolean editElementName(int address, String name) {
            return false;
        }

        default void onElementClicked(Element element) {
        }

        default void openElement(Element element) {
        }

        default void onElementSelected(Element element) {
        }

        default void onModelClicked(ProvisionedMeshNode node, Element element, MeshModel model) {
        }

        default void onModelSelected(ProvisionedMeshNode node, Element element, MeshModel model) {
        }
    }

    /**
     * The four sub-interfaces add no members. An activity implementing any of them is a
     * NameListener and passes the instanceof test in onNameEntered.
     */
    public interface Listener extends NameListener {
    }

    public interface Callback extends NameListener {
    }

    public interface OnElementListener extends NameListener {
    }

    public interface ElementListener extends NameListener {
    }
}
