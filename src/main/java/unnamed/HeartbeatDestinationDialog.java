/*
 * Dialog fragment for choosing a heartbeat destination. The user picks an address type from a
 * spinner, then a fixed address, a typed unicast address, or a group taken from a list or entered
 * as a new name and address. onCreateDialog reads the start address and the group list from the
 * arguments and wires the spinners, the two group checkboxes and the hex address field. Changing
 * the address type rewrites the address field and shows or hides the group controls. The OK button
 * runs submitAddress, which validates the input, reports to the host activity and dismisses only
 * when something was delivered.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

import java.util.ArrayList;

import no.nordicsemi.android.mesh.Group;
import no.nordicsemi.android.mesh.utils.AddressType;
import no.nordicsemi.android.mesh.utils.MeshAddress;

public class HeartbeatDestinationDialog extends BaseDialogFragment {

    /**
     * The order here is the spinner order, and setupAddressTypes selects by position 0 and 1, so
     * UNICAST and GROUP must stay first and second.
     */
    public static final AddressType[] ADDRESS_TYPES = {
            AddressType.UNICAST_ADDRESS,
            AddressType.GROUP_ADDRESS,
            AddressType.ALL_PROXIES,
            AddressType.ALL_FRIENDS,
            AddressType.ALL_RELAYS,
            AddressType.ALL_NODES
    };

    public DialogGroupSubscriptionBinding binding;

    public AddressTypeAdapter adapter;

    /**
     * Replaced by the GROUPS argument in onCreateDialog. It feeds the group spinner and
     * findGroupIndex, and both validators use it to reject an address that is already taken.
     */
    public ArrayList<Group> groups = new ArrayList<>();
    /**
     * The group reported on OK. It is saved across recreation, and the address watcher sets it to
     * null on any change to the address text, including setText calls made by this class.
     */
    public Group group;

    public HeartbeatDestinationDialog() {
        // Required empty constructor
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Saving it lets a recreated dialog restore the same group instead of asking the activity
        // again.
        out.putParcelable("GROUP", group);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DialogGroupSubscriptionBinding.inflate(getLayoutInflater());


        int dst = 0;

        if (getArguments() != null) {
            // With no arguments, dst stays 0 and the field initialiser's empty list is kept.
            dst = getArguments().getInt("DST");
            groups = getArguments().getParcelableArrayList("GROUPS");
        }

        if (savedInstanceState != null) {
            group = savedInstanceState.getParcelable("GROUP");
        } else {
            // On first creation the current group comes from the host, which must implement
            // GroupHost or this cast throws ClassCastException.
            group = ((GroupHost) requireActivity()).getSelectedGroup();
        }

        // Selection is set from the start address before the listener below is attached. The
        // listener maps the spinner position back to an AddressType through the adapter.
        setupAddressTypes(dst);

        binding.summary.setText(R.string.dialog_summary_heartbeat_destination);

        binding.addressTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onAddressTypeChanged(adapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each checkbox handler sets the other box to the opposite state, so exactly one of
        // existing group or new group ends up checked.
        binding.groupSelection.existingGroup.setOnCheckedChangeListener((buttonView, isChecked) -> onExistingGroupChecked(buttonView, isChecked));
        binding.groupSelection.newGroup.setOnCheckedChangeListener((buttonView, isChecked) -> onNewGroupChecked(buttonView, isChecked));

        final GroupSpinnerAdapter groupAdapter = new GroupSpinnerAdapter(groups);
        binding.groupSelection.groupSpinner.setAdapter(groupAdapter);

        // With no groups to choose from, the existing-group option and its spinner are disabled
        // and new group is forced, which through onNewGroupChecked enables the name and address
        // inputs.
        if (groups.isEmpty()) {
            binding.groupSelection.existingGroup.setEnabled(false);
            binding.groupSelection.groupSpinner.setEnabled(false);
            binding.groupSelection.newGroup.setChecked(true);
        } else {
            binding.groupSelection.existingGroup.setChecked(true);
            binding.groupSelection.newGroup.setChecked(false);
        }

        final HexKeyListener hexKeyListener = new HexKeyListener();
        binding.addressInput.setKeyListener(hexKeyListener);
        binding.addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit drops the previously chosen group, so submitAddress treats retyped text
                // as a new address. An empty field shows its error at once instead of waiting for
                // OK.
                group = null;
                if (TextUtils.isEmpty(s.toString())) {
                    binding.addressInputLayout.setError(getString(R.string.error_empty_group_address));
                } else {
                    binding.addressInputLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The positive button is given no listener here and is rebound after show() below. Its
        // click therefore skips AlertDialog's automatic dismiss, and the dialog closes only
        // through dismiss() in submitAddress. getButton only returns the button once the dialog
        // has been shown.
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setIcon(R.drawable.ic_lan_24dp)
                .setTitle(R.string.destination_address)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onConfirmClicked(v));
        return dialog;
    }

    private void onConfirmClicked(final View view) {
        submitAddress();
    }

    /**
     * Called when existing group is checked.
     */
    private void onExistingGroupChecked(final CompoundButton buttonView, final boolean isChecked) {
        // Checking existing group locks and clears the name and address inputs and enables the
        // spinner. The other box's listener then sets this box to the state it already has, which
        // CompoundButton ignores, so the two handlers do not loop.
        binding.groupNameInputLayout.setEnabled(!isChecked);
        binding.groupNameInputLayout.setError(null);
        binding.addressInputLayout.setEnabled(!isChecked);
        binding.addressInputLayout.setError(null);
        binding.groupSelection.groupSpinner.setEnabled(isChecked);
        binding.groupSelection.newGroup.setChecked(!isChecked);
    }

    /**
     * Called when new group is checked.
     */
    private void onNewGroupChecked(final CompoundButton buttonView, final boolean isChecked) {
        // Mirror of onExistingGroupChecked: a new group needs name and address input, so those are
        // enabled and the group spinner is locked.
        binding.groupNameInputLayout.setEnabled(isChecked);
        binding.groupNameInputLayout.setError(null);
        binding.addressInputLayout.setEnabled(isChecked);
        binding.addressInputLayout.setError(null);
        binding.groupSelection.groupSpinner.setEnabled(!isChecked);
        binding.groupSelection.existingGroup.setChecked(!isChecked);
    }

    public static HeartbeatDestinationDialog newInstance(final int address,
                                                         final ArrayList<Group> groups) {
        final HeartbeatDestinationDialog dialog = new HeartbeatDestinationDialog();
        final Bundle args = new Bundle();
        // The DST and GROUPS keys are the ones onCreateDialog reads back.
        args.putInt("DST", address);
        args.putParcelableArrayList("GROUPS", groups);
        dialog.setArguments(args);
        return dialog;
    }

    private void onAddressTypeChanged(final AddressType addressType) {
        switch (addressType) {
            case GROUP_ADDRESS:
                // findGroupIndex(0) returns the position of a group with address 0, or 0 when none
                // matches.
                final int index = findGroupIndex(0);
                binding.groupSelection.groupSpinner.setSelection(index);
                // The address can only be typed when a new group is being entered. For an existing
                // group it is fixed by the spinner choice.
                binding.addressInputLayout.setEnabled(binding.groupSelection.newGroup.isChecked());

                binding.groupNameInputLayout.setVisibility(View.VISIBLE);
                binding.groupSelection.getRoot().setVisibility(View.VISIBLE);
                binding.extraInfoLayout.setVisibility(View.GONE);
                // Looks up a group by the trimmed name already typed. If the host knows one, its
                // address is written into the field, which through the watcher also clears group.
                final Group group = ((GroupHost) requireActivity()).findGroupByName(binding.groupNameInput.getEditableText().toString().trim());

                if (group != null) {
                    binding.addressInput.setText(MeshAddress.formatAddress(group.getAddress(), false));
                }
                break;
            case ALL_PROXIES:
                // Each broadcast-style type fills its constant address and locks the field, e.g.
                // ALL_PROXIES shows 0xFFFC formatted by MeshAddress, and hides all group controls.
                showFixedAddress(0xFFFC, false);
                break;
            case ALL_FRIENDS:
                showFixedAddress(0xFFFD, false);
                break;
            case ALL_RELAYS:
                showFixedAddress(0xFFFE, false);
                break;
            case ALL_NODES:
                showFixedAddress(0xFFFF, false);
                break;
            default:
                // The remaining type, UNICAST_ADDRESS, clears the field and then prefills it with
                // 2, left editable.
                binding.addressInput.getEditableText().clear();
                showFixedAddress(2, true);
                break;
        }
    }

    /**
     * Shared by the fixed types and the unicast branch. It writes the formatted address, sets
     * whether the field can be edited and hides the group name, group selection and extra info
     * sections.
     */
    private void showFixedAddress(final int address, final boolean enabled) {
        binding.addressInput.setText(MeshAddress.formatAddress(address, false));
        binding.addressInputLayout.setEnabled(enabled);
        binding.groupNameInputLayout.setVisibility(View.GONE);
        binding.groupSelection.getRoot().setVisibility(View.GONE);
        binding.extraInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Linear search by address, e.g. groups with addresses 0xC000 and 0xC001 give 1 for 0xC001. A
     * missing address and an empty list both return 0, the same as the first group.
     */
    public final int findGroupIndex(final int address) {
        for (int i = 0; i < groups.size(); i++) {
            final Group group = groups.get(i);
            if (address == group.getAddress()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Builds a fresh adapter and preselects from the start address. A null type from
     * getAddressType, or any type other than unicast or group, leaves the spinner's selection as
     * the adapter gives it.
     */
    public final void setupAddressTypes(final int address) {
        adapter = new AddressTypeAdapter(ADDRESS_TYPES);
        binding.addressTypeSpinner.setAdapter(adapter);
        final AddressType addressType = MeshAddress.getAddressType(address);
        if (addressType != null) {
            switch (addressType) {
                case UNICAST_ADDRESS:
                    binding.addressTypeSpinner.setSelection(0);
                    break;
                case GROUP_ADDRESS:
                    binding.addressTypeSpinner.setSelection(1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Dispatches on the selected address type. Group input may add a new group or report a chosen
     * one; every other type goes through validateAddress and is reported as a number through
     * GroupCallback, which the host activity must implement.
     */
    public final void submitAddress() {
        final String address = binding.addressInput.getEditableText().toString().trim();
        final AddressType addressType = (AddressType) binding.addressTypeSpinner.getSelectedItem();

        switch (addressType) {
            case GROUP_ADDRESS:
                try {
                    if (binding.groupSelection.newGroup.isChecked()) { //Enter a new group address and name
                        final String groupName = binding.groupNameInput.getEditableText().toString().trim();
                        final String groupAddress = binding.addressInput.getEditableText().toString().trim();
                        if (validateGroupInput(groupName, groupAddress)) {
                            // group is still set only if the address text has not changed since it
                            // was restored or fetched. In that case it is reported as is instead
                            // of creating a new group.
                            if (group != null) {
                                ((GroupCallback) requireActivity()).onGroupSelected(group);
                                dismiss();
                            } else {
                                // Otherwise the host is asked to add the group with the address
                                // parsed from hex, e.g. "C001" becomes 49153. The dialog stays
                                // open if the host returns false.
                                if (((GroupHost) requireActivity()).onGroupAdded(groupName, Integer.parseInt(groupAddress, 16))) {
                                    dismiss();
                                }
                            }
                        }
                    } else { //Select an existing group from the spinner
                        // An existing group is reported straight from the spinner, with no
                        // validation.
                        final Group selectedGroup = (Group) binding.groupSelection.groupSpinner.getSelectedItem();
                        ((GroupCallback) requireActivity()).onGroupSelected(selectedGroup);
                        dismiss();
                    }
                } catch (IllegalArgumentException ex) {
                    // NumberFormatException is an IllegalArgumentException, so parse failures and
                    // argument errors raised by the host are shown on the address field.
                    binding.addressInputLayout.setError(ex.getMessage());
                }
                break;
            default:
                if (validateAddress(address)) {
                    // Safe to parse after validateAddress has accepted the text, e.g. "0002"
                    // becomes 2.
                    final int unicast = Integer.parseInt(address, 16);
                    ((GroupCallback) requireActivity()).onAddressSelected(unicast);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Validate address input.
     *
     * @param address address as hex string.
     * @return true if valid input or false if invalid
     */
    private boolean validateAddress(final String address) {
        try {
            // The text must be hex and a whole number of 4-digit groups: "0001" passes, "001"
            // fails. "FFFFFFFF" passes this check, but its parse overflows int and is caught
            // below.
            if (address.length() % 4 != 0 || !address.matches("^[0-9a-fA-F]+$")) {
                binding.addressInputLayout.setError(getString(R.string.invalid_address_value));
                return false;
            }

            // The type decides the range check applied to the parsed value.
            final AddressType addressType = (AddressType) binding.addressTypeSpinner.getSelectedItem();
            final int value = Integer.parseInt(address, 16);
            switch (addressType) {
                case UNICAST_ADDRESS:
                    if (!MeshAddress.isValidUnicastAddress(value)) {
                        binding.addressInputLayout.setError(getString(R.string.invalid_unicast_address));
                        return false;
                    }
                    break;
                case GROUP_ADDRESS:
                    if (!MeshAddress.isValidGroupAddress(value)) {
                        binding.addressInputLayout.setError(getString(R.string.invalid_group_address));
                        return false;
                    }

                    //Check if the group address is already in use
                    for (Group group : groups) {
                        // Reusing the address of a listed group is rejected.
                        if (value == group.getAddress()) {
                            binding.addressInputLayout.setError(getString(R.string.error_group_address_in_used));
                            return false;
                        }
                    }
                    break;
                default:
                    // The broadcast-style types accept only 0xFFFC through 0xFFFF, the range
                    // showFixedAddress fills for them.
                    if (value < 0xFFFC || value > 0xFFFF) {
                        binding.addressInputLayout.setError(getString(R.string.invalid_address_value));
                        return false;
                    }
                    break;
            }

            return true;
        } catch (IllegalArgumentException ex) {
            // Covers parse overflow and any IllegalArgumentException from MeshAddress, showing its
            // message on the address field.
            binding.addressInputLayout.setError(ex.getMessage());
            return false;
        }
    }

    /**
     * Validate group input
     *
     * @param groupName Group name
     * @param groupAddress Group address
     * @return true if valid or false if invalid
     */
    private boolean validateGroupInput(final String groupName, final String groupAddress) {
        try {
            //Return input error if the group name is empty
            if (TextUtils.isEmpty(groupName)) {
                // Errors are reported on the field they concern, so a name error and an address
                // error can show at the same time.
                binding.groupNameInputLayout.setError(getString(R.string.error_empty_group_name));
                return false;
            }

            // Same format rule as validateAddress. The hex value is then checked as a group
            // address and against the listed groups.
            if (groupAddress.length() % 4 != 0 || !groupAddress.matches("^[0-9a-fA-F]+$")) {
                binding.addressInputLayout.setError(getString(R.string.invalid_address_value));
                return false;
            }

            //Validate group address entered
            final int address = Integer.valueOf(groupAddress, 16);
            if (!MeshAddress.isValidGroupAddress(address)) {
                binding.addressInputLayout.setError(getString(R.string.invalid_address_value));
                return false;
            }

            //Check if the entered group address is in already in use
            for (Group group : groups) {
                if (address == group.getAddress()) {
                    binding.addressInputLayout.setError(getString(R.string.error_group_address_in_used));
                    return false;
                }
            }

            return true;
        } catch (IllegalArgumentException ex) {
            binding.addressInputLayout.setError(ex.getMessage());
            return false;
        }
    }
}
