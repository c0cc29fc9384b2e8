/*
 * Builds a dialog for naming and adding a mesh group and, for the group-address type, records the
 * group in locally stored lists under a counter-assigned address. onCreateDialog gets a Group from
 * the parent fragment, which must implement GroupHost or the casts throw ClassCastException, or
 * restores it from saved state. It fills the binding's name and address fields and wires the
 * address watcher and type spinner to selectAddressType and refreshGroupFields. The shown content
 * is a separate layout whose confirm button reads the typed name, and validateFields checks typed
 * hex addresses before they reach GroupHost.onGroupAdded. The group field is shared state: while
 * it is non-null the confirm path uses the stored counter, and any change to the address text sets
 * it to null.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import no.nordicsemi.android.mesh.Group;
import no.nordicsemi.android.mesh.utils.AddressType;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.nrfmesh.GroupsFragment;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

public class AddGroupDialogFragment extends BaseDialogFragment {
    /**
     * Spinner entries handed to AddressTypeAdapter; the handlers test only for GROUP_ADDRESS, so
     * any other selection takes the virtual (UUID) path.
     */
    public static final AddressType[] ADDRESS_TYPES = new AddressType[]{
            AddressType.GROUP_ADDRESS,
            AddressType.VIRTUAL_ADDRESS};
    public Button generateButton;
    public AddressTypeAdapter addressTypeAdapter;
    /**
     * Created by the parent or restored from saved state, and set to null by any address text
     * change, which switches the confirm handlers from the stored counter to the typed address.
     */
    public Group group;
    public DialogGroupSubscriptionBinding binding;
    public AddGroupDialogFragment() {

    }

    public static AddGroupDialogFragment newInstance() {
        return new AddGroupDialogFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, so any handler that reaches binding after this
        // gets a NullPointerException.
        binding = null;
    }

    /**
     * Saves the group reference in the instance state.
     *
     * @param outState bundle
     */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Parcels group under "GROUP" so a recreated dialog reads it back in onCreateDialog
        // instead of asking the host for a new one; a null group is stored as null.
        outState.putParcelable("GROUP", group);
    }

    /**
     * For the virtual type, shows the UUID controls and derives the address; for any other type,
     * hides them and reloads the group's own name and address.
     */
    public final void selectAddressType(final AddressType addressType) {
        if (addressType == AddressType.VIRTUAL_ADDRESS) {
            binding.labelSummary.setVisibility(View.VISIBLE);
            binding.uuidLabel.setVisibility(View.VISIBLE);
            generateButton.setVisibility(View.VISIBLE);
            binding.groupNameLayout.setEnabled(true);
            binding.groupNameLayout.setError(null);
            // uuidLabel must hold a UUID string here, or UUID.fromString throws
            // IllegalArgumentException, which this method does not catch; the address is then
            // written in decimal by String.valueOf.
            final Integer address = MeshAddress.generateVirtualAddress(UUID.fromString(binding.uuidLabel.getText().toString()));
            binding.addressInput.setText(String.valueOf(address));

            binding.groupAddressLayout.setError(null);
            // The address field is locked because its value is derived from the UUID, not typed.
            binding.groupAddressLayout.setEnabled(false);
        } else {
            binding.labelSummary.setVisibility(View.GONE);
            binding.uuidLabel.setVisibility(View.GONE);
            generateButton.setVisibility(View.GONE);
            refreshGroupFields();
        }
    }

    /**
     * Asks the parent for a group only when none is held, then copies its name and formatted
     * address into the inputs; once the address watcher is attached, that setText clears group
     * again.
     */
    public final void refreshGroupFields() {
        if (null == group) {
            group = ((GroupHost) requireParentFragment()).createGroup();
        }
        binding.nameInput.setText(group.getName());
        binding.addressInput.setText(MeshAddress.formatAddress(group.getAddress(), false));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {

        final HexKeyListener keyListener = new HexKeyListener();

        binding = DialogGroupSubscriptionBinding.inflate(getLayoutInflater());

        // A fresh dialog asks the host for a new group; after recreation, the group parcelled by
        // onSaveInstanceState is reused, and it may be null.
        if (null == savedInstanceState) {
            final GroupHost host = (GroupHost) requireParentFragment();
            group = host.createGroup();
        } else {
            group = savedInstanceState.getParcelable("GROUP");
        }

        if (null != group) {
            binding.nameInput.setText(group.getName());
            binding.addressInput.setText(MeshAddress.formatAddress(group.getAddress(), false));
        }

        // Runs after the fill above, so a null restored group is replaced by a host-created one;
        // the watcher is not attached yet, so these setText calls leave group in place.
        refreshGroupFields();

        addressTypeAdapter = new AddressTypeAdapter(ADDRESS_TYPES);

        binding.addressTypes.setAdapter(addressTypeAdapter);
        binding.groupContainer.getRoot().setVisibility(View.GONE);
        binding.addressInput.setKeyListener(keyListener);
        binding.addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start,
                                          final int count, final int after) {
                //No-op
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start,
                                      final int before, final int count) {
                // Any text change, typed or set in code, drops the group, so the confirm handlers
                // fall back to validating and parsing the typed address.
                group = null;
                // An empty address shows the empty-address error and any other text clears it,
                // leaving format checks to validateFields.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.groupAddressLayout.setError(getString(R.string.error_empty_group_address));
                } else {
                    binding.groupAddressLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                //No-op
            }
        });

        binding.addressTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // A selection reconfigures the fields for the chosen type through
                // selectAddressType.
                selectAddressType(addressTypeAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });

        // The dialog shows this separate layout; binding's root is not added to it here, so the
        // handlers use binding's fields as state.
        final View view = View.inflate(getContext(), R.layout.dialog_set_group_name, null);

        // 创建对话框并设置自定义视图
        final AlertDialog dialog = new AlertDialog.Builder(requireContext(),R.style.TransparentDialog)
                .setView(view)
                .show();
        // Both lists are loaded once when the dialog is built; the confirm handler appends to them
        // and writes them back under the same keys.
        List<GroupItem> sortList = SharedStorage.loadList("groups_sort_list", GroupItem.class);
        List<GroupItem> tempList = SharedStorage.loadList("groups_temp_list", GroupItem.class);
        // 设置弹窗的宽高和样式
        Window window = dialog.getWindow();



        // 设置弹窗的宽高
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 设置对话框的宽度为屏幕宽度的 90%
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Example: a 1080 px wide screen gives a 972 px dialog, and the cast drops any fraction.
        lp.width = (int) (screenWidth * 0.9); // 90% 宽度
        window.setAttributes(lp);

        // 设置弹窗的遮罩层
        window.setDimAmount(0.85f); // 遮罩不透明度85%
        // 初始化控件
        EditText editText = view.findViewById(R.id.new_groupname);
        binding.summary.setText(R.string.title_create_group_summary);

        // 取消按钮点击事件
        view.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());




        // Confirm handler: needs a non-empty trimmed name from the custom layout, then branches on
        // the spinner's address type and on whether group is still held.
        view.findViewById(R.id.bt_confirm).setOnClickListener(v -> {

            final String groupName = editText.getEditableText().toString().trim();
            if (groupName.isEmpty()) {
                MeshUtils.showTip(getContext(),getString(R.string.The_name_cannot_be_empty));
                return;
            }
            try {
                // getSelectedItem returns null when the spinner has no selection, and null also
                // falls to the virtual branch below.
                final AddressType addressType = (AddressType) binding.addressTypes.getSelectedItem();


                    if (addressType == AddressType.GROUP_ADDRESS) {
                        if (null != group) {

                            // Counter for the next group address, read from app preferences, with
                            // 2 when it was never stored.
                            int Group_Address = MeshApplication.otherDataPrefs.getInt("Group_Address", 2);

                            GroupItem groupItem;

                            // saving is retried when it reports a failure
                            if (GroupsFragment.editMode) {
                                // The static edit-mode flag picks the target list. The item takes
                                // the pre-increment value and the incremented one is stored below:
                                // a stored 5 gives an item with 5 and leaves 6, and with nothing
                                // stored the first item gets 2.
                                Group_Address++;
                                groupItem = new GroupItem(Group_Address - 1, 0xFF368FE1, groupName);
                                sortList.add(groupItem);

                                // && short-circuits, so the second save runs only if the first
                                // returns false and the third only if both do; the third result is
                                // ignored.
                                if (!SharedStorage.saveList("groups_sort_list", sortList)
                                        && !SharedStorage.saveList("groups_sort_list", sortList)) {
                                    SharedStorage.saveList("groups_sort_list", sortList);
                                }
                            } else {
                                Group_Address++;
                                groupItem = new GroupItem(Group_Address - 1, 0xFF368FE1, groupName);
                                tempList.add(groupItem);
                                // The temp list gets up to three save attempts. The sort key then
                                // gets the same temp list: up to three attempts when the first
                                // temp save succeeded, one when only the second did, none when the
                                // first two failed.
                                if (!SharedStorage.saveList("groups_temp_list", tempList)) {
                                    if (!SharedStorage.saveList("groups_temp_list", tempList)) {
                                        SharedStorage.saveList("groups_temp_list", tempList);

                                    } else {
                                        SharedStorage.saveList("groups_sort_list", tempList);
                                    }
                                } else {

                                    if (!SharedStorage.saveList("groups_sort_list", tempList)
                                            && !SharedStorage.saveList("groups_sort_list", tempList)) {
                                        SharedStorage.saveList("groups_sort_list", tempList);
                                    }
                                }
                            }

                            // commit writes synchronously, before the refresh signal and dismiss,
                            // so the next dialog reads the advanced counter.
                            MeshApplication.otherDataEditor.putInt("Group_Address", Group_Address).commit();
                            // Posts "fresh" to the object PlayTimer returns for the "FreshGroups"
                            // key, for whatever observes it to reload groups.
                            PlayTimer.getInstance().getPlayState("FreshGroups", String.class).post("fresh");
                           dismiss();

                        } else {
                            // The group was dropped by an address edit, so the typed text is
                            // validated and parsed as hex; for example "C001" becomes 49153.
                            final String address = binding.addressInput.getEditableText().toString().trim();
                            if (validateFields(groupName, address)) {
                                final Integer groupAddress = Integer.valueOf(address, 16);
                                // If onGroupAdded returns false, an address-in-use error is shown
                                // and the dialog stays open.
                                if (((GroupHost) requireParentFragment()).onGroupAdded(groupName, groupAddress)) {
                                    dismiss();
                                } else {
                                    binding.groupAddressLayout.setError(getString(R.string.error_group_address_in_used));
                                }
                            }
                        }
                    } else {
                        // Virtual path: the UUID comes from the label, and if createGroup returns
                        // null nothing happens and the dialog stays open.
                        final UUID uuid = UUID.fromString(binding.uuidLabel.getText().toString());

                        final Group group = ((GroupHost) requireParentFragment()).createGroup(uuid, groupName);
                        if (null != group) {
                            if (((GroupHost) requireParentFragment()).onGroupAdded(group)) {
                                dismiss();
                            }
                        }
                    }

            } catch (IllegalArgumentException ex) {
                // Catches a bad UUID string, a bad hex number (NumberFormatException is a
                // subclass) and argument errors from the mesh calls, and shows the message on the
                // address field.
                binding.groupAddressLayout.setError(ex.getMessage());

            }


        });


            // Second handler, on the dialog's positive button: it mirrors the confirm logic using
            // binding's name input, and when group is held it passes that group to onGroupAdded
            // without touching the stored counter.
            final Button okButton1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            okButton1.setOnClickListener(view12 -> {

                final String name = binding.nameInput.getEditableText().toString().trim();
                final String address = binding.addressInput.getEditableText().toString().trim();

                try {
                    final AddressType addressType = (AddressType) binding.addressTypes.getSelectedItem();
                    if (addressType == AddressType.GROUP_ADDRESS) {
                        if (null == group) {
                            if (validateFields(name, address)) {
                                final Integer groupAddress = Integer.valueOf(address, 16);
                                if (((GroupHost) requireParentFragment()).onGroupAdded(name, groupAddress)) {
                                    dismiss();
                                } else {
                                    binding.groupAddressLayout.setError(getString(R.string.error_group_address_in_used));
                                }
                            }
                        } else {
                            if (((GroupHost) requireParentFragment()).onGroupAdded(group)) {
                                dismiss();
                            }
                        }
                    } else {
                        final UUID uuid = UUID.fromString(binding.uuidLabel.getText().toString());

                        final Group group = ((GroupHost) requireParentFragment()).createGroup(uuid, name);
                        if (null != group) {
                            if (((GroupHost) requireParentFragment()).onGroupAdded(group)) {
                                dismiss();
                            }
                        }
                    }
                } catch (IllegalArgumentException ex) {
                    binding.groupAddressLayout.setError(ex.getMessage());
                }
            });

            // 查找自定义的生成按钮并设置点击事件
             generateButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            // Picks a random label UUID and shows it upper-cased with Locale.US, so the text does
            // not depend on the device locale, then fills the address derived from it.
            generateButton.setOnClickListener(view1 -> {
                final UUID uuid = MeshAddress.generateRandomLabelUUID();
                binding.uuidLabel.setText(uuid.toString().toUpperCase(Locale.US));
                final Integer addressValue = MeshAddress.generateVirtualAddress(uuid);
                // This setText also fires the address watcher, which clears group.
                binding.addressInput.setText(MeshAddress.formatAddress(addressValue, false));
            });
        return dialog;

    }

    /**
     * Returns true only when name is non-empty and address passes both checks; each failure sets
     * an error on its own field and returns false.
     */
    public final boolean validateFields(final String name, final String address) {
        try {
            if (TextUtils.isEmpty(name)) {
                binding.groupNameLayout.setError(getString(R.string.error_empty_group_name));
                MeshUtils.showTip(getContext(), getString(R.string.The_name_cannot_be_empty));
                return false;
            }

            // The length must be a multiple of 4 and the regex needs at least one hex character,
            // so "" and "C01" fail while "C001" goes on to the subscription-address check.
            if (address.length() % 4 != 0 || !address.matches("^[0-9a-fA-F]+$")) {
                binding.groupAddressLayout.setError(getString(R.string.invalid_address_value));
                return false;
            }

            // toByteArray turns the hex text into bytes for the library's subscription-address
            // test.
            if (!MeshAddress.isValidSubscriptionAddress(MeshParserUtils.toByteArray(address))) {
                binding.groupAddressLayout.setError(getString(R.string.invalid_address_value));
                return false;
            }
            return true;
        } catch (IllegalArgumentException ex) {
            // Thrown by the conversion or check above; its message is shown and the method falls
            // through to false.
            binding.groupAddressLayout.setError(ex.getMessage());
        }
        return false;
    }
}
