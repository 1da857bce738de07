/*
 * Shows a household's location and father details as read-only text. onViewCreated looks up the
 * seven TextViews, and onResume fills them from the contact details of the household held in
 * MyApplication's static cache. Because filling happens in onResume rather than once at creation,
 * the screen shows the cache's current record every time it comes back to the front. onViewCreated
 * runs before onResume in the fragment lifecycle, so the views are bound before any text is set.
 */
package pk.gov.evvoto.enrollment.fragments.Household;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.enrollment.adapter.ChildrenListAdapter;
import app.household.LocationRecord;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.application.MyApplication;

public class AddressFragment extends Fragment implements View.OnClickListener {

    public Activity activity;
    public TextView tvProvince, tvDistrict, tvTehsil, tvAddress, tvFatherName, tvFatherCnic, tvFatherAlive;
    public LocationRecord household = null;
    public ChildrenListAdapter repository;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_address_father_details, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            tvProvince = (TextView) view.findViewById(R.id.tv_province_val);
            tvDistrict = (TextView) view.findViewById(R.id.tv_district_val);
            tvTehsil = (TextView) view.findViewById(R.id.tv_tehsil_val);
            tvAddress = (TextView) view.findViewById(R.id.tv_address_val);
            tvFatherName = (TextView) view.findViewById(R.id.tv_father_name_val);
            tvFatherCnic = (TextView) view.findViewById(R.id.tv_father_cnic_val);
            tvFatherAlive = (TextView) view.findViewById(R.id.tv_father_alive_val);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.activity = getActivity();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // When contact details are null, the views are left with whatever text they already
            // had.
            household = MyApplication.getHouseholdCache().getContactDetails();
            if (household != null) {
                tvProvince.setText(household.getProvinceName());
                tvDistrict.setText(household.getDistrictName());
                tvTehsil.setText(household.getTehsilName());
                tvAddress.setText(household.getAddress());
                tvFatherName.setText(household.getFatherName());
                tvFatherCnic.setText(household.getFatherCnic());
                // The stored flag is an int: 0 shows "No", and any other value, for example 1,
                // shows "Yes".
                tvFatherAlive.setText(household.getFatherAlive() == 0 ? "No" : "Yes");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
