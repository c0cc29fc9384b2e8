/*
 * Drives ScannerActivity_All against a StandInMesh whose nodes are advertised through BleAttach,
 * covering the scan list, the Bluetooth-permission banner, and provisioning with no OOB, static,
 * input and output OOB. Each test adds nodes to mesh first, then startScanner builds the activity
 * and starts the scan. connect, chooseOob and enter walk through the provisioning dialogs,
 * provisionAndConfigure waits on the node's own state, and openProvisioned returns the intent that
 * the provisioned row starts. All waiting goes through idle, and the controller kept in a field is
 * torn down after each test.
 */
package no.nordicsemi.android.nrfmesh.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_SD100;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40;
import standin.BleAttach;
import standin.mesh.StandInMesh;
import unnamed.AuthInputDialogFragment;
import unnamed.OobAuthFragment;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivity_AllTest {
    /**
     * JUnit makes a new instance for each test method, so nodes added in one test do not carry
     * into the next.
     */
    private final StandInMesh mesh = new StandInMesh();
    private BleAttach ble;
    private ScannerActivity_All activity;
    private org.robolectric.android.controller.ActivityController<ScannerActivity_All> controller;

    @org.junit.After
    public void tearDown() {
        // controller is still null when a test fails before building the activity; otherwise the
        // screen is taken through pause, stop and destroy so that each test ends with it
        // destroyed.
        if (controller != null) controller.pause().stop().destroy();
    }

    private void startScanner() {
        unnamed.PlayTimer.getInstance().playStates.clear(); // the bus is a process singleton
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "_instance", null); // holds the first test's application
        ble = new BleAttach(RuntimeEnvironment.getApplication(), mesh);
        // advertise is called before the activity exists, so the nodes already added to mesh are
        // on air when the scan begins.
        ble.advertise();
        // as the main screen's "add device" opens it (AudioViewModel.connect(context, true))
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerActivity_All.class)
                .putExtra("EXTRA_DATA_PROVISIONING_SERVICE", true);
        controller = Robolectric.buildActivity(ScannerActivity_All.class, intent).setup();
        activity = controller.get();
        // The tests rely on this click on the status text to get the scan going, and the following
        // idle gives it 500 ms to list the advertised nodes.
        activity.binding.scanStatusText.performClick();
        idle();
    }

    private static void idle() {
        idle(500);
    }

    /** Lets the main looper and the BLE library's timer thread run for about this long. */
    private static void idle(final long millis) {
        // Each 50 ms slice advances the main looper by 50 ms of virtual time and then sleeps only
        // 2 ms of real time; idle() is 10 slices and idle(3000) is 60.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<View> rows(final RecyclerView list) {
        // Forces a measure and layout at an exact 1080 by 1920 size so the RecyclerView binds
        // children for its current data. Only VISIBLE children are returned, so rows hidden as
        // GONE or INVISIBLE are not counted, and rows beyond that height are not bound at all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        final List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Matches the device_name text exactly and returns the first such row, or null. connect uses
     * the result without a check, so a missing name surfaces there as a NullPointerException.
     */
    private View rowNamed(final RecyclerView list, final String name) {
        for (View row : rows(list)) {
            if (((TextView) row.findViewById(R.id.device_name)).getText().toString().equals(name)) return row;
        }
        return null;
    }

    /** Connects to the row's device and provisions it; returns when the config dialog or the end is reached. */
    private void connect(final String name) {
        rowNamed(activity.binding.bleDevicesRecycler, name).findViewById(R.id.action_connect).performClick();
        idle(3000);
    }

    /**
     * Runs until the node is provisioned; it then advertises as a proxy (before the app's reconnect
     * scan starts), and the app reconnects and configures it.
     */
    private void provisionAndConfigure(final StandInMesh.Node node) {
        // Polls up to 100 times at 50 ms, about 5 s of virtual time, before asserting that the
        // node is provisioned.
        for (int i = 0; i < 100 && !node.isProvisioned(); i++) idle(50);
        assertTrue(node.isProvisioned());
        // Re-advertises every 500 ms for at most 50 rounds until the node holds an app key, which
        // is how configuration is detected. The loop ends without failing if that never happens,
        // and the final 1000 ms lets the app finish its side.
        for (int i = 0; i < 50 && node.getAppKeys().isEmpty(); i++) {
            ble.advertise();
            idle(500);
        }
        idle(1000);
    }

    private Intent openProvisioned(final String name) {
        final View row = rowNamed(activity.binding.connectedDevicesRecycler, name);
        assertNotNull(name + " in the provisioned list", row);
        // The click on device_container starts the family screen; getNextStartedActivity returns
        // null if nothing was started, so callers then fail on the intent.
        row.findViewById(R.id.device_container).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void scanListsDevicesOfTwoFamiliesWithNameAndSignal() {
        // Two nodes without OOB. The one added as "BM-0002" is expected in the list as
        // "BooMax-0002", so the row shows a name other than the one the node was added with.
        mesh.addNode("VM40-0001", null);
        mesh.addNode("BM-0002", null);
        startScanner();

        final List<View> rows = rows(activity.binding.bleDevicesRecycler);
        assertEquals(2, rows.size());
        for (String name : new String[]{"VM40-0001", "BooMax-0002"}) {
            final View row = rowNamed(activity.binding.bleDevicesRecycler, name);
            assertNotNull(name, row);
            // The signal icon's drawable level must be above zero, which shows that the RSSI
            // reached the icon.
            assertTrue(((ImageView) row.findViewById(R.id.rssi)).getDrawable().getLevel() > 0);
        }
    }

    @Test
    public void bluetoothPermissionsDeniedForGoodOfferAppSettingsOnTheirOwnBanner() {
        // The activity is built by hand rather than through startScanner, because the permissions
        // must be denied and the preference set before setup, and no node is advertised.
        unnamed.PlayTimer.getInstance().playStates.clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        ble = new BleAttach(RuntimeEnvironment.getApplication(), mesh);
        // the user has denied both Bluetooth permissions after being asked, with "don't ask again"
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        // commit writes synchronously, so the flag is already stored when the activity reads it
        // during setup.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("PREFS_BLUETOOTH_PERMISSION_REQUESTED", true).commit();
        controller = Robolectric.buildActivity(ScannerActivity_All.class, new Intent(RuntimeEnvironment.getApplication(), ScannerActivity_All.class)
                .putExtra("EXTRA_DATA_PROVISIONING_SERVICE", true)).setup();
        activity = controller.get();
        activity.binding.scanStatusText.performClick();
        idle();

        final View banner = activity.binding.noBluetoothPermissions.getRoot();
        assertEquals(View.VISIBLE, banner.getVisibility());
        final View settings = banner.findViewById(R.id.settings_button);
        assertNotNull("a settings button on the Bluetooth-permission banner", settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        final Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings intent must target this app's own package through a "package:" URI.
        assertEquals("package:" + activity.getPackageName(), next.getData().toString());
    }

    /** Starts the screen the intent names, as the app does; it stays open on the node until the user goes back. */
    private static void runs(final Intent intent) {
        // Loads the screen class from the intent's component name, so whichever family screen was
        // chosen is the one built; a class that cannot be loaded fails the test. The screen must
        // still be open after 500 ms, and it is destroyed before returning.
        final org.robolectric.android.controller.ActivityController<? extends android.app.Activity> screen;
        try {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        idle();
        assertFalse(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void noOobAndStaticKeyProvisioningEndOnTheFamilyScreensAndTheHomeListHoldsBoth() {
        // The node's static key runs from 0x10 to 0x1F: i = 0 gives 0x10 and i = 15 gives 0x1F.
        // This is exactly the hex string entered below, so the static OOB check can succeed.
        final byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) key[i] = (byte) (0x10 + i);
        final StandInMesh.Node vm40 = mesh.addNode("VM40-0001", null);
        final StandInMesh.Node sd100 = mesh.addNode("SD100-0002", null).setStaticOob(key);
        startScanner();

        // VM40-0001 has no OOB set, so no dialog is answered before provisionAndConfigure.
        connect("VM40-0001");
        provisionAndConfigure(vm40);
        Intent next = openProvisioned("VM40-0001");
        assertEquals(NodeConfigurationActivity_VM40.class.getName(), next.getComponent().getClassName());
        runs(next);

        connect("SD100-0002");
        final AuthInputDialogFragment input = chooseOob(AuthenticationOOBMethods.STATIC_OOB_AUTHENTICATION);
        enter(input, "101112131415161718191A1B1C1D1E1F");
        provisionAndConfigure(sd100);
        next = openProvisioned("SD100-0002");
        assertEquals(NodeConfigurationActivity_SD100.class.getName(), next.getComponent().getClassName());
        runs(next);

        // A bare AppCompatActivity hosts NetworkFragment on its own, so the home list is checked
        // without the rest of the main screen; it must hold both nodes provisioned above.
        final androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new no.nordicsemi.android.nrfmesh.NetworkFragment()).commitNow();
        idle();
        assertEquals(2, rows(host.findViewById(R.id.recycler_view)).size());
    }

    @Test
    public void inputOobWithAnEmptyEntryIsRefused() {
        // The node's OOB actions are set here so that the scanner offers input OOB, which is the
        // method picked below.
        final StandInMesh.Node node = mesh.addNode("VM40-0003", null).setOobActions(0, 0x0008);
        startScanner();
        connect("VM40-0003");

        final AuthInputDialogFragment input = chooseOob(AuthenticationOOBMethods.INPUT_OOB_AUTHENTICATION);
        enter(input, "");
        idle();

        // An empty value must leave the dialog open, with the error_empty_key message on its input
        // layout.
        assertEquals(activity.getString(R.string.error_empty_key), input.binding.textInputLayout.getError().toString());
        assertTrue(input.getDialog().isShowing());
    }

    @Test
    public void outputOobProvisionsWithTheNumberTheNodeShows() {
        final StandInMesh.Node node = mesh.addNode("VM40-0004", null).setOobActions(0x0008, 0); // output numeric
        startScanner();
        connect("VM40-0004");

        final AuthInputDialogFragment input = chooseOob(AuthenticationOOBMethods.OUTPUT_OOB_AUTHENTICATION);
        // The value the node shows is read after chooseOob and must exist before it is typed in.
        assertNotNull(node.getOutputOobValue());
        enter(input, node.getOutputOobValue());
        provisionAndConfigure(node);
        assertEquals(NodeConfigurationActivity_VM40.class.getName(), openProvisioned("VM40-0004").getComponent().getClassName());
    }

    @Test
    public void aWrongStaticKeyFailsProvisioning() {
        // The key set on the node differs from the one entered below, so the confirmation cannot
        // match.
        final StandInMesh.Node node = mesh.addNode("SD100-0005", null).setStaticOob(new byte[16]);
        startScanner();
        connect("SD100-0005");

        final AuthInputDialogFragment input = chooseOob(AuthenticationOOBMethods.STATIC_OOB_AUTHENTICATION);
        enter(input, "101112131415161718191A1B1C1D1E1F");
        // 3000 ms lets the failed exchange reach the app, which must then show the
        // provisioning-failed dialog and list nothing as provisioned.
        idle(3000);

        assertFalse(node.isProvisioned());
        final DialogFragment failed = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_PROVISIONING_FAILED");
        assertNotNull(failed);
        assertEquals(0, rows(activity.binding.connectedDevicesRecycler).size());
    }

    /** Chooses the OOB method in the dialog the scanner shows and returns the value dialog that follows. */
    private AuthInputDialogFragment chooseOob(final AuthenticationOOBMethods method) {
        // Waits for the OOB choice dialog, selects the method and confirms it, then waits for the
        // value dialog; if either wait ends without its dialog, the test fails.
        final OobAuthFragment oob = (OobAuthFragment) findDialog(OobAuthFragment.class);
        selectMethod(oob, method);
        ((AlertDialog) oob.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return (AuthInputDialogFragment) findDialog(AuthInputDialogFragment.class);
    }

    private static void enter(final AuthInputDialogFragment input, final String value) {
        // There is no idle here, so callers idle or wait afterwards for the confirm click to take
        // effect.
        input.binding.textInput.setText(value);
        ((AlertDialog) input.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private DialogFragment findDialog(final Class<?> type) {
        // Looks through the activity's current fragments up to 100 times, with 100 ms of idle
        // between rounds (about 10 s), and returns the first instance of type. type must be a
        // DialogFragment subclass, or the cast fails.
        for (int i = 0; i < 100; i++) {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) return (DialogFragment) f;
            }
            idle(100);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void selectMethod(final OobAuthFragment oob, final AuthenticationOOBMethods method) {
        final Spinner spinner = oob.binding.oobTypeSpinner;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Items are compared by identity, which works because the adapter holds the enum
            // constants themselves.
            if (spinner.getAdapter().getItem(i) == method) {
                spinner.setSelection(i);
                // applyOptions is called with the same index so that the dialog's fields follow
                // the choice without relying on the spinner's selection callback.
                oob.applyOptions(i);
                return;
            }
        }
        // A method the adapter does not offer fails the test.
        throw new AssertionError(method + " not offered");
    }
}
