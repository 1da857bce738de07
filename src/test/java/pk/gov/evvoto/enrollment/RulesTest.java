package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.data.prefs.SessionPrefs;
import app.enrollment.util.AgeCalculator;
import pk.gov.evvoto.enrollment.helper.Utility;

/** The date and age rules the screens decide on, and the saved session. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static String date(String pattern, int years, int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -years);
        date.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern).format(date.getTime());
    }

    @Test
    public void ageCountsWholeYearsUpToTheBirthday() {
        assertEquals(4, Utility.parseDate(date("dd-MM-yyyy", 4, 0), false).getYears());
        assertEquals(3, Utility.parseDate(date("dd-MM-yyyy", 4, 1), false).getYears());
        assertEquals(22, Utility.parseDate(date("yyyy-MM-dd'T'HH:mm:ss", 23, 1), true).getYears());
        assertEquals(23, Utility.parseDateMdy(date("MM/dd/yyyy", 23, -1) + " 12:00:00 AM").getYears());
        Calendar firstOfMonth = Calendar.getInstance();
        int day = firstOfMonth.get(Calendar.DAY_OF_MONTH);
        firstOfMonth.add(Calendar.YEAR, -7);
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals("7 Years, 0 Months, " + (day - 1) + " Days", AgeCalculator.calculateAge(firstOfMonth.getTime()).getAgeText());
        assertEquals(0, AgeCalculator.calculateAge(Calendar.getInstance().getTime()).getYears());
    }

    @Test
    public void datesConvertOrGiveNull() {
        assertEquals("15-03-2019", new Utility().convertDateFormat("03/15/2019 12:00:00 AM"));
        assertNull(new Utility().convertDateFormat("15-03-2019"));
        assertNull(new Utility().convertDateFormat(null));
        assertNull(Utility.parseDate("2019/03/15", false));
        assertNull(Utility.parseDate(null, true));
        assertNull(Utility.parseDateMdy("not a date"));
    }

    @Test
    public void sessionIsSavedAndCleared() {
        SessionPrefs session = new SessionPrefs(RuntimeEnvironment.getApplication());
        session.saveSession(7, "3520100000001", "Ayesha Bibi", "03001234567", "token", true);
        SessionPrefs reopened = new SessionPrefs(RuntimeEnvironment.getApplication());
        assertTrue(reopened.isLoggedIn());
        assertEquals(7, reopened.getUserId());
        assertEquals("3520100000001", reopened.getMotherCnic());
        assertEquals("token", reopened.getToken());

        reopened.clearSession(false);
        session = new SessionPrefs(RuntimeEnvironment.getApplication());
        assertFalse(session.isLoggedIn());
        assertEquals(0, session.getUserId());
        assertEquals("", session.getMotherName());
        assertEquals("", session.getMobileNumber());
        assertEquals("", session.getToken());
    }
}
