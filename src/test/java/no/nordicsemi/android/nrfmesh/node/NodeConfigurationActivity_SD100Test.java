/*
 * Exercises the SD100 configuration screen and its preset list and editor against an
 * Sd100Behaviour node. The settings tests change a control, then check both the value the node
 * holds and what the screen shows after reading it back. The preset tests pass data between
 * separately built activities: the intent the screen started is captured, the list is built from
 * it, and the list's result code is handed back to the screen by hand. The last two tests watch
 * the shared ScannerRepository to see which screens restart or stop a scan that was changed
 * elsewhere.
 */
package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static no.nordicsemi.android.nrfmesh.node.ReceivedMessages.received;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.nrfmesh.useraddview.VerticalSeekBar;
import standin.mesh.RecordingBehaviour;
import standin.mesh.Sd100Behaviour;
import unnamed.BaseApplication;
import unnamed.ScannerRepository;

/** The SD100 screen and its presets against a stand-in SD100. */
@RunWith(RobolectricTestRunner.class)
public class NodeConfigurationActivity_SD100Test {

    /**
     * Taps a view at x 5 and the given y, with the up event 50 ms after the down event at the same
     * spot. The idle afterwards lets the node's reply arrive.
     */
    private static void touch(View view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
        idle(500);
    }

    /**
     * Every event of one gesture must carry the same down time so the view treats them as a single
     * gesture; only the event time moves on.
     */
    private static void event(View view, long down, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * A null text leaves the name field as it is, while an empty string clears it; the dialog is
     * confirmed either way.
     */
    private static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) dialog.findViewById(R.id.new_groupname)).setText(text);
        dialog.findViewById(R.id.bt_confirm).performClick();
        idle(500);
    }

    @Test
    public void txGainAndEqBandReachTheNodeAndShowBack() {
        Sd100Behaviour sd100 = new Sd100Behaviour();
        StandInNodes.addSelectedNode("SD100-0001", sd100);
        NodeConfigurationActivity_SD100 screen = Robolectric.buildActivity(NodeConfigurationActivity_SD100.class).setup().get();
        idle(3000);

        SeekBar tx1 = screen.settings.tx1SeekBar;
        // setProgress alone is not expected to send anything; the listener's stop-tracking
        // callback is called directly so the screen sends the new gain.
        tx1.setProgress(25);
        shadowOf(tx1).getOnSeekBarChangeListener().onStopTrackingTouch(tx1);
        idle(1000);
        assertEquals(25, sd100.tx1);
        // The payload holds the value 25 that was set.
        assertTrue(received(sd100, 0, 0x8202, new byte[]{1, 25}));
        assertEquals(25, tx1.getProgress());

        // Switching to the custom EQ mode makes the band bars respond to touch.
        screen.settings.eqCustom.performClick();
        idle(1000);
        // A tap at the top edge (y 0) of the first band is expected to set the node's first band
        // to 24.
        touch(screen.eqSeekBar1, 0);
        assertEquals(24, sd100.eqBands[0]);
        // The local value is cleared and the custom mode is selected again, so the 24 checked
        // below must come from the node's reply.
        screen.eqSeekBar1.setProgress(0);
        screen.settings.eqCustom.performClick();
        idle(1000);
        VerticalSeekBar band = screen.eqSeekBar1;
        assertEquals(24, band.getProgress());
        // Progress 24 is shown as the label 12.
        assertEquals("12", screen.eqText1.getText().toString());
    }

    @Test
    public void aReportOfEqOnKeepsTheNodesOwnEqMode() {
        Sd100Behaviour sd100 = new Sd100Behaviour();
        // The node starts with EQ on in mode 2 before the screen opens, so the screen's first read
        // sees that state.
        sd100.eqOn = true;
        sd100.eqMode = 2;
        StandInNodes.addSelectedNode("SD100-0001", sd100);
        NodeConfigurationActivity_SD100 screen = Robolectric.buildActivity(NodeConfigurationActivity_SD100.class).setup().get();
        idle(3000);

        for (RecordingBehaviour.Received message : sd100.getReceived()) {
            // A message with more than two parameters and a first byte of 5 is how this test
            // recognises an EQ set.
            assertFalse("a report of EQ on sends no EQ set back", message.params.length > 2 && message.params[0] == 5);
        }
        // The node's mode is still 2, so the screen did not overwrite it after reading it.
        assertEquals(2, sd100.eqMode);
        assertTrue(screen.settings.eqSwitch.isChecked());
        assertTrue(screen.settings.eqMode2.isSelected());
    }

    @Test
    public void presetIsCreatedColouredRenamedAppliedAndListedAgain() {
        Sd100Behaviour sd100 = new Sd100Behaviour();
        StandInNodes.addSelectedNode("SD100-0001", sd100);
        NodeConfigurationActivity_SD100 screen = Robolectric.buildActivity(NodeConfigurationActivity_SD100.class).setup().get();
        idle(3000);
        screen.settings.presupposeName.performClick();
        // The list is opened for a result, and the intent is kept so the result can be passed back
        // to this same screen later.
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;

        ActivityController<NodeDataSetActivity_SD100_Presuppose> list =
                Robolectric.buildActivity(NodeDataSetActivity_SD100_Presuppose.class, open).setup();
        NodeDataSetActivity_SD100_Presuppose presets = list.get();
        presets.binding.addButton.performClick();
        confirm("");                                   // an empty name is refused: the dialog stays
        // The list is still empty because the empty name was refused.
        assertEquals(0, presets.presupposes.size());
        confirm("Stage");
        assertEquals(1, presets.presupposes.size());

        presets.binding.modeButton.performClick();    // edit mode: colour and rename
        idle(200);
        RecyclerView rows = presets.binding.recyclerView;
        rows.getChildAt(0).findViewById(R.id.sd100_preset_recolour).performClick();
        Dialog colours = ShadowDialog.getLatestDialog();
        // Picks the third colour, which is expected to be stored as 0xFFFE5B38.
        colours.findViewById(R.id.color3).performClick();
        colours.findViewById(R.id.bt_confirm).performClick();
        idle(200);
        rows.getChildAt(0).findViewById(R.id.sd100_preset_rename).performClick();
        confirm("Hall");
        assertEquals("Hall", presets.presupposes.get(0).getName());
        assertEquals(0xFFFE5B38, presets.presupposes.get(0).getColor());

        presets.binding.modeButton.performClick();    // back to choosing: the row applies the preset
        idle(200);
        rows.getChildAt(0).performClick();
        idle(200);
        // Tapping a row outside edit mode ends the list with result code 1.
        assertEquals(1, shadowOf(presets).getResultCode());
        // The result is delivered to the configuration screen by hand because both activities were
        // built separately.
        shadowOf(screen).receiveResult(open, 1, null);
        idle(1000);
        // The node is expected to have received the preset once the result arrives.
        assertNotNull(sd100.appliedPreset);
        assertEquals("Hall", screen.settings.presupposeName.getText().toString());

        // A new list built without the intent is expected to show the renamed preset and its
        // colour again, read from wherever the list keeps its presets.
        NodeDataSetActivity_SD100_Presuppose again = Robolectric.buildActivity(NodeDataSetActivity_SD100_Presuppose.class).setup().get();
        idle(200);
        View row = again.binding.recyclerView.getChildAt(0);
        assertEquals("Hall", ((TextView) row.findViewById(R.id.sd100_preset_name)).getText().toString());
        assertEquals(0xFFFE5B38, ((ColorDrawable) row.findViewById(R.id.sd100_preset_color).getBackground()).getColor());
    }

    @Test
    public void aDraggedPresetOrderIsKeptForThePick() {
        Sd100Behaviour sd100 = new Sd100Behaviour();
        StandInNodes.addSelectedNode("SD100-0001", sd100);
        NodeConfigurationActivity_SD100 screen = Robolectric.buildActivity(NodeConfigurationActivity_SD100.class).setup().get();
        idle(3000);
        screen.settings.presupposeName.performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        NodeDataSetActivity_SD100_Presuppose presets =
                Robolectric.buildActivity(NodeDataSetActivity_SD100_Presuppose.class, open).setup().get();
        presets.binding.addButton.performClick();
        confirm("Stage");
        presets.binding.addButton.performClick();
        confirm("Hall");

        presets.binding.modeButton.performClick();    // edit mode shows the drag handles
        idle(200);
        RecyclerView rows = presets.binding.recyclerView;
        View handle = rows.getChildAt(0).findViewById(R.id.sd100_preset_drag);
        // The handle's window position minus the list's window position gives its place in the
        // list's own coordinates; x and y then point to the handle's centre.
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        rows.getLocationInWindow(origin);
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        float rowHeight = rows.getChildAt(0).getHeight();
        long down = SystemClock.uptimeMillis();
        event(rows, down, MotionEvent.ACTION_DOWN, x, y);  // the handle starts the drag on a long press
        // 800 ms is longer than the long-press delay, so the handle picks up its row before any
        // move.
        idle(800);
        // Five moves of a quarter row height each end 1.25 rows lower. With a 100 px row, the
        // offsets are 25, 50, 75, 100 and 125, which takes the first row past the second.
        for (int step = 1; step <= 5; step++) {             // Stage moves below Hall
            event(rows, down, MotionEvent.ACTION_MOVE, x, y + rowHeight * step / 4);
            idle(100);
        }
        // The up event is sent at the last move's point, so the drop happens where the drag ended.
        event(rows, down, MotionEvent.ACTION_UP, x, y + rowHeight * 5 / 4);
        idle(1000);

        presets.binding.modeButton.performClick();    // back to choosing
        idle(200);
        View first = rows.getChildAt(0);
        assertEquals("Hall", ((TextView) first.findViewById(R.id.sd100_preset_name)).getText().toString());
        first.performClick();
        idle(200);
        // The list's result code is passed back as it is, so the screen acts only on what the list
        // itself returned.
        shadowOf(screen).receiveResult(open, shadowOf(presets).getResultCode(), null);
        idle(1000);
        assertEquals("the tapped preset is applied", "Hall", screen.settings.presupposeName.getText().toString());
    }

    @Test
    public void presetListStartsTheProxyScanAgainOnALaterSecondWhileConnected() {
        StandInNodes.addSelectedNode("SD100-0001", new Sd100Behaviour());
        ScannerRepository scanner = ((BaseApplication) RuntimeEnvironment.getApplication()).getScannerRepository();
        Robolectric.buildActivity(NodeDataSetActivity_SD100_Presuppose.class).setup();
        idle(1500);
        // After 1.5 s the open list has started a scan.
        assertTrue(scanner.getState().isScanning());
        scanner.stopScan();                            // stopped elsewhere, e.g. by another screen
        // Waits up to about three seconds for the list to start the scan again.
        for (int i = 0; i < 30 && !scanner.getState().isScanning(); i++) idle(100);
        assertTrue("the preset list starts the proxy scan again a second later", scanner.getState().isScanning());
    }

    @Test
    public void presetEditorStopsAScanStartedLaterWhileConnected() {
        StandInNodes.addSelectedNode("SD100-0001", new Sd100Behaviour());
        ScannerRepository scanner = ((BaseApplication) RuntimeEnvironment.getApplication()).getScannerRepository();
        ActivityController<NodeDataSetActivity_SD100_Presuppose> list =
                Robolectric.buildActivity(NodeDataSetActivity_SD100_Presuppose.class).setup();
        // One preset is needed so there is a row to open in the editor.
        list.get().binding.addButton.performClick();
        confirm("Stage");
        list.get().binding.modeButton.performClick();  // edit mode: the row opens the preset's editor
        idle(200);
        list.get().binding.recyclerView.getChildAt(0).performClick();
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        // The list is paused and stopped so that the editor is the resumed screen while the scan
        // is watched.
        list.pause().stop();
        Robolectric.buildActivity(NodeDataSetActivity_SD100_Presuppose_Set.class, edit).setup();
        idle(1500);
        scanner.startScan();                           // a proxy scan another screen starts
        assertTrue(scanner.getState().isScanning());
        // Waits up to about three seconds for the editor to stop the scan another screen started.
        for (int i = 0; i < 30 && scanner.getState().isScanning(); i++) idle(100);
        assertFalse("the preset editor stops the scan on a later second", scanner.getState().isScanning());
    }
}
