/*
 * Holds a computed age as three public counts and renders it as one line of text.
 */
package app.enrollment.util;

/**
 * An age in whole years, months and days.
 */
public class AgeValue {

    public int years;
    public int months;
    public int days;

    public AgeValue(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }

    public int getYears() {
        return years;
    }

    public String getAgeText() {
        // The unit words stay plural whatever the count: 5, 1 and 14 read "5 Years, 1 Months, 14
        // Days".
        return years + " Years, " + months + " Months, " + days + " Days";
    }
}
