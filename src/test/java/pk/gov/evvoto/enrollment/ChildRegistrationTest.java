/*
 * Drives the child registration screen end to end against BackendStub. Four B-form numbers draw,
 * in turn, a verification refusal, an age refusal, a match with an optional picture and a match
 * with a mandatory picture. The test then supplies a camera picture and a series of location
 * fixes. It checks the upload's accuracy, provider and picture size, the household cache, and the
 * enrolment screen that the success dialog opens.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.gov.evvoto.enrollment.AppDriver.*;
import static pk.gov.evvoto.enrollment.LoginTest.alertMessage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.io.FileOutputStream;

import pk.gov.evvoto.enrollment.activities.BeneficiaryInfo;
import pk.gov.evvoto.enrollment.activities.ChildEnrollment;
import pk.gov.evvoto.enrollment.activities.ChildRegistration;
import pk.gov.evvoto.enrollment.application.MyApplication;

/** Child registration: the NADRA look-up, its refusals, the picture, the GPS fix and the upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChildRegistrationTest {

    /**
     * The screen under test, kept in a field so the helpers below can reach it.
     */
    private ChildRegistration form;

    private void lookUp(String bForm) {
        // Reset first, so each look-up starts from an empty form; both fields get the same number
        // so the confirmation matches.
        form.btnResetChild.performClick();
        form.etBformCnicNo.setText(bForm);
        form.etConfirmBformCnicNo.setText(bForm);
        form.btnSearchNadra.performClick();
    }

    private void takePicture() throws Exception {
        form.image1.performClick();
        // The tap must start a camera intent whose EXTRA_OUTPUT names the file the screen will
        // read.
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera's part by writing an 800 by 600 JPEG to that path.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with no data, so the screen has to take the picture from the file it
        // named, not from the result intent.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void looksUpRefusesThenRegistersAndOffersEnrolment() throws Exception {
        deviceReady();
        String token = loggedIn("3520198765432", "secret");
        addressSaved(token);
        BeneficiaryInfo household = next(launch(), BeneficiaryInfo.class);
        household.findViewById(R.id.btn_add_more).performClick();
        form = next(household, ChildRegistration.class);

        // Each number draws a different answer from BackendStub; refusals come as alert dialogs,
        // read through LoginTest.alertMessage.
        lookUp("3520212345704");
        await(() -> alertMessage().startsWith("Child failed to verify by NADRA"));
        lookUp("3520212345693");
        await(() -> alertMessage().startsWith("Child age must be maximum 22 years"));
        assertEquals(View.GONE, form.llChildDetails.getVisibility());

        lookUp("3520212345682");
        await(() -> form.llChildDetails.getVisibility() == View.VISIBLE);
        // This match leaves the picture optional. The next one, which carries birth date and
        // gender, makes it mandatory and locks those fields.
        assertEquals("Take Picture of Child (Optional)", form.tvImgCaption.getText().toString());

        lookUp("3520212345671");
        await(() -> form.llChildDetails.getVisibility() == View.VISIBLE);
        form.etFullName.setText("Ali Raza");
        assertEquals("15-03-2019", form.etDob.getText().toString());
        assertEquals("Male", form.spnGender.getSelectedItem().toString());
        assertTrue(form.tvAge.getText().toString().startsWith("Calculated Age: "));
        // Fields filled from the look-up are disabled, so they cannot be edited.
        assertFalse(form.etDob.isEnabled());
        assertFalse(form.spnGender.isEnabled());
        assertFalse(form.etBformCnicNo.isEnabled());
        assertEquals("Take Picture of Child (Mandatory)", form.tvImgCaption.getText().toString());

        // A disability is chosen, and then saving without a picture is refused by toast.
        form.spnDisability.setSelection(1);
        form.btnSave.performClick();
        await(() -> "Please take Child Picture.".equals(ShadowToast.getTextOfLatestToast()));
        takePicture();
        await(() -> "Image Taken!".equals(ShadowToast.getTextOfLatestToast()));

        // The GPS wait is cancelled and save pressed again; a mock fix gets the fatal warning,
        // which back cannot dismiss. A poor network fix comes next, then a good GPS fix taken a
        // second before it, and a later fix after the upload.
        form.btnSave.performClick();
        // Cancelling the GPS progress dialog ends that wait; the second save starts a new one,
        // which the fixes below answer.
        form.progressDialog.cancel();
        form.btnSave.performClick();
        long now = System.currentTimeMillis();
        fix(LocationManager.GPS_PROVIDER, 12f, now, true);
        assertEquals("Please disable mock/fake location. The application will exit now.", alertMessage());
        // The warning cannot be cancelled, so the test dismisses it directly before feeding honest
        // fixes.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        fix(LocationManager.NETWORK_PROVIDER, 500f, now + 1000, false);
        // The upload takes this GPS fix rather than the newer network one, as the accuracy and
        // provider checks below show.
        fix(LocationManager.GPS_PROVIDER, 12f, now, false);
        // Waits until the latest dialog is an AlertDialog that is showing; the dismissed warning
        // fails that test, so the dialog found is the offer.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        fix(LocationManager.GPS_PROVIDER, 8f, now + 2000, false);
        // A later, more accurate fix opens no new dialog, so the offer remains the latest.
        assertEquals(offer, ShadowDialog.getLatestDialog());

        // Exactly one child is cached, holding the typed name and the id under which BackendStub
        // recorded the upload.
        long id = MyApplication.getHouseholdCache().getChildren().get(0).getHhrId();
        assertEquals(1, MyApplication.getHouseholdCache().getChildren().size());
        assertEquals("Ali Raza", MyApplication.getHouseholdCache().getChildren().get(0).getFullName());
        JsonObject sent = backend().registration(id);
        assertEquals("12.0", sent.get("gps_accuracy").getAsString());
        assertEquals(LocationManager.GPS_PROVIDER, sent.get("gps_provider").getAsString());
        // The picture travels as Base64 JPEG; decoding it shows the 800 by 600 capture halved to
        // 400 by 300, with the aspect ratio kept.
        byte[] jpeg = Base64.decode(sent.get("child_picture").getAsString(), Base64.DEFAULT);
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChildEnrollment enrolment = next(form, ChildEnrollment.class);
        // The enrolment screen receives the child's id under hh_id in the BundleData bundle and
        // shows the name in parentheses.
        assertEquals(id, enrolment.getIntent().getBundleExtra("BundleData").getLong("hh_id"));
        assertEquals("(Ali Raza)", enrolment.tvChildName.getText().toString());
    }
}
