/*
 * Application class that installs MultiDex when its base context is attached and holds one
 * household record in a static field, which the household fragments read each time they resume.
 */
package pk.gov.evvoto.enrollment.application;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.household.HouseholdDetails;

public class MyApplication extends MultiDexApplication {

    /**
     * One shared record for the whole process; the setter replaces it, and every reader sees the
     * latest value.
     */
    public static HouseholdDetails householdCache;

    public static HouseholdDetails getHouseholdCache() {
        return householdCache;
    }

    public static void setHouseholdCache(HouseholdDetails householdCache) {
        MyApplication.householdCache = householdCache;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
