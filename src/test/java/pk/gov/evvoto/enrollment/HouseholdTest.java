/*
 * Checks the household screen after log-in and a saved address. The address tab shows the saved
 * details. The pager opens on the page with the children list, which shows an empty-list text
 * until a child is registered. The options menu shows the user's details, opens the privacy policy
 * through a view intent, and logs out. The @Before method gives every test a fresh device, a
 * logged-in user and the token that later backend calls need.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.gov.evvoto.enrollment.AppDriver.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.data.prefs.SessionPrefs;
import pk.gov.evvoto.enrollment.activities.BeneficiaryInfo;
import pk.gov.evvoto.enrollment.activities.Login;

/** The household screen: its two tabs and its menu. */
@RunWith(RobolectricTestRunner.class)
public class HouseholdTest {

    /**
     * Kept from setup, so a test can register children for the same household.
     */
    private String token;

    @Before
    public void savedHousehold() throws Exception {
        deviceReady();
        token = loggedIn("3520100000051", "secret");
        addressSaved(token);
    }

    /**
     * Each call launches the app anew and waits for the household screen, so data added after an
     * earlier open is loaded again.
     */
    private BeneficiaryInfo open() {
        return next(launch(), BeneficiaryInfo.class);
    }

    @Test
    public void tabsShowTheAddressAndTheChildren() throws Exception {
        BeneficiaryInfo household = open();
        assertEquals("12 Mall Road", ((TextView) household.findViewById(R.id.tv_address_val)).getText().toString());
        assertEquals("Raza Ali", ((TextView) household.findViewById(R.id.tv_father_name_val)).getText().toString());
        assertEquals("Yes", ((TextView) household.findViewById(R.id.tv_father_alive_val)).getText().toString());
        // The pager starts on page 1, where the empty-list text is visible while the household has
        // no children.
        assertEquals(1, household.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, household.findViewById(R.id.noRecordText).getVisibility());

        // The child is registered at the backend after the first open, so the screen is opened
        // again to load it.
        childRegistered(token, "3520299999991", "Ali Raza", "15-03-2019");
        household = open();
        RecyclerView list = household.findViewById(R.id.rv_enrolled_children);
        assertEquals(View.GONE, household.findViewById(R.id.noRecordText).getVisibility());
        List<String> row = visibleTexts(list.getChildAt(0));
        assertEquals("Ali Raza", row.get(0));
        // The row shows the birth date as yyyy-MM-dd, although it was registered as dd-MM-yyyy;
        // the third text of the row is not checked.
        assertEquals("2019-03-15", row.get(1));
        assertEquals("Registered", row.get(3));
    }

    @Test
    public void menuShowsTheUserThePolicyAndLogsOut() {
        BeneficiaryInfo household = open();
        shadowOf(household).clickMenuItem(R.id.about);
        // The latest dialog is the one the about menu item just opened.
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("3520100000051", ((TextView) about.findViewById(R.id.tvUserCNICValue)).getText().toString());
        assertEquals("Ayesha Bibi", ((TextView) about.findViewById(R.id.tvUserNameValue)).getText().toString());

        shadowOf(household).clickMenuItem(R.id.privacy_policy);
        Intent browser = shadowOf(household).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the end of the address is checked, so the base part can vary.
        assertTrue(browser.getDataString().endsWith("privacy_policy/policy.html"));

        shadowOf(household).clickMenuItem(R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three seconds of main-looper time let the delayed switch to the login screen run before
        // next() looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(household, Login.class);
        SessionPrefs session = new SessionPrefs(RuntimeEnvironment.getApplication());
        assertFalse(session.isLoggedIn());
        // After logout the stored token reads as an empty string, not null.
        assertEquals("", session.getToken());
    }
}
