/*
 * Checks that PlayTimer gives one ObservableValue per key, delivers posts from the main thread and
 * from a worker thread to the same observer in order, and creates a new channel after stopTimer
 * drops the key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayTimerTest {

    @Test
    public void oneChannelPerKeyAndStopTimerDropsIt() throws Exception {
        PlayTimer bus = PlayTimer.getInstance();
        ObservableValue<Integer> channel = bus.getPlayState("Gain1", Integer.class);
        List<Integer> seen = new ArrayList<>();
        channel.observeForever(seen::add);
        bus.getPlayState("Gain1", Integer.class).post(7);
        // The post from the worker thread reaches the observer only after the main looper is idled
        // below.
        Thread t = new Thread(() -> bus.getPlayState("Gain1", Integer.class, false).post(9));
        t.start();
        t.join();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(7, 9), seen);
        bus.stopTimer("Gain1");
        // After stopTimer, asking for the same key must give a new object, not the observed one.
        assertNotSame(channel, bus.getPlayState("Gain1", Integer.class));
    }
}
