/*
 * Enrolls one household child at a school and uploads the record with the device's last GPS fix.
 * onCreate reads a member id from the launching intent and finds the child in the application's
 * household cache. The SearchSchool screen returns the school, which fills and locks the school
 * fields and reveals the class spinner and save button. Saving builds a StudentRecord, serializes
 * it with Gson and passes it to the view model. Its LiveData results return through the observers,
 * and a successful enrollment refetches the household, caches it and finishes the activity.
 */
package pk.gov.evvoto.enrollment.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.enrollment.util.PermissionActivity;
import app.enrollment.util.ApiConstants;
import app.enrollment.util.LocationTracker;
import app.household.HouseholdDetails;
import app.household.HouseholdMember;
import app.api.auth.AuthResponse;
import app.api.school.School;
import app.records.StudentRecord;
import app.data.prefs.SessionPrefs;
import app.enrollment.client.core.tasks.LogoutRunnable;
import app.ui.viewmodel.ChildDetailsViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.application.MyApplication;
import pk.gov.evvoto.enrollment.helper.Utility;

public class ChildEnrollment extends PermissionActivity {

    /**
     * The bound views below are filled by ButterKnife.bind in onCreate, so none of them may be
     * touched before that call.
     */
    @BindView(R.id.tv_child_name)
    public TextView tvChildName;
    @BindView(R.id.parent_scroll)
    public ScrollView parentScroll;
    @BindView(R.id.surveyForm)
    public LinearLayout surveyForm;
    @BindView(R.id.tv_class)
    public TextView tvClass;
    @BindView(R.id.row_tv_class)
    public TableRow rowTvClass;
    @BindView(R.id.spn_class)
    public Spinner spnClass;
    @BindView(R.id.row_spn_class)
    public TableRow rowSpnClass;
    @BindView(R.id.layout_spn_class)
    public LinearLayout layoutSpnClass;
    @BindView(R.id.row_et_emis)
    public TableRow rowEtEmis;
    @BindView(R.id.et_emis)
    public AppCompatEditText etEmis;
    @BindView(R.id.row_et_wet)
    public TableRow rowEtWet;
    @BindView(R.id.et_wet)
    public AppCompatEditText etWet;
    @BindView(R.id.row_et_school_name)
    public TableRow rowEtSchoolName;
    @BindView(R.id.et_school_name)
    public AppCompatEditText etSchoolName;
    @BindView(R.id.row_et_address)
    public TableRow rowEtAddress;
    @BindView(R.id.et_address)
    public AppCompatEditText etAddress;
    @BindView(R.id.ll_enrollment_header)
    public LinearLayout llEnrollmentHeader;
    @BindView(R.id.ll_enrollment_details)
    public LinearLayout llEnrollmentDetails;
    @BindView(R.id.layout_et_address)
    public LinearLayout layoutEtAddress;
    @BindView(R.id.btn_search_school)
    public ImageView btnSearchSchool;
    @BindView(R.id.row_btn_reset_school)
    public TableRow rowBtnResetSchool;
    @BindView(R.id.row_et_search_type)
    public TableRow rowEtSearchType;
    @BindView(R.id.row_tv_emis)
    public TableRow rowTvEmis;
    @BindView(R.id.rg_code_type)
    public RadioGroup rgCodeType;
    @BindView(R.id.rb_emis)
    public RadioButton rbEmis;
    @BindView(R.id.rb_other)
    public RadioButton rbOther;
    @BindView(R.id.row_tv_wet)
    public TableRow rowTvWet;
    @BindView(R.id.row_tv_school_name)
    public TableRow rowTvSchoolName;
    @BindView(R.id.row_tv_address)
    public TableRow rowTvAddress;
    @BindView(R.id.row_tv_school_search_type)
    public TableRow rowTvSchoolSearchType;
    @BindView(R.id.layout_et_emis)
    public LinearLayout layoutEtEmis;
    @BindView(R.id.layout_et_wet)
    public LinearLayout layoutEtWet;
    @BindView(R.id.layout_et_school_name)
    public LinearLayout layoutEtSchoolName;
    @BindView(R.id.layout_et_search_type)
    public LinearLayout layoutEtSearchType;
    @BindView(R.id.ll_school_search)
    public LinearLayout llSchoolSearch;
    @BindView(R.id.btn_reset_school)
    public Button btnResetSchool;
    @BindView(R.id.ll_submit)
    public LinearLayout llSubmit;
    @BindView(R.id.btn_save)
    public Button btnSave;

    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    /**
     * Created in initializer; it must exist before setObservers runs and before any save or
     * refetch, since both go through it.
     */
    public ChildDetailsViewModel viewModel;
    public Utility utility;
    public SessionPrefs mSessionManager;
    /**
     * Replaced on each save attempt by LocationTracker.getLastLocation and cleared by resetParams;
     * it is also carried across recreation through the saved instance state.
     */
    public Location currentLocation = null;
    public Activity mActivity;

