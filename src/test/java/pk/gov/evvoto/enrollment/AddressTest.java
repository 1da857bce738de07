/*
 * Walks the address form from a fresh login through the location cascade and each validation
 * refusal in turn, then saves and checks what landed in the household cache. Spinner counts
 * include the first entry, which the selection listeners ignore. Waits go through AppDriver.await
 * because the lists arrive from BackendStub over the network.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pk.gov.evvoto.enrollment.AppDriver.*;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.household.LocationRecord;
import pk.gov.evvoto.enrollment.activities.AddressFatherDetails;
import pk.gov.evvoto.enrollment.activities.BeneficiaryInfo;
import pk.gov.evvoto.enrollment.application.MyApplication;

/** The household's address and the father's details, with the location cascade. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /** A user's pick: the spinner reports it once, when it lays out. */
    private static void choose(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matching on toString means names should be unique in the list; if two match, the
            // later one wins.
            if (spinner.getItemAtPosition(i).toString().equals(name)) spinner.setSelection(i, false);
        }
        // Without this idle the selection listener would not have run yet, and the next assertion
        // would see the old rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cascadeValidationAndSave() throws Exception {
        deviceReady();
        loggedIn("3520100000041", "secret");
        // With a session saved and no address on file, Splash leads straight to the address form.
        AddressFatherDetails form = next(launch(), AddressFatherDetails.class);

        await(() -> form.spnProvince.getCount() == 3);
        assertEquals(View.GONE, form.rowSpnDistrict.getVisibility());
        assertEquals(View.GONE, form.rowSpnTehsil.getVisibility());
        // Checks run top-down: a missing province is reported by toast before any text field is
        // looked at.
        form.btnSubmit.performClick();
        assertEquals("Please select relevant 'Province'", ShadowToast.getTextOfLatestToast());

        choose(form.spnProvince, "Punjab");
        assertEquals(View.VISIBLE, form.rowSpnDistrict.getVisibility());
        await(() -> form.spnDistrict.getCount() == 3);
        assertEquals("Multan", form.spnDistrict.getItemAtPosition(2).toString());
        form.btnSubmit.performClick();
        assertEquals("Please select relevant 'District'", ShadowToast.getTextOfLatestToast());

        choose(form.spnDistrict, "Multan");
        await(() -> form.spnTehsil.getCount() == 2);
        choose(form.spnTehsil, "Multan Saddar");
        // Switching province after a full pick must reload the districts and hide the tehsil rows
        // again; switching back shows that a second cascade rebuilds from the start.
        choose(form.spnProvince, "Sindh");
        await(() -> form.spnDistrict.getCount() == 2);
        assertEquals(View.GONE, form.rowSpnTehsil.getVisibility());
        choose(form.spnProvince, "Punjab");
        await(() -> form.spnDistrict.getCount() == 3);
        choose(form.spnDistrict, "Lahore");
        await(() -> form.spnTehsil.getCount() == 3);
        assertEquals(View.VISIBLE, form.rowSpnTehsil.getVisibility());
        choose(form.spnTehsil, "Model Town");

        form.btnSubmit.performClick();
        // Text fields report through setError, and each submit reveals only the first empty field,
        // so the fields are filled one by one.
        assertEquals("Address cannot be empty", form.etAddress.getError().toString());
        form.etAddress.setText("12 Mall Road");
        form.btnSubmit.performClick();
        assertEquals("Father Name cannot be empty", form.etFatherName.getError().toString());
        form.etFatherName.setText("Raza Ali");
        // Twelve digits draw the CNIC error; the thirteen-digit number below passes.
        form.etFatherCnicNo.setText("352011111111");
        form.btnSubmit.performClick();
        assertEquals("Enter valid Father CNIC number", form.etFatherCnicNo.getError().toString());
        form.etFatherCnicNo.setText("3520111111111");
        form.btnSubmit.performClick();
        assertEquals("Please select relevant 'Is Alive Status'", ShadowToast.getTextOfLatestToast());
        // Position 2 of the alive-status spinner is what the saved record later shows as 0.
        form.spnFatherAliveStatus.setSelection(2);

        form.btnSubmit.performClick();
        next(form, BeneficiaryInfo.class);
        // The record carries names, not ids, for the three levels, and it holds the final tehsil
        // choice rather than the earlier one.
        LocationRecord saved = MyApplication.getHouseholdCache().getContactDetails();
        assertEquals("Model Town", saved.getTehsilName());
        assertEquals("Lahore", saved.getDistrictName());
        assertEquals("Punjab", saved.getProvinceName());
        assertEquals(0, saved.getFatherAlive());
        assertEquals("3520111111111", saved.getFatherCnic());
    }
}
