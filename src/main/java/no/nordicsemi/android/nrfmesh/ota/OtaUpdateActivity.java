/*
 * Lists provisioned mesh nodes for firmware updating and routes a tapped node to the update
 * details screen. onCreate inflates the binding and obtains the view model. It then loads stored
 * firmware file paths into static fields and wires a node list whose contents follow the view
 * model's node LiveData through setNodes. The refresh button sends a per-node query message over
 * the mesh, chosen by node name, and spins an icon for three seconds. Tapping a node drops the
 * mesh connection and reads that node's stored BLE name and address from preferences. It then
 * hands them to the details screen through that screen's static fields.
 */
package no.nordicsemi.android.nrfmesh.ota;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.mesh.utils.FileUtils;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.ActivityOtaUpdateBinding;
import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.BaseMeshViewModel;
import unnamed.FileStorage;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.NodeListAdapter3;

public class OtaUpdateActivity extends BaseActivity implements NodeListAdapter3.OnItemClickListener {
    /**
     * permissionGranted is set from the first grant result of request code 1 in
     * onRequestPermissionsResult.
     */
    public static String[] requiredPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public boolean permissionGranted = false;
    public static boolean firstRun = true;

    /**
     * These are static, so the paths outlive this activity instance. onCreate overwrites only the
     * first nine, from FileStorage.
     */
    public static String vm40File;
    public static String booMaxFile;
    public static String wm400TxFile;
    public static String wm400RxFile;
    public static String sd100File;
    public static String itc1File;
    public static String itc2File;
    public static String itc1pFile;
    public static String itc2pFile;
    public static String s1Firmware;
    public static String s2Firmware;
    public static String s1ProFirmware;
    public static String s2ProFirmware;
    public static String s1FirmwareFile;
    public static String s2FirmwareFile;
    public static String s2ProFirmwareFile;
    public static String s3FirmwareFile;
    public static String vm40LiteFile;

    /**
     * Each version string starts as "0.0.0" and keeps that value until something assigns it.
     */
    public static String vm40Version = "0.0.0";
    public static String booMaxVersion = "0.0.0";
    public static String wm400TxVersion = "0.0.0";
    public static String wm400RxVersion = "0.0.0";
    public static String sd100Version = "0.0.0";
    public static String itc1Version = "0.0.0";
    public static String itc2Version = "0.0.0";
    public static String itc1pVersion = "0.0.0";
    public static String itc2pVersion = "0.0.0";
    public static String itc1SubVersion = "0.0.0";
    public static String itc2SubVersion = "0.0.0";
    public static String itc1pSubVersion = "0.0.0";
    public static String itc2pSubVersion = "0.0.0";
    public static String booMaxSVersion = "0.0.0";
    public static String vm40SVersion = "0.0.0";
    public static String vm40LiteVersion = "0.0.0";
    public static String s1LatestVersion = "0.0.0";
    public static String s2LatestVersion = "0.0.0";
    public static String s1ProLatestVersion = "0.0.0";
    public static String s2ProLatestVersion = "0.0.0";
    public static String s3LatestVersion = "0.0.0";
    /**
     * Raw list replaced by setNodes whenever the view model's node LiveData emits. onRefreshClick
     * casts each element to ProvisionedMeshNode.
     */
    public List nodes;
    public NodeListAdapter3 deviceAdapter;
    public ActivityOtaUpdateBinding binding;

    /**
     * Static accessor through which ClearAnimationRunner reaches the activity's binding.
     */
    public static ActivityOtaUpdateBinding getBinding(OtaUpdateActivity activity) {
        return activity.binding;
    }

    /**
     * The message is silently dropped when the mesh is disconnected or the node is null. With
     * appKey true, it is wrapped with the network's application key at index 0 as
     * UserAddCustomData2; otherwise it goes out as unkeyed UserAddCustomData. Either way it is
     * addressed to the node's unicast address.
     */
    private void sendCustomData(boolean appKey, byte[] opCode, int para, ProvisionedMeshNode node) {
        AppLog.d("SendData", "MainActivity data : " + Arrays.toString(opCode));

        if (viewModel.getConnectionState().isConnected()) {
            if (node != null) {
                if (appKey) {
                    ApplicationKey appKey0 = viewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
                    UserAddCustomData2 mesh = new UserAddCustomData2(appKey0, opCode, para);
                    sendMeshMessage(mesh, node.getUnicastAddress());
                } else {
                    UserAddCustomData mesh = new UserAddCustomData(opCode, para);
                    sendMeshMessage(mesh, node.getUnicastAddress());
                }
            }
        }
    }

