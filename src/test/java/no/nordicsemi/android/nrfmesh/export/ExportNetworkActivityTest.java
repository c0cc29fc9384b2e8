package no.nordicsemi.android.nrfmesh.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.commlite.audio.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import unnamed.BaseApplication;
import unnamed.MeshConnectionManager;

@RunWith(RobolectricTestRunner.class)
public class ExportNetworkActivityTest {

    @Test
    public void exportingEverythingWritesBothNodesAndTheKeys() throws Exception {
        MeshConnectionManager manager = ((BaseApplication) RuntimeEnvironment.getApplication()).getMeshConnectionManager();
        MeshNetwork network = manager.meshNetwork;
        for (String name : new String[]{"VM40", "BooMax"}) {
            ProvisionedMeshNode node = new ProvisionedMeshNode();
            node.setNodeName(name);
            node.setUnicastAddress(network.getNodes().size() * 2 + 2);
            node.setUuid(UUID.randomUUID().toString());
            network.getNodes().add(node);
        }
        manager.updateNodeList();

        ExportNetworkActivity activity = Robolectric.buildActivity(ExportNetworkActivity.class).setup().get();
        activity.findViewById(R.id.view_mode_switch).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.fab_export).performClick();
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(activity.getCacheDir(), "network.json");
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();

        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("VM40") && json.contains("BooMax"));
        JsonObject exported = JsonParser.parseString(json).getAsJsonObject();
        assertEquals(new Gson().toJsonTree(network.getNetKeys().get(0).getKey()),
                exported.getAsJsonArray("netKeys").get(0).getAsJsonObject().get("key"));
    }
}
