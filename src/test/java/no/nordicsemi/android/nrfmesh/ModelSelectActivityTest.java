/*
 * Drives ModelSelectActivity under Robolectric. The pager's first page is VM40, and pressing open
 * there starts MainActivity; the page two steps further, Test3, starts nothing.
 */
package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelSelectActivityTest {

    @Test
    public void vm40OpensTheMainScreenAndATestModelDoesNot() {
        ModelSelectActivity activity = Robolectric.buildActivity(ModelSelectActivity.class).setup().get();
        assertEquals("VM40", ((TextView) activity.findViewById(R.id.loop_dec)).getText().toString());
        activity.findViewById(R.id.open).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Moving the pager by two from the VM40 page lands on Test3. getNextStartedActivity
        // already consumed the earlier intent, so null here means this click started nothing.
        activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 2);
        assertEquals("Test3", ((TextView) activity.findViewById(R.id.loop_dec)).getText().toString());
        activity.findViewById(R.id.open).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
