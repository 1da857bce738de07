/*
 * Collects a beneficiary's location (province, district, tehsil), street address and father
 * details, and uploads them as JSON through LoginViewModel. onCreate binds the views, builds the
 * helpers and hides all but the province rows. It then creates the view model and attaches every
 * LiveData observer before it requests provinces, so each response always has a receiver. Province
 * and district spinners get selection listeners built with this activity, which can then reach the
 * fetch methods through loadDistricts and loadTehsils. Submitting validates the form and sends the
 * record; on success it fetches household details, caches them in MyApplication and opens the next
 * screen. One shared progress dialog is shown by each request and dismissed first in each
 * observer.
 */
package pk.gov.evvoto.enrollment.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.mobsandgeeks.saripaar.Validator;

import app.enrollment.ui.DistrictSelectionListener;
import app.enrollment.client.core.tasks.LogoutRunnable;
import app.enrollment.ui.ProvinceSelectionListener;
import app.enrollment.util.PermissionActivity;
import app.enrollment.util.ApiConstants;
import app.records.ParentRecord;
import app.api.school.Location2;
import app.household.HouseholdDetails;
import app.api.auth.AuthResponse;
import app.api.school.LocationResponse;
import app.data.prefs.SessionPrefs;
import app.ui.viewmodel.LoginViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.application.MyApplication;
import pk.gov.evvoto.enrollment.helper.Utility;

/**
 * setupToolbar and redirectToLogin are not declared here and come from the superclass chain. The
 * fields below stay null until ButterKnife.bind runs in onCreate.
 */
public class AddressFatherDetails extends PermissionActivity
{
    /**
     * Province, district and tehsil each have a label row and a spinner row; showProvinceRowOnly
     * switches whole rows, not the views inside them.
     */
    @BindView(R.id.row_tv_province)                     public TableRow rowTvProvince;
    @BindView(R.id.tv_province)                         public TextView tvProvince;
    @BindView(R.id.row_spn_province)                    public TableRow rowSpnProvince;
    @BindView(R.id.layout_spn_province)                 public LinearLayout layoutSpnProvince;
    @BindView(R.id.spn_province)                        public Spinner spnProvince;
    @BindView(R.id.row_tv_district)                     public TableRow rowTvDistrict;
    @BindView(R.id.tv_district)                         public TextView tvDistrict;
    @BindView(R.id.row_spn_district)                    public TableRow rowSpnDistrict;
    @BindView(R.id.layout_spn_district)                 public LinearLayout layoutSpnDistrict;
    @BindView(R.id.spn_district)                        public Spinner spnDistrict;
    @BindView(R.id.row_tv_tehsil)                       public TableRow rowTvTehsil;
    @BindView(R.id.tv_tehsil)                           public TextView tvTehsil;
    @BindView(R.id.row_spn_tehsil)                      public TableRow rowSpnTehsil;
    @BindView(R.id.layout_spn_tehsil)                   public LinearLayout layoutSpnTehsil;
    @BindView(R.id.spn_tehsil)                          public Spinner spnTehsil;
    @BindView(R.id.et_address)                          public AppCompatEditText etAddress;
    @BindView(R.id.et_father_name)                      public AppCompatEditText etFatherName;
    @BindView(R.id.et_father_cnic_no)                   public AppCompatEditText etFatherCnicNo;
    /**
     * submitDetails uses the selected position of this spinner as an index into
     * R.array.isAliveSenderArray, so the spinner entries and that array must keep the same order
     * and length.
     */
    @BindView(R.id.spn_father_alive_status)             public Spinner spnFatherAliveStatus;
    @BindView(R.id.btn_submit)                          public Button btnSubmit;

    public Utility         utility;
    public Context         context;
    public Validator       validator;
    /**
     * Supplies the user id, mother CNIC, mobile number and bearer token used by every request and
     * by the info dialog.
     */
    public SessionPrefs    session;
    /**
     * One dialog is reused by every request; each observer dismisses it before it looks at its
     * result, whatever the outcome.
     */
    public ProgressDialog  progressDialog;

    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    public LoginViewModel viewModel;

    /**
     * jsonParser parses every response body in the observers, while submitDetails builds its own
     * Gson to serialise the request.
     */
    public GsonBuilder   serviceProvider;
    public Gson jsonParser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind must come before anything
        // that touches the bound views, such as showProvinceRowOnly and btnSubmit.
        setContentView(R.layout.activity_address_father_details);

        setupToolbar();

        ButterKnife.bind(this);

        utility = new Utility();
        context = this;

