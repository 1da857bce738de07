/*
 * Lists a household's registered children and sends the user either to register another child or
 * to enroll a listed one. onCreate stores the host activity, onViewCreated sets up the
 * RecyclerView and hides the empty-state views, and onResume builds a new adapter from the
 * children in MyApplication's household cache each time the screen returns. The fragment is handed
 * to ChildrenListAdapter as a listener; onClick handles the add button and views with id
 * btn_enroll_child, taking the row position from the view's tag. The children field filled in
 * onResume is the same list onClick indexes.
 */
package pk.gov.evvoto.enrollment.fragments.Household;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.enrollment.adapter.ChildrenListAdapter;
import app.household.HouseholdMember;

import java.util.ArrayList;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.activities.ChildEnrollment;
import pk.gov.evvoto.enrollment.activities.ChildRegistration;
import pk.gov.evvoto.enrollment.application.MyApplication;
import pk.gov.evvoto.enrollment.helper.Utility;

public class EnrolledChildrenFragment extends Fragment implements View.OnClickListener {

    public Activity activity;
    public RecyclerView rvEnrolledChildren;
    public ArrayList<HouseholdMember> children = null;
    public TextView btnAddMore;
    public LinearLayout noRecordLayout;
    public TextView noRecordText;
    public ChildrenListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.tab_enrollment_children, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try{
            rvEnrolledChildren = (RecyclerView) view.findViewById(R.id.rv_enrolled_children);
            noRecordLayout = (LinearLayout) view.findViewById(R.id.noRecordLayout);
            noRecordText = (TextView) view.findViewById(R.id.noRecordText);
            btnAddMore = (TextView) view.findViewById(R.id.btn_add_more);
            // Both empty-state views start hidden, and onResume decides which of the list or the
            // message to show.
            noRecordLayout.setVisibility(View.GONE);
            noRecordText.setVisibility(View.GONE);

            // activity was stored in onCreate, which runs before onViewCreated, so the layout
            // manager gets the host activity.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            rvEnrolledChildren.setLayoutManager(mLayoutManager);
            rvEnrolledChildren.setItemAnimator(new DefaultItemAnimator());
            rvEnrolledChildren.setFilterTouchesWhenObscured(true);
            btnAddMore.setOnClickListener(this);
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
            // A null list leaves the visibility set in onViewCreated unchanged.
            children = MyApplication.getHouseholdCache().getChildren();
            if (children != null) {
                if (children.size() > 0) {
                    // A fresh adapter on every resume means children added on another screen
                    // appear on return.
                    adapter = new ChildrenListAdapter(activity, children, this);
                    rvEnrolledChildren.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    rvEnrolledChildren.setVisibility(View.VISIBLE);
                    noRecordLayout.setVisibility(View.GONE);
                    noRecordText.setVisibility(View.GONE);
                } else {
                    rvEnrolledChildren.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.VISIBLE);
                    noRecordText.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        if (v == btnAddMore) {
            intent = new Intent(activity, ChildRegistration.class);
        } else if (v.getId() == R.id.btn_enroll_child) {
            Bundle bundle;
            // The tag holds the row index into children.
            int positionChild = (int) v.getTag();

            // The date of birth is parsed with remDate true, so only the part before "T" or a
            // space is read as yyyy-MM-dd. For example, "2019-06-01T00:00:00" becomes 2019-06-01.
            // A child whose age is under 4 years, or 23 years or more, gets the alert and no
            // screen opens.
            if (Utility.parseDate(children.get(positionChild).getDob(), true).getYears() < 4 || Utility.parseDate(children.get(positionChild).getDob(), true).getYears() >= 23) {
                Utility.showAlert(activity, "Child age must be maximum 22 years to get registered in the program.", "Alert!");
                return;
            }
            long hhrId = children.get(positionChild).getHhrId();
            // Only a positive record id can be enrolled; 0 or a negative id shows a toast instead.
            if (hhrId > 0) {
                intent = new Intent(activity, ChildEnrollment.class);
                bundle = new Bundle();
                // The id travels as "hh_id" inside a nested Bundle stored under the extra
                // "BundleData".
                bundle.putLong("hh_id", hhrId);
                intent.putExtra("BundleData", bundle);
            } else {
                Utility.showToast(getContext(), "Child cannot be enrolled");
                return;
            }
        } else {
            // Any other clicked view returns here, so startActivity is only reached once an intent
            // has been built.
            return;
        }
        startActivity(intent);
    }
}
