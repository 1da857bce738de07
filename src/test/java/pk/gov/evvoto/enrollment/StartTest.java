/*
 * Robolectric tests of where Splash leads on start, depending on the saved session and on what the
 * server holds for that account. Each test sets up state through AppDriver's static helpers, runs
 * Splash and hands next the activity class expected to follow. The back-press test instead drives
 * the lifecycle and the main looper by hand.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pk.gov.evvoto.enrollment.AppDriver.*;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.data.prefs.SessionPrefs;
import pk.gov.evvoto.enrollment.activities.AddressFatherDetails;
import pk.gov.evvoto.enrollment.activities.BeneficiaryInfo;
import pk.gov.evvoto.enrollment.activities.Login;
import pk.gov.evvoto.enrollment.activities.Splash;
import pk.gov.evvoto.enrollment.application.MyApplication;

/** The app's start: where Splash sends the user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void phone() {
        deviceReady();
    }

    @Test
    public void withoutSessionOpensLogin() {
        next(launch(), Login.class);
    }

    @Test
    public void backBeforeTheTimerEndsOpensNothing() {
        // setup() takes Splash through create, start and resume, so anything it schedules on start
        // is already posted to the main looper.
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        splash.get().onBackPressed();
        // Destroying before any time passes covers the user leaving while the delay is still
        // pending.
        splash.pause().stop().destroy();
        // Robolectric's paused main looper runs delayed tasks only when told to, so this runs
        // every task due within four seconds before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void savedSessionOpensHouseholdOrAddressForm() throws Exception {
        // The token is kept so that addressSaved acts on this same account's session.
        String token = loggedIn("3520100000001", "secret1");
        next(launch(), AddressFatherDetails.class);

        addressSaved(token);
        next(launch(), BeneficiaryInfo.class);
        assertEquals("12 Mall Road", MyApplication.getHouseholdCache().getContactDetails().getAddress());
    }

    @Test
    public void rejectedTokenReturnsToLoginWithSessionCleared() throws Exception {
        loggedIn("3520100000002", "secret2");
        SessionPrefs session = new SessionPrefs(RuntimeEnvironment.getApplication());
        // Keeps every stored user field but swaps the token for one the server never issued.
        session.saveSession(session.getUserId(), session.getMotherCnic(), session.getMotherName(),
                session.getMobileNumber(), "expired-token", true);

        next(launch(), Login.class);
        // Routing to Login alone is not enough: the stored session must also read as logged out,
        // with an empty token.
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getToken());
    }
}
