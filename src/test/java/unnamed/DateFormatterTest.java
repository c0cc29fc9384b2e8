/*
 * Checks that DateFormatter.getFormattedDate orders year, month and day by the pattern stored in
 * shared preferences under "dateformat" plus the address.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

    /** A device's date is shown in the order stored for its address; year/month/day otherwise. */
    @Test
    public void dateFollowsTheFormatStoredPerAddress() {
        final DateFormatter date = new DateFormatter();
        date.year = 2024;
        date.month = 3;
        date.day = 7;
        // commit() writes synchronously, so both patterns are readable before getFormattedDate
        // runs.
        MeshApplication.otherDataEditor.putString("dateformat5", "DD/MM/YY").commit();
        MeshApplication.otherDataEditor.putString("dateformat6", "MM/DD/YY").commit();
        // Month 3 and day 7 come out padded to two digits, and the year keeps four digits although
        // the pattern says YY.
        assertEquals("07/03/2024", date.getFormattedDate(5));
        assertEquals("03/07/2024", date.getFormattedDate(6));
        // Address 7 has no stored pattern, so the year-first order applies.
        assertEquals("2024/03/07", date.getFormattedDate(7));
    }
}
