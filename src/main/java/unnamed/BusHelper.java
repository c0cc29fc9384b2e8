package unnamed;

import android.content.SharedPreferences;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * Per-node keys of the app's bus (PlayTimer) as the VM40_V2 screens use them: a key is a name followed
 * by the node's unicast address, as MeshConnectionManager posts them.
 */
public final class BusHelper {
    private BusHelper() {
    }

    /** The channel of name + the node's address. */
    public static ObservableValue withNode(ProvisionedMeshNode node, StringBuilder name, PlayTimer bus) {
        return bus.getPlayState(name.append(node.getUnicastAddress()).toString());
    }

    /** The channel of key + address. */
    public static ObservableValue withNodeKey(String key, int address, PlayTimer bus) {
        return bus.getPlayState(key + address);
    }

    /** Posts the number written in digits (base radix) to channel, and gives the next key (key + address). */
    public static String postThenKey(String digits, int radix, ObservableValue channel, String key, int address) {
        postValue(digits, radix, channel);
        return key + address;
    }

    /** Posts the number written in digits (base radix) to channel. */
    public static void postValue(String digits, int radix, ObservableValue channel) {
        channel.post(Integer.parseInt(digits, radix));
    }

    /** The preference stored under name + the node's address. */
    public static String readPreference(ProvisionedMeshNode node, StringBuilder name, SharedPreferences preferences, String defaultValue) {
        return preferences.getString(name.append(node.getUnicastAddress()).toString(), defaultValue);
    }
}
