/*
 * Holds typed references to the widgets of a network-keys layout, resolved once from an already
 * inflated root view. The static bind method looks up each required child by id in a fixed order
 * and wraps the div1 child with DualViewBinding.bind. It then passes every view, plus the root
 * cast to LinearLayout, to the constructor. If a lookup returns null, bind stops at that id and
 * throws a NullPointerException that names it, so bind either returns a binding with every field
 * set or returns nothing. Callers then use getRoot() for the container and the public final fields
 * for single widgets.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * The type Network keys binding.
 */
public final class NetworkKeysBinding {

    /**
     * The root view
     */
    public final LinearLayout rootView;

    /**
     * The Add provisioner button.
     */
    public final MaterialButton addProvisionerButton;

    /**
     * The Device keys toolbar.
     */
    public final MaterialToolbar deviceKeysToolbar;

    /**
     * The divider.
     */
    public final DualViewBinding divider1;

    /**
     * The Export device keys card.
     */
    public final MaterialCardView exportDeviceKeysCard;

    /**
     * The Device keys hint.
     */
    public final MaterialTextView deviceKeysHint;

    /**
     * The Network key hint.
     */
    public final MaterialTextView networkKeyHint;

    /**
     * The Network keys.
     */
    public final RecyclerView networkKeys;

    /**
     * The Network keys card.
     */
    public final MaterialCardView networkKeysCard;

    /**
     * The Network keys toolbar.
     */
    public final MaterialToolbar networkKeysToolbar;

    /**
     * The Provisioners.
     */
    public final RecyclerView provisioners;

    /**
     * The Provisioners card.
     */
    public final MaterialCardView provisionersCard;

    /**
     * The Provisioners toolbar.
     */
    public final MaterialToolbar provisionersToolbar;

    /**
     * The Export device keys switch.
     */
    public final SwitchMaterial exportDeviceKeysSwitch;

    /**
     * The Unbind hint.
     */
    public final MaterialTextView unbindHint;

    /**
     * Instantiates a new Network keys binding.
     *
     * @param rootView              the root view
     * @param addProvisionerButton  the add provisioner button
     * @param deviceKeysToolbar     the device keys toolbar
     * @param divider1              the div 1
     * @param exportDeviceKeysCard  the export device keys card
     * @param deviceKeysHint        the device keys hint
     * @param networkKeyHint        the network key hint
     * @param networkKeys           the network keys
     * @param networkKeysCard       the network keys card
     * @param networkKeysToolbar    the network keys toolbar
     * @param provisioners          the provisioners
     * @param provisionersCard      the provisioners card
     * @param provisionersToolbar   the provisioners toolbar
     * @param exportDeviceKeysSwitch the export device keys switch
     * @param unbindHint            the unbind hint
     */
    public NetworkKeysBinding(LinearLayout rootView,
                              MaterialButton addProvisionerButton,
                              MaterialToolbar deviceKeysToolbar,
                              DualViewBinding divider1,
                              MaterialCardView exportDeviceKeysCard,
                              MaterialTextView deviceKeysHint,
                              MaterialTextView networkKeyHint,
                              RecyclerView networkKeys,
                              MaterialCardView networkKeysCard,
                              MaterialToolbar networkKeysToolbar,
                              RecyclerView provisioners,
                              MaterialCardView provisionersCard,
                              MaterialToolbar provisionersToolbar,
                              SwitchMaterial exportDeviceKeysSwitch,
                              MaterialTextView unbindHint) {
        // The constructor only copies its arguments and checks none of them. The rule that every
        // field is non-null holds only for instances made by bind(), so code that calls this
        // constructor directly must supply views itself, in the parameter order shown.
        this.rootView = rootView;
        this.addProvisionerButton = addProvisionerButton;
        this.deviceKeysToolbar = deviceKeysToolbar;
        this.divider1 = divider1;
        this.exportDeviceKeysCard = exportDeviceKeysCard;
        this.deviceKeysHint = deviceKeysHint;
        this.networkKeyHint = networkKeyHint;
        this.networkKeys = networkKeys;
        this.networkKeysCard = networkKeysCard;
        this.networkKeysToolbar = networkKeysToolbar;
        this.provisioners = provisioners;
        this.provisionersCard = provisionersCard;
        this.provisionersToolbar = provisionersToolbar;
        this.exportDeviceKeysSwitch = exportDeviceKeysSwitch;
        this.unbindHint = unbindHint;
    }

