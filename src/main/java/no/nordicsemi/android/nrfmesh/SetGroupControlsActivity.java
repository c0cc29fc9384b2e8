/*
 * Lets the user move mesh nodes between one group and the pool of unassigned nodes, holding every
 * move as a pending change until the user saves. onCreate reads the group address and name from
 * the launching intent, then splits the view model's current nodes into two lists by their stored
 * scene value and shows each list in a three-column grid. A tap on either grid moves the node to
 * the other list and records it in nodesToAdd or nodesToRemove. Saving writes the new scene value
 * to each pending node. Leaving with pending moves brings up a confirmation dialog.
 */
package no.nordicsemi.android.nrfmesh;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.Group;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.VendorModelMessageStatus;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.ActivitySetGroupControlsBinding;
import unnamed.CustomDialog;
import unnamed.MeshUtils;
import unnamed.MeshViewModel2;
import unnamed.GroupNodeListAdapter;
import unnamed.NodeListAdapter4;
import unnamed.NodeNameDialogFragment;
import unnamed.VendorModelFragment;

/**
 * Receives clicks from both grids: onItemClick from the unassigned grid and onGroupNodeClick from
 * the group grid.
 */
public class SetGroupControlsActivity extends BaseActivity implements NodeNameDialogFragment.NameValidator,
        GroupNodeListAdapter.OnItemClickListener,
        NodeListAdapter4.OnItemClickListener {

    public ActivitySetGroupControlsBinding binding;

    public CoordinatorLayout coordinatorLayout;
    /**
     * 0xC000 is the lowest Bluetooth mesh group address; onCreate overwrites it with the intent
     * extra, or with 1 when the extra is absent.
     */
    public int groupAddress = 0xC000;
    public String groupName = "\u9ed8\u8ba4\u573a\u666f";
    public MeshViewModel2 viewModel;
    public GroupNodeListAdapter groupNodeAdapter;
    public NodeListAdapter4 unassignedNodeAdapter;
    /**
     * The adapters are built on these same list objects, and each tap handler passes them back
     * through replaceNodes after editing them.
     */
    public List<ProvisionedMeshNode> groupNodes = new ArrayList<>();
    public List<ProvisionedMeshNode> unassignedNodes = new ArrayList<>();

    // Pending changes, applied to the nodes only when the user saves
    public boolean hasChanges = false;
    /**
     * Matched by unicast address, a node sits in at most one of these two lists, because each tap
     * handler removes it from the opposite list.
     */
    public List<ProvisionedMeshNode> nodesToAdd = new ArrayList<>();
    public List<ProvisionedMeshNode> nodesToRemove = new ArrayList<>();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored language so that a configuration change does not reset the UI
        // locale.
        MeshUtils.applySavedLanguage(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetGroupControlsBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(MeshViewModel2.class);
        coordinatorLayout = binding.coordinator;
        setSupportActionBar(binding.toolbar);


        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // The default of 1 applies only when the extra is missing; it is not a group address, so
        // loadNodes then finds no group members.
        groupAddress = intent.getIntExtra("group_address",1);
        if(intent.getStringExtra("group_name")!=null){
            groupName = intent.getStringExtra("group_name");
        }

        RecyclerView groupNodeList = binding.groupNodeList;

        RecyclerView unassignedNodeList = binding.unassignedNodeList;

        // Runs after viewModel is set, since loadNodes skips all work while it is null, and before
        // the adapters are created so they receive the filled lists.
        loadNodes();

        groupNodeAdapter = new GroupNodeListAdapter(this, groupNodes);
        groupNodeAdapter.setOnItemClickListener(this);
        groupNodeList.setLayoutManager(new GridLayoutManager(this, 3));
        groupNodeList.setAdapter(groupNodeAdapter);

        unassignedNodeAdapter = new NodeListAdapter4(this, unassignedNodes);
        unassignedNodeAdapter.setOnItemClickListener(this);
        unassignedNodeList.setLayoutManager(new GridLayoutManager(this, 3));
        unassignedNodeList.setAdapter(unassignedNodeAdapter);
        // These observers keep the action bar title, the vendor fragment's payload and the save
        // flag in step with the view model.
        viewModel.getGroup().observe(this, group -> updateGroupHeader(group));
        viewModel.getMeshMessageLiveData().observe(this, meshMessage -> forwardVendorStatus(meshMessage));
        viewModel.getSaveEnabled().observe(this, saveEnabled -> setSaveEnabled(saveEnabled));
    }

    /**
     * Takes a one-time snapshot of the node list; later changes to the LiveData do not rebuild
     * these lists. Scene 0 means unassigned. A node whose scene is another group, e.g. 0xC002
     * while groupAddress is 0xC001, lands in neither list and cannot be moved here.
     */
    private void loadNodes() {
        groupNodes.clear();
        unassignedNodes.clear();
        if (viewModel != null) {
            final List<ProvisionedMeshNode> meshNodes = viewModel.getNodes().getValue();
            for (int x = 0; x < meshNodes.size(); x++) {
                if(meshNodes.get(x).getNodeScene()==0){
                    unassignedNodes.add(meshNodes.get(x));
                }else if(meshNodes.get(x).getNodeScene()==groupAddress){
                    groupNodes.add(meshNodes.get(x));
                }

            }
        } }

    @Override
    public boolean validate(String name) {
        return false;
    }

    @Override
    public void onItemClick(ProvisionedMeshNode node) {
        // Moves an unassigned node into the group. Each lookup uses the unicast address instead of
        // object identity. Example: node A was in the group, was tapped out (nodesToRemove=[A])
        // and is now tapped back in, which leaves nodesToAdd=[A] and nodesToRemove=[], so a save
        // still writes A's scene.
        if (node != null) {
            hasChanges = true;
            if(MeshUtils.indexOfUnicastAddress(nodesToAdd, node.getUnicastAddress())==-1){
                nodesToAdd.add(node);
            }
            if(MeshUtils.indexOfUnicastAddress(groupNodes, node.getUnicastAddress())==-1){
                groupNodes.add(node);
            }
            if(MeshUtils.indexOfUnicastAddress(unassignedNodes, node.getUnicastAddress())!=-1){
                unassignedNodes.remove(MeshUtils.indexOfUnicastAddress(unassignedNodes, node.getUnicastAddress()));
            }
            if(MeshUtils.indexOfUnicastAddress(nodesToRemove, node.getUnicastAddress())!=-1){
                nodesToRemove.remove(MeshUtils.indexOfUnicastAddress(nodesToRemove, node.getUnicastAddress()));
            }
            groupNodeAdapter.replaceNodes(groupNodes);
            unassignedNodeAdapter.replaceNodes(unassignedNodes);
        }
    }
    @Override
    public void onGroupNodeClick(ProvisionedMeshNode node) {
        // Mirrors onItemClick: the node leaves the group list and nodesToAdd, and joins the
        // unassigned list and nodesToRemove. The contains-checks keep a double tap from adding
        // duplicates.
        if (node != null) {
            hasChanges = true;
            if(MeshUtils.indexOfUnicastAddress(nodesToAdd, node.getUnicastAddress())!=-1){
                nodesToAdd.remove(MeshUtils.indexOfUnicastAddress(nodesToAdd, node.getUnicastAddress()));
            }
            if(MeshUtils.indexOfUnicastAddress(groupNodes, node.getUnicastAddress())!=-1){
                groupNodes.remove(MeshUtils.indexOfUnicastAddress(groupNodes, node.getUnicastAddress()));
            }
            if(MeshUtils.indexOfUnicastAddress(unassignedNodes, node.getUnicastAddress())==-1){
                unassignedNodes.add(node);
            }
            if(MeshUtils.indexOfUnicastAddress(nodesToRemove, node.getUnicastAddress())==-1){
                nodesToRemove.add(node);
            }
            groupNodeAdapter.replaceNodes(groupNodes);
            unassignedNodeAdapter.replaceNodes(unassignedNodes);
        }
    }
    public final void updateGroupHeader(final Group group) {
        if (group != null) {
            getSupportActionBar().setTitle(group.getName());
            // The subtitle is the group address in formatted form, e.g. 0xC001 with the prefix
            // flag set.
            getSupportActionBar().setSubtitle(MeshAddress.formatAddress(group.getAddress(), true));
        }
    }
    /**
     * Only vendor model status messages are relayed, and only when a fragment tagged
     * VENDOR_FRAGMENT is attached; other messages are ignored.
     */
    public final void forwardVendorStatus(@Nullable final MeshMessage meshMessage) {
        if (meshMessage instanceof VendorModelMessageStatus) {
            final VendorModelMessageStatus message = (VendorModelMessageStatus) meshMessage;
            final VendorModelFragment fragment = (VendorModelFragment) getSupportFragmentManager().findFragmentByTag("VENDOR_FRAGMENT");
            if (fragment != null) {
                fragment.setAccessPayload(message.getAccessPayload());
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public final void exitAfterDialog(CustomDialog dialog,View v){
        dialog.dismiss();
        finish();
    }
    public boolean saveEnabled = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press is blocked (returns false) while moves are pending. hasChanges alone is
        // not enough, because a save resets it while the pending lists stay filled.
        if(hasChanges && (nodesToAdd.size()>0||nodesToRemove.size()>0)){
            showUnsavedDialog();
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Cancel only closes the dialog; confirm closes it and finishes the activity, dropping the
     * pending moves.
     */
    public void showUnsavedDialog(){
        View mDialogView = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);
        TextView dialog_title = mDialogView.findViewById(R.id.dialog_title);
        dialog_title.setText(getResources().getString(R.string.Settings_not_saved));
        CustomDialog dialog = new CustomDialog(SetGroupControlsActivity.this);
        dialog.setView(mDialogView);
        mDialogView.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        mDialogView.findViewById(R.id.bt_confirm).setOnClickListener(v -> exitAfterDialog(dialog, v));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Same pending-move check as onKeyDown, so the Up arrow and the back key behave alike.
            if(hasChanges && (nodesToAdd.size()>0||nodesToRemove.size()>0)){
                showUnsavedDialog();
            }else{
                finish();
            }
        } else if (itemId == R.id.action_save) {
            // Additions are written first with the group address, then removals with scene 0; the
            // lists are disjoint, so this order does not change the outcome.
            hasChanges = false;
            for(int x=0;x<nodesToAdd.size();x++){
                saveNodeScene(nodesToAdd.get(x),groupAddress);
            }
            for(int x=0;x<nodesToRemove.size();x++){
                saveNodeScene(nodesToRemove.get(x),0);
            }
            View mDialogView = View.inflate(this, R.layout.dialog_center_hint, null);
            TextView dialog_title = mDialogView.findViewById(R.id.dialog_title);
            dialog_title.setText(getString(R.string.Settings_saved));
            CustomDialog centerDialog = new CustomDialog(SetGroupControlsActivity.this);
            centerDialog.setView(mDialogView);
            // A background thread closes the confirmation after 3000 ms if it is still showing.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(3000);
                        if (centerDialog != null && centerDialog.isShowing()) {
                            centerDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
        // Returns false for every item, including the handled ones.
        return false;
    }

    /**
     * Stores the flag from the view model and rebuilds the options menu so it reflects the new
     * state.
     */
    public final void setSaveEnabled(@NonNull final Boolean enabled) {
        saveEnabled = enabled;
        invalidateOptionsMenu();
    }
    /**
     * Sets the scene on the node object, writes it to the shared editor under "group_id" plus the
     * node UUID, then updates the network. It returns the network's result, or false for a null
     * node.
     */
    public boolean saveNodeScene(ProvisionedMeshNode node,int groupAddress){

        final MeshNetwork network = viewModel.getMeshManager().getMeshNetwork();

        if(node!=null){
            node.setNodeScene(groupAddress);
            AppLog.d("TTTTAAAAGGGG","\u5b58\u50a8");
            // commit writes synchronously, so the stored value is on disk before the network
            // update runs.
            MeshApplication.otherDataEditor.putInt("group_id" + node.getUuid(), groupAddress).commit();
            return network.updateNodeScene(node,groupAddress);
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        // Returning true makes the save menu visible.
        return true;
    }
}
