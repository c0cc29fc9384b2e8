/*
 * Drives the audio tab's saved-take list under Robolectric. Most tests write short silent WAV
 * files under the app's RecordFiles folder, save matching entries through ListDataSave, add an
 * AudioFragment to the host and switch to the list by clicking its tab. They then act through row
 * buttons and dialogs (delete, recover, rename, share and opening a take) and check both the files
 * on disk and the adapter's count. Main-looper idling after each step lets posted UI work run, and
 * Thread.sleep covers reloads that don't land by idling alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import no.nordicsemi.android.nrfmesh.AudioFragment;
import no.nordicsemi.android.nrfmesh.audio.AudioDeleteListActivity;
import no.nordicsemi.android.nrfmesh.audio.utils.ListDataSave;

@RunWith(RobolectricTestRunner.class)
public class AudioListFragmentTest {

    @Test
    public void listShowsBothTakesWithTheirDurationsAndDeleteThenRecoverMovesOne() throws Exception {
        AudioHostActivity host = Robolectric.buildActivity(AudioHostActivity.class).setup().get();
        File dir = new File(host.getExternalFilesDir(null), "RecordFiles");
        dir.mkdirs();
        File take = take(dir, "take1.wav");
        File take2 = take(dir, "take2.wav");
        // The 5000 and 12300 values are what the rows show as durations below.
        ListDataSave.saveList(java.util.Arrays.asList(new AudioBean("take1.wav", 5000, "2026-12-16 02:00:00", 48000, 2, 1,
                take.length(), new ArrayList<>(), new ArrayList<>(), System.currentTimeMillis() - 1000, 0L),
                new AudioBean("take2.wav", 12300, "2026-12-16 02:01:00", 48000, 2, 1,
                take2.length(), new ArrayList<>(), new ArrayList<>(), System.currentTimeMillis(), 0L)));
        // commitNow creates the fragment's views at once. The idle that follows runs what it
        // posted, and clicking rb_list then switches to the list page.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AudioFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        host.findViewById(R.id.rb_list).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, host.listFragment.adapter.getItemCount());
        java.util.Map<String, String> shown = new java.util.HashMap<>();
        // Rows are read into a map by name because the test doesn't fix their order.
        for (int i = 0; i < 2; i++) {
            View r = host.listFragment.recyclerView.getChildAt(i);
            shown.put(((TextView) r.findViewById(R.id.name)).getText().toString(), ((TextView) r.findViewById(R.id.time)).getText().toString());
        }
        // Durations show as hours:minutes:seconds.tenths: 5000 ms gives 0:00:05.0 and 12300 ms
        // gives 0:00:12.3.
        assertEquals("0:00:05.0", shown.get("take1.wav"));
        assertEquals("0:00:12.3", shown.get("take2.wav"));
        View row = null;
        for (int i = 0; i < 2; i++)
            if ("take1.wav".contentEquals(((TextView) host.listFragment.recyclerView.getChildAt(i).findViewById(R.id.name)).getText()))
                row = host.listFragment.recyclerView.getChildAt(i);

        row.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // Delete moves the file into DeleteAudio under the same name instead of removing it, and
        // the row goes at once, without idling.
        File deleted = new File(host.getExternalFilesDir(null), "DeleteAudio/take1.wav");
        assertFalse(take.exists());
        assertTrue(deleted.isFile());
        assertEquals(1, host.listFragment.adapter.getItemCount());

        // Recover-all with an empty search moves the file back to RecordFiles.
        host.deleteFragment.getView().findViewById(R.id.recover_all).performClick();
        assertTrue(take.isFile());
        assertFalse(deleted.exists());
    }

    @Test
    public void aTakeRecoveredOnRecentlyDeletedIsBackOnTheRecordList() throws Exception {
        AudioHostActivity host = listWithLoadedTake();
        Thread.sleep(400); // the list's own reload after the tab was opened lands first
        shadowOf(Looper.getMainLooper()).idle();
        host.listFragment.recyclerView.getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertEquals(0, host.listFragment.adapter.getItemCount());
        // Opens the recently deleted page before recovering from it.
        host.findViewById(R.id.audio_delete_list).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        host.deleteFragment.getView().findViewById(R.id.recover_all).performClick();
        // Polls at most 20 times, with 50 ms of real time plus 100 ms of looper time each round,
        // about a second of wall time in all. It stops as soon as the row is back.
        for (int i = 0; i < 20 && host.listFragment.adapter.getItemCount() == 0; i++) { // it reloads 300 ms later
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, host.listFragment.adapter.getItemCount());
    }

    @Test
    public void recoverAllWithASearchThatMatchesNothingRecoversNothing() throws Exception {
        AudioHostActivity host = listWithLoadedTake();
        Thread.sleep(400); // the list's own reload after the tab was opened lands first
        shadowOf(Looper.getMainLooper()).idle();
        host.listFragment.recyclerView.getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        host.findViewById(R.id.audio_delete_list).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // "zzz" matches no saved name, so recover-all has nothing to act on and the file stays in
        // DeleteAudio.
        host.deleteFragment.binding.searchEdit.setText("zzz");
        host.deleteFragment.getView().findViewById(R.id.recover_all).performClick();
        assertTrue(new File(host.getExternalFilesDir(null), "DeleteAudio/take1.wav").isFile());
    }

    @Test
    public void aSavedTakeWithoutMarksOpensWhenTapped() throws Exception {
        AudioHostActivity host = Robolectric.buildActivity(AudioHostActivity.class).setup().get();
        File dir = new File(host.getExternalFilesDir(null), "RecordFiles");
        dir.mkdirs();
        File take = take(dir, "take1.wav");
        // The eighth argument is null here, where the other tests pass an empty list.
        ListDataSave.saveList(Collections.singletonList(new AudioBean("take1.wav", 5000, "2026-12-16 02:00:00", 48000, 2, 1,
                take.length(), null, new ArrayList<>(), System.currentTimeMillis(), 0L)));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AudioFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        host.findViewById(R.id.rb_list).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        host.listFragment.recyclerView.getChildAt(0).findViewById(R.id.item_content).performClick();
        // Both sides go through File, so a doubled or trailing separator in the stored path
        // doesn't fail the check.
        assertEquals(new File(dir, "take1.wav").getPath(), new File(host.listFragment.filePath).getPath());
    }

    /** A 0.1 s mono WAV take of that name. */
    private static File take(File dir, String name) throws Exception {
        File take = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(take)) {
            // The header is for 9600 data bytes at 48000 Hz, one channel, 16 bits: 9600 / (48000 ×
            // 2) = 0.1 s. The zero bytes written next are silence.
            out.write(AudioRecorder.wavHeader(9600, 48000, 1, 16));
            out.write(new byte[9600]);
        }
        return take;
    }

    /** The list with one saved take, take1.wav, loaded by tapping its row. */
    private static AudioHostActivity listWithLoadedTake() throws Exception {
        AudioHostActivity host = Robolectric.buildActivity(AudioHostActivity.class).setup().get();
        File dir = new File(host.getExternalFilesDir(null), "RecordFiles");
        dir.mkdirs();
        File take = take(dir, "take1.wav");
        ListDataSave.saveList(Collections.singletonList(new AudioBean("take1.wav", 5000, "2026-12-16 02:00:00", 48000, 2, 1,
                take.length(), new ArrayList<>(), new ArrayList<>(), System.currentTimeMillis(), 0L)));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AudioFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        host.findViewById(R.id.rb_list).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Tapping the row's content loads the take, which the rename and share buttons in the
        // tests then act on.
        host.listFragment.recyclerView.getChildAt(0).findViewById(R.id.item_content).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Moved far into the past so the next tap isn't counted as following this one. Half of
        // Long.MIN_VALUE keeps a current time minus it inside long range.
        MeshUtils.lastClickTime = Long.MIN_VALUE / 2;
        return host;
    }

    @Test
    public void renameRefusesSpecialCharactersAndRenamesTheFile() throws Exception {
        AudioHostActivity host = listWithLoadedTake();
        host.listFragment.getView().findViewById(R.id.file_rename).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.file_name);
        // A name with / or ? is refused whole: the field ends up empty rather than stripped.
        name.setText("bad/name?");
        assertEquals("", name.getText().toString());
        name.setText("take2");
        // The typed name has no extension, yet the file becomes take2.wav. The row label follows
        // only after idling.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        File dir = new File(host.getExternalFilesDir(null), "RecordFiles");
        assertTrue(new File(dir, "take2.wav").isFile());
        assertFalse(new File(dir, "take1.wav").exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("take2.wav", ((TextView) host.listFragment.recyclerView.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void shareSendsTheTakeThroughTheFileProvider() throws Exception {
        AudioHostActivity host = listWithLoadedTake();
        host.listFragment.getView().findViewById(R.id.share).performClick();
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the content URI.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("update.fileProvider", uri.getAuthority());
        try (InputStream in = host.getContentResolver().openInputStream(uri)) {
            // The stream returns the whole file: a 44-byte header plus 9600 data bytes.
            assertEquals(44 + 9600, in.readAllBytes().length);
        }
    }

    @Test
    public void recoverAllWithASearchMatchingNoTakeRecoversNone() throws Exception {
        // This case drives the standalone recently deleted activity, with the file placed straight
        // into DeleteAudio.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DeleteAudio");
        dir.mkdirs();
        File take = take(dir, "take1.wav");
        AudioDeleteListActivity deleted = Robolectric.buildActivity(AudioDeleteListActivity.class).setup().get();
        ((EditText) deleted.findViewById(R.id.search_edittext2)).setText("zzz");
        deleted.findViewById(R.id.recover_all).performClick();
        assertTrue(take.isFile());
    }
}
