package no.nordicsemi.android.nrfmesh;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.UsbAttach;
import standin.usb.VimoMeReceiver;

/** The Vimo Me panel on the USB receiver stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VimoMeFragmentTest {
    private final VimoMeReceiver receiver = new VimoMeReceiver();
    private UsbAttach attach;

    @After
    public void tearDown() {
        if (attach != null) attach.stop();
    }

    @Test
    public void showsBatteryAndSwitchesToStereoAndGainLevel() {
        attach = new UsbAttach(RuntimeEnvironment.getApplication(), receiver, 12546, "VM_Vimo Me");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VimoMeFragment panel = new VimoMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        idle(700);
        attach.serve(panel.usbConnection);
        for (int i = 0; i < 30 && !panel.monoButton.isSelected(); i++) idle(100);
        assertEquals("CONNECTED", panel.connectStatusText.getText().toString());
        assertEquals(80, panel.tx1t2Battery.getBatteryLevel());
        assertEquals(55, panel.tx2t2Battery.getBatteryLevel());
        assertTrue(panel.monoButton.isSelected());

        panel.stereoButton.performClick();
        for (int i = 0; i < 30 && !panel.stereoButton.isSelected(); i++) idle(100);
        assertEquals(1, receiver.channelMode);
        assertTrue(panel.stereoButton.isSelected());

        panel.gainSeekBar.setCurrentLevel(2); // the user drags the gain bar to its top level
        for (int i = 0; i < 30 && !"3".contentEquals(panel.setGainText.getText()); i++) idle(100);
        assertEquals(2, receiver.gainLevel);
        assertEquals("3", panel.setGainText.getText().toString());
    }
}
