/*
 * Shows the user's scene list as a RecyclerView of GroupItem entries, and lets the user open,
 * rename, recolour, delete and reorder them and add mesh groups. Two persisted lists back the
 * screen: "groups_temp_list" holds the last committed state, and "groups_sort_list" is the working
 * copy that every edit writes at once. Leaving edit mode copies the working list into both keys,
 * while cancelling reloads the committed list and overwrites the working one. The groupList field
 * is the in-memory list given to the adapter, and the rename, delete and colour dialogs reload it
 * from the working key before changing an entry. A static edit-mode flag picks the toolbar menu,
 * posts a "change_mode" event and attaches the drag helper.
 */
package no.nordicsemi.android.nrfmesh;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.mesh.Group;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.AppLog;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.MeshNodeItem;
import unnamed.CustomDialog;
import unnamed.GroupHost;
import unnamed.PlayTimer;
import unnamed.AddGroupDialogFragment;
import unnamed.AudioViewModel;
import unnamed.BaseDialogFragment;
import unnamed.MeshUtils;
import unnamed.NodeNameDialogFragment;
import unnamed.GroupItem;
import unnamed.GroupsViewBinding;
import unnamed.GroupListAdapter;
import unnamed.GroupCallbacks;
import unnamed.SharedStorage;
import androidx.lifecycle.Observer;

/**
 * fragment that displays all the available groups and gives
 * the possibility to control the devices associated to the group
 */
