/*
 * Checks the password reset path. An existing user with a cleared session goes from the login
 * screen to the forgot-password screen and asks for a code. The user lets the resend timer run
 * out, requests a second code, and sets a new password with it. The mismatch check is tried first,
 * and the final log-in with the new password must reach the one-time-code screen.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static pk.gov.evvoto.enrollment.AppDriver.*;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.data.prefs.SessionPrefs;
import pk.gov.evvoto.enrollment.activities.ForgotPassword;
import pk.gov.evvoto.enrollment.activities.Login;
import pk.gov.evvoto.enrollment.activities.OTPLogin;
import pk.gov.evvoto.enrollment.activities.UpdatePassword;

/** Forgot password: a code to the mobile, then a new password that logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    static final String CNIC = "3520100000031";

    @Test
    public void newPasswordFromTheCodeLogsIn() throws Exception {
        deviceReady();
        loggedIn(CNIC, "old-secret");
        // Logging in first creates the account; clearing the session afterwards makes the login
        // screen behave as for a signed-out user.
        new SessionPrefs(RuntimeEnvironment.getApplication()).clearSession(false);

        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.tvForgotPassword.performClick();
        ForgotPassword forgot = next(login, ForgotPassword.class);
        forgot.etUsername.setText(CNIC);
        forgot.btnSubmit.performClick();
        UpdatePassword update = next(forgot, UpdatePassword.class);

        // Advances the main looper's clock by five minutes, so the resend timer runs out and the
        // resend link can be pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        String first = backend().latestCode(CNIC);
        update.tvResendCode.performClick();
        // The link hiding again shows that the resend request finished, so the backend's latest
        // code is now the second one.
        await(() -> update.tvResendCode.getVisibility() == View.GONE);
        assertNotEquals(first, backend().latestCode(CNIC));

        // The second code is entered, not the first.
        update.etCode.setText(backend().latestCode(CNIC));
        update.etPassword.setText("new-secret");
        update.etConfirmPassword.setText("other");
        update.btnSubmit.performClick();
        // Both password fields differ, so the error is set on the confirm field and the screen
        // stays open.
        assertEquals("Confirm password don't match", update.etConfirmPassword.getError().toString());

        update.etConfirmPassword.setText("new-secret");
        update.btnSubmit.performClick();
        // A successful update returns to the login screen, where the new password is tried.
        Login again = next(update, Login.class);

        again.etUsername.setText(CNIC);
        again.etPassword.setText("new-secret");
        again.btnLogin.performClick();
        next(again, OTPLogin.class);
    }
}
