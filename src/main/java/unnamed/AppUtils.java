package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.EditText;

import java.util.Map;

/**
 * The helpers of MeshUtils under the names the ITC V2, SD100 and OTA V2 screens call them.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Click throttles: true when the last click was at least 500 ms ago. */
    public static boolean isClickAllowed() {
        return MeshUtils.isClickAccepted();
    }

    public static boolean canClick() {
        return MeshUtils.isClickAccepted();
    }

    public static boolean isControlAllowed() {
        return MeshUtils.isClickAccepted();
    }

    public static boolean isToggleAllowed() {
        return MeshUtils.isClickAccepted();
    }

    public static double calcPercent(double state, double max) {
        return MeshUtils.calcPercentage(state, max);
    }

    public static int compareVersion(String version1, String version2) {
        return MeshUtils.compareVersions(version1, version2);
    }

    /** The serial number sent as hex pairs, as text. */
    public static String decodeSerialNumber(String hex) {
        return MeshUtils.decodeHexString(hex);
    }

    /** A model name in its friendly form; a name never stored stays null. */
    public static String formatDeviceName(String name) {
        return MeshUtils.formatNodeName(name);
    }

    public static String formatMac(String name) {
        return MeshUtils.formatNodeName(name);
    }

    public static String formatName(String name) {
        return MeshUtils.formatNodeName(name);
    }

    public static String formatNodeName(String name) {
        return MeshUtils.formatNodeName(name);
    }

    public static String shortModelName(String name) {
        return MeshUtils.formatNodeName(name);
    }

    /** Minutes of battery time as "1h30". */
    public static String formatTime(int minutes) {
        return MeshUtils.formatMinutesHoursShort(minutes);
    }

    public static Integer getBit(int n, int i) {
        return MeshUtils.getBit(n, i);
    }

    public static Animation getRotateAnimation(Context context) {
        return MeshUtils.loadRotateAnimation(context);
    }

    public static boolean hasBluetoothPermission(Context context) {
        return MeshUtils.hasBluetoothPermission(context);
    }

    public static boolean hasScanPermission(Context context) {
        return MeshUtils.hasBluetoothPermission(context);
    }

    public static boolean hasLocationPermission(Context context) {
        return MeshUtils.hasLocationPermission(context);
    }

    public static boolean isLocationPermissionGranted(Context context) {
        return MeshUtils.hasLocationPermission(context);
    }

    public static boolean hasPermissions(Context context) {
        return MeshUtils.hasPermissions(context);
    }

    public static boolean isBluetoothEnabled(Context context) {
        return MeshUtils.isBluetoothEnabled();
    }

    public static boolean isLocationEnabled(Context context) {
        return MeshUtils.isLocationEnabled(context);
    }

    public static String hexToBinary(String hex) {
        return MeshUtils.hexToBinaryString(hex);
    }

    /** Two hex digits as their value. */
    public static int hexToByte(String hex) {
        return Integer.parseInt(hex, 16);
    }

    public static int parseHex(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** A value's low byte as eight binary digits. */
    public static String toBitString(int value) {
        return MeshUtils.toEightBitString(value);
    }

    public static String mapToString(Map<?, ?> map) {
        return MeshUtils.mapToJsonString(map);
    }

    public static String serializeNodeStates(Map<?, ?> map) {
        return MeshUtils.mapToJsonString(map);
    }

    public static Map<Integer, Integer> stringToMap(String data) {
        return MeshUtils.parseJsonIntMap(data);
    }

    public static Map<Integer, Integer> parseNodeStates(String data) {
        return MeshUtils.parseJsonIntMap(data);
    }

    public static void showSoftInput(EditText editText) {
        MeshUtils.showSoftInput(editText);
    }

    public static void showToast(Context context, String text) {
        MeshUtils.showToast(context, text);
    }
}