    /**
     * Refreshes only while connected; otherwise it shows a not-connected tip and starts no
     * animation.
     */
    private void onRefreshClick(View view) {

        if (viewModel.getConnectionState().isConnected()) {
            if (nodes != null && nodes.size() > 0) {
                for (int i = 0; i < nodes.size(); i++) {
                    ProvisionedMeshNode node = (ProvisionedMeshNode) nodes.get(i);
                    // The node name picks the one-byte opcode and whether the keyed message form
                    // is used; para is always 0. Names not listed match no case and get no
                    // message.
                    switch (node.getNodeName()) {
                        case "VM40":
                            sendCustomData(false, new byte[]{0x26}, 0, node);
                            break;
                        case "VM40S":
                            sendCustomData(true, new byte[]{0x26}, 0, node);
                            break;
                        case "BooMax":
                            sendCustomData(false, new byte[]{0x26}, 0, node);
                            break;
                        case "BooMaxS":
                            sendCustomData(true, new byte[]{0x26}, 0, node);
                            break;
                        case "SD100":
                            sendCustomData(false, new byte[]{'8'}, 0, node);
                            break;
                        case "WM400 TX":
                        case "WM500 TX":
                            sendCustomData(false, new byte[]{'?'}, 0, node);
                            break;
                        case "WM400 RX":
                        case "WM500 RX":
                            sendCustomData(false, new byte[]{'?'}, 0, node);
                            break;
                        case "Seekcom S1":
                        case "Seekcom S2":
                            sendCustomData(false, new byte[]{'4'}, 0, node);
                            break;
                        case "Seekcom S2 Pro":
                            sendCustomData(false, new byte[]{'4'}, 0, node);
                            break;
                        case "Seekcom S1S":
                            sendCustomData(true, new byte[]{'4'}, 0, node);
                            break;
                        case "Seekcom S1 Pro":
                            sendCustomData(true, new byte[]{'4'}, 0, node);
                            break;
                    }
                }
            }

            // The animation starts even when the node list is empty or null.
            binding.refreshIcon.startAnimation(MeshUtils.loadRotateAnimation(this));

            // The Handler is bound to the calling thread's looper, the UI thread for a click.
            // After 3000 ms it runs ClearAnimationRunner to stop the spin.
            new Handler().postDelayed(new ClearAnimationRunner(this), 3000);
        } else {
            MeshUtils.showTip(this, getString(R.string.Device_not_connected));
        }

    }

    private void onCloseClick(View view) {
        finish();

    }

    /**
     * Drops any live mesh connection before opening the repair screen.
     */
    private void onRepairClick(View view) {
        if (viewModel.getConnectionState().isConnected()) {
            viewModel.disconnect();
        }
        Intent intent = new Intent(OtaUpdateActivity.this, OtaUpdateRepairActivity.class);
        startActivity(intent);

    }

