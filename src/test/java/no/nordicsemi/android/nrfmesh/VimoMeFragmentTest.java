/*
 * Runs VimoMeFragment against a VimoMeReceiver through UsbAttach, which provides attach.device and
 * serves the panel's usbConnection. The tests idle in 100 ms steps until the panel's views or the
 * receiver's fields change. One test wraps the system USB service in a proxy to count permission
 * requests; another removes the panel at once and checks it keeps no connection.
 */
package no.nordicsemi.android.nrfmesh;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbManager;
import android.hardware.usb.UsbManager;
import android.os.ServiceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import standin.UsbAttach;
import standin.usb.VimoMeReceiver;

/** The Vimo Me panel on the USB receiver stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VimoMeFragmentTest {
    /**
     * Records what the panel sets, such as channelMode and gainLevel, for the asserts to read.
     */
    private final VimoMeReceiver receiver = new VimoMeReceiver();
    /**
     * Created inside each test and null until then, hence the null check in tearDown.
     */
    private UsbAttach attach;

    /** Adds the panel to a plain host screen. */
    private static VimoMeFragment openPanel() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VimoMeFragment panel = new VimoMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        return panel;
    }

    @After
    public void tearDown() {
        if (attach != null) attach.stop();
    }

    @Test
    public void showsBatteryAndSwitchesToStereoAndGainLevel() {
        attach = new UsbAttach(RuntimeEnvironment.getApplication(), receiver, 12546, "VM_Vimo Me");
        VimoMeFragment panel = openPanel();
        idle(700);
        // Serving starts only after 700 ms of idling, so the panel must have opened usbConnection
        // by then.
        attach.serve(panel.usbConnection);
        // Mono becoming selected marks the first replies arriving. Only then are the status text
        // and battery levels checked.
        for (int i = 0; i < 30 && !panel.monoButton.isSelected(); i++) idle(100);
        assertEquals("CONNECTED", panel.connectStatusText.getText().toString());
        assertEquals(80, panel.tx1t2Battery.getBatteryLevel());
        assertEquals(55, panel.tx2t2Battery.getBatteryLevel());
        assertTrue(panel.monoButton.isSelected());

        panel.stereoButton.performClick();
        for (int i = 0; i < 30 && !panel.stereoButton.isSelected(); i++) idle(100);
        assertEquals(1, receiver.channelMode);
        assertTrue(panel.stereoButton.isSelected());

        // Level 2 must reach the receiver as gainLevel 2, while the text shows one more, "3".
        panel.gainSeekBar.setCurrentLevel(2); // the user drags the gain bar to its top level
        for (int i = 0; i < 30 && !"3".contentEquals(panel.setGainText.getText()); i++) idle(100);
        assertEquals(2, receiver.gainLevel);
        assertEquals("3", panel.setGainText.getText().toString());
    }

    @Test
    public void aDeniedUsbPermissionIsAskedAgainWhenTheUserTapsTheStatusText() throws Exception {
        // The system's USB service records each permission request the app makes.
        List<PendingIntent> requests = new ArrayList<>();
        // Keeps the real service so the proxy can forward every call to it and the finally block
        // can restore it.
        IUsbManager system = IUsbManager.Stub.asInterface(ServiceManager.getService(Context.USB_SERVICE));
        ShadowServiceManager.addBinderService(Context.USB_SERVICE, IUsbManager.class, (IUsbManager) Proxy.newProxyInstance(
                IUsbManager.class.getClassLoader(), new Class<?>[]{IUsbManager.class}, (proxy, method, args) -> {
                    // The third argument of requestDevicePermission is the PendingIntent the
                    // system answers through; recording it lets the test answer as the user.
                    if (method.getName().equals("requestDevicePermission")) requests.add((PendingIntent) args[2]);
                    return method.invoke(system, args);
                }));
        try {
            attach = new UsbAttach(RuntimeEnvironment.getApplication(), receiver, 12546, "VM_Vimo Me");
            UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
            // The device is listed without permission, so opening the panel must request it
            // exactly once.
            shadowOf(usb).addOrUpdateUsbDevice(attach.device, false); // plugged in, not yet allowed
            VimoMeFragment panel = openPanel();
            idle(700);
            assertEquals(1, requests.size());

            // The user denies; the system answers through the request's PendingIntent.
            requests.get(0).send(panel.requireActivity(), 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, attach.device)
                    .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
            idle(100);
            panel.connectStatusText.performClick();
            idle(100);
            assertEquals(2, requests.size());
        } finally {
            ShadowServiceManager.addBinderService(Context.USB_SERVICE, IUsbManager.class, system);
        }
    }

    /** Closing the panel right after it opens with the receiver plugged in leaves nothing to run on the closed panel. */
    @Test
    public void closingThePanelRightAfterItOpensWithTheReceiverPluggedInDoesNotCrash() {
        attach = new UsbAttach(RuntimeEnvironment.getApplication(), receiver, 12546, "VM_Vimo Me");
        VimoMeFragment panel = openPanel();
        // The panel is removed before the 700 ms idle lets any queued work run, and usbConnection
        // must stay null afterwards.
        panel.getParentFragmentManager().beginTransaction().remove(panel).commitNow();
        idle(700);
        assertNull(panel.usbConnection);
    }
}
