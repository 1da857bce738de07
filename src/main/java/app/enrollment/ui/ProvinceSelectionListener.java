/*
 * Reacts to the province spinner on AddressFatherDetails. Any entry past the first reveals the
 * district rows, hides the tehsil rows and loads districts for that Location2's id through
 * AddressFatherDetails.loadDistricts.
 */
package app.enrollment.ui;

import android.view.View;
import android.widget.AdapterView;

import app.api.school.Location2;
import pk.gov.evvoto.enrollment.activities.AddressFatherDetails;

/**
 * A chosen province shows the district rows, hides the tehsil rows until a district is chosen, and
 * loads that province's districts.
 */
public class ProvinceSelectionListener implements AdapterView.OnItemSelectedListener {

    public AddressFatherDetails details;

    public ProvinceSelectionListener(AddressFatherDetails details) {
        this.details = details;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            details.rowTvDistrict.setVisibility(View.VISIBLE);
            details.rowSpnDistrict.setVisibility(View.VISIBLE);
            // Tehsils belong to the old district, so they stay hidden until
            // DistrictSelectionListener sees a district of the new province; AddressTest checks
            // this when it switches from Punjab to Sindh.
            details.rowTvTehsil.setVisibility(View.GONE);
            details.rowSpnTehsil.setVisibility(View.GONE);
            AddressFatherDetails.loadDistricts(details, ((Location2) parent.getItemAtPosition(position)).getLocationId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
