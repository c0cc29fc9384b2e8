/*
 * Serves a fixed array as adapter rows; position, item and id all map directly to the array index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import no.nordicsemi.android.mesh.utils.AddressType;

/** The address-type spinner of the group dialogs: one row per address type, showing its name. */
public class AddressTypeAdapter extends BaseAdapter {
    /**
     * Kept as given, not copied; it must be non-null, since getCount reads its length.
     */
    private final AddressType[] addressTypes;

    public AddressTypeAdapter(AddressType[] addressTypes) {
        this.addressTypes = addressTypes;
    }

    @Override
    public int getCount() {
        return addressTypes.length;
    }

    @Override
    public AddressType getItem(int position) {
        return addressTypes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row.
        AddressTypeItemBinding binding = AddressTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Underscores become spaces, so a name such as GROUP_ADDRESS shows as GROUP ADDRESS.
        binding.typeLabel.setText(getItem(position).name().replace('_', ' '));
        return binding.getRoot();
    }
}
