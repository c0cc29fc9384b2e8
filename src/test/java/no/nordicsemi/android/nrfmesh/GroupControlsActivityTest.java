/*
 * Drives the group-membership edit screen and the group controls screen under Robolectric against
 * two nodes from StandInNodes, each with a RecordingBehaviour that logs what it receives. Each
 * test first adds members through moveFirstAndSave, which opens SetGroupControlsActivity, taps
 * rows to move them between its two lists, saves, idles the nodes and tears the screen down.
 * Membership is then read back from each node's scene value. The controls tests open
 * GroupControlsActivity for the same group address and count what each recorder logged after
 * lifecycle steps or taps.
 */
package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.node.StandInNodes;
import standin.mesh.RecordingBehaviour;
import standin.mesh.VendorBehaviour;
import unnamed.PlayTimer;

/** Group members (SetGroupControlsActivity) and group controls (GroupControlsActivity) on two stand-in nodes. */
@RunWith(RobolectricTestRunner.class)
public class GroupControlsActivityTest {
    /**
     * Both screens receive this address through intent(), and membership checks compare each
     * node's scene value against it.
     */
    private static final int GROUP = 2; // the first group the add dialog creates
    /**
     * Each node gets its own recorder so that messages can be counted per node.
     */
    private final RecordingBehaviour vm40 = new RecordingBehaviour();
    private final RecordingBehaviour booMax = new RecordingBehaviour();
    private ProvisionedMeshNode[] nodes;

    @Before
    public void setUp() {
        // JUnit runs setUp before each test on a new instance, so every test starts from two
        // freshly added nodes and new recorders.
        nodes = StandInNodes.addNodes(new String[]{"VM40-0001", "BM-0002"}, new VendorBehaviour[]{vm40, booMax});
        for (ProvisionedMeshNode node : nodes) // the advertised name the scanner stores for each node it adds
            MeshApplication.otherDataEditor.putString("BLE_Name" + node.getUnicastAddress(), node.getNodeName()).commit();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("group_address", GROUP).putExtra("group_name", "Stage");
    }

