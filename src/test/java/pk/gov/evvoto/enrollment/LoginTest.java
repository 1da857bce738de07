/*
 * Checks log-in for an existing account. The password step opens the one-time-code screen, and the
 * code can be sent again after the timer. A correct code stores the session fields and opens the
 * address screen. Wrong input leaves the session logged out and shows the server's message in an
 * alert. Setup logs in once to create the account, then clears the session and starts a fresh
 * login screen; alertMessage is shared with EnrolmentTest.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.gov.evvoto.enrollment.AppDriver.*;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.data.prefs.SessionPrefs;
import pk.gov.evvoto.enrollment.activities.AddressFatherDetails;
import pk.gov.evvoto.enrollment.activities.Login;
import pk.gov.evvoto.enrollment.activities.OTPLogin;

/** Log-in: password, one-time code, session, household. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String CNIC = "3520100000021";
    private SessionPrefs session;
    private Login login;

    @Before
    public void signedUpMother() throws Exception {
        deviceReady();
        loggedIn(CNIC, "secret");
        session = new SessionPrefs(RuntimeEnvironment.getApplication());
        session.clearSession(false);
        login = Robolectric.buildActivity(Login.class).setup().get();
    }

    /**
     * Returns the message of the most recent platform alert dialog, or an empty string when none
     * has been shown, so await predicates can call it safely before any alert exists.
     */
    static String alertMessage() {
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? "" : shadowOf(alert).getMessage().toString();
    }

    /**
     * Fills both fields for the fixed CNIC and presses log-in; the caller checks the outcome.
     */
    private void logIn(String password) {
        login.etUsername.setText(CNIC);
        login.etPassword.setText(password);
        login.btnLogin.performClick();
    }

    @Test
    public void codeLogsInAndOpensTheHousehold() {
        logIn("secret");
        OTPLogin codeScreen = next(login, OTPLogin.class);

        // Five minutes of looper time end the resend timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        String first = backend().latestCode(CNIC);
        codeScreen.tvResendCode.performClick();
        await(() -> codeScreen.tvResendCode.getVisibility() == View.GONE);
        assertNotEquals(first, backend().latestCode(CNIC));

        // The code the backend sent last must be the one that works.
        codeScreen.etCode.setText(backend().latestCode(CNIC));
        codeScreen.btnVerifyOtp.performClick();
        next(codeScreen, AddressFatherDetails.class);
        assertTrue(session.isLoggedIn());
        assertEquals(CNIC, session.getMotherCnic());
        assertEquals("Ayesha Bibi", session.getMotherName());
        assertEquals("03001234567", session.getMobileNumber());
        // Only a positive user id is required, since its value comes from the server's reply.
        assertTrue(session.getUserId() > 0);
    }

    @Test
    public void wrongPasswordOrCodeShowsTheServersMessage() {
        logIn("wrong");
        await(() -> alertMessage().equals("Invalid CNIC or password."));

        // The same login screen is reused after the failed attempt, so this also shows the form
        // can be submitted again.
        logIn("secret");
        OTPLogin codeScreen = next(login, OTPLogin.class);
        // A code expected to be rejected.
        codeScreen.etCode.setText("000000");
        codeScreen.btnVerifyOtp.performClick();
        await(() -> alertMessage().equals("Invalid verification code."));
        assertEquals(false, session.isLoggedIn());
    }
}
