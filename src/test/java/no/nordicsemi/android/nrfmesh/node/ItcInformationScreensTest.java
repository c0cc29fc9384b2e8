/*
 * Checks the ITC version, test and certification pages against the host registered with
 * StandInNodes. The V2 test follows the app's own path: a settings screen click, the intent it
 * starts, then the page built from that intent. Pages are tapped and then idled so that the
 * request and reply exchange with the host finishes before any text is compared. Serial numbers
 * are checked only by their ending digits.
 */
package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.mesh.ItcBehaviour;

/** The ITC information pages show the versions and serial numbers the stand-in host reports. */
@RunWith(RobolectricTestRunner.class)
public class ItcInformationScreensTest {

    @Test
    public void v2SettingsOpenTheVersionAndCertificationPages() {
        StandInNodes.addSelectedNode("ITC1-0001", new ItcBehaviour());
        // The short idle lets the settings screen finish starting before its rows are clicked.
        NodeDataAllSetActivity_ITC_V2 settings = Robolectric.buildActivity(NodeDataAllSetActivity_ITC_V2.class).setup().get();
        idle(500);

        settings.findViewById(R.id.version_message).performClick();
        // Captures the intent the click started, so the version page is built with the same extras
        // the app passes.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        VersionInformationActivity_ITC_V2 versions = Robolectric.buildActivity(VersionInformationActivity_ITC_V2.class, intent).setup().get();
        versions.binding.guest1Layout.performClick();
        // Tapping the guest 1 row asks the host for that guest's details; three seconds lets the
        // replies arrive and be shown.
        idle(3000);
        assertEquals("3.1", versions.binding.guest1HardwareVersion.getText().toString());
        assertEquals("1.2.1", versions.binding.guest1McuFirmwareVersion.getText().toString());
        // Only the ending is compared, so the check holds whatever the screen puts before the
        // digits.
        assertTrue(versions.binding.guest1SerialNumber.getText().toString().endsWith("6121601"));
        assertEquals("4.1.1", versions.binding.guest1SocFirmwareVersion.getText().toString());
        assertEquals("1.0.2", versions.binding.guest1DspFirmwareVersion.getText().toString());

        // Pushes the last click time far into the past so a time check against it sees a long gap.
        // Half of Long.MIN_VALUE is used because now minus Long.MIN_VALUE would overflow to a
        // negative number, while now minus half of it stays positive.
        unnamed.MeshUtils.lastClickTime = Long.MIN_VALUE / 2;
        settings.findViewById(R.id.authentication_message).performClick();
        intent = shadowOf(settings).getNextStartedActivity();
        CertificationInformationActivity_ITC_V2 certification =
                Robolectric.buildActivity(CertificationInformationActivity_ITC_V2.class, intent).setup().get();
        // The certification page only has to show its information block, since its content does
        // not depend on host replies.
        assertEquals(View.VISIBLE, certification.binding.certificationInfo.getVisibility());
    }

    @Test
    public void hostAndTestPagesShowWhatTheHostReported() {
        StandInNodes.addSelectedNode("ITC1-0001", new ItcBehaviour());
        VersionInformationActivity_ITC versions = Robolectric.buildActivity(VersionInformationActivity_ITC.class).setup().get();
        // Tapping the host row runs the query whose replies the host and test pages below are
        // expected to show.
        versions.binding.hostLayout.performClick();
        idle(3000);

        VersionInformationActivity_ITC_Host host = Robolectric.buildActivity(VersionInformationActivity_ITC_Host.class,
                new Intent().putExtra("HostOrGuest", "Host")).setup().get();
        idle(100);
        assertEquals("Host", host.binding.hostOrGuestText.getText().toString());
        assertEquals("3.1", host.binding.versionText.getText().toString());
        // The host's values differ from guest 1's (0.2.1 against 1.2.1, and serial ending 6121600
        // against 6121601), which shows the page read the host entry and not a guest.
        assertEquals("0.2.1", host.binding.versionDetailText.getText().toString());
        assertTrue(host.binding.serialNumberText.getText().toString().endsWith("6121600"));
        assertEquals("4.1.1", host.binding.version2Text.getText().toString());
        assertEquals("0.0.2", host.binding.version2DetailText.getText().toString());

        // Built without extras and with only a short idle, the test page is expected to show the
        // same host version, revision and serial.
        VersionInformationActivity_ITC_Test test = Robolectric.buildActivity(VersionInformationActivity_ITC_Test.class).setup().get();
        idle(100);
        assertEquals("3.1", test.binding.versionText0.getText().toString());
        assertEquals("0.2.1", test.binding.revisionText0.getText().toString());
        assertTrue(test.binding.serialText0.getText().toString().endsWith("6121600"));
    }
}
