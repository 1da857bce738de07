/*
 * Reacts to the district spinner on AddressFatherDetails by revealing the tehsil label and spinner
 * rows and calling AddressFatherDetails.loadTehsils with the chosen district's location id.
 */
package app.enrollment.ui;

import android.view.View;
import android.widget.AdapterView;

import app.api.school.Location2;
import pk.gov.evvoto.enrollment.activities.AddressFatherDetails;

/**
 * A chosen district shows the tehsil rows and loads that district's tehsils.
 */
public class DistrictSelectionListener implements AdapterView.OnItemSelectedListener {

    public AddressFatherDetails details;

    public DistrictSelectionListener(AddressFatherDetails details) {
        this.details = details;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored, so choosing the first entry leaves the tehsil rows and list as
        // they were; every other position must hold a Location2 or the cast fails.
        if (position > 0) {
            details.rowTvTehsil.setVisibility(View.VISIBLE);
            details.rowSpnTehsil.setVisibility(View.VISIBLE);
            AddressFatherDetails.loadTehsils(details, ((Location2) parent.getItemAtPosition(position)).getLocationId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
