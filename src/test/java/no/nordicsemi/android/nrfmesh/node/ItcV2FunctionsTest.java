/*
 * Checks two ITC_V2 function lists, broadcast button and 3.5 jack, against an ItcBehaviour host.
 * Each test opens the screen, waits for the rows to fill from the host's replies, then taps a
 * row's on control. It then checks both the vendor message the host received and the guest flag
 * the host changed.
 */
package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static no.nordicsemi.android.nrfmesh.node.ReceivedMessages.received;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.mesh.ItcBehaviour;

/** The ITC_V2 function screens, started by intent (nothing in the app opens this version). */
@RunWith(RobolectricTestRunner.class)
public class ItcV2FunctionsTest {

    @Test
    public void broadcastButtonAndJackFunctionsChangeOnTheNode() {
        ItcBehaviour host = new ItcBehaviour();
        StandInNodes.addSelectedNode("ITC1-0001", host);

        BroadcastButtonFunctionActivity_V2_1 broadcast =
                Robolectric.buildActivity(BroadcastButtonFunctionActivity_V2_1.class).setup().get();
        // Three seconds lets the list be built from the host's replies before rows are read by
        // position.
        idle(3000);
        RecyclerView rows = broadcast.binding.recyclerView;
        // Row position 1 corresponds to guest 1, which shows up in the payload and in
        // host.guests[1].
        rows.getChildAt(1).findViewById(R.id.itc_function_on).performClick();
        idle(1000);
        // Starting the search at 0 scans every message the host has received since the node was
        // added.
        assertTrue(received(host, 0, 0x8202, new byte[]{0x0a, 1, 1}));
        assertTrue(host.guests[1].function);

        Itc35JackFunctionDefinitionActivity_V2_1 jack =
                Robolectric.buildActivity(Itc35JackFunctionDefinitionActivity_V2_1.class).setup().get();
        idle(3000);
        // Row 2 here corresponds to guest 2, whose recording flag the host sets.
        jack.binding.recyclerView.getChildAt(2).findViewById(R.id.itc_function_on).performClick();
        idle(1000);
        assertTrue(received(host, 0, 0x8202, new byte[]{5, 0, 1, 2}));
        assertTrue(host.guests[2].recording);
    }
}
