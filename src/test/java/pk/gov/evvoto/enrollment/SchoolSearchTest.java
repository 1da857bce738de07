/*
 * Checks school search by tehsil. After a household is saved and opened, the search screen lists
 * the tehsils of the household's district. The search then shows the chosen tehsil's schools in a
 * dialog, narrows them by filter text, and returns the picked school in its result. The static
 * helpers listed and pick read the dialog's list, and EnrolmentTest uses them as well.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pk.gov.evvoto.enrollment.AppDriver.*;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.school.School;
import app.enrollment.util.ApiConstants;
import pk.gov.evvoto.enrollment.activities.BeneficiaryInfo;
import pk.gov.evvoto.enrollment.activities.SearchSchool;

/** School search by tehsil, the filter, and the pick; the EMIS search is in EnrolmentTest. */
@RunWith(RobolectricTestRunner.class)
public class SchoolSearchTest {

    /**
     * Opens the search screen directly with a search_type extra and makes it visible, so its views
     * are laid out and list rows exist.
     */
    static SearchSchool open(String type) {
        Intent intent = new Intent().putExtra("search_type", type);
        return Robolectric.buildActivity(SearchSchool.class, intent).setup().visible().get();
    }

    /**
     * Returns the first visible text of each row that is currently laid out in the dialog's list;
     * rows not attached as children are not counted.
     */
    static List<String> listed(SearchSchool search) {
        RecyclerView list = search.dialog.findViewById(R.id.meetingRecyclerview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(visibleTexts(list.getChildAt(i)).get(0));
        }
        return names;
    }

    /**
     * Presses the pick button on a row and reads the School back from the result intent's bundle;
     * the result code equals the request code constant, not RESULT_OK.
     */
    static School pick(SearchSchool search, int row) {
        RecyclerView list = search.dialog.findViewById(R.id.meetingRecyclerview);
        list.getChildAt(row).findViewById(R.id.btn_upload_data).performClick();
        assertEquals(ApiConstants.SEARCH_SCHOOL_REQUEST_CODE, shadowOf(search).getResultCode());
        return (School) shadowOf(search).getResultIntent().getBundleExtra("BundleData").getSerializable("school_data");
    }

    @Test
    public void byTehsilOfTheHouseholdsDistrictFiltersAndPicks() throws Exception {
        deviceReady();
        addressSaved(loggedIn("3520100000081", "secret"));
        next(launch(), BeneficiaryInfo.class);

        SearchSchool search = open("other");
        // Three entries, with the two tehsils at positions 1 and 2; position 0 is not checked.
        await(() -> search.spnTehsil.getCount() == 3);
        assertEquals("Lahore City", search.spnTehsil.getItemAtPosition(1).toString());
        assertEquals("Model Town", search.spnTehsil.getItemAtPosition(2).toString());
        search.spnTehsil.setSelection(1);
        search.btnSearch.performClick();
        // The school list loads asynchronously; the test waits until the dialog shows both schools
        // of the tehsil.
        await(() -> search.dialog != null && listed(search).size() == 2);

        ((EditText) search.dialog.findViewById(R.id.et_search)).setText("mall");
        // Filtering ignores case: lower-case text matches a name written with capitals.
        await(() -> listed(search).size() == 1);
        assertEquals("School Name: Govt. Boys High School Mall Road", listed(search).get(0));
        School school = pick(search, 0);
        assertEquals("35210002", school.getEmis());
        // The picked school carries its EMIS and numeric code through the result bundle.
        assertEquals(5002, school.getWetCode());
    }
}
