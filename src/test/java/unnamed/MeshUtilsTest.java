package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshUtilsTest {

    /** Node and file names: letters, digits and - / . _ \ only, at most 8 characters; a refusal shows the error. */
    @Test
    public void nameFieldTakesOnlyAllowedCharactersUpToEight() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final EditText field = new EditText(activity);
        MeshUtils.restrictNameInput(field);

        field.getText().append("Mic_1");
        field.getText().append("#");
        assertEquals("Mic_1", field.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss(); // so its 3 s closing thread finds nothing to close
        field.getText().append("-a/");
        field.getText().append("b");
        assertEquals("Mic_1-a/", field.getText().toString());
    }

    /** A paste holding a forbidden character is refused whole; a full name can be overwritten. */
    @Test
    public void mixedPasteIsRefusedAndAFullNameCanBeOverwritten() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final EditText field = new EditText(activity);
        MeshUtils.restrictNameInput(field);

        field.getText().append("a#");
        assertEquals("", field.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        field.getText().append("Mic_1234");
        field.getText().replace(0, 3, "Amp");
        assertEquals("Amp_1234", field.getText().toString());
    }

    /** The record and battery times the device panels show. */
    @Test
    public void timeFormattersMatchThePanels() {
        assertEquals("00:02:05", MeshUtils.formatSecondsHms(125));
        assertEquals("1:02:05", MeshUtils.formatSecondsHms(3725));
        assertEquals("99:59:59", MeshUtils.formatSecondsHms(360000));
        assertEquals("01:05", MeshUtils.formatDurationMmSs(650));
        assertEquals("1h30", MeshUtils.formatMinutesHoursShort(90));
        assertEquals("1d1h5", MeshUtils.formatMinutesHoursShort(1505));
        assertEquals("0:01:05.5", MeshUtils.formatTimeWithTenths(655));
        assertNull(MeshUtils.formatMinutesHhMm(1440));
    }

    /** Firmware versions decide whether an update is offered; model codes become the names shown. */
    @Test
    public void versionsCompareBySegmentAndModelCodesBecomeNames() {
        assertEquals(1, MeshUtils.compareVersions("1.10", "1.9"));
        assertEquals(0, MeshUtils.compareVersions("1.2.0", "1.2"));
        assertEquals(-1, MeshUtils.compareVersions("1.2", "1.2.1"));
        assertEquals("WM400 TX", MeshUtils.normalizeModelName("T4"));
        assertEquals("Seekcom S1 Pro", MeshUtils.normalizeModelName("ITC1P"));
        assertEquals("BooMax", MeshUtils.formatNodeName("BMS"));
        assertNull(MeshUtils.formatNodeName(null));
    }

    /** The online-node map kept on the bus as JSON text, and the status bytes read as bits. */
    @Test
    public void busMapRoundTripsAndStatusBytesReadAsBits() {
        final Map<Integer, Integer> online = new LinkedHashMap<>();
        online.put(5, 1);
        online.put(12, 0);
        final String json = MeshUtils.mapToJsonString(online);
        assertEquals("[{\"5\":1,\"12\":0}]", json);
        assertEquals(online, MeshUtils.parseJsonIntMap(json));
        assertEquals("00001010", MeshUtils.hexToBinaryString("0A"));
        assertEquals("10100000", MeshUtils.byteToBinary8((byte) 0xA0));
        assertEquals(Integer.valueOf(1), MeshUtils.getBit(0xA0, 2));
        assertEquals("00101", MeshUtils.toBinaryFiveBits(5));
        assertEquals("AB", MeshUtils.hexStringToText("410042"));
    }
}
