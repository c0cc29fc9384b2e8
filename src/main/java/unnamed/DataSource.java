/*
 * Holds the export choices made on one screen and turns them into the network JSON that gets
 * written out. Each change to the selection or to the export-everything flag posts a null value on
 * exportSelectionChanged, so observers learn only that something changed and read the current
 * lists and flags back through the getters. exportNetwork reads the repository's full JSON and
 * prunes it by the selections unless everything is exported. It also strips device keys when
 * asked, then writes UTF-8 bytes to the stream and closes it. An IOException's message goes to
 * exportMessage, and false is returned.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.NetworkKey;
import no.nordicsemi.android.mesh.Provisioner;

/**
 * The export screen's view model: the network, the provisioners and network keys chosen for a
 * partial export, whether everything and whether device keys are exported, and the writing of
 * the network JSON.
 */
public class DataSource extends AndroidViewModel {
    private final NetworkRepository networkRepository;
    /**
     * Kept in the order added. The getters hand out these very lists, so changes made through them
     * fire no change signal.
     */
    private final List<Provisioner> selectedProvisioners = new ArrayList<>();
    private final List<NetworkKey> selectedNetworkKeys = new ArrayList<>();
    /**
     * A Void channel, where only the fact that a value was set matters. LiveData.setValue must run
     * on the main thread, so the add, remove and setExportEverything methods must be called there
     * too.
     */
    private final MutableLiveData<Void> exportSelectionChanged = new MutableLiveData<>();
    private final MutableLiveData<String> exportMessage = new MutableLiveData<>();
    private boolean exportEverything;
    /**
     * Starts on, so device keys are exported until setExportDeviceKeys(false) is called. Unlike
     * the other setters, that one fires no change signal.
     */
    private boolean exportDeviceKeys = true;

    public DataSource(@NonNull final Application application) {
        super(application);
        // The application must be a BaseApplication, or this cast throws ClassCastException.
        networkRepository = ((BaseApplication) application).getMeshConnectionManager().getNetworkManager();
    }

    public NetworkRepository getNetworkLiveData() {
        return networkRepository;
    }

    public LiveData<Void> getExportSelectionChanged() {
        return exportSelectionChanged;
    }

    public LiveData<String> getExportMessage() {
        return exportMessage;
    }

    public boolean isExportEverything() {
        return exportEverything;
    }

    public void setExportEverything(final boolean exportEverything) {
        this.exportEverything = exportEverything;
        exportSelectionChanged.setValue(null);
    }

    public void setExportDeviceKeys(final boolean exportDeviceKeys) {
        this.exportDeviceKeys = exportDeviceKeys;
    }

    public List<Provisioner> getSelectedProvisioners() {
        return selectedProvisioners;
    }

    public List<NetworkKey> getSelectedNetworkKeys() {
        return selectedNetworkKeys;
    }

    public void addProvisioner(final Provisioner provisioner) {
        selectedProvisioners.add(provisioner);
        exportSelectionChanged.setValue(null);
    }

    public void removeProvisioner(final Provisioner provisioner) {
        selectedProvisioners.remove(provisioner);
        exportSelectionChanged.setValue(null);
    }

    public void addNetworkKey(final NetworkKey networkKey) {
        selectedNetworkKeys.add(networkKey);
        exportSelectionChanged.setValue(null);
    }

    public void removeNetworkKey(final NetworkKey networkKey) {
        selectedNetworkKeys.remove(networkKey);
        exportSelectionChanged.setValue(null);
    }

    /**
     * Builds the Snackbar from view, message and duration (a Snackbar length constant) and shows
     * it at once.
     */
    public void displaySnackBar(final Activity activity, final View view, final String message, final int duration) {
        Snackbar.make(view, message, duration).show();
    }

    /**
     * Writes the network JSON: everything, or only the chosen provisioners, network keys and the
     * application keys bound to them; without the nodes' device keys when that switch is off.
     */
    public boolean exportNetwork(final OutputStream outputStream) {
        // Parsed afresh from the string on each call, so the pruning below changes only this tree
        // and not the repository's network.
        final JsonObject network = JsonParser.parseString(networkRepository.getNetworkJson()).getAsJsonObject();
        if (!exportEverything) {
            final List<String> provisionerUuids = new ArrayList<>();
            for (Provisioner p : selectedProvisioners) provisionerUuids.add(p.getProvisionerUuid());
            final List<Integer> keyIndexes = new ArrayList<>();
            for (NetworkKey k : selectedNetworkKeys) keyIndexes.add(k.getKeyIndex());
            // Provisioners are matched by their UUID string. Net keys and app keys share the one
            // list of key indexes, and app keys are matched through boundNetKeyIndex. Example:
            // selected keys 0 and 2 keep netKeys with keyIndex 0 or 2 and appKeys bound to 0 or 2,
            // and drop an appKey bound to 1.
            network.add("provisioners", keep(network.getAsJsonArray("provisioners"), "provisionerUuid", provisionerUuids));
            network.add("netKeys", keep(network.getAsJsonArray("netKeys"), "keyIndex", keyIndexes));
            network.add("appKeys", keep(network.getAsJsonArray("appKeys"), "boundNetKeyIndex", keyIndexes));
        }
        if (!exportDeviceKeys) {
            // Removes the member from each node object in place. A node without a deviceKey member
            // is left unchanged.
            for (JsonElement node : network.getAsJsonArray("nodes")) node.getAsJsonObject().remove("deviceKey");
        }
        // try-with-resources closes the stream when the block ends, also after a failed write.
        try (final OutputStream stream = outputStream) {
            stream.write(network.toString().getBytes(StandardCharsets.UTF_8));
            outputStream.close();
            return true;
        } catch (IOException e) {
            // Posts the exception's message, which may be null, for the screen to show. setValue
            // requires the main thread.
            exportMessage.setValue(e.getMessage());
            return false;
        }
    }

    /**
     * Returns a new array of the items whose member, read as a string, equals the string form of
     * one of the values. For example, keyIndex 2 gives "2", which matches Integer 2. Comparing as
     * strings lets JSON numbers match both Integer and String values. Items without the member are
     * dropped.
     */
    private static JsonArray keep(final JsonArray items, final String member, final List<?> values) {
        final JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            final JsonElement value = item.getAsJsonObject().get(member);
            for (Object v : values) {
                if (value != null && value.getAsString().equals(String.valueOf(v))) kept.add(item);
            }
        }
        return kept;
    }
}