    /**
     * The household member id passed as "hh_id" in the launching bundle; it stays zero when the
     * activity is started without that bundle.
     */
    public long mHHID;
    /**
     * Stays null if no cached child has a matching hhr id; uploadBeneficiary then throws on its
     * first read of it, and the catch there shows the exception as a toast.
     */
    public HouseholdMember mChild = null;
    public LocationManager mLocationManager;
    public LocationListener mLocationListener;
    /**
     * Only written by resetParams and the saved-state methods in this class.
     */
    public boolean isLocationSet = false;
    /**
     * One dialog shared by every request: shown before enrolling, refetching or logging out, and
     * dismissed at the start of each observer callback.
     */
    public ProgressDialog mDialog;

    /**
     * Puts the form into its empty, search-first state through resetParams.
     */
    private void presetValues() {
        resetParams();
    }

    /**
     * Position 0 of this array is treated by onSubmit as no class chosen, and the chosen position
     * later indexes a second, sender array, so both arrays must list classes in the same order.
     */
    private void populateClasses() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.educational_level_zero_to_twelve));
        adapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
        // Clearing the adapter first drops any earlier one, so calling this again starts from a
        // fresh list.
        spnClass.setAdapter(null);
        spnClass.setAdapter(adapter);
    }

    private void initializer() {
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        // The provider is scoped to this activity, so the same view model instance is returned
        // after a configuration change.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ChildDetailsViewModel.class);
    }

    /**
     * Both observers are tied to this activity's lifecycle, so results are delivered only while it
     * is at least started.
     */
    private void setObservers() {
        viewModel.getHouseholdResult().observe(this, cacheWrapper -> {
            Utility.dismissDialog(mDialog);
            Gson gson = new GsonBuilder().create();
            // OK with a parseable body replaces the application's household cache and closes the
            // screen; unauthorized sends the user to login; a null wrapper or any other code ends
            // in an alert.
            if (cacheWrapper != null && cacheWrapper.getCode() == ApiConstants.STATUS_OK) {
                HouseholdDetails details = gson.fromJson(cacheWrapper.getValue(), HouseholdDetails.class);
                if (details != null) {
                    MyApplication.setHouseholdCache(details);
                    // Closing only after the cache write means a failed refetch leaves the
                    // activity open, with the form already reset by the enroll observer.
                    this.finish();
                } else
                    Utility.showAlert(mActivity, "Incomplete response", "Alert!");
            } else if (cacheWrapper != null && cacheWrapper.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                redirectToLogin(this, mSessionManager);
            } else if (cacheWrapper == null)
                Utility.showAlert(mActivity, "Request failed, try again later.", "Alert!");
            else
                Utility.showAlert(mActivity, "Data fetching failed, check your internet connection.", "Alert!");
        });
        // The transport code of the wrapper is checked first, then the responseCode inside the
        // AuthResponse body.
        viewModel.getEnrollResult().observe(this, responseWrapper -> {
            Utility.dismissDialog(mDialog);
            Gson gson = new GsonBuilder().create();
            if (responseWrapper != null && responseWrapper.getCode() == ApiConstants.STATUS_OK) {
                AuthResponse authResponse = gson.fromJson(responseWrapper.getValue(), AuthResponse.class);
                if (authResponse == null) {
                    Utility.showAlert(mActivity, "Upload failed", "Error!");
                    return;
                } else {
                    // Code 1 is success: the form is cleared and the household is fetched again
                    // with the session's user id and mother CNIC; 0 shows the server message and
                    // also clears the form; any other value shows it as an error and keeps the
                    // form filled so save can be retried.
                    if (authResponse.getResponseCode() == 1) {
                        Utility.showToast(mActivity, authResponse.getMessage());
                        resetParams();
                        if (Utility.isNetworkAvailable(this)) {
                            // The dialog was dismissed at the top of this callback and is shown
                            // again for the household request, whose observer dismisses it.
                            Utility.showProgress("Please Wait, updating beneficiary details...", mDialog);
                            String userId = String.valueOf(mSessionManager.getUserId());
                            String cnic = mSessionManager.getMotherCnic();
                            String userToken = "Bearer " + mSessionManager.getToken();
                            viewModel.fetchHouseholdDetails(userId, cnic, userToken);
                        } else {
                            // Here the enrollment is already accepted, but the cache is not
                            // refreshed and the activity stays open.
                            Utility.showAlert(mActivity, "Please make sure you are connected to the internet and try again.", "No Internet!");
                        }
                    } else if (authResponse.getResponseCode() == 0) {
                        Utility.showAlert(mActivity, authResponse.getMessage(), "Alert!");
                        resetParams();
                    } else {
                        Utility.showAlert(mActivity, authResponse.getMessage(), "Error!");
                    }
                }
            } else if (responseWrapper != null && responseWrapper.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                redirectToLogin(this, mSessionManager);
            } else if (responseWrapper == null)
                Utility.showAlert(mActivity, "Request failed, try again later.", "Alert!");
            else
                Utility.showAlert(mActivity, "Data fetching failed, check your internet connection.", "Alert!");
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_enrollment);
        // Must follow setContentView and precede presetValues and the listeners, which all read
        // bound views.
        ButterKnife.bind(this);
        utility = new Utility();
        this.mActivity = this;
        mSessionManager = new SessionPrefs(this);
        mDialog = new ProgressDialog(this);
        Bundle bundle = this.getIntent().getBundleExtra("BundleData");
        if (bundle != null) {
            mHHID = bundle.getLong("hh_id");
            // Assumes the household cache is already filled; the first child whose hhr id matches
            // wins.
            for (HouseholdMember tempChild : MyApplication.getHouseholdCache().getChildren()) {
                if (tempChild.getHhrId() == mHHID) {
                    mChild = tempChild;
                    break;
                }
            }
            if (mChild != null) {
                tvChildName.setText("(" + mChild.getFullName() + ")");
            }
        }
        // resetParams touches only views, so it can run before the view model exists; setObservers
        // needs initializer to have run first.
        presetValues();
        initializer();
        setObservers();
        populateClasses();
        btnSave.setOnClickListener(v -> onSubmit());
        btnResetSchool.setOnClickListener(v -> resetParams());
        btnSearchSchool.setOnClickListener(v -> {
            onSearchSchool();
        });
    }

    private void onSubmit() {
        // Position 0 is the no-class entry, so save is refused until a real class is picked.
        if (spnClass.getSelectedItemPosition() == 0) {
            Utility.showToast(getApplicationContext(), "Please select relevant 'Class'");
        } else {
            uploadBeneficiary();
        }
    }

    private void onSearchSchool() {
        // RadioGroup returns NO_ID (-1) when nothing is checked.
        if (rgCodeType.getCheckedRadioButtonId() == View.NO_ID) {
            Utility.showToast(getApplicationContext(), "Select relevant school search type");
        } else {
            // Any checked button other than rb_emis is sent as "other".
            String codeType = null;
            if (rgCodeType.getCheckedRadioButtonId() == R.id.rb_emis) {
                codeType = "emis";
            } else {
                codeType = "other";
            }
            if (Utility.isNetworkAvailable(this)) {
                Intent in = new Intent(mActivity, pk.gov.evvoto.enrollment.activities.SearchSchool.class);
                in.putExtra("search_type", codeType);
                // SearchSchool's reply arrives in onActivityResult under this same request code.
                startActivityForResult(in, ApiConstants.SEARCH_SCHOOL_REQUEST_CODE);
            } else {
                Utility.showAlert(mActivity, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }
        }
    }

    /**
     * Returns the form to its initial state: search-type rows shown, reset button, enrollment
     * details and save hidden, school fields editable and empty, class at position 0, no search
     * type checked and no location held.
     */
    private void resetParams() {
        rowTvSchoolSearchType.setVisibility(View.VISIBLE);
        rowEtSearchType.setVisibility(View.VISIBLE);
        rowBtnResetSchool.setVisibility(View.GONE);
        llEnrollmentDetails.setVisibility(View.GONE);
        llSubmit.setVisibility(View.GONE);
        spnClass.setSelection(0);
        rgCodeType.clearCheck();
        currentLocation = null;
        isLocationSet = false;
        etEmis.setEnabled(true);
        etEmis.setFocusable(true);
        etEmis.setFocusableInTouchMode(true);
        etWet.setEnabled(true);
        etWet.setFocusable(true);
        etWet.setFocusableInTouchMode(true);
        etSchoolName.setEnabled(true);
        etSchoolName.setFocusable(true);
        etSchoolName.setFocusableInTouchMode(true);
        etAddress.setEnabled(true);
        etAddress.setFocusable(true);
        etAddress.setFocusableInTouchMode(true);
        llEnrollmentDetails.setVisibility(View.GONE);
        llSubmit.setVisibility(View.GONE);
        rgCodeType.clearCheck();
        etEmis.setText("");
        etWet.setText("");
        etSchoolName.setText("");
        etAddress.setText("");
        spnClass.setSelection(0);
    }

    private void uploadBeneficiary() {
        try {
            // Upload needs a cached fix. With none, the app's one tracker (made if missing) is
            // started again and the method returns without uploading, so the user has to tap save
            // again once a location arrives.
            currentLocation = LocationTracker.getLastLocation();
            if (currentLocation == null) {
                Utility.showToast(this, "Location not found, Change your location");
                // The tracker lives in a static field on Splash; the activity reference set here
                // is cleared again in onDestroy.
                if (Splash.locationTracker == null) Splash.locationTracker = new LocationTracker();
                Splash.locationTracker.activity = this;
                Splash.locationTracker.start(this);
            } else {
                // The record joins three sources: the cached child (id, name, gender), the session
                // (user id, mother CNIC) and the locked school fields.
                StudentRecord studentRecord = new StudentRecord();

                studentRecord.setHhrId(mChild.getHhrId());
                studentRecord.setFullName(mChild.getFullName());
                studentRecord.setGender(mChild.getGender());
                studentRecord.setUserId(mSessionManager.getUserId());
                studentRecord.setMotherCnic(mSessionManager.getMotherCnic());

                studentRecord.setEmisCode(etEmis.getText().toString().trim());
                // The WET field must hold a whole number; an empty or non-numeric value throws
                // NumberFormatException, which the catch below reports as a toast with nothing
                // uploaded.
                studentRecord.setWetCode(Long.parseLong(etWet.getText().toString().trim()));
                // Example: spinner position 3 picks index 3 of the sender array, so the value sent
                // is that array's fourth entry, not the label shown.
                String classNumber = mActivity.getResources().getStringArray(R.array.educationalLevelZeroToTwelveSenderArray)[spnClass.getSelectedItemPosition()];
                studentRecord.setClassNo(classNumber);

                studentRecord.setMobileTimestamp(Utility.currentTimestamp());
                studentRecord.setAppVersion("1.8");
                studentRecord.setGpsAccuracy(String.valueOf(currentLocation.getAccuracy()));
                studentRecord.setGpsAltitude(String.valueOf(currentLocation.getAltitude()));
                studentRecord.setGpsProvider(currentLocation.getProvider());
                // The pattern has no zone designator, so the fix time, which Location gives as
                // milliseconds since the epoch, is written in the device's default time zone; the
                // zone id and name set below go with it.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                String gpsTimestamp = format.format(new Date(currentLocation.getTime()));
                studentRecord.setGpsTimestamp(gpsTimestamp);
                studentRecord.setLatitude(String.valueOf(currentLocation.getLatitude()));
                studentRecord.setLongitude(String.valueOf(currentLocation.getLongitude()));
                studentRecord.setTimezoneId(Utility.getTimeZoneId());
                studentRecord.setTimezoneName(Utility.getTimeZoneName());

                // A new UUID is made on each tap, so a retried save sends a different id.
                studentRecord.setUuId(UUID.randomUUID().toString());

                // Dismissed by the enroll observer, or by the catch below if serialization fails.
                Utility.showProgress("Please Wait, uploading data...", mDialog);

                Gson gson = new Gson();
                String serializedJson = gson.toJson(studentRecord);
                String token = "Bearer " + mSessionManager.getToken();
                viewModel.enrollChild(serializedJson, token);
            }
        } catch (Exception e) {
            // Any failure while building the record lands here, so no request is made and the
            // dialog, if already shown, is closed.
            Utility.dismissDialog(mDialog);
            e.printStackTrace();
            Utility.showToast(this, "Exception: " + e.getMessage());
        }
    }

    /**
     * The tracker started on save keeps running for the later screens but lets go of this one.
     */
    @Override
    public void onDestroy() {
        if (Splash.locationTracker != null) Splash.locationTracker.activity = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the school search result is handled; other request codes are left to the
            // superclass call above.
            if (requestCode == ApiConstants.SEARCH_SCHOOL_REQUEST_CODE) {
                // A null intent comes back when SearchSchool finishes without setting a result,
                // for example on back.
                if (data != null) {
                    Bundle receivedBundle = data.getBundleExtra("BundleData");
                    // A missing "BundleData" extra makes this line throw; the catch below only
                    // logs it, so the form stays unchanged.
                    School selectedSchool = (School) receivedBundle.getSerializable("school_data");
                    // A returned school fills the four fields and then locks them, so save sends
                    // exactly what the search returned; the reset button is the way back to
                    // editing.
                    if (selectedSchool != null) {
                        etEmis.setText(selectedSchool.getEmis());
                        etWet.setText(String.valueOf(selectedSchool.getWetCode()));
                        etSchoolName.setText(selectedSchool.getSchoolName());
                        etAddress.setText(selectedSchool.getAddress());
                        rowTvSchoolSearchType.setVisibility(View.GONE);
                        rowEtSearchType.setVisibility(View.GONE);
                        rowBtnResetSchool.setVisibility(View.VISIBLE);
                        llEnrollmentDetails.setVisibility(View.VISIBLE);
                        llSubmit.setVisibility(View.VISIBLE);
                        etEmis.setEnabled(false);
                        etEmis.setFocusable(false);
                        etEmis.setFocusableInTouchMode(false);
                        etWet.setEnabled(false);
                        etWet.setFocusable(false);
                        etWet.setFocusableInTouchMode(false);
                        etSchoolName.setEnabled(false);
                        etSchoolName.setFocusable(false);
                        etSchoolName.setFocusableInTouchMode(false);
                        etAddress.setEnabled(false);
                        etAddress.setFocusable(false);
                        etAddress.setFocusableInTouchMode(false);
                        layoutEtEmis.setBackgroundResource(R.drawable.textfield_area_bg_disabled);
                        layoutEtWet.setBackgroundResource(R.drawable.textfield_area_bg_disabled);
                        layoutEtSchoolName.setBackgroundResource(R.drawable.textfield_area_bg_disabled);
                        layoutEtAddress.setBackgroundResource(R.drawable.textfield_area_bg_disabled);
                        // The WET rows are hidden, but etWet still holds the code and
                        // uploadBeneficiary parses it from there.
                        rowEtWet.setVisibility(View.GONE);
                        rowTvWet.setVisibility(View.GONE);
                    } else {
                        // Without a school only EMIS and name are cleared; the form stays in its
                        // search state.
                        etEmis.setText("");
                        etSchoolName.setText("");
                    }
                } else {
                    Toast.makeText(mActivity, "No school selected", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.option_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.about) {
            // The about item opens the application information dialog built in showAppInfo.
            ChildEnrollment.this.showAppInfo();
        } else if (id == R.id.logout) {
            // Logout asks for confirmation; since the dialog is not cancelable, only its buttons
            // close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit!");
            builder.setCancelable(false);
            builder.setMessage("Are you sure you want to logout?");
            builder.setPositiveButton("Yes", (dialog, which) -> {
                Utility.showProgress("Please Wait...", mDialog);
                // The runnable fires two seconds later on the looper of the thread that created
                // the Handler, with the progress dialog showing meanwhile.
                new Handler().postDelayed(new LogoutRunnable(this, mDialog), 2000L);
            });
            builder.setNegativeButton("No", null);
            builder.show();
        } else if (id == R.id.privacy_policy) {
            try {
                Intent intent;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/privacy_policy/policy.html"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mActivity, "Browser can't be opened.", Toast.LENGTH_SHORT).show();
            }
        }
        // Handled items still go on to the superclass, whose result becomes the return value.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the info dialog from session values and Utility time helpers; any failure while
     * building it is only logged, so no dialog appears.
     */
    public void showAppInfo() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            View view = getLayoutInflater().inflate(R.layout.dialog_app_info, null);
            builder.setView(view);
            builder.setTitle("Application Information");
            builder.setCancelable(false);
            TextView tvUserCNICValue = view.findViewById(R.id.tvUserCNICValue);
            TextView tvUserNameValue = view.findViewById(R.id.tvUserNameValue);
            TextView tvUserMobileValue = view.findViewById(R.id.tvUserMobileValue);
            TextView tvVersionNumberValue = view.findViewById(R.id.tvVersionNumberValue);
            TextView tvCurrentTimeValue = view.findViewById(R.id.tvCurrentTimeValue);
            TextView tvTimeZoneIdValue = view.findViewById(R.id.tvTimeZoneIdValue);
            TextView tvTimeZoneDisplayNameValue = view.findViewById(R.id.tvTimeZoneDisplayNameValue);
            tvUserNameValue.setText(mSessionManager.getMotherName());
            tvUserCNICValue.setText(mSessionManager.getMotherCnic());
            tvUserMobileValue.setText(mSessionManager.getMobileNumber());
            tvVersionNumberValue.setText("1.8");
            // Replacing 'T' with a space and keeping 16 characters turns a yyyy-MM-ddTHH:mm...
            // timestamp into date plus hours and minutes; a shorter string throws and ends in the
            // catch.
            tvCurrentTimeValue.setText(Utility.currentTimestamp().replace("T", " ").substring(0, 16));
            tvTimeZoneIdValue.setText(Utility.getTimeZoneId());
            tvTimeZoneDisplayNameValue.setText(Utility.getTimeZoneName());
            builder.setPositiveButton("OK", (dialog, id) -> {
                dialog.cancel();
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Runs after onCreate, so these values replace what onCreate looked up from the
            // intent; the keys must match those written in onSaveInstanceState.
            currentLocation = savedInstanceState.getParcelable("currentLocation");
            isLocationSet = savedInstanceState.getBoolean("isLocationSet", false);
            mChild = (HouseholdMember) savedInstanceState.getSerializable("child");
            mHHID = savedInstanceState.getLong("HHId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The location goes into the Bundle as a Parcelable and the child as a Serializable,
            // and onRestoreInstanceState casts the child back to HouseholdMember.
            outState.putParcelable("currentLocation", currentLocation);
            outState.putBoolean("isLocationSet", isLocationSet);
            outState.putSerializable("child", mChild);
            outState.putLong("HHId", mHHID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