    @Override
    public void onNodeClick(ProvisionedMeshNode meshNode) {
        if (viewModel.getConnectionState().isConnected()) {
            viewModel.disconnect();
            viewModel.disconnect();
        }

        // The node is stored in the view model before the details screen is started, so it is set
        // when that screen opens.
        viewModel.setSelectedMeshNode(meshNode);

        // Keys combine a prefix with the unicast address. For address 5, the keys are "BLE_Name5"
        // and "BLE_Mac5".
        String pre_BLE_Name = "BLE_Name" + meshNode.getUnicastAddress();
        String pre_BLE_Mac = "BLE_Mac" + meshNode.getUnicastAddress();

        String BLE_Name = MeshApplication.otherDataPrefs.getString(pre_BLE_Name,null);
        String BLE_Mac = MeshApplication.otherDataPrefs.getString(pre_BLE_Mac,null);

        // The static fields always take this node's stored values, which may be null.
        OtaUpdateDetailsActivity.upgradeFileName = BLE_Name;
        OtaUpdateDetailsActivity.upgradeFilePath = BLE_Mac;

        AppLog.d("TAG","BLE_Name:" + OtaUpdateDetailsActivity.upgradeFileName);
        AppLog.d("TAG","BLE_Mac:" + OtaUpdateDetailsActivity.upgradeFilePath);

        // Proceeds when at least one of name or address was stored. A node with neither gets a
        // failure tip instead.
        if(OtaUpdateDetailsActivity.upgradeFilePath != null || OtaUpdateDetailsActivity.upgradeFileName != null){

            // A background thread waits 500 ms after the disconnect before starting the details
            // activity. An interrupt during the sleep is caught and printed, and the activity is
            // then not started.
            new Thread(){
                @Override
                public void run() {
                    super.run();

                    try{
                        Thread.sleep(500);
                        Intent intent = new Intent(OtaUpdateActivity.this,OtaUpdateDetailsActivity.class);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }.start();
        }else {
            MeshUtils.showTip(OtaUpdateActivity.this, getString(R.string.Failed_device_information));
        }
    }

    @Override
    public void onNetworkReady() {

    }

    @Override
    public void onNodesRefreshed() {

    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {

    }

    /**
     * createMeshPdu receives the destination address and message. An IllegalArgumentException is
     * only printed, so the caller gets no sign the send failed.
     */
    private void sendMeshMessage(MeshMessage handle, int address) {
        try {
            viewModel.getMeshManagerApi().createMeshPdu(address, handle);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * A null list is ignored, so nodes keeps its previous contents.
     */
    public final void setNodes(List nodes) {
        if (nodes != null) {
            this.nodes = nodes;
            AppLog.d("TAG", "nodes.size = " + nodes.size());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                AppLog.i("TAG", "pathString=" + uri.getPath());
                String filePathByUri = FileUtils.getFilePathByUri(this, uri);
                if (filePathByUri != null) {
                    AppLog.i("onActivityResult", "filePathByUri=" + filePathByUri);
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any listener or runner reads
        // binding.
        binding = ActivityOtaUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view model must be set before the adapter and observers below call getNodes.
        viewModel = (BaseMeshViewModel) new ViewModelProvider(this).get(MeshViewModel.class);

        // Each key's stored value replaces the static field, including when FileStorage returns
        // nothing for it.
        vm40File = FileStorage.getString(this, "VM40_File");
        booMaxFile = FileStorage.getString(this, "BooMax_File");
        wm400TxFile = FileStorage.getString(this, "WM400_TX");
        wm400RxFile = FileStorage.getString(this, "WM400_RX");
        sd100File = FileStorage.getString(this, "SD100_File");
        itc1File = FileStorage.getString(this, "ITC1_File");
        itc2File = FileStorage.getString(this, "ITC2_File");
        itc1pFile = FileStorage.getString(this, "ITC1P_File");
        itc2pFile = FileStorage.getString(this, "ITC2P_File");

        final RecyclerView rvMeshNetwork = binding.recyclerView;

        // The adapter receives the node LiveData itself together with this activity as owner.
        deviceAdapter = new NodeListAdapter3(this, viewModel.getNodes(), OtaUpdateActivity.this);
        deviceAdapter.setOnItemClickListener(this);
        rvMeshNetwork.setLayoutManager(new LinearLayoutManager(this));
        rvMeshNetwork.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvMeshNetwork.setAdapter(deviceAdapter);
        rvMeshNetwork.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) is false at the bottom of the list, or when the list
                // cannot scroll. The refresh button is shown only then.
                if (!recyclerView.canScrollVertically(1)) {
                    AppLog.i("TTAAGGG", "到底了");
                    binding.refreshButton.setVisibility(View.VISIBLE);
                } else {
                    binding.refreshButton.setVisibility(View.GONE);
                }



            }
        });


        // Every non-null emission replaces nodes through setNodes.
        viewModel.getNodes().observe(this, nodes -> setNodes((List) nodes));

        if(viewModel != null){
            try{
                // Sets the initial button visibility from the current value. If no value has been
                // emitted yet, the NullPointerException is caught and the layout's visibility
                // stays.
                List refreshNodes = (List) viewModel.getNodes().getValue();
                if(refreshNodes.size()>0){
                    binding.refreshButton.setVisibility(View.VISIBLE);
                }else{
                    binding.refreshButton.setVisibility(View.GONE);
                }
            }catch (NullPointerException ex){
                ex.printStackTrace();
            }
        }

        // Method references attach the private click handlers.
        binding.refreshButton.setOnClickListener(this::onRefreshClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.repairButton.setOnClickListener(this::onRepairClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the toolbar home item is handled, by acting as back; other items return false.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The visibility flag is set on start and cleared on stop, before super.onStop, so the two
        // stay paired.
        viewModel.setActivityVisible(true);

    }

    @Override
    public void onStop() {
        viewModel.setActivityVisible(false);

        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first grant result is checked. An empty result array counts as denied.
                if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.permissionGranted = true;
                    MeshUtils.showTip(OtaUpdateActivity.this, getString(R.string.Authorization_is_successful));
                } else {
                    permissionGranted = false;
                    MeshUtils.showTip(this, getString(R.string.Authorization_denied));
                }
                return;
            default:
                return;
        }
    }

}
