package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachDrawerDestinationOpensItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof NetworkFragment);

        Menu drawer = activity.binding.navView.getMenu();
        Menu lower = activity.binding.otherNavView.getMenu();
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
            assertEquals((int) (Integer) destination[1], host.getNavController().getCurrentDestination().getId());
        }
    }
}
