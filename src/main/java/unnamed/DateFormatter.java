/*
 * Formats the current date and time as strings padded to two digits. The constructor captures a
 * Calendar snapshot into public fields. getDate and getFormattedDate read the date parts of that
 * snapshot, while getTime reads the clock again and overwrites the hour, minute and second fields.
 * getFormattedDate picks its layout from a preference stored per address.
 */
package unnamed;

import java.util.Calendar;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;

public class DateFormatter {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int amPm;
    public int weekOfYear;
    public int weekOfMonth;
    public int dayOfYear;
    public Calendar calendar;

    public DateFormatter() {
         calendar = Calendar.getInstance();
         year = calendar.get(Calendar.YEAR);
         // Calendar months start at 0, so one is added to get 1–12. For example, Calendar's value
         // 2 is stored as 3.
         month = calendar.get(Calendar.MONTH) + 1;
         day = calendar.get(Calendar.DAY_OF_MONTH);
         hour = calendar.get(Calendar.HOUR_OF_DAY);
         minute = calendar.get(Calendar.MINUTE);
         second = calendar.get(Calendar.SECOND);

         amPm = calendar.get(Calendar.AM_PM); // 0(AM) or 1(PM)
         weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
         weekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH);
         dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Adds a leading zero only below 10. For example, 7 becomes "07", 42 stays "42", and a
     * four-digit year passes through unchanged.
     */
    public static String padTwoDigits(int value) {
        if (value < 10) {
            return "0" + String.valueOf(value);
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Takes a fresh Calendar instead of the constructor's one, so the time is current at the call,
     * and updates the shared fields as a side effect. For example, 9:05:03 gives "09:05:03".
     */
    public String getTime() {
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        second = now.get(Calendar.SECOND);
        return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
    }

    public String getDate() {
        return padTwoDigits(year) + "/" + padTwoDigits(month) + "/" + padTwoDigits(day);
    }

    public String getFormattedDate(int AddressInt) {
        // The preference key appends the address to "dateformat", so address 5 reads
        // "dateformat5". A null result means no format is stored.
        String formatter = MeshApplication.otherDataPrefs.getString("dateformat" + AddressInt, null);
        if(formatter != null) {
            // Both named layouts print the full year even though the pattern says "YY". Any other
            // stored value falls back to year/month/day, the same as when no value is stored.
            switch (formatter) {
                case "DD/MM/YY":
                    return padTwoDigits(day) + "/" + padTwoDigits(month) + "/" + padTwoDigits(year);

                case "MM/DD/YY":
                    return padTwoDigits(month) + "/" + padTwoDigits(day) + "/" + padTwoDigits(year);

                default:
                    return padTwoDigits(year) + "/" + padTwoDigits(month) + "/" + padTwoDigits(day);
            }
        }
        else return padTwoDigits(year) + "/" + padTwoDigits(month) + "/" + padTwoDigits(day);
    }
}