public class GroupsFragment extends Fragment implements NodeNameDialogFragment.NameValidator,
        GroupCallbacks, GroupListAdapter.Listener, GroupListAdapter.Callback,GroupHost {
    /**
     * Colour values stored in GroupItem entries; the default goes to new items and to any
     * unmatched choice, and applyTagColor maps the picker's radio ids color1 to color9 onto the
     * numbered constants.
     */
    public final int groupColorDefault = -13201439;
    public final int groupColor1 = -8854609;
    public final int groupColor2 = -551886;
    public final int groupColor3 = -107720;
    public final int groupColor4 = -2256522;
    public final int groupColor5 = -6239765;
    public final int groupColor6 = -9536390;
    public final int groupColor7 = -11696933;
    public final int groupColor8 = -8551184;
    public final int groupColor9 = -2565928;
    public final int groupColor10 = -326639;
    public final int groupColor11 = -9239301;
    public final int groupColor12 = -16494597;

    public GroupsViewBinding binding;
    /**
     * Obtained with the activity as scope in onCreateView, so it is shared with other fragments of
     * the same activity.
     */
    public AudioViewModel meshViewModel;
    public MeshNetwork meshNetwork;
    public GroupListAdapter groupAdapter;
    public GroupsHost host;
    public RecyclerView recyclerView;
    public ArrayList<GroupItem> items = new ArrayList<>();
    public ItemTouchHelper itemTouchHelper;
    public List<Integer> pendingGroups = new ArrayList<>();
    public Map<Integer, Group> groupMap = new HashMap<>();
    /**
     * Static, so the mode is shared by every instance and outlives view recreation within the
     * process; onCreateOptionsMenu reads it to pick the menu.
     */
    public static boolean editMode;
    /**
     * Working list shown by the adapter; reloads from storage replace this field and are passed on
     * through setGroups.
     */
    public List<GroupItem> groupList = new ArrayList<>();
    /**
     * Committed list read once in onCreateView; groupList is filled from a copy, so swaps and
     * removals on groupList leave this list object unchanged.
     */
    public List<GroupItem> tempGroupList = new ArrayList<>();
    /**
     * True while editing; item clicks are ignored then, so tapping a row does not open its
     * controls.
     */
    public boolean selectMode = false;
    /**
     * Set by every rename, recolour, delete and drag, and cleared when edit mode is left;
     * showCancelDialog uses it to pick its title.
     */
    public boolean hasUnsavedChanges = false;
    /**
     * Radio id of the last checked colour, 0 when none has been checked; applyTagColor reads it
     * and resets it to 0.
     */
    public int selectedColor = 0;
    /**
     * Set by onDragStart and cleared when a drag ends; the touch helper only allows a long-press
     * drag while it is true.
     */
    public boolean dragging = false;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        host = (GroupsHost) getActivity();
        host.register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows on every resume; refreshList does nothing until onCreateView has built
        // the adapter.
        refreshList();

    }

    /**
     * id is the group address and oldId the row position, as onRenameClick passes them; the
     * working list is reloaded first, so applyRename edits the latest stored order.
     */
    public final void showRenameDialog(int id, int oldId) {
        AppLog.d("TTAAGGG" ,"address = " + id);
        //attach a dialog to rename the node
        this.groupList = SharedStorage.loadList("groups_sort_list", GroupItem.class);
        // A position past the end of the stored list throws IndexOutOfBoundsException, which
        // onRenameClick catches and prints.
        GroupItem item = groupList.get(oldId);
        final View view = View.inflate(getContext(), com.commlite.audio.R.layout.dialog_set_group_name, null);
        final CustomDialog dialog = new CustomDialog(getContext());
        dialog.setView(view);
        dialog.setCancelable(false);
        final EditText newName = view.findViewById(com.commlite.audio.R.id.new_groupname);
        newName.setText(item.getName());
        view.findViewById(com.commlite.audio.R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        // Confirming with empty input keeps the dialog open, because applyRename then only shows a
        // toast.
        view.findViewById(com.commlite.audio.R.id.bt_confirm).setOnClickListener(v -> applyRename(newName, item, dialog, oldId, id, v));
    }


    /**
     * Commits a list to both keys, the committed key first, retrying a key write when
     * SharedStorage.saveList returns false; a null or empty list first has the committed key
     * removed with a synchronous commit. Trace: if the first committed write fails and its retry
     * fails too, a third committed write is made and the working key is not written; if the retry
     * succeeds, the working key is written once.
     */
    public final void saveTempList(List<GroupItem> list) {
        if (list==null||list.size()<=0){
            MeshApplication.editor.remove("groups_temp_list").commit();
        }

        if (SharedStorage.saveList("groups_temp_list", list)) {
           if (!SharedStorage.saveList("groups_sort_list", list)){
               SharedStorage.saveList("groups_sort_list", list);
           }
        } else {
            if (!SharedStorage.saveList("groups_temp_list", list)){
                SharedStorage.saveList("groups_temp_list", list);
            }else {
                SharedStorage.saveList("groups_sort_list", list);
            }
        }
    }

    /**
     * Up to three attempts on the working key, stopping at the first one that returns true.
     */
    public final void saveSortList(List<GroupItem> list) {
        if (!SharedStorage.saveList("groups_sort_list", list)){
            if (SharedStorage.saveList("groups_sort_list", list)){
            }else {
                SharedStorage.saveList("groups_sort_list", list);
            }
        }
    }

    /**
     * Undo action for a swiped group: hides the empty-state layout and adds the group back to the
     * current network, doing nothing if no network is loaded.
     */
    public final void restoreGroup(@NonNull final Group group, View view) {
        binding.emptyLayout.getRoot().setVisibility(View.INVISIBLE);
        MeshNetwork meshNetwork = meshViewModel.getNetworkData().getMeshNetwork();
        if (meshNetwork != null)
            meshNetwork.addGroup(group);
    }

    /**
     * Creates a group at a caller-chosen address, owned by the selected provisioner; the result is
     * the network's addGroup result, so a rejected group gives false.
     */
    @Override
    public boolean onGroupAdded(String name, int address) {
        final MeshNetwork network = meshNetwork;
        final Group group = network.createGroup(network.getSelectedProvisioner(), address, name);
        return network.addGroup(group);
    }

    @Override
    public Group createGroup(final String name) {
        final MeshNetwork network = meshNetwork;
        return network.createGroup(network.getSelectedProvisioner(), name);
    }

    @Override
    public Group createGroup(final UUID uuid, final String name) {
        final MeshNetwork network = meshNetwork;
        return network.createGroup(uuid, null, name);
    }

    /**
     * The adapter position is used as an index into the network's group list; a group is removed
     * only when no model is subscribed to it, and otherwise nothing happens here.
     */
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {
        final int position = holder.getAdapterPosition();

        final Group group = meshNetwork.getGroups().get(position);
        final MeshNetwork network = meshNetwork;

        if (network.getModels(group).size() == 0) {
            network.removeGroup(group);

            final View.OnClickListener listener = v -> restoreGroup(group, v);
            showDialog(getString(com.commlite.audio.R.string.group_deleted, group.getName()), listener);
        }
    }

    @Override
    public void onItemDismissFailed(RecyclerView.ViewHolder holder) {
        getString(com.commlite.audio.R.string.error_group_unsubscribe_to_delete);
    }

    @Override
    public boolean onGroupAdded(final Group group) {
        return meshNetwork.addGroup(group);
    }

    /**
     * Creates a group with a fixed default name and no explicit address.
     */
    @Override
    public Group createGroup() {
        final MeshNetwork network = meshNetwork;
        return network.createGroup(network.getSelectedProvisioner(), "未命名场景");
    }

    @Override
    public void onItemClick(final String name, final int groupAddress, List<MeshNodeItem> list, int position) {
        try {
            if (selectMode) {
                return;
            }
            final Intent intent = new Intent(requireContext(), GroupControlsActivity.class);
            intent.putExtra("group_address", groupAddress);
            intent.putExtra("group_name", name);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRenameClick(String name, int groupAddress, int position) {
        try {
            showRenameDialog(groupAddress, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteClick(String name, int groupAddress, List<MeshNodeItem> list, int position) {
        try {
            // Reloads the working list, so deleteGroup removes the position from the latest stored
            // order; list holds the row's nodes, whose scene deleteGroup clears.
            groupList = SharedStorage.loadList("groups_sort_list", GroupItem.class);
            final View view = View.inflate(getContext(), com.commlite.audio.R.layout.dialog_confirm_cancel_left, null);
            final CustomDialog dialog = new CustomDialog(getContext());
            dialog.setView(view);
            TextView title = view.findViewById(com.commlite.audio.R.id.dialog_title);
            title.setText(getContext().getResources().getString(com.commlite.audio.R.string.Delete_Scene, name));
            view.findViewById(com.commlite.audio.R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(com.commlite.audio.R.id.bt_confirm).setOnClickListener(v -> deleteGroup(list, position, dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTagColorClick(int groupAddress, String groupName, int position) {
        try {
            groupList = SharedStorage.loadList("groups_sort_list", GroupItem.class);
            final View view = View.inflate(getContext(), com.commlite.audio.R.layout.dialog_set_tag_color, null);
            final CustomDialog dialog = new CustomDialog(getContext());
            dialog.setView(view);
            // The listener stores the checked id in selectedColor; confirming without touching the
            // radios leaves 0, which applyTagColor turns into the default colour.
            RadioGroup radioGroup = view.findViewById(com.commlite.audio.R.id.settagcolor1);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    selectedColor = checkedId;
                }
            });
            view.findViewById(com.commlite.audio.R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(com.commlite.audio.R.id.bt_confirm).setOnClickListener(v -> applyTagColor(position, groupAddress, groupName, dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        meshViewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);
        binding = GroupsViewBinding.inflate(getLayoutInflater());
        final View fabAdd = binding.fabAdd;
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        final DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        // Read once here; the group callbacks above use this reference, while restoreGroup and
        // onAddClick read the view model again.
        meshNetwork = meshViewModel.getNetworkData().getMeshNetwork();

        AppLog.d("TTAAGGG", "123456");

        // The screen starts from the committed list, not the working one, so the first list shown
        // is the last committed state.
        tempGroupList = SharedStorage.loadList("groups_temp_list", GroupItem.class);
        groupList = new ArrayList<>();
        groupList.addAll(tempGroupList);
        // An empty committed list gets one default scene, which addDefaultGroup writes to both
        // keys.
        if (groupList.size() <= 0) {
            addDefaultGroup();
        }
        groupAdapter = new GroupListAdapter(getContext(), meshViewModel, groupList);
        groupAdapter.setOnItemClickListener(this);
        groupAdapter.setCallback(this);
        recyclerView.setAdapter(groupAdapter);

        fabAdd.setOnClickListener(this::onAddClick);
        // With an empty adapter, findFirstCompletelyVisibleItemPosition returns
        // RecyclerView.NO_POSITION, which is not 0, so the working key is removed; it is kept
        // whenever the adapter has rows.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                        if (groupAdapter.getItemCount() == 0){
                            MeshApplication.editor.remove("groups_sort_list").commit();
                        }
                    }
                }
            }
        });



        // Any "FreshGroups" post reloads the working list, ignoring the posted value; an existing
        // drag helper is detached and replaced by a fresh one. The observer is tied to the view
        // lifecycle, so it stops with the view.
        PlayTimer.getInstance().getPlayState("FreshGroups", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                groupList = SharedStorage.loadList("groups_sort_list", GroupItem.class);
                groupAdapter.setGroups(groupList);
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                    initItemTouchHelper();
                }
            }
        });


        return binding.getRoot();
    }

    @Override
    public boolean validate(String groupName) {
        return false;
    }



    //初始化Item排序
    private void initItemTouchHelper() {
        try {
            // The callback reads the groupList field each time an event fires, so it follows later
            // reassignments of that field.
            ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                    // When moves come one row at a time, dragging row 0 to row 3 gives moves 0→1,
                    // 1→2 and 2→3, and the three swaps leave the dragged item at index 3 with the
                    // rows between shifted up by one.
                    groupAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    //交换集合两个数值
                    Collections.swap(groupList, source.getAdapterPosition(), target.getAdapterPosition());
                    AppLog.i("TAG", "11110");
                    return true;
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    // True only after the adapter reports a drag start through onDragStart, so a
                    // plain long press does not start a drag.
                    if (dragging) {
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
                    return true;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                }


                @Override
                public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                    // State 0 is idle, where viewHolder is null; any active state enlarges the
                    // picked row by 2%.
                    if (actionState != 0) {
                        viewHolder.itemView.setScaleX(1.02f);
                        viewHolder.itemView.setScaleY(1.02f);
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }

                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    // 3 = drag up and down, no swipe
                    return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
                }

                @Override
                public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    hasUnsavedChanges = true;
                    dragging = false;
                    viewHolder.itemView.setScaleX(1.0f);
                    viewHolder.itemView.setScaleY(1.0f);
                    AppLog.d("TTAAGGG", "选中结束");
                    SharedStorage.saveList("groups_sort_list", groupList);
                    groupAdapter.setGroups(groupList);
                }
            };

            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

    //增加默认组
    public final void addDefaultGroup() {
        if (groupList == null || groupList.size() <= 0) {
            // The default scene uses the address stored under "Group_Address", or 1 when unset;
            // saveTempList then writes the list to both keys.
            int address = MeshApplication.preferences.getInt("Group_Address", 1);
            groupList.add(new GroupItem(address, groupColorDefault, getString(com.commlite.audio.R.string.Default_Scene)));
            saveTempList(groupList);
        }

    }

    /**
     * A group can be added only once the provisioner has an allocated group range; the add dialog
     * is non-cancelable and is shown through the child fragment manager.
     */
    private void onAddClick(final View view) {
        //Check if a group address has been allocated
        if (meshViewModel.getNetworkData().getProvisioner().getAllocatedGroupRanges().isEmpty()) {
            showDialog(getString(com.commlite.audio.R.string.error_allocate_group_range), null);
        } else {
            final BaseDialogFragment dialogFragment = AddGroupDialogFragment.newInstance();
            dialogFragment.setCancelable(false);
            dialogFragment.show(getChildFragmentManager(), null);
        }
    }

    private void showDialog(String message, View.OnClickListener onClickListener){
    }

    @Override
    public void onDragStart(int viewHolder) {
        dragging = true;
    }



    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Cleared first, so only this screen's item remains; the "change_mode" post tells that
        // event's observers whether edit mode is on, each time the menu is rebuilt.
        menu.clear();
        if (editMode) {
            getActivity().getMenuInflater().inflate(com.commlite.audio.R.menu.save, menu);
            PlayTimer.getInstance().getPlayState("change_mode", Boolean.class).post(true);
        } else {
            getActivity().getMenuInflater().inflate(com.commlite.audio.R.menu.edit, menu);
            PlayTimer.getInstance().getPlayState("change_mode", Boolean.class).post(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();

        if (id == android.R.id.home) {
            if (editMode) {//if in edit mode revert the temp changes
                showCancelDialog();
                return true;
            }
        } else if (id == com.commlite.audio.R.id.action_save) {
            selectMode = false;
            editMode = !editMode;
            if (itemTouchHelper != null) {
                // Detaching stops dragging as soon as editing ends.
                itemTouchHelper.attachToRecyclerView(null);
            }

        } else if (id == com.commlite.audio.R.id.action_edit) {
            selectMode = true;
            editMode = !editMode;
            // The helper is created on the first edit and reattached on later ones.
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(recyclerView);
            } else {
                initItemTouchHelper();
            }

        }

        if (!editMode){
            AppLog.d("TAG", "设置已保存");
            saveTempList(groupList);
            hasUnsavedChanges = false;
        }else {
            AppLog.d("TAG", "设置未保存");
        }

        // Rebuilds the menu so onCreateOptionsMenu shows the item for the new mode, and rebinds
        // every row.
        getActivity().invalidateOptionsMenu();
        groupAdapter.notifyDataSetChanged();
        return false;
    }

    // confirm dialog  to cancel edit groups.

    public void showCancelDialog() {
        // The title reflects whether edits were made; confirming calls discardChanges, which
        // restores the committed list.
        final View view = View.inflate(getContext(), com.commlite.audio.R.layout.dialog_confirm_cancel_left, null);
        final TextView tvTitle = view.findViewById(com.commlite.audio.R.id.dialog_title);
        if (hasUnsavedChanges) {
            tvTitle.setText(getContext().getResources().getString(com.commlite.audio.R.string.Settings_not_saved));
        } else {
            tvTitle.setText(getContext().getResources().getString(com.commlite.audio.R.string.Confirm_to_cancel_editing));
        }
        final CustomDialog dialog = new CustomDialog(getContext());
        dialog.setView(view);
        view.findViewById(com.commlite.audio.R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(com.commlite.audio.R.id.bt_confirm).setOnClickListener(v -> discardChanges(dialog, v));
    }

    public final void applyRename(EditText newGroupname, GroupItem groupItem, CustomDialog dialog, int position, int groupAddress, View v) {
        // Empty input only shows a toast and keeps the dialog open, and an unchanged name just
        // closes it. Otherwise the row is replaced by a new GroupItem with the given address and
        // the row's existing colour, and the working key is written, with one retry if the first
        // write returns false.
        if (!newGroupname.getEditableText().toString().equals("")) {

            if (newGroupname.getEditableText().toString().equals(groupItem.getName())) {
                dialog.dismiss();
                return;
            }
            hasUnsavedChanges = true;
            groupItem.setName(newGroupname.getEditableText().toString());
            dialog.dismiss();
            groupList.set(position, new GroupItem(groupAddress, groupList.get(position).getColor(), newGroupname.getEditableText().toString()));
            if (!SharedStorage.saveList("groups_sort_list", groupList)) {
                SharedStorage.saveList("groups_sort_list", groupList);
            }
            groupAdapter.setGroups(groupList);
        } else {
            MeshUtils.showToast(getContext(), getString(com.commlite.audio.R.string.The_name_cannot_be_empty));
        }
    }

    public final void discardChanges( CustomDialog dialog, View v) {
        // Leaves both modes and rolls back: groupList becomes the committed list, and the working
        // key is overwritten with it, so later reloads from that key agree.
        dialog.dismiss();
        selectMode = false;
        editMode = false;
        getActivity().invalidateOptionsMenu();

        groupList = SharedStorage.loadList("groups_temp_list", GroupItem.class);
        groupAdapter.setGroups(groupList);
        SharedStorage.saveList("groups_sort_list", groupList);

    }
    public final void deleteGroup(List<MeshNodeItem> list, int position, CustomDialog dialog, View view) {
        // Sets scene 0 on every provisioned node whose unicast address matches a member of the
        // row. The row is then removed and only the working key saved, so the committed list still
        // holds it until edit mode is left.
        final List<ProvisionedMeshNode> meshNodes = meshViewModel.getNodes().getValue();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < meshNodes.size(); j++) {
                if (list.get(i).getAddress() == meshNodes.get(j).getUnicastAddress()) {
                    assignNodeScene(meshNodes.get(j), 0);
                }

            }
        }
        groupList.remove(position);
        saveSortList(groupList);
        groupAdapter.setGroups(groupList);
        hasUnsavedChanges = true;
        dialog.dismiss();
    }

    public final void applyTagColor(int position, int groupAddress, String snapGroupName, CustomDialog dialog, View v) {
        switch (selectedColor){
            case com.commlite.audio.R.id.color1:
                groupList.set(position, new GroupItem(groupAddress, groupColor1, snapGroupName));
                break;
            case com.commlite.audio.R.id.color2:
                groupList.set(position, new GroupItem(groupAddress, groupColor2, snapGroupName));
                break;
            case com.commlite.audio.R.id.color3:
                groupList.set(position, new GroupItem(groupAddress, groupColor3, snapGroupName));
                break;
            case com.commlite.audio.R.id.color4:
                groupList.set(position, new GroupItem(groupAddress, groupColor4, snapGroupName));
                break;
            case com.commlite.audio.R.id.color5:
                groupList.set(position, new GroupItem(groupAddress, groupColor5, snapGroupName));
                break;
            case com.commlite.audio.R.id.color6:
                groupList.set(position, new GroupItem(groupAddress,groupColor6,snapGroupName));
                break;
            case com.commlite.audio.R.id.color7:
                groupList.set(position, new GroupItem(groupAddress,groupColor7,snapGroupName));
                break;
            case com.commlite.audio.R.id.color8:
                groupList.set(position, new GroupItem(groupAddress,groupColor8,snapGroupName));
                break;
            case com.commlite.audio.R.id.color9:
                groupList.set(position, new GroupItem(groupAddress, groupColor9,snapGroupName));
                break;
            // 0 and any id other than color1 to color9 fall here.
            default:
                groupList.set(position, new GroupItem(groupAddress, groupColorDefault,snapGroupName));
                break;
        }

        hasUnsavedChanges = true;
        groupAdapter.setGroups(groupList);
        SharedStorage.saveList("groups_sort_list", groupList);
        dialog.dismiss();
        // Reset so the next colour dialog starts with no choice.
        selectedColor = 0;

    }

    /**
     * Assign a scene to a mesh node
     *
     * @param node  node on which the scene will be assigned to
     * @param scene scene to be assigned
     */
    public boolean assignNodeScene(final ProvisionedMeshNode node, final int scene) {
        // A null node gives false without touching the network; otherwise the scene is set on the
        // node object first, and the network's update result is returned.
        if (node != null) {
            node.setNodeScene(scene);
            return meshNetwork.updateNodeScene(node, scene);
        }
        return false;
    }

    public final void refreshList() {
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the hosting activity; onCreate casts the activity to it and passes this
     * fragment to register.
     */
    public interface GroupsHost {
        void register(final GroupsFragment fragment);
    }

    @Override
    public void onHiddenChanged(final boolean visibility) {
        // The flag is true when the fragment becomes hidden, whatever the parameter name suggests;
        // it is only logged.
        super.onHiddenChanged(visibility);
        AppLog.i("TAG", "12312312"+visibility);
    }
}