        validator = new Validator(this);
        validator.setValidationListener(this);
        serviceProvider = new GsonBuilder();
        jsonParser = serviceProvider.create();

        progressDialog = new ProgressDialog(this);
        session = new SessionPrefs(this);

        // initViewModel must run before observeViewModel, and both before fetchProvinces, so the
        // provinces response lands in a registered observer.
        showProvinceRowOnly();
        initViewModel();
        observeViewModel();

        fetchProvinces();

        // Clicking submit only runs validateForm; the upload starts only when every check passes.
        btnSubmit.setOnClickListener(v -> {
            validateForm();
        });
    }

    // Static accessors that let the selection listeners reach the private fetch methods
    public static void loadTehsils(AddressFatherDetails details, int districtId) {
        details.fetchTehsils(districtId);
    }

    public static void loadDistricts(AddressFatherDetails details, int provinceId) {
        details.fetchDistricts(provinceId);
    }

    /**
     * Each observer follows the same ladder: dismiss the dialog, treat a null resource as a failed
     * request, then branch on the status code (OK, unauthorized, anything else), and parse the
     * body only on OK.
     */
    private void observeViewModel() {
        //Father details upload response
        viewModel.getContactDetailsResult().observe(this, resource -> {
            Utility.dismissDialog(progressDialog);
            if(resource != null) {
                if(resource.getCode() == ApiConstants.STATUS_OK) {
                    AuthResponse response = jsonParser.fromJson(resource.getValue(), AuthResponse.class);
                    if(response != null) {
                        // A response code of 1 means the upload was accepted; 0 shows the server
                        // message under "Alert!", and any other code shows it under "Error!".
                        if(response.getResponseCode() == 1) {
                            Utility.showToast(context, response.getMessage());
                            if(Utility.isNetworkAvailable(AddressFatherDetails.this)) {
                                Utility.showProgress("Please Wait, fetching beneficiary details...", progressDialog);
                                // Chains straight into the household request, keyed by the session
                                // user id and mother CNIC, so the next screen is chosen from fresh
                                // server data.
                                viewModel.fetchHouseholdDetails(String.valueOf(session.getUserId()), session.getMotherCnic(),
                                        "Bearer " + session.getToken());
                            } else {
                                Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
                            }
                        } else if(response.getResponseCode() == 0) {
                            Utility.showAlert(context, response.getMessage(), "Alert!");
                        } else {
                            Utility.showAlert(context, response.getMessage(), "Error!");
                        }
                    } else {
                        // A body that parses to null counts as a failed upload.
                        Utility.showAlert(context, "Upload failed", "Error!");
                    }
                } else if(resource.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                    // An unauthorized status on any of the five requests sends the user to login
                    // with the current session.
                    redirectToLogin(AddressFatherDetails.this, session);
                } else {
                    Utility.showAlert(context, "Data fetching failed, check your internet connection.", "Alert!");
                }
            } else {
                Utility.showAlert(context, "Request failed, try again later.", "Alert!");
            }
        });
        //Beneficiary household details response
        viewModel.getHouseholdResult().observe(this, resource -> {
            Utility.dismissDialog(progressDialog);
            if(resource != null) {
                if(resource.getCode() == ApiConstants.STATUS_OK) {
                    HouseholdDetails response = jsonParser.fromJson(resource.getValue(), HouseholdDetails.class);
                    if(response != null) {
                        // The household data is cached before navigating, because openActivity
                        // clears the task and finishes this activity.
                        MyApplication.setHouseholdCache(response);
                        // If contact details are present, the upload took effect and
                        // BeneficiaryInfo opens; otherwise openActivity restarts this same screen
                        // with a cleared task.
                        if(response.getContactDetails() != null) {
                            openActivity(BeneficiaryInfo.class);
                        } else openActivity(AddressFatherDetails.class);
                    } else {
                        Utility.showAlert(context, "Incomplete response.", "Alert!");
                    }
                } else if(resource.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                    redirectToLogin(AddressFatherDetails.this, session);
                } else {
                    Utility.showAlert(context, "Data fetching failed, check your internet connection.", "Alert!");
                }
            } else {
                Utility.showAlert(context, "Request failed, try again later.", "Alert!");
            }
        });
        //Provinces response
        viewModel.getProvincesResponse().observe(this, resource -> {
            Utility.dismissDialog(progressDialog);
            if(resource != null)
            {
                if(resource.getCode() == ApiConstants.STATUS_OK) {
                    LocationResponse response = jsonParser.fromJson(resource.getValue(), LocationResponse.class);
                    if(response != null) {
                        // A null or empty list shows "No data available" and leaves the spinner
                        // with its previous adapter.
                        if(response.getLocations() != null && response.getLocations().size() > 0) {
                            List<Location2> provinces = new ArrayList<>();
                            // Index 0 holds a placeholder with id 0, so real entries start at
                            // position 1; validateForm relies on this to reject a spinner left on
                            // the placeholder.
                            provinces.add(new Location2(0, getResources().getString(R.string.please_select_an_option), 0));
                            provinces.addAll(response.getLocations());
                            //Initializing the adapter
                            ArrayAdapter<Location2> adapter = new ArrayAdapter<>(AddressFatherDetails.this, R.layout.simple_spinner_item, provinces);
                            adapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
                            //Clearing the adapter of the spinner
                            spnProvince.setAdapter(null);
                            //Setting provinces adapter to the provinces spinner
                            spnProvince.setAdapter(adapter);

                            // The listener is attached after the new adapter is in place and is
                            // given this activity, the argument that loadDistricts and loadTehsils
                            // take.
                            spnProvince.setOnItemSelectedListener(new ProvinceSelectionListener(AddressFatherDetails.this));
                        } else Utility.showAlert(context, "No data available", "Alert!");
                    } else Utility.showAlert(context, "Request failed, try again later.", "Alert!");
                } else if(resource.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                    redirectToLogin(AddressFatherDetails.this, session);
                } else {
                    Utility.showAlert(context, "Data fetching failed, check your internet connection.", "Alert!");
                }
            } else Utility.showAlert(context, "Request failed, try again later.", "Alert!");
        });
        //Districts response
        viewModel.getDistrictsResponse().observe(this, resource -> {
            Utility.dismissDialog(progressDialog);
            if(resource != null)
            {
                if(resource.getCode() == ApiConstants.STATUS_OK) {
                    LocationResponse response = jsonParser.fromJson(resource.getValue(), LocationResponse.class);
                    if(response != null) {
                        if(response.getLocations() != null && response.getLocations().size() > 0) {
                            List<Location2> districts = new ArrayList<>();
                            districts.add(new Location2(0, getResources().getString(R.string.please_select_an_option), 0));
                            districts.addAll(response.getLocations());
                            //Initializing the adapter
                            ArrayAdapter<Location2> adapter = new ArrayAdapter<>(AddressFatherDetails.this, R.layout.simple_spinner_item, districts);
                            adapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
                            //Clearing the adapter of the spinner
                            spnDistrict.setAdapter(null);
                            //Setting districts adapter to the districts spinner
                            spnDistrict.setAdapter(adapter);

                            spnDistrict.setOnItemSelectedListener(new DistrictSelectionListener(AddressFatherDetails.this));
                        } else Utility.showAlert(context, "No data available", "Alert!");
                    } else Utility.showAlert(context, "Request failed, try again later.", "Alert!");
                } else if(resource.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                    redirectToLogin(AddressFatherDetails.this, session);
                } else {
                    Utility.showAlert(context, "Data fetching failed, check your internet connection.", "Alert!");
                }
            } else Utility.showAlert(context, "Request failed, try again later.", "Alert!");
        });
        //Tehsils response
        viewModel.getTehsilsResponse().observe(this, resource -> {
            Utility.dismissDialog(progressDialog);
            if(resource != null)
            {
                if(resource.getCode() == ApiConstants.STATUS_OK) {
                    LocationResponse response = jsonParser.fromJson(resource.getValue(), LocationResponse.class);
                    if(response != null) {
                        if(response.getLocations() != null && response.getLocations().size() > 0) {
                            List<Location2> tehsils = new ArrayList<>();
                            tehsils.add(new Location2(0, getResources().getString(R.string.please_select_an_option), 0));
                            tehsils.addAll(response.getLocations());
                            //Initializing the adapter
                            ArrayAdapter<Location2> adapter = new ArrayAdapter<>(AddressFatherDetails.this, R.layout.simple_spinner_item, tehsils);
                            adapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
                            //Clearing the adapter of the spinner
                            spnTehsil.setAdapter(null);
                            //Setting tehsils adapter to the tehsils spinner
                            spnTehsil.setAdapter(adapter);
                        } else Utility.showAlert(context, "No data available", "Alert!");
                    } else Utility.showAlert(context, "Request failed, try again later.", "Alert!");
                } else if(resource.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                    redirectToLogin(AddressFatherDetails.this, session);
                } else {
                    Utility.showAlert(context, "Data fetching failed, check your internet connection.", "Alert!");
                }
            } else Utility.showAlert(context, "Request failed, try again later.", "Alert!");
        });
    }

    /**
     * Connectivity is checked before the dialog is shown, so when offline no dialog appears and no
     * request is sent; exceptions are only logged.
     */
    private void fetchProvinces() {
        try {
            if(Utility.isNetworkAvailable(this)) {
                Utility.showProgress("Please Wait...", progressDialog);
                viewModel.fetchProvinces("Bearer " + session.getToken());
            } else {
                Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Private and called only through loadDistricts; provinceId is passed to the view model
     * unchanged.
     */
    private void fetchDistricts(int provinceId) {
        try {
            if(Utility.isNetworkAvailable(this)) {
                Utility.showProgress("Please Wait...", progressDialog);
                viewModel.fetchDistricts("Bearer " + session.getToken(), provinceId);
            } else {
                Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Private and called only through loadTehsils; districtId is passed to the view model
     * unchanged.
     */
    private void fetchTehsils(int districtId) {
        try {
            if(Utility.isNetworkAvailable(this)) {
                Utility.showProgress("Please Wait...", progressDialog);
                viewModel.fetchTehsils("Bearer " + session.getToken(), districtId);
            } else {
                Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewModel() {
        // The provider is scoped to this activity, so the same LoginViewModel instance is returned
        // for this activity's lifetime, including across configuration changes.
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(LoginViewModel.class);
    }

    /**
     * Only the province rows start out visible; the district and tehsil rows start as GONE.
     */
    private void showProvinceRowOnly() {
        rowTvProvince.setVisibility(View.VISIBLE);
        rowSpnProvince.setVisibility(View.VISIBLE);
        rowTvDistrict.setVisibility(View.GONE);
        rowSpnDistrict.setVisibility(View.GONE);
        rowTvTehsil.setVisibility(View.GONE);
        rowSpnTehsil.setVisibility(View.GONE);
    }

    /**
     * Checks run in order and stop at the first failure, so only one error shows at a time: text
     * fields get setError and focus, spinners get a toast. The CNIC check counts characters, not
     * digits, so "1234567890123" (13) passes, while the same digits with two dashes (15) fail.
     */
    private void validateForm() {
        if(spnProvince.getSelectedItemPosition() == 0) {
            Utility.showToast(context, "Please select relevant 'Province'");
        } else if(spnDistrict.getSelectedItemPosition() == 0) {
            Utility.showToast(context, "Please select relevant 'District'");
        } else if(spnTehsil.getSelectedItemPosition() == 0) {
            Utility.showToast(context, "Please select relevant 'Tehsil'");
        } else if(etAddress.getText().toString().equalsIgnoreCase("")) {
            etAddress.setError("Address cannot be empty");
            etAddress.requestFocus();
        } else if(etFatherName.getText().toString().equalsIgnoreCase("")) {
            etFatherName.setError("Father Name cannot be empty");
            etFatherName.requestFocus();
        } else if(etFatherCnicNo.getText().toString().equalsIgnoreCase("")) {
            etFatherCnicNo.setError("Father CNIC number cannot be empty");
            etFatherCnicNo.requestFocus();
        } else if(etFatherCnicNo.length() != 13) {
            etFatherCnicNo.setError("Enter valid Father CNIC number");
            etFatherCnicNo.requestFocus();
        }
        else if(spnFatherAliveStatus.getSelectedItemPosition() == 0) {
            Utility.showToast(getApplicationContext(), "Please select relevant 'Is Alive Status'");
        }
        else {
            submitDetails();
        }
    }

    /**
     * Reads the selected Location2 from each spinner, so the location adapters must already be
     * set; because validateForm has run, none of them is on the placeholder.
     */
    private void submitDetails() {
        try {
            final ParentRecord record = new ParentRecord();
            Location2 province = (Location2) spnProvince.getSelectedItem();
            Location2 district = (Location2) spnDistrict.getSelectedItem();
            Location2 tehsil = (Location2) spnTehsil.getSelectedItem();
            record.setUserId(session.getUserId());
            record.setProvinceId(province.getLocationId());
            record.setDistrictId(district.getLocationId());
            record.setTehsilId(tehsil.getLocationId());
            record.setAddress(etAddress.getText().toString().trim());
            record.setFatherName(etFatherName.getText().toString().trim());
            record.setFatherCnic(etFatherCnicNo.getText().toString().trim());
            String[] aliveStatus = context.getResources().getStringArray(R.array.isAliveSenderArray);
            // Maps a spinner position to the same index in isAliveSenderArray, and that value must
            // parse as an int. For example, position 1 reads element 1. A non-numeric entry throws
            // NumberFormatException, which the catch turns into an "Exception:" toast.
            String getSelectedAliveStatus = aliveStatus[spnFatherAliveStatus.getSelectedItemPosition()];
            record.setFatherAlive(Integer.parseInt(getSelectedAliveStatus));
            record.setMobileTimestamp(Utility.currentTimestamp());
            record.setAppVersion("1.8");
            record.setTimezoneId(Utility.getTimeZoneId());
            record.setTimezoneName(Utility.getTimeZoneName());
            // A fresh random UUID is made for each submission, so every tap that passes validation
            // sends a distinct id.
            record.setUuId(UUID.randomUUID().toString());
            // The dialog is shown before serialising, and the catch dismisses it so a failure here
            // does not leave it on screen.
            Utility.showProgress("Please Wait, uploading data...", progressDialog);
            Gson gson = new Gson();
            String jsonObject = gson.toJson(record);
            // The result is handled by the contact-details observer registered in
            // observeViewModel.
            viewModel.saveContactDetails(jsonObject, "Bearer " + session.getToken());
        } catch(Exception e) {
            Utility.dismissDialog(progressDialog);
            e.printStackTrace();
            Utility.showToast(AddressFatherDetails.this, "Exception: " + e.getMessage());
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task, and finish ends this
     * one, so Back cannot return to this screen.
     */
    private void openActivity(Class activity) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.option_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch(item.getItemId()) {
            case R.id.logout:
                // The Handler is created on the UI thread, so LogoutRunnable runs there about 2000
                // ms after "Yes", while the progress dialog stays up.
                final Handler saveHandler = new Handler();
                new AlertDialog.Builder(this).setTitle("Exit!").setCancelable(false).setMessage("Are you sure you want to logout?")
                        .setPositiveButton("Yes", (dialog, which) -> {
                            Utility.showProgress("Please Wait...", progressDialog);
                            saveHandler.postDelayed(new LogoutRunnable(AddressFatherDetails.this, progressDialog), 2000);
                        }).setNegativeButton("No", null)
                        .show();
                break;
            case R.id.about:
                this.showAppInfo();
                break;
            // Opening the page throws if no app can handle ACTION_VIEW; the exception is caught
            // and reported with a toast.
            case R.id.privacy_policy:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/privacy_policy/policy.html")));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Browser can't be opened.", Toast.LENGTH_SHORT).show();
                }
        }
        // Every item, handled or not, still goes through the superclass, whose return value
        // becomes this method's result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the session identity, app version, current time and timezone in a dialog that only OK
     * can close; any exception is logged and no dialog appears.
     */
    public void showAppInfo() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = getLayoutInflater().inflate(R.layout.dialog_app_info, null);
            builder.setView(view);
            builder.setTitle("Application Information");
            builder.setCancelable(false);

            TextView tvUserCNIC = view.findViewById(R.id.tvUserCNICValue);
            TextView tvUserName = view.findViewById(R.id.tvUserNameValue);
            TextView tvUserNumber = view.findViewById(R.id.tvUserMobileValue);
            TextView tvVersionNumber = view.findViewById(R.id.tvVersionNumberValue);
            TextView tvCurrentTime = view.findViewById(R.id.tvCurrentTimeValue);
            TextView tvTimezoneId = view.findViewById(R.id.tvTimeZoneIdValue);
            TextView tvTimezoneName = view.findViewById(R.id.tvTimeZoneDisplayNameValue);

            tvUserName.setText(session.getMotherName());
            tvUserCNIC.setText(session.getMotherCnic());
            tvUserNumber.setText(session.getMobileNumber());
            tvVersionNumber.setText("1.8");
            String currentTime = Utility.currentTimestamp();
            // For a timestamp shaped like yyyy-MM-ddTHH:mm:ss, these two steps swap the T for a
            // space and keep 16 characters, giving yyyy-MM-dd HH:mm. A string shorter than 16
            // characters throws, and the catch suppresses the dialog.
            currentTime = currentTime.replace("T", " ");
            currentTime = currentTime.substring(0, 16);
            tvCurrentTime.setText(currentTime);
            tvTimezoneId.setText(Utility.getTimeZoneId());
            tvTimezoneName.setText(Utility.getTimeZoneName());
            builder.setPositiveButton("OK", (dialog, which) -> {
                dialog.cancel();
            });

            builder.create().show();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
