/*
 * Drives MainActivity's navigation under Robolectric: the top-bar popup, the bottom bar, the back
 * key, both drawer menus and the workbench options. Before each test both update-server settings
 * point at a local StandInHttpServer, which is stopped afterwards. Fragment changes are checked
 * through the nav host's primary navigation fragment after idling the main looper, and activity
 * starts through the shadow's next started intent.
 */
package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.commlite.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_RX;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_TX;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;
import no.nordicsemi.android.nrfmesh.wokbench.WorkBenchRecordSetActivity;
import no.nordicsemi.android.nrfmesh.wokbench.WorkBenchTimecodeSetActivity;
import no.nordicsemi.android.nrfmesh.wokbench.WorkBenchWirelessSetActivity;
import standin.http.StandInHttpServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInHttpServer updates;

    /** The settings page asks the update servers for the latest version when it opens. */
    @Before
    public void pointTheUpdateServersAtAStandIn() throws Exception {
        updates = new StandInHttpServer();
        // Both keys get the same base URL with a trailing slash, so either server setting reaches
        // the same local server.
        MeshApplication.otherDataEditor.putString("PrimaryUpdateServer", updates.url() + "/")
                .putString("UpdateServer", updates.url() + "/").commit();
    }

    @After
    public void stopTheStandIn() {
        updates.stop();
    }

    @Test
    public void deviceGroupsShowsTheGroupsPageBackShowsDevicesAndTheBarShowsSettings() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        ShadowLooper.idleMainLooper();
        Thread.sleep(510); // the popup opens at most once per 500 ms
        // Selecting the overflow item opens the popup, and its device-group entry moves to the
        // groups page.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_home_other));
        activity.popupWindow.getContentView().findViewById(R.id.menu_device_group).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(GroupsFragment.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());

        // Back from the groups page returns to NetworkFragment and shows the bottom bar again,
        // which the device-group entry hides.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals(NetworkFragment.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
        assertEquals(View.VISIBLE, activity.bottomNavigationView.getVisibility());

        // Choosing settings on the bottom bar shows SettingsFragment.
        activity.bottomNavigationView.setSelectedItemId(R.id.action_settings);
        ShadowLooper.idleMainLooper();
        assertEquals(SettingsFragment.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
    }

    @Test
    public void eachDrawerDestinationOpensItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof NetworkFragment);

        Menu drawer = activity.binding.navView.getMenu();
        Menu lower = activity.binding.otherNavView.getMenu();
        // Each row holds the menu to use, the item id and the expected fragment class; with
        // NetworkFragment last, the loop also checks the move back to the start page.
        Object[][] destinations = {
                {drawer, R.id.nav_NetworkFragment_Old, NetworkFragment_Old.class},
                {drawer, R.id.nav_GroupsFragment, GroupsFragment.class},
                {drawer, R.id.nav_WorkbenchFragment, WorkBenchFragment.class},
                {drawer, R.id.nav_AudioFragment, AudioFragment.class},
                {lower, R.id.nav_HelpFragment, HelpFragment.class},
                {lower, R.id.nav_SettingsFragment, SettingsFragment.class},
                {drawer, R.id.nav_NetworkFragment, NetworkFragment.class},
        };
        for (Object[] destination : destinations) {
            ((Menu) destination[0]).performIdentifierAction((Integer) destination[1], 0);
            ShadowLooper.idleMainLooper();
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertEquals(destination[2], shown.getClass());
            // The current destination id must equal the menu item id, so each drawer item shares
            // its id with a navigation-graph destination.
            assertEquals((int) (Integer) destination[1], host.getNavController().getCurrentDestination().getId());
        }
    }

    @Test
    public void thePopupAndWorkbenchMenusOpenWhatTheirHandlersOpen() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Thread.sleep(510); // the popup opens at most once per 500 ms
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_home_other));
        assertTrue(activity.popupWindow.isShowing());
        View popup = activity.popupWindow.getContentView();
        // Each entry pairs a popup item with the class name of the activity its click should
        // start.
        Object[][] entries = {
                {R.id.menu_add_device, "no.nordicsemi.android.nrfmesh.ble.ScannerActivity_All"},
                {R.id.menu_update, OtaUpdateActivity.class.getName()},
                {R.id.menu_test_audio, NodeConfigurationActivity_WM500_RX.class.getName()},
                {R.id.menu_test_add_device, NodeConfigurationActivity_WM500_TX.class.getName()},
        };
        for (Object[] entry : entries) {
            popup.findViewById((Integer) entry[0]).performClick();
            // Each click is checked before the next because getNextStartedActivity hands out
            // recorded intents one at a time.
            assertEquals(entry[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The device-group entry starts no activity; it hides the bottom bar and closes the popup,
        // so it is checked last.
        popup.findViewById(R.id.menu_device_group).performClick();
        assertEquals(View.GONE, activity.bottomNavigationView.getVisibility());
        assertFalse(activity.popupWindow.isShowing());

        Object[][] workbench = {
                {R.id.action_workbench_wireless_settings, WorkBenchWirelessSetActivity.class},
                {R.id.action_workbench_record_settings, WorkBenchRecordSetActivity.class},
                {R.id.action_workbench_timecode_settings, WorkBenchTimecodeSetActivity.class},
        };
        for (Object[] entry : workbench) {
            // Workbench options are sent straight to onOptionsItemSelected as RoboMenuItem
            // objects, without going through the popup.
            activity.onOptionsItemSelected(new RoboMenuItem((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
