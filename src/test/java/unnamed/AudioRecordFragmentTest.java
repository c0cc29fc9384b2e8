/*
 * Tests the record page of the audio tab under Robolectric. One test records a generated tone
 * through the UI, then checks the name dialog's filtering and the saved WAV and list entry. The
 * other sends Bluetooth headset connect and disconnect broadcasts and checks the input device list
 * and the selected microphone. The ShadowAudioRecord source is cleared after each test so a tone
 * can't carry into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.commlite.audio.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import no.nordicsemi.android.nrfmesh.AudioFragment;
import no.nordicsemi.android.nrfmesh.audio.utils.ListDataSave;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordFragmentTest {

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /**
     * Advances real time and main-looper time together in 50 ms steps, so background threads and
     * posted UI work both progress. idle(200) runs four steps, and a value that isn't a multiple
     * of 50 rounds up, so idle(120) runs three.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void recordingIsSavedUnderTheTypedNameWithTheToneAndNamesWithSpecialCharactersAreRefused() throws Exception {
        final long[] n = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean block) {
                // Writes a 1 kHz sine at 48 kHz with amplitude 12000, as little-endian 16-bit
                // samples. n carries the sample position across reads so the wave has no jumps. An
                // odd trailing byte is left unwritten and not counted; for example, size 7 returns
                // 6.
                for (int i = 0; i + 1 < size; i += 2) {
                    short s = (short) (12000 * Math.sin(2 * Math.PI * 1000 * n[0]++ / 48000.0));
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                return size - size % 2;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // Recording permission is granted before the activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioHostActivity host = Robolectric.buildActivity(AudioHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AudioFragment()).commitNow();
        idle(200);
        assertNotNull(host.recordFragment);
        TextView format = host.findViewById(R.id.tv_AudioFormat);
        assertEquals("WAV", format.getText().toString());

        Thread.sleep(600);
        // The first tap starts recording and the second stops it about a second later. The save
        // dialog comes up during the idle that follows.
        host.findViewById(R.id.btRecord).performClick();
        idle(1000);
        host.findViewById(R.id.btRecord).performClick();
        idle(1500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        EditText name = dialog.findViewById(R.id.file_name);
        assertEquals(".wav", ((TextView) dialog.findViewById(R.id.file_format)).getText().toString());
        // Names containing / or ? are refused and leave the field empty; only take1 is kept.
        name.setText("take/1");
        assertEquals("", name.getText().toString());
        name.setText("take 1?");
        assertEquals("", name.getText().toString());
        name.setText("take1");
        dialog.findViewById(R.id.bt_confirm).performClick();
        idle(100);

        File saved = new File(app.getExternalFilesDir(null), "RecordFiles/take1.wav");
        assertTrue(saved.isFile());
        byte[] wav = Files.readAllBytes(saved.toPath());
        assertEquals("RIFF", new String(wav, 0, 4));
        int peak = 0;
        // Samples start after the 44-byte header. A peak above 10000 shows the 12000-amplitude
        // tone reached the file rather than silence.
        for (int i = 44; i + 1 < wav.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((wav[i] & 0xff) | (wav[i + 1] << 8))));
        }
        assertTrue("body is silent", peak > 10000);
        // The list saved under Audios_List has the new take as its first entry.
        assertEquals("take1.wav", ((AudioBean) ListDataSave.loadList("Audios_List").get(0)).getName());
    }

    @Test
    public void bluetoothHeadsetBroadcastAddsAndRemovesItsMicrophone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioHostActivity host = Robolectric.buildActivity(AudioHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AudioFragment()).commitNow();
        idle(200);
        String bluetooth = app.getString(R.string.Bluetooth_Microphone);
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET, android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        // The intent carries no extras, so only the adapter's headset state tells a connect from a
        // disconnect.
        app.sendBroadcast(new android.content.Intent("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"));
        idle(200);
        assertTrue(AudioRecordFragment.getInputDevices(host.recordFragment).contains(bluetooth));

        // With the Bluetooth microphone selected, its removal must move the choice back to the
        // built-in one.
        host.recordFragment.micNameText.setText(bluetooth); // chosen in the input list
        shadowOf(adapter).setProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        app.sendBroadcast(new android.content.Intent("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"));
        idle(200);
        assertFalse(AudioRecordFragment.getInputDevices(host.recordFragment).contains(bluetooth));
        assertEquals(app.getString(R.string.Built_in_Microphone), host.recordFragment.micNameText.getText().toString());
    }
}
