/*
 * Tests ExportNetworkActivity in four cases: a full export, a partial export chosen by ticking a
 * provisioner and a network key, adding a provisioner through AddProvisionerActivity, and the file
 * name proposed to the save dialog. Nodes are put straight into the application's
 * MeshConnectionManager network before the activity is built. export answers the document-creation
 * request with a cache file and parses what was written there as JSON, so each test asserts on the
 * exported document itself.
 */
package no.nordicsemi.android.nrfmesh.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.NetworkKey;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.provisioners.AddProvisionerActivity;
import unnamed.BaseApplication;
import unnamed.MeshConnectionManager;

@RunWith(RobolectricTestRunner.class)
public class ExportNetworkActivityTest {

    private MeshConnectionManager manager;
    private MeshNetwork network;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null); // holds the first test's application
    }

    private void addTwoNodes() {
        // The manager and network are the application's own, so an activity built afterwards sees
        // the added nodes.
        manager = ((BaseApplication) RuntimeEnvironment.getApplication()).getMeshConnectionManager();
        network = manager.meshNetwork;
        for (String name : new String[]{"VM40", "BooMax"}) {
            ProvisionedMeshNode node = new ProvisionedMeshNode();
            node.setNodeName(name);
            // Unicast addresses step by two from the current node count. With n nodes already
            // present, the first new node gets 2n + 2 and the second 2n + 4, for example 2 and 4
            // for an empty list.
            node.setUnicastAddress(network.getNodes().size() * 2 + 2);
            node.setUuid(UUID.randomUUID().toString());
            node.setDeviceKey(new byte[16]);
            network.getNodes().add(node);
        }
        // Nodes go into the network's list directly, and updateNodeList is then called once for
        // both.
        manager.updateNodeList();
    }

    /** Clicks export, answers the document picker with a file and returns what was written. */
    private static JsonObject export(ExportNetworkActivity activity) throws Exception {
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.fab_export).performClick();
        // The export click starts an activity for result. Its intent is answered with RESULT_OK
        // and a file URI in the cache directory, which is where the activity writes. A click that
        // starts no such activity fails here with a NullPointerException.
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(activity.getCacheDir(), "network.json");
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Idling after the result lets the write finish before the file is read back as UTF-8 and
        // parsed.
        ShadowLooper.idleMainLooper();
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    @Test
    public void exportingEverythingWritesBothNodesAndTheKeys() throws Exception {
        addTwoNodes();
        ExportNetworkActivity activity = Robolectric.buildActivity(ExportNetworkActivity.class).setup().get();
        // This switch click puts the screen in the mode the test name calls exporting everything,
        // so nothing needs ticking.
        activity.findViewById(R.id.view_mode_switch).performClick();
        JsonObject exported = export(activity);

        String nodes = exported.getAsJsonArray("nodes").toString();
        assertTrue(nodes, nodes.contains("VM40") && nodes.contains("BooMax") && nodes.contains("deviceKey"));
        // The first network key must appear under netKeys exactly as Gson serialises its byte
        // array.
        assertEquals(new Gson().toJsonTree(network.getNetKeys().get(0).getKey()),
                exported.getAsJsonArray("netKeys").get(0).getAsJsonObject().get("key"));
    }

    @Test
    public void aPartialExportKeepsTheChosenKeyAndItsAppKeysAndCanLeaveDeviceKeysOut() throws Exception {
        addTwoNodes();
        // Adds a second network key with index 1 and an app key bound to it, so that a partial
        // export has something to leave out.
        network.getNetKeys().add(new NetworkKey(1, new byte[16]));
        ApplicationKey other = new ApplicationKey(1, new byte[16]);
        other.setBoundNetKeyIndex(1);
        network.getAppKeys().add(other);
        ExportNetworkActivity activity = Robolectric.buildActivity(ExportNetworkActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View exportButton = activity.findViewById(R.id.fab_export);
        RecyclerView provisioners = activity.findViewById(R.id.provisioners);
        RecyclerView keys = activity.findViewById(R.id.network_keys);
        provisioners.getChildAt(0).findViewById(R.id.check_box).performClick();
        assertFalse(exportButton.isEnabled()); // a provisioner alone is not enough
        keys.getChildAt(0).findViewById(R.id.check_box).performClick();
        assertTrue(exportButton.isEnabled());
        // The device-key switch is clicked so that nodes are exported without their deviceKey
        // field.
        activity.findViewById(R.id.switch_export_device_keys).performClick();
        JsonObject exported = export(activity);

        assertEquals(1, exported.getAsJsonArray("netKeys").size());
        assertEquals(0, exported.getAsJsonArray("netKeys").get(0).getAsJsonObject().get("keyIndex").getAsInt());
        assertFalse(exported.getAsJsonArray("appKeys").toString().contains("\"boundNetKeyIndex\":1"));
        // Every node is still exported, while the second network key and the app key bound to it
        // are not.
        assertEquals(network.getNodes().size(), exported.getAsJsonArray("nodes").size());
        assertFalse(exported.getAsJsonArray("nodes").toString().contains("deviceKey"));
    }

    @Test
    public void anAddedProvisionerIsListedAndExportedWhenTicked() throws Exception {
        ExportNetworkActivity activity = Robolectric.buildActivity(ExportNetworkActivity.class).setup().get();
        activity.findViewById(R.id.action_add_provisioner).performClick();
        AddProvisionerActivity add = Robolectric.buildActivity(AddProvisionerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertFalse(add.isFinishing()); // an empty name is refused
        assertEquals(add.getString(R.string.error_empty_name), String.valueOf(add.binding.nameLayout.getError()));
        ((EditText) add.findViewById(R.id.name_input)).setText("Tablet");
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertTrue(add.isFinishing());
        MeshManagerApi stored = new MeshManagerApi(add); // the network as stored
        stored.loadMeshNetwork();
        // The stored network holds the new provisioner at index 1, after the one already present.
        assertEquals("Tablet", stored.getMeshNetwork().getProvisioners().get(1).getProvisionerName());

        ShadowLooper.idleMainLooper();
        RecyclerView provisioners = activity.findViewById(R.id.provisioners);
        // After idling, the list shows both provisioners. Only the second one and the first
        // network key are ticked, so the export must name Tablet and not the existing "Mesh
        // Provisioner".
        assertEquals(2, provisioners.getChildCount());
        provisioners.getChildAt(1).findViewById(R.id.check_box).performClick();
        ((RecyclerView) activity.findViewById(R.id.network_keys)).getChildAt(0).findViewById(R.id.check_box).performClick();
        String exported = export(activity).getAsJsonArray("provisioners").toString();
        assertTrue(exported, exported.contains("Tablet") && !exported.contains("Mesh Provisioner"));
    }

    @Test
    public void theSaveDialogSuggestsTheMeshNameAsFileName() {
        ExportNetworkActivity activity = Robolectric.buildActivity(ExportNetworkActivity.class).setup().get();
        activity.findViewById(R.id.view_mode_switch).performClick();
        activity.findViewById(R.id.fab_export).performClick();
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The suggested title is the mesh name with ".json" appended.
        assertEquals(activity.viewModel.getNetworkLiveData().getMeshNetwork().getMeshName() + ".json",
                create.getStringExtra(Intent.EXTRA_TITLE));
    }
}
