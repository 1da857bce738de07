/*
 * Subtracts a birth date from the current date field by field on default-zone calendars. It
 * borrows a month when days go negative and a year when months do, and returns the result as an
 * AgeValue.
 */
package app.enrollment.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Works out an age from a birth date to today.
 */
public class AgeCalculator {

    public static AgeValue calculateAge(Date birthDate) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar today = Calendar.getInstance();

        int years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int months = today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        int days = today.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH);
        // Birth 20 Jan 2019, today 5 Mar 2024: days is 5 - 20 = -15. February 2024 has 29 days, so
        // days becomes 14 and months drops from 2 to 1, giving 5 years, 1 month, 14 days.
        if (days < 0) {
            // Borrow the length of the month before this one.
            today.add(Calendar.MONTH, -1);
            days += today.getActualMaximum(Calendar.DAY_OF_MONTH);
            months--;
        }
        if (months < 0) {
            // Birth 20 Nov 2019, today 25 Mar 2024: months 2 - 10 = -8 becomes 4, and years drops
            // from 5 to 4.
            months += 12;
            years--;
        }
        return new AgeValue(years, months, days);
    }
}
