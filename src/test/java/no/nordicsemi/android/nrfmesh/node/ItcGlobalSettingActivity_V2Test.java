package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.ReceivedMessages.received;
import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.mesh.ItcBehaviour;

/** The ITC_V2 global settings, started by intent (nothing in the app opens this version). */
@RunWith(RobolectricTestRunner.class)
public class ItcGlobalSettingActivity_V2Test {

    @Test
    public void globalPushToTalkReachesTheNodeAndShowsBack() {
        ItcBehaviour host = new ItcBehaviour();
        StandInNodes.addSelectedNode("ITC1-0001", host);
        ItcGlobalSettingActivity_V2 screen = Robolectric.buildActivity(ItcGlobalSettingActivity_V2.class).setup().get();
        idle(1000);

        screen.binding.globalPttSwitch.performClick();
        idle(500);
        assertTrue(received(host, 0, 0x8202, new byte[]{8, 1}));
        assertTrue(host.pttMode);
        screen.binding.globalPttSwitch.setSelected(false);
        idle(8000);                                   // the screen asks the host for its status again once replies pause
        assertTrue(screen.binding.globalPttSwitch.isSelected());
    }
}
