/*
 * Checks sign-up from the login screen. A valid form sends a code and opens the code screen, whose
 * resend link stays hidden until the five-minute timer ends. The second code completes
 * registration and returns to login. Invalid forms set field errors and send no request. Setup
 * prepares the device and opens the form through the login screen's register link.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pk.gov.evvoto.enrollment.AppDriver.*;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import pk.gov.evvoto.enrollment.activities.Login;
import pk.gov.evvoto.enrollment.activities.OTPRegistration;
import pk.gov.evvoto.enrollment.activities.Registration;

/** Sign-up: the registration form, its code, and the code sent again. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private Registration form;

    @Before
    public void openForm() {
        deviceReady();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.tvRegister.performClick();
        form = next(login, Registration.class);
    }

    /**
     * Fills every field, with the name and mobile fixed, presses register, and runs pending
     * main-looper tasks, so validation and any screen start have finished before the caller
     * checks.
     */
    private void fill(String cnic, String password, String confirm) {
        form.etCnic.setText(cnic);
        form.etName.setText("Ayesha Bibi");
        form.etMobileNo.setText("03001234567");
        form.etPassword.setText(password);
        form.etConfirmPassword.setText(confirm);
        form.btnRegister.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersWithTheCodeSentAgainAfterTheTimer() {
        fill("3520100000011", "secret", "secret");
        OTPRegistration codeScreen = next(form, OTPRegistration.class);
        String first = backend().latestCode("3520100000011");

        // The resend link starts hidden while the timer runs.
        assertEquals(View.GONE, codeScreen.tvResendCode.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(View.VISIBLE, codeScreen.tvResendCode.getVisibility());
        // The link hides again once the new code has been requested, and the wait relies on this.
        codeScreen.tvResendCode.performClick();
        await(() -> codeScreen.tvResendCode.getVisibility() == View.GONE);
        String second = backend().latestCode("3520100000011");
        assertNotEquals(first, second);

        codeScreen.etCode.setText(second);
        codeScreen.btnVerifyOtp.performClick();
        next(codeScreen, Login.class);
    }

    @Test
    public void refusesEmptyShortCnicAndMismatchedPasswordsSendingNothing() {
        // For an empty form, the CNIC error is the one checked.
        form.btnRegister.performClick();
        assertEquals("Mother CNIC cannot be empty", form.etCnic.getError().toString());

        // Twelve digits, one short of the thirteen used elsewhere, are refused.
        fill("352010000001", "secret", "secret");
        assertEquals("Enter valid Mother CNIC number", form.etCnic.getError().toString());

        fill("3520100000012", "secret", "other");
        assertEquals("Confirm password don't match", form.etConfirmPassword.getError().toString());
        // A mismatch also clears the confirm field.
        assertEquals("", form.etConfirmPassword.getText().toString());

        // No code was sent for either rejected CNIC, and no screen was started.
        assertNull(backend().latestCode("352010000001"));
        assertNull(backend().latestCode("3520100000012"));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
