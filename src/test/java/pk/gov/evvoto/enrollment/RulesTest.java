/*
 * Checks the Utility date helpers that the screens rely on. Age is counted in whole years up to
 * the birthday. The M/d/y server form is converted to dd-MM-yyyy, and input that does not match
 * gives null.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import pk.gov.evvoto.enrollment.helper.Utility;

/** The date and age rules the screens decide on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Builds a date the given years back and days forward from today, in the given pattern, so a
     * birthday can be placed just before or just after today.
     */
    private static String date(String pattern, int years, int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -years);
        date.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern).format(date.getTime());
    }

    @Test
    public void ageCountsWholeYearsUpToTheBirthday() {
        assertEquals(4, Utility.parseDate(date("dd-MM-yyyy", 4, 0), false).getYears());
        // A birthday one day ahead means the fourth birthday hasn't come yet, so the age is 3.
        assertEquals(3, Utility.parseDate(date("dd-MM-yyyy", 4, 1), false).getYears());
        // The true flag selects the ISO timestamp pattern; 23 years back plus one day gives 22.
        assertEquals(22, Utility.parseDate(date("yyyy-MM-dd'T'HH:mm:ss", 23, 1), true).getYears());
        // One day before 23 years ago is already past the 23rd birthday, so the age is 23.
        assertEquals(23, Utility.parseDateMdy(date("MM/dd/yyyy", 23, -1) + " 12:00:00 AM").getYears());
    }

    @Test
    public void datesConvertOrGiveNull() {
        assertEquals("15-03-2019", new Utility().convertDateFormat("03/15/2019 12:00:00 AM"));
        // Input not in the M/d/y form gives null rather than an exception.
        assertNull(new Utility().convertDateFormat("15-03-2019"));
        assertNull(new Utility().convertDateFormat(null));
        assertNull(Utility.parseDate("2019/03/15", false));
        assertNull(Utility.parseDate(null, true));
        assertNull(Utility.parseDateMdy("not a date"));
    }
}