    /**
     * Gets root view.
     *
     * @return the root view
     */
    public LinearLayout getRoot() {
        // Returns the view that bind() received, stored at construction and cast to LinearLayout;
        // it does no new lookup.
        return rootView;
    }

    /**
     * Bind network keys binding.
     *
     * @param rootView the root view
     * @return the network keys binding
     */
    public static NetworkKeysBinding bind(View rootView) {
        // id is declared outside the nested checks and is reassigned just before each lookup. When
        // a lookup fails, id still holds the id that was not found, and the error message after
        // the nested blocks reports it.
        int id;
        id = R.id.action_add_provisioner;
        // ViewBindings.findChildViewById searches below the given root and returns null when
        // nothing matches. Each cast, here to MaterialButton, throws ClassCastException if the
        // layout places a different view type under that id, and that case does not go through the
        // missing-view message.
        MaterialButton addProvisioner = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        // Each nested if guards the next lookup. Lookups run in the same order as the field
        // declarations, so when several views are absent only the first one in that order is
        // reported.
        if (addProvisioner != null) {
            id = R.id.device_keys_toolbar;
            MaterialToolbar deviceKeysToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (deviceKeysToolbar != null) {
                id = R.id.div1;
                // div1 is fetched as a plain View because it is not stored directly. It is passed
                // to DualViewBinding.bind, and the result becomes the divider1 field.
                View div1 = ViewBindings.findChildViewById(rootView, id);
                if (div1 != null) {
                    // This call sits inside the null check, so DualViewBinding.bind is never given
                    // null. Any exception it raises is not caught here and leaves this method
                    // unchanged.
                    DualViewBinding div = DualViewBinding.bind(div1);
                    id = R.id.export_device_keys;
                    MaterialCardView exportDeviceKeys = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                    if (exportDeviceKeys != null) {
                        id = R.id.hint_device_keys;
                        MaterialTextView hintDeviceKeys = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                        if (hintDeviceKeys != null) {
                            id = R.id.network_key_hint;
                            MaterialTextView networkKeyHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                            if (networkKeyHint != null) {
                                id = R.id.network_keys;
                                RecyclerView networkKeys = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (networkKeys != null) {
                                    id = R.id.network_keys_card;
                                    MaterialCardView networkKeysCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                    if (networkKeysCard != null) {
                                        id = R.id.network_keys_toolbar;
                                        MaterialToolbar networkKeysToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                        if (networkKeysToolbar != null) {
                                            id = R.id.provisioners;
                                            RecyclerView provisioners = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (provisioners != null) {
                                                id = R.id.provisioners_card;
                                                MaterialCardView provisionersCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                if (provisionersCard != null) {
                                                    id = R.id.provisioners_toolbar;
                                                    MaterialToolbar provisionersToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                                    if (provisionersToolbar != null) {
                                                        id = R.id.switch_export_device_keys;
                                                        // Local names follow the resource ids, while the
                                                        // field names differ. For example
                                                        // switch_export_device_keys becomes
                                                        // exportDeviceKeysSwitch and hint_device_keys
                                                        // becomes deviceKeysHint. The constructor call below
                                                        // therefore matches them only by argument position.
                                                        SwitchMaterial switchExportDeviceKeys = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
                                                        if (switchExportDeviceKeys != null) {
                                                            id = R.id.unbind_hint;
                                                            MaterialTextView unbindHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (unbindHint != null) {
                                                                // Reached only when all fourteen lookups have
                                                                // succeeded. The cast of rootView to LinearLayout
                                                                // requires the caller to pass the layout's top-level
                                                                // view; any other root type throws
                                                                // ClassCastException here.
                                                                return new NetworkKeysBinding((LinearLayout) rootView,
                                                                        addProvisioner,
                                                                        deviceKeysToolbar,
                                                                        div,
                                                                        exportDeviceKeys,
                                                                        hintDeviceKeys,
                                                                        networkKeyHint,
                                                                        networkKeys,
                                                                        networkKeysCard,
                                                                        networkKeysToolbar,
                                                                        provisioners,
                                                                        provisionersCard,
                                                                        provisionersToolbar,
                                                                        switchExportDeviceKeys,
                                                                        unbindHint);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Execution falls through to here from whichever check failed first. For example, if
        // network_keys is absent, id was last set to R.id.network_keys, and getResourceName turns
        // it into that entry's full package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Because bind throws instead of returning null, a caller never receives a partly filled
        // binding object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