    private static void clickRow(RecyclerView list, int position) {
        // RecyclerView makes no child views until it is measured and laid out, so the list gets a
        // fixed 1080 by 1920 frame first; without it findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    /**
     * Gives the list the same fixed frame as clickRow so that rows are bound without being
     * clicked.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** How many set messages (0x8202) a node has received. */
    private static int sets(RecordingBehaviour node) {
        int n = 0;
        // Entries with any other opcode are skipped, so the count rises only for that one.
        for (RecordingBehaviour.Received r : node.getReceived()) if (r.opcode == 0x8202) n++;
        return n;
    }

    /** Moves the first row of one list to the other and saves, as the screen's edit does. */
    private static void moveFirstAndSave(boolean intoGroup, int times) {
        ActivityController<SetGroupControlsActivity> c = Robolectric.buildActivity(SetGroupControlsActivity.class, intent(SetGroupControlsActivity.class)).setup();
        SetGroupControlsActivity screen = c.get();
        // Each tap moves row 0 to the other list, so tapping index 0 times times moves that many
        // rows in turn; with intoGroup true the taps land on the unassigned list.
        for (int i = 0; i < times; i++)
            clickRow(intoGroup ? screen.binding.unassignedNodeList : screen.binding.groupNodeList, 0);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // The idle lets the nodes process what the save sent before the screen is destroyed and
        // the asserts read the scene values.
        StandInNodes.idle(100);
        c.pause().stop().destroy();
    }

    @Test
    public void twoNodesAreAddedAndOneIsRemoved() {
        // Two taps on the unassigned list move both nodes into the group.
        moveFirstAndSave(true, 2);
        assertEquals(GROUP, (int) nodes[0].getNodeScene());
        assertEquals(GROUP, (int) nodes[1].getNodeScene());

        // One tap on the group list takes one member out, leaving exactly one node whose scene
        // equals GROUP.
        moveFirstAndSave(false, 1);
        int members = 0;
        for (ProvisionedMeshNode node : nodes) if (node.getNodeScene() == GROUP) members++;
        assertEquals(1, members);
    }

    @Test
    public void aGroupControlReachesBothMembers() {
        moveFirstAndSave(true, 2);
        ActivityController<GroupControlsActivity> c = Robolectric.buildActivity(GroupControlsActivity.class, intent(GroupControlsActivity.class)).setup();
        // There are two rows, one per member saved above, and the title comes from the group_name
        // extra.
        assertEquals(2, c.get().adapter.getItemCount());
        assertEquals("Stage", c.get().binding.titleText.getText().toString());
        // The total for both nodes is taken before stopping so that the assert below isolates what
        // the stop sends, one more message per node.
        int before = vm40.getReceived().size() + booMax.getReceived().size();
        c.pause().stop(); // leaving the controls sends the group's message to each member
        StandInNodes.idle(2000);
        assertFalse(vm40.getReceived().isEmpty());
        assertFalse(booMax.getReceived().isEmpty());
        assertEquals(before + 2, vm40.getReceived().size() + booMax.getReceived().size());
        c.destroy();
    }

    /** Confirming "stop recording" hands the screen back at once and the stop messages still reach both members. */
    @Test
    public void confirmingStopReturnsAtOnceAndStillReachesBothMembers() {
        moveFirstAndSave(true, 2);
        ActivityController<GroupControlsActivity> c = Robolectric.buildActivity(GroupControlsActivity.class, intent(GroupControlsActivity.class)).setup();
        GroupControlsActivity screen = c.get();
        // The first tap starts recording; the idle lets that exchange finish before the second tap
        // opens the confirmation dialog.
        screen.binding.recordIcon.performClick();
        StandInNodes.idle(600);
        screen.binding.recordIcon.performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm);
        int vm40Before = sets(vm40), booMaxBefore = sets(booMax);

        // The confirm tap is timed with nanoTime and fails at 500 ms or more, so the handler must
        // return before the messages are delivered; delivery is checked only after idling.
        long start = System.nanoTime();
        confirm.performClick();
        long heldMs = (System.nanoTime() - start) / 1_000_000;

        assertTrue("the confirm tap held the screen for " + heldMs + " ms", heldMs < 500);
        assertFalse(screen.binding.recordIcon.isSelected());
        StandInNodes.idle(2000);
        // Each member has received two more set messages since the confirm.
        assertEquals(vm40Before + 2, sets(vm40));
        assertEquals(booMaxBefore + 2, sets(booMax));
        c.pause().stop().destroy();
    }

    /** After a member is taken out of the group, no row of the controls still watches that member's status. */
    @Test
    public void aMemberTakenOutOfTheGroupIsNoLongerWatchedByAnyRow() {
        moveFirstAndSave(true, 2);
        ActivityController<GroupControlsActivity> c = Robolectric.buildActivity(GroupControlsActivity.class, intent(GroupControlsActivity.class)).setup();
        GroupControlsActivity screen = c.get();
        // Rows bind only after layout, and the assert below shows a row watching the on_line state
        // of the first member's address once bound.
        layOut(screen.binding.groupedModelsRecycler);
        int first = screen.adapter.items.get(0).getAddress();
        assertTrue(PlayTimer.getInstance().getPlayState("on_line" + first, Integer.class).hasObservers());

        c.pause().stop(); // the edit screen takes the first member out
        moveFirstAndSave(false, 1);
        // Restarting the same activity runs start and resume again, and the list now reflects the
        // changed membership; screen still refers to that object.
        c.restart().start().resume();
        layOut(screen.binding.groupedModelsRecycler);

        assertEquals(1, screen.adapter.getItemCount());
        assertTrue(first != screen.adapter.items.get(0).getAddress());
        // The row now shows the other member, and no observer may remain on the removed member's
        // state.
        assertFalse("a row still watches the status of " + first, PlayTimer.getInstance().getPlayState("on_line" + first, Integer.class).hasObservers());
        c.pause().stop().destroy();
    }
}
