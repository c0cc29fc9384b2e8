/*
 * Writes a WAV file into the app's RecordFiles folder, registers it with Robolectric's
 * ShadowMediaPlayer, and saves a matching AudioBean list entry before it opens PlayAudioActivity
 * with the file's path, name and progress extras. After the play button is clicked, the test moves
 * the screen forward with idle, which pairs real sleeps with virtual main-looper time. It then
 * checks that the play_time text leaves zero, changes again, and finally stops at the full
 * duration once the button is no longer selected.
 */
package no.nordicsemi.android.nrfmesh.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import no.nordicsemi.android.nrfmesh.audio.utils.ListDataSave;
import unnamed.AudioBean;
import unnamed.AudioRecorder;

/** The player screen plays a saved take to its end, its position moving as it goes. */
@RunWith(RobolectricTestRunner.class)
public class PlayAudioActivityTest {

    @Test
    public void playsTheTakeToItsEndWithThePositionMoving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getExternalFilesDir(null), "RecordFiles");
        dir.mkdirs();
        File take = new File(dir, "take1.wav");
        try (FileOutputStream out = new FileOutputStream(take)) {
            out.write(AudioRecorder.wavHeader(96000, 48000, 1, 16));
            out.write(new byte[96000]);
        }
        // MediaInfo(1000, 0) makes the player report a 1000 ms duration with no preparation delay,
        // so the end is reached within the 1500 ms the test idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ListDataSave.saveList(Collections.singletonList(new AudioBean("take1.wav", 1000, "2026-12-16 02:00:00", 48000, 2, 1,
                take.length(), new ArrayList<>(), new ArrayList<>(), System.currentTimeMillis(), 0L)));
        Intent intent = new Intent(app, PlayAudioActivity.class)
                .putExtra("setFilePath", take.getAbsolutePath()).putExtra("setFileName", "take1.wav")
                .putExtra("setPlaySeekbar", 0).putExtra("setMaxProgress", 1000).putExtra("setAudioBeanID", 0);
        PlayAudioActivity player = Robolectric.buildActivity(PlayAudioActivity.class, intent).setup().get();
        TextView time = player.findViewById(R.id.play_time);
        player.findViewById(R.id.play_pause2).performClick();
        idle(500);
        assertTrue(player.findViewById(R.id.play_pause2).isSelected());
        String halfway = time.getText().toString();
        assertFalse(halfway.equals("0:00:00.0"));
        idle(1000);
        assertFalse(halfway.equals(time.getText().toString()));
        // Total idle is 500 + 1000 = 1500 ms, which is past the 1000 ms duration, so the display
        // must rest at exactly one second rather than keep counting.
        assertEquals("0:00:01.0", time.getText().toString());
        assertFalse(player.findViewById(R.id.play_pause2).isSelected());
    }

    /**
     * Steps in 50 ms slices. Each slice is a real 50 ms sleep, so other threads can run, followed
     * by 50 ms of virtual time on the main looper; idle(500) makes 10 slices. A value that is not
     * a multiple of 50 rounds up, so idle(30) still runs one whole slice.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
