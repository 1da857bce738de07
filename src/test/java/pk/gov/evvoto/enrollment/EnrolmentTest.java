/*
 * Drives enrolment end to end under Robolectric. A household with two registered children is set
 * up through the AppDriver helpers and the household screen is launched, then each child's enrol
 * button is pressed. The younger child is refused with an alert, and nothing is started. The older
 * child opens the enrolment screen, which starts the school search, and the search's result intent
 * is handed back by hand through receiveResult. Saving finishes the enrolment screen, and the
 * household cache shows that only the enrolled child's status changed.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.gov.evvoto.enrollment.AppDriver.*;
import static pk.gov.evvoto.enrollment.LoginTest.alertMessage;
import static pk.gov.evvoto.enrollment.SchoolSearchTest.listed;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.enrollment.util.ApiConstants;
import pk.gov.evvoto.enrollment.activities.BeneficiaryInfo;
import pk.gov.evvoto.enrollment.activities.ChildEnrollment;
import pk.gov.evvoto.enrollment.activities.SearchSchool;
import pk.gov.evvoto.enrollment.application.MyApplication;

/** Enrolment from a child's row: age rule, school search, class, upload, refreshed status. */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentTest {

    /**
     * Builds a birth date the given number of years before today, in dd-MM-yyyy, so the children's
     * ages stay fixed whatever day the test runs; for example, 7 gives today's day and month seven
     * years back.
     */
    private static String bornYearsAgo(int years) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -years);
        return new SimpleDateFormat("dd-MM-yyyy").format(date.getTime());
    }

    @Test
    public void enrolsAChildOfSchoolAgeInTheChosenSchool() throws Exception {
        deviceReady();
        String token = loggedIn("3520100000091", "secret");
        addressSaved(token);
        // One child of seven and one of two; the clicks below assume row 0 is the older child and
        // row 1 the younger, in this registration order.
        childRegistered(token, "3520299999911", "Zainab Bibi", bornYearsAgo(7));
        childRegistered(token, "3520299999912", "Baby Bilal", bornYearsAgo(2));
        BeneficiaryInfo household = next(launch(), BeneficiaryInfo.class);
        gpsFix(10f);
        RecyclerView children = household.findViewById(R.id.rv_enrolled_children);

        children.getChildAt(1).findViewById(R.id.btn_enroll_child).performClick();
        // The two-year-old is refused: the test waits for an alert whose message starts with the
        // age-limit text, and the next line checks that the household screen started nothing.
        await(() -> alertMessage().startsWith("Child age must be maximum 22 years"));
        assertEquals(null, shadowOf(household).getNextStartedActivity());

        children.getChildAt(0).findViewById(R.id.btn_enroll_child).performClick();
        ChildEnrollment enrolment = next(household, ChildEnrollment.class);
        assertEquals("(Zainab Bibi)", enrolment.tvChildName.getText().toString());
        enrolment.rbEmis.setChecked(true);
        enrolment.btnSearchSchool.performClick();
        SearchSchool search = next(enrolment, SearchSchool.class);
        search.etEmis.setText("35210001");
        search.btnSearch.performClick();
        // The EMIS lookup runs asynchronously, so the test waits until the result dialog exists
        // and holds exactly one row before clicking that row.
        await(() -> search.dialog != null && listed(search).size() == 1);
        ((RecyclerView) search.dialog.findViewById(R.id.meetingRecyclerview)).getChildAt(0)
                .findViewById(R.id.btn_upload_data).performClick();
        // Robolectric does not pass results between activities by itself, so the intent set by the
        // search screen is fed back to the enrolment screen with the request code the search was
        // started for.
        Intent chosen = shadowOf(search).getResultIntent();
        shadowOf(enrolment).receiveResult(shadowOf(enrolment).peekNextStartedActivityForResult().intent,
                ApiConstants.SEARCH_SCHOOL_REQUEST_CODE, chosen);

        assertEquals("Govt. Girls Primary School Anarkali", enrolment.etSchoolName.getText().toString());
        assertEquals("35210001", enrolment.etEmis.getText().toString());
        // After a pick, the school name field is disabled and the submit area is shown.
        assertFalse(enrolment.etSchoolName.isEnabled());
        assertEquals(View.VISIBLE, enrolment.llSubmit.getVisibility());
        // Spinner position 2 is expected to yield "class 1" in the status checked below.
        enrolment.spnClass.setSelection(2);
        enrolment.btnSave.performClick();
        // Saving is asynchronous; the screen finishing marks the end of the upload.
        await(enrolment::isFinishing);
        assertEquals("Enrolled in Govt. Girls Primary School Anarkali, class 1",
                MyApplication.getHouseholdCache().getChildren().get(0).getRegistrationStatus());
        // The younger child, refused above, keeps its plain "Registered" status.
        assertTrue(MyApplication.getHouseholdCache().getChildren().get(1).getRegistrationStatus().equals("Registered"));
    }
}
