/*
 * Registers a child for the signed-in mother. The user enters a B-form/CNIC number twice and looks
 * it up, and the returned record fills and locks part of the form. Saving validates the form,
 * needs a photo unless the child is a female aged 8 or more, and waits for a GPS fix under the
 * accuracy limit before the child is uploaded as JSON. Replies come back through three LiveData
 * observers on a PasswordViewModel. A successful upload chains a household fetch, and that reply
 * decides whether to offer enrollment. The lookup result, the fix, the photo fields and the static
 * householdId are shared mutable state, and resetForm clears all but householdId.
 */
package pk.gov.evvoto.enrollment.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import pk.gov.evvoto.enrollment.R;
import app.enrollment.client.core.tasks.LogoutRunnable;
import app.enrollment.util.ApiConstants;
import app.enrollment.util.LocationTracker;
import app.enrollment.util.PermissionActivity;
import app.records.ChildRecord;
import app.household.HouseholdDetails;
import app.api.auth.AuthResponse;
import app.api.citizen.CitizenRecord;
import app.api.citizen.CitizenResponse;
import app.data.prefs.SessionPrefs;
import app.ui.viewmodel.PasswordViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import pk.gov.evvoto.enrollment.application.MyApplication;
import pk.gov.evvoto.enrollment.helper.Utility;

/**
 * Calls redirectToLogin unqualified on every unauthorized reply, so that method comes from
 * PermissionActivity or one of its parents.
 */
public class ChildRegistration extends PermissionActivity {

    /**
     * Every bound view below is null until ButterKnife.bind runs in onCreate, so no method that
     * touches a view may run earlier.
     */
    @BindView(R.id.tv_category)
    public TextView tvCategory;
    @BindView(R.id.et_bform_cnic_no)
    public AppCompatEditText etBformCnicNo;
    @BindView(R.id.et_confirm_bform_cnic_no)
    public AppCompatEditText etConfirmBformCnicNo;
    @BindView(R.id.et_full_name)
    public AppCompatEditText etFullName;
    @BindView(R.id.et_dob)
    public AppCompatEditText etDob;
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.spn_gender)
    public Spinner spnGender;
    @BindView(R.id.spn_disability)
    public Spinner spnDisability;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_img_star)
    public TextView tvImgStar;
    @BindView(R.id.tv_img_caption)
    public TextView tvImgCaption;
    @BindView(R.id.image1)
    public ImageView image1;
    @BindView(R.id.btn_search_nadra)
    public Button btnSearchNadra;
    @BindView(R.id.btn_reset_child)
    public Button btnResetChild;
    @BindView(R.id.btn_save)
    public Button btnSave;
    @BindView(R.id.row_et_bform_cnic_no)
    public TableRow rowEtBformCnicNo;
    @BindView(R.id.row_et_confirm_bform_cnic_no)
    public TableRow rowEtConfirmBformCnicNo;
    @BindView(R.id.row_et_full_name)
    public TableRow rowEtFullName;
    @BindView(R.id.row_et_dob)
    public TableRow rowEtDob;
    @BindView(R.id.row_spn_gender)
    public TableRow rowSpnGender;
    @BindView(R.id.row_spn_disability)
    public TableRow rowSpnDisability;
    @BindView(R.id.row_tv_full_name)
    public TableRow rowTvFullName;
    @BindView(R.id.row_tv_gender)
    public TableRow rowTvGender;
    @BindView(R.id.row_tv_disability)
    public TableRow rowTvDisability;
    @BindView(R.id.row_tv_calculated_age)
    public TableRow rowTvCalculatedAge;
    @BindView(R.id.btn_date_of_birth)
    public ImageView btnDateOfBirth;
    /**
     * Set to this in onCreate and used as the Context for alerts, toasts, dialogs and string
     * resources.
     */
    public Activity activity;
    /**
     * Instance used for the non-static helpers (isGpsEnabled, showGpsDialog, convertDateFormat,
     * generateImageName, scaleBitmap); the other helpers are called statically on Utility.
     */
    public Utility utility;
    @BindView(R.id.row_btn_search_nadra)
    public TableRow rowBtnSearchNadra;
    @BindView(R.id.row_btn_reset_child)
    public TableRow rowBtnResetChild;
    @BindView(R.id.ll_child_details)
    public LinearLayout llChildDetails;
    @BindView(R.id.ll_submit)
    public LinearLayout llSubmit;
    @BindView(R.id.row_tv_bform_cnic_no)
    public TableRow rowTvBformCnicNo;
    @BindView(R.id.row_tv_confirm_bform_cnic_no)
    public TableRow rowTvConfirmBformCnicNo;
    @BindView(R.id.row_tv_dob)
    public TableRow rowTvDob;
    @BindView(R.id.surveyForm)
    public LinearLayout surveyForm;
    @BindView(R.id.parent_scroll)
    public ScrollView parentScroll;
    @BindView(R.id.layout_et_bform_cnic_no)
    public LinearLayout layoutEtBformCnicNo;
    @BindView(R.id.layout_et_confirm_bform_cnic_no)
    public LinearLayout layoutEtConfirmBformCnicNo;
    @BindView(R.id.layout_et_dob)
    public LinearLayout layoutEtDob;
    @BindView(R.id.layout_spn_gender)
    public LinearLayout layoutSpnGender;
    @BindView(R.id.layout_spn_disability)
    public LinearLayout layoutSpnDisability;
    @BindView(R.id.layout_et_full_name)
    public LinearLayout layoutEtFullName;
    /**
     * One dialog is reused for the lookup, the GPS wait, the upload and the household fetch, and
     * every observer dismisses it before it reads its reply.
     */
    public ProgressDialog progressDialog;

    /**
     * Created in initViewModel and read by observeViewModel and by each request method.
     */
    public PasswordViewModel viewModel;
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    /**
     * Supplies the user id, the mother's CNIC and the token; every request sends the token as
     * "Bearer " plus its value.
     */
    public SessionPrefs userSession;
    /**
     * Static, so the value is shared by every instance. It is set from a status-1 upload reply and
     * is also written to and read from the saved state under "HHId".
     */
    public static long householdId;

    /**
     * Latest fix from the listener, or null when there is none. resetForm clears it, so each child
     * needs a fresh fix, and it survives recreation through the saved state.
     */
    public Location location =null;
    /**
     * Only reset, saved and restored in this class.
     */
    public boolean locationSet = false;
    public LocationManager locationManager;
    public LocationListener locationListener;

    /**
     * File Uri the camera writes the photo to; onActivityResult reads its path back.
     */
    public Uri imageUri = null;

    /**
     * True only after a photo was decoded, scaled, encoded and shown. validateForm requires it
     * except for a female child aged 8 or more.
     */
    public boolean imageTaken = false;

    /**
     * JPEG bytes of the photo in Base64, or "" when there is none. It is static, and unlike the
     * two lengths below it is not put in the saved state.
     */
    public static String imageBase64 ="";
    /**
     * Byte count of the compressed JPEG. imageBase64Length is the length of the encoded string,
     * which with Base64.DEFAULT includes line breaks, so 3000 bytes give 4000 characters plus the
     * breaks.
     */
    public long imageByteLength = 0;
    public long imageBase64Length = 0;

    /**
     * This must run before observeViewModel, which reads viewModel.
     */
    private void initViewModel() {
        // The application-scoped factory needs only the Application, which this activity has once
        // onCreate runs.
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        // The provider is scoped to this activity, so get returns the same PasswordViewModel after
        // a configuration change and the observers re-attach to the same LiveData.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PasswordViewModel.class);
    }

    private void observeViewModel() {
        // This reply belongs to fetchHouseholdDetails, the second request after an upload succeeds.
        viewModel.getHouseholdResult().observe(this, response -> {
                // Runs first so the waiting dialog closes on every outcome, including a null
                // reply.
                Utility.dismissDialog(progressDialog);
                Gson gson = new GsonBuilder().create();
                if (response == null) {
                    Utility.showAlert(activity, "Request failed, try again later.", "Alert!");
                }
                else {
                    if (response.getCode() == ApiConstants.STATUS_OK) {

                        // A body that Gson parses to null means "Incomplete response." instead of
                        // a crash.
                        HouseholdDetails data = gson.fromJson(response.getValue(), HouseholdDetails.class);
                        if (data != null) {
                            // Caches the refreshed household in MyApplication so other screens can
                            // read it.
                            MyApplication.setHouseholdCache(data);

                            // Age in whole years from the entered birth date. From 4 to 22 years
                            // the child is offered enrollment; a 10-year-old gets the dialog,
                            // while a 3- or 25-year-old gets a toast and the screen closes. The
                            // age is read before resetForm empties etDob, so swapping the two
                            // lines would read an empty date.
                            if((Utility.parseDate(etDob.getText().toString(),false).getYears() >= 4) && (Utility.parseDate(etDob.getText().toString(),false).getYears() < 23)){
                                resetForm();
                                showConfirmDialog("Child is successfully registered. Do you want to enroll the child?");
                            }else{
                                resetForm();
                                Utility.showToast(ChildRegistration.this, "Child is successfully registered.");
                                finish();
                            }
                        }
                        else {
                            Utility.showAlert(activity, "Incomplete response.", "Alert!");
                        }

                    }
                    else if (response.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                        redirectToLogin(ChildRegistration.this, userSession);
                    }
                    else {
                        Utility.showAlert(activity, "Data fetching failed, check your internet connection.", "Alert!");
                    }
                }
        });

        // Reply to loadChildDetails from verifyCnic. A matching child fills the form; every other
        // outcome shows an alert and leaves the form in the lookup state.
        viewModel.getChildDetailsResult().observe(this, response -> {
                Utility.dismissDialog(progressDialog);
                Gson gson = new GsonBuilder().create();
                if (response == null) {
                    Utility.showAlert(activity, "Request failed, try again later.", "Alert!");
                }
                else {
                    if (response.getCode() == ApiConstants.STATUS_OK) {
                        // Unlike the other observers, the parsed body is used without a null
                        // check.
                        CitizenResponse citizenResponse = gson.fromJson(response.getValue(), CitizenResponse.class);
                        // A response code of 1 means a citizen record came back; 2 carries a
                        // server message that is shown as is, and any other code gets a generic
                        // alert.
                        if (citizenResponse.getResponse().getResponseCode() == 1) {
                            CitizenRecord childRecord = citizenResponse.getNadra();
                            String motherCnic = childRecord.getMotherCnic();
                            // The status arrives as text and must be numeric, because
                            // Integer.parseInt throws on anything else.
                            int errorCode = Integer.parseInt(childRecord.getStatus());
                            String message = childRecord.getMessage();

                            // Only NADRA_RECORD_FOUND counts as a found child. Any other code shows
                            // the record's own message.
                            if(errorCode!=ApiConstants.NADRA_RECORD_FOUND){
                                Utility.showAlert(activity, message , "Alert!");
                            }else{
                                // A record without a mother's CNIC cannot be matched to the
                                // signed-in mother, so it is rejected with the same message as a
                                // mismatch.
                                if(motherCnic == null) {
                                    Utility.showAlert(activity, "Child failed to verify by NADRA with the mother having CNIC '" + userSession.getMotherCnic() + "', Please contact tehsil office.", "Alert!");
                                } else {
                                    // Compares the two CNICs as numbers, so texts that differ only
                                    // in leading zeros match. A dash or any other non-digit makes
                                    // parseLong throw.
                                    if(Long.parseLong(motherCnic)==Long.parseLong(userSession.getMotherCnic())){
                                        try {
                                            // Only this call is wrapped, so a failure while
                                            // parsing dates or filling views shows a toast instead
                                            // of ending the activity.
                                            validateAndFillChild(childRecord);
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(activity, "Login->DisplayAppInfo\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        Utility.showAlert(activity, "Child failed to verify by NADRA with the mother having CNIC '" + userSession.getMotherCnic() + "', Please contact tehsil office.", "Alert");
                                    }
                                }
                            }

                        } else if (citizenResponse.getResponse().getResponseCode() == 2) {
                            Utility.showAlert(activity, citizenResponse.getResponse().getMessage(), "Alert!");
                        } else {
                            Utility.showAlert(activity, "Child couldn't be verified", "Alert!");
                        }
                    }
                    else if (response.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                        redirectToLogin(ChildRegistration.this, userSession);
                    }
                    else {
                        Utility.showAlert(activity, "Data fetching failed, check your internet connection.", "Alert!");
                    }
                }
        });

        // This observer handles the child upload sent through registerChild. Status 1 stores
        // householdId and chains fetchHouseholdDetails, whose reply arrives in getHouseholdResult.
        // Status 0 shows the message and returns the form to the lookup state.
        viewModel.getRegistrationResult().observe(this, response -> {
                Utility.dismissDialog(progressDialog);
                Gson gson = new GsonBuilder().create();
                if (response == null) {
                    Utility.showAlert(activity, "Request failed, try again later.", "Alert!");
                }
                else {
                    if (response.getCode() == ApiConstants.STATUS_OK) {
                        // The upload reply reuses AuthResponse, whose token id field carries the
                        // new household id.
                        AuthResponse authResponse = gson.fromJson(response.getValue(), AuthResponse.class);
                        if (authResponse != null) {
                            if(authResponse.getResponseCode()== 1) {
                                // Stored in the static field, which showConfirmDialog later reads
                                // to pass "hh_id" to ChildEnrollment. A token id that is not a
                                // number throws here.
                                householdId = Long.parseLong(authResponse.getTokenId());
                                // The upload has already succeeded, so without a network only the
                                // household refresh is skipped and the form keeps its values.
                                if(Utility.isNetworkAvailable(ChildRegistration.this)){
                                    Utility.showProgress("Please Wait, updating beneficiary details...", progressDialog);
                                    // The user id is sent as a string here but as a number in
                                    // loadChildDetails; the reply arrives in getHouseholdResult.
                                    viewModel.fetchHouseholdDetails(String.valueOf(userSession.getUserId()), userSession.getMotherCnic(), "Bearer "+ userSession.getToken());
                                } else {
                                    Utility.showAlert(activity, "Please make sure you are connected to the internet and try again.", "No Internet!");
                                }

                            } else if(authResponse.getResponseCode() == 0){
                                Utility.showAlert(activity, authResponse.getMessage(), "Alert!");
                                // Status 0 clears the form, so the user must look the child up
                                // again before another save.
                                resetForm();

                            }else{
                                // Any code other than 0 or 1 shows the server's message under
                                // "Error!" and keeps the form filled, so the user can save again.
                                Utility.showAlert(activity, authResponse.getMessage(), "Error!");
                            }
                        } else {
                            Utility.showAlert(activity, "Upload failed", "Error!");
                        }
                    }
                    else if (response.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                        redirectToLogin(ChildRegistration.this, userSession);
                    }
                    else {
                        Utility.showAlert(activity, "Data fetching failed, check your internet connection.", "Alert!");
                    }
                }
        });
    }

    /**
     * Uploads the filled form with the fix that checkLocationAndSubmit or the location listener has
     * checked. Without a fix, the tracker is restarted and the method returns without uploading, so
     * the user has to press save again.
     */
    private void submitChildData(){
        try{
            // A null fix here means resetForm ran or no listener reported a fix yet.
            if(location==null){
                Utility.showToast(this, "Location not found, Change your location");

                // Replaces the shared tracker held on Splash with a new one bound to this activity
                // and starts it.
                Splash.locationTracker = new LocationTracker();
                Splash.locationTracker.activity = this;
                Splash.locationTracker.start(this);
                return;
            }

            ChildRecord childData = new ChildRecord();

            childData.setUserId(userSession.getUserId());
            childData.setMotherCnic(userSession.getMotherCnic());
            childData.setBformCnic(etBformCnicNo.getText().toString().trim());
            childData.setFullName(etFullName.getText().toString().trim());
            childData.setDateOfBirth(etDob.getText().toString().trim());
            // The spinner shows R.array.gender, but the value sent comes from genderSenderArray at
            // the same position, so the two arrays must keep the same order and length. Position 0
            // was rejected in validateForm, so position 2, for example, sends the third sender
            // entry.
            childData.setGender(activity.getResources().getStringArray(R.array.genderSenderArray)[spnGender.getSelectedItemPosition()]);
            // Same position mapping between R.array.disability and disabilitySenderArray.
            childData.setDisability(activity.getResources().getStringArray(R.array.disabilitySenderArray)[spnDisability.getSelectedItemPosition()]);

            childData.setMobileTimestamp(Utility.currentTimestamp());
            // The same version text is shown in showAppInfo, so the two must be changed together.
            childData.setAppVersion("1.8");

            // For an optional photo that was never taken, this sends "" with both lengths at 0.
            childData.setChildPicture(imageBase64);
            childData.setImageByteArrayLength(imageByteLength);
            childData.setImageBase64Length(imageBase64Length);

            // Accuracy, altitude, latitude and longitude are sent as strings built with
            // String.valueOf.
            childData.setGpsAccuracy(String.valueOf(location.getAccuracy()));
            childData.setGpsAltitude(String.valueOf(location.getAltitude()));
            childData.setGpsProvider(location.getProvider());
            // Formats the fix time in the device's default time zone without an offset; the zone
            // id and name travel separately in the next two fields.
            childData.setGpsTimestamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date(location.getTime())));
            childData.setLatitude(String.valueOf(location.getLatitude()));
            childData.setLongitude(String.valueOf(location.getLongitude()));

            childData.setTimezoneId(Utility.getTimeZoneId());
            childData.setTimezoneName(Utility.getTimeZoneName());
            // A new random id is made on every call, so each save attempt sends a different one.
            childData.setUuId(UUID.randomUUID().toString());

            // The dialog opens before the request and closes in the getRegistrationResult
            // observer.
            Utility.showProgress("Please Wait, uploading data...", progressDialog);
            String json = new Gson().toJson(childData);
            viewModel.registerChild(json, "Bearer "+ userSession.getToken());
        } catch (Exception e) {
            // Closes the dialog that may already be open, so a failed serialization does not leave
            // it on screen.
            Utility.dismissDialog(progressDialog);
            e.printStackTrace();
            Utility.showToast(ChildRegistration.this, "Exception: "+e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before bind, and bind must run before initForm, which
        // touches the views.
        setContentView(R.layout.activity_child_registration);
        ButterKnife.bind(this);
        utility = new Utility();
        activity = this;
        userSession = new SessionPrefs(this);
        progressDialog = new ProgressDialog(this);

        // Puts the form in the lookup state, with the details and submit sections hidden.
        initForm();
        // Must run before observeViewModel, which reads viewModel.
        initViewModel();
        observeViewModel();

        // Adapters are set after initForm, so the setSelection(0) calls in that first resetForm
        // run on spinners that have no adapter yet.
        setupSpinners();

        // Each tap on the image starts a new camera capture under IMAGE_KEY_1.
        image1.setOnClickListener(view -> prepareImageFile(ApiConstants.IMAGE_KEY_1, ApiConstants.CAMERA_REQUEST_CODE));

        // Save validates first and only then asks for a location before uploading.
        btnSave.setOnClickListener(v -> validateForm());

        btnResetChild.setOnClickListener(v -> resetForm());

        btnSearchNadra.setOnClickListener(v -> verifyCnic());
    }

    private void verifyCnic(){
        // Both numbers are trimmed, so surrounding spaces do not count toward the required length.
        String bformNo = etBformCnicNo.getText().toString().trim();
        String bformConfirmNo = etConfirmBformCnicNo.getText().toString().trim();

        // Only the length is checked, so "1234567890123" passes and a 12- or 14-character entry is
        // rejected. Digits are not enforced here.
        if(bformNo.length()!= 13) {
            etBformCnicNo.setError("Enter valid BForm / CNIC Number");
            etBformCnicNo.requestFocus();
        }else if(bformConfirmNo.length() != 13){
            etConfirmBformCnicNo.setError("Enter valid Confirm BForm / CNIC Number");
            etConfirmBformCnicNo.requestFocus();
        }else {
            // The two entries must be identical. On a mismatch the confirm field is cleared so it
            // has to be typed again.
            if(bformNo.equalsIgnoreCase(bformConfirmNo)) {
                Utility.showProgress("Please Wait...",progressDialog);
                // The reply is handled by the getChildDetailsResult observer, which dismisses this
                // dialog.
                viewModel.loadChildDetails(bformNo, userSession.getUserId(), "Bearer "+ userSession.getToken());
            }else{
                etConfirmBformCnicNo.setError("Confirm BForm / CNIC Number don't match");
                etConfirmBformCnicNo.requestFocus();
                etConfirmBformCnicNo.setText("");
            }
        }
    }

    private void checkLocationAndSubmit() {
        try {
            // With GPS off, only the settings dialog appears and nothing is uploaded, so the user
            // must press save again after turning it on.
            if (!utility.isGpsEnabled(this))
                utility.showGpsDialog(this);
            else {
                // Math.round turns the float accuracy into an int before the comparison. For
                // example, 12.4 becomes 12 and 49.5 becomes 50. A stored fix is used only when it
                // is below ApiConstants.GPS_ACCURACY_LIMIT. Otherwise fresh updates are started
                // and the listener submits.
                if (location != null && Math.round(location.getAccuracy()) < ApiConstants.GPS_ACCURACY_LIMIT) {

                    // On API 23 and above a mock fix ends the flow with a fatal alert and nothing
                    // is sent. Older versions skip the mock check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if(location.isFromMockProvider()){
                            Utility.showFatalAlert("Warning!", "Please disable mock/fake location. The application will exit now.", ChildRegistration.this);
                            return;
                        } else {
                            // Stops any running updates before submitting, so the listener cannot
                            // upload the same child a second time.
                            if (locationManager != null && locationListener != null)
                                locationManager.removeUpdates(locationListener);
                        }
                    }
                    else {
                        if (locationManager != null && locationListener != null)
                            locationManager.removeUpdates(locationListener);
                    }
                    submitChildData();
                }else {
                    // The dialog can be cancelled, but cancelling does not remove the listener. A
                    // fix that arrives later under the limit still submits.
                    Utility.showCancelableProgress("Getting GPS Coordinates...", progressDialog);
                    // LOCATION_TYPE makes the listener call submitChildData itself once a fix
                    // passes the limit.
                    startLocationUpdates(ApiConstants.LOCATION_TYPE);
                }
            }
        } catch (Exception e) {
            // Errors are only logged, so a failure here leaves the user without a message.
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and the first failure stops the method. Only the last two branches can
     * reach checkLocationAndSubmit.
     */
    private void validateForm() {

        // The text is not trimmed here, so an entry of only spaces passes this check.
        if(etBformCnicNo.getText().toString().equalsIgnoreCase("")){
            etBformCnicNo.setError("Bform / CNIC Number cannot be empty");
            etBformCnicNo.requestFocus();
            return;
        }else if(etFullName.getText().toString().equalsIgnoreCase("")){
            etFullName.setError("Full Name cannot be empty");
            etFullName.requestFocus();
            return;
        }else if(etDob.getText().toString().equalsIgnoreCase("")){
            etDob.setError("Date of Birth cannot be empty");
            etDob.requestFocus();
            return;
        }
        else if(spnGender.getSelectedItemPosition()==0){
            Utility.showToast(this.getApplicationContext(), "Please select relevant 'Gender'");
            return;
        }
        else if (spnDisability.getSelectedItemPosition()==0) {
            Utility.showToast(this.getApplicationContext(), "Please select relevant 'Disability'");
            return;
        }
        else if(Utility.parseDate(etDob.getText().toString(),false).getYears() >= 8 && activity.getResources().getStringArray(R.array.genderSenderArray)[spnGender.getSelectedItemPosition()].equalsIgnoreCase("female")){
            checkLocationAndSubmit();
        }
        else if (imageTaken) {
            checkLocationAndSubmit();
        }
        else {
            // Reached when a photo is required and none was taken successfully.
            Toast.makeText(activity, "Please take Child Picture.", Toast.LENGTH_LONG).show();
        }
    }

    private void fillChildDetails(CitizenRecord citizen) {

        // Both values come from the looked-up record. gender must not be null, because
        // equalsIgnoreCase is called on it below.
        String dob = citizen.getDateOfBirth();
        String gender = citizen.getGender();

        // Swaps the search button for the reset button and shows the details and submit sections,
        // the reverse of what resetForm does.
        rowBtnResetChild.setVisibility(View.VISIBLE);
        rowBtnSearchNadra.setVisibility(View.GONE);

        llChildDetails.setVisibility(View.VISIBLE);
        llSubmit.setVisibility(View.VISIBLE);

        if(dob!= null || !dob.equalsIgnoreCase("")) {
            // The record's date is converted to the field's format, so validateForm and the
            // household observer can parse it with parseDate.
            etDob.setText(utility.convertDateFormat(dob));
            etDob.setError(null);
            tvAge.setVisibility(View.VISIBLE);
            // The age text is computed from the raw record date with Utility.parseDateMdy, not
            // from the converted field text.
            tvAge.setText("Calculated Age: "+Utility.parseDateMdy(dob).getAgeText());
            // Locks the number, confirm and birth date fields so the looked-up values cannot be
            // edited; resetForm re-enables them. Full name and disability are not filled from the
            // record and stay editable.
            btnDateOfBirth.setEnabled(false);
            btnDateOfBirth.setClickable(false);
            etBformCnicNo.setEnabled(false);
            etBformCnicNo.setFocusable(false);
            etBformCnicNo.setFocusableInTouchMode(false);
            etConfirmBformCnicNo.setEnabled(false);
            etConfirmBformCnicNo.setFocusable(false);
            etConfirmBformCnicNo.setFocusableInTouchMode(false);
            etDob.setEnabled(false);
            etDob.setFocusable(false);
            etDob.setFocusableInTouchMode(false);

            // Gray backgrounds mark the locked fields. resetForm restores textfield_area_bg on the
            // same four layouts.
            layoutEtDob.setBackgroundResource(R.drawable.textfield_area_bg_disabled);
            layoutSpnGender.setBackgroundResource(R.drawable.textfield_area_bg_disabled);
            layoutEtBformCnicNo.setBackgroundResource(R.drawable.textfield_area_bg_disabled);
            layoutEtConfirmBformCnicNo.setBackgroundResource(R.drawable.textfield_area_bg_disabled);
        }

        // Maps the record's gender to spinner positions 1 and 2 and locks the spinner. Any other
        // value leaves the current selection and keeps the spinner editable.
        if (gender.equalsIgnoreCase("male")) {
            spnGender.setSelection(1);
            spnGender.setEnabled(false);
        }
        else if (gender.equalsIgnoreCase("female")) {
            spnGender.setSelection(2);
            spnGender.setEnabled(false);
        }

        // Reads the spinner after the gender was set above, so the optional-photo rule sees the
        // record's gender.
        if( Utility.parseDateMdy(dob).getYears() >= 8  && activity.getResources().getStringArray(R.array.genderSenderArray)[spnGender.getSelectedItemPosition()].equalsIgnoreCase("female")){
            tvImgCaption.setText("Take Picture of Child (Optional)");
            tvImgStar.setVisibility(View.GONE);
        }else{
            tvImgCaption.setText("Take Picture of Child (Mandatory)");
            tvImgStar.setVisibility(View.VISIBLE);
        }

    }

    private void validateAndFillChild(CitizenRecord childRecord) {
        // The birth date is converted and parsed the same way etDob is later. The whole-year age
        // must be below 23, so 22 years and 11 months passes and 23 is rejected.
        if(Utility.parseDate(utility.convertDateFormat(childRecord.getDateOfBirth()),false).getYears() < 23) {
            fillChildDetails(childRecord);
        } else {
            Utility.showAlert(activity, "Child age must be maximum 22 years to get registered in the program.", "Alert!");
        }
    }

    private void showConfirmDialog(final String message) {
        try{
            // Not cancelable, so the user must pick Yes or No, and both end this activity.
            new AlertDialog.Builder(activity).setTitle("Alert!")
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A household id of 0 or less means no id from a status-1 upload, so
                            // Yes just closes the screen without opening enrollment.
                            if(householdId>0){
                                Intent intent = new Intent(activity, ChildEnrollment.class);
                                Bundle bundle = new Bundle();
                                // ChildEnrollment receives the id under "hh_id" inside a Bundle
                                // stored as the "BundleData" extra.
                                bundle.putLong("hh_id", householdId);
                                intent.putExtra("BundleData", bundle);
                                startActivity(intent);
                            }
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();                        }
                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void prepareImageFile(String imageKey, int requestCode) {

        try {
            // An empty VmPolicy.Builder enables no VM checks, so the file Uri later handed to the
            // camera app is not reported.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // The name is built from the image key and the current fix, which may still be null at
            // this point.
            String generatedImageName = utility.generateImageName(imageKey, location);

            //Creating new folder and file
            String folderName = android.os.Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.images_folder) + "/";
            // Full path of the photo file, inside the images folder at the root of external
            // storage.
            String file_name = folderName + generatedImageName;

            File newFile = new File(folderName);

            // mkdirs is tried only when the folder is missing. The method stops only if the folder
            // neither exists nor could be made.
            if (!(newFile.exists() || newFile.mkdirs())) {
                Utility.showAlert(activity, "Cannot create directory.", "Alert!");
                return;
            }
            // The camera result comes back in onActivityResult under the same request code.
            startCameraIntent(file_name, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetForm() {
        // Clears the fix, so the next save has to wait for a new one.
        location = null;
        locationSet = false;
        imageUri = null;
        imageTaken = false;
        imageBase64 ="";
        // Shows the add-photo placeholder again in place of the last photo.
        image1.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_photo));

        imageByteLength = 0;
        imageBase64Length = 0;

        // Undoes every lock that fillChildDetails applies, including the gender spinner.
        btnDateOfBirth.setEnabled(true);
        btnDateOfBirth.setClickable(true);
        etBformCnicNo.setEnabled(true);
        etBformCnicNo.setFocusable(true);
        etBformCnicNo.setFocusableInTouchMode(true);
        etConfirmBformCnicNo.setEnabled(true);
        etConfirmBformCnicNo.setFocusable(true);
        etConfirmBformCnicNo.setFocusableInTouchMode(true);
        etDob.setEnabled(true);
        etDob.setFocusable(true);
        etDob.setFocusableInTouchMode(true);

        spnGender.setEnabled(true);

        // Returns to the lookup state: search visible, reset hidden, details and submit hidden.
        rowBtnResetChild.setVisibility(View.GONE);
        rowBtnSearchNadra.setVisibility(View.VISIBLE);

        llChildDetails.setVisibility(View.GONE);
        llSubmit.setVisibility(View.GONE);

        layoutEtDob.setBackgroundResource(R.drawable.textfield_area_bg);
        layoutSpnGender.setBackgroundResource(R.drawable.textfield_area_bg);
        layoutEtBformCnicNo.setBackgroundResource(R.drawable.textfield_area_bg);
        layoutEtConfirmBformCnicNo.setBackgroundResource(R.drawable.textfield_area_bg);

        // Clears all inputs. Selecting position 0 returns both spinners to the unselected entry
        // that validateForm rejects.
        etBformCnicNo.setText("");
        etConfirmBformCnicNo.setText("");
        etFullName.setText("");
        etDob.setText("");
        spnGender.setSelection(0);
        spnDisability.setSelection(0);
    }

    private void setupSpinners() {

        // Shows the display array R.array.gender; submitChildData sends the parallel
        // genderSenderArray entry at the same position.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.gender));
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
        // Clearing the adapter first means a repeated call always starts from a new adapter with
        // position 0 selected.
        spnGender.setAdapter(null);
        spnGender.setAdapter(spinnerArrayAdapter);

        // The variable is reused for the disability adapter built from R.array.disability.
        spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.disability));
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
        spnDisability.setAdapter(null);
        spnDisability.setAdapter(spinnerArrayAdapter);

    }

    private void initForm() {
        // Starting the form means resetting it, so the first screen looks the same as after a
        // reset.
        resetForm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the option menu visible.
        getMenuInflater().inflate(R.menu.option_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.about:
                // The about item shows the application information dialog built in showAppInfo.
                showAppInfo();
                break;
            case R.id.privacy_policy:
                    try {
                        // Opens the policy page in any app that handles ACTION_VIEW. With none
                        // installed, startActivity throws, and the catch shows a toast.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/privacy_policy/policy.html"));
                        startActivity(browserIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(activity, "Browser can't be opened.", Toast.LENGTH_SHORT).show();
                    }
                break;
            case R.id.logout:
                // Logout needs a confirmation. "No" passes a null listener, so the dialog only
                // closes.
                new AlertDialog.Builder(this)
                        .setTitle("Exit!")
                        .setCancelable(false)
                        .setMessage("Are you sure you want to logout?")
                        .setPositiveButton("Yes", (dialogInterface, i) -> {
                            // Shows the progress dialog, then runs LogoutRunnable after 2000 ms on
                            // this thread's Looper and hands it the same dialog.
                            Utility.showProgress("Please Wait...",progressDialog);
                            new Handler().postDelayed(new LogoutRunnable(this, progressDialog), 2000);
                        })
                        .setNegativeButton("No", null)
                        .show();
                break;
        }
        // Every item, handled or not, still passes to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    public void showAppInfo() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            // Inflated with a null parent because the AlertDialog supplies its own container.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_app_info, null);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setTitle("Application Information");
            alertDialogBuilder.setCancelable(false);

            TextView tvUserCNICValue = dialogView.findViewById(R.id.tvUserCNICValue);
            TextView tvUserNameValue = dialogView.findViewById(R.id.tvUserNameValue);
            TextView tvUserMobileValue = dialogView.findViewById(R.id.tvUserMobileValue);
            TextView tvVersionNumberValue = dialogView.findViewById(R.id.tvVersionNumberValue);
            TextView tvCurrentTimeValue = dialogView.findViewById(R.id.tvCurrentTimeValue);
            TextView tvTimeZoneIdValue = dialogView.findViewById(R.id.tvTimeZoneIdValue);
            TextView tvTimeZoneDisplayNameValue = dialogView.findViewById(R.id.tvTimeZoneDisplayNameValue);

            // All user details come from the stored session, not from the server.
            tvUserNameValue.setText(userSession.getMotherName());
            tvUserCNICValue.setText(userSession.getMotherCnic());
            tvUserMobileValue.setText(userSession.getMobileNumber());
            tvVersionNumberValue.setText("1.8");
            // If the timestamp has the form yyyy-MM-ddTHH:mm:ss..., this keeps yyyy-MM-dd HH:mm. A
            // timestamp shorter than 16 characters would make substring throw, and the catch would
            // log it.
            tvCurrentTimeValue.setText(Utility.currentTimestamp().replace("T", " ").substring(0, 16));
            tvTimeZoneIdValue.setText(Utility.getTimeZoneId());
            tvTimeZoneDisplayNameValue.setText(Utility.getTimeZoneName());

            // The dialog cannot be cancelled from outside, so OK is the only way to close it.
            alertDialogBuilder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Gets the Location Object and accuracy of location coordinates
    public void startLocationUpdates(final String type) {
        try {

            // The manager is stored in the field so that checkLocationAndSubmit and onDestroy can
            // remove the listener later.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // An earlier wait's listener is removed first, so that only one listener can submit.
            if (locationListener != null)
                locationManager.removeUpdates(locationListener);
            // Every call makes a new listener that captures type, so one activity can wait in
            // either mode.
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location loc) {
                    // The shown accuracy keeps only the part before the decimal point, while the
                    // limit below uses Math.round. A fix of 17.8 shows "17" but is compared as 18.
                    Utility.updateProgressMessage("Getting GPS Coordinates...\nLocation Accuracy: " + String.valueOf(loc.getAccuracy()).split("\\.")[0], progressDialog);
                    // DEFAULT_TYPE only keeps the latest fix and never submits.
                    if (type.equalsIgnoreCase(ApiConstants.DEFAULT_TYPE)) {
                        location = loc;
                    }
                    else if (type.equalsIgnoreCase(ApiConstants.LOCATION_TYPE)) {
                        // Every fix is stored, even one over the limit, so a later save can reuse
                        // the newest one if it passes the limit.
                        location = loc;
                        if (Math.round(loc.getAccuracy()) < ApiConstants.GPS_ACCURACY_LIMIT) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if(location.isFromMockProvider()){
                                    Utility.cancelDialog(progressDialog);
                                    // A mock fix closes the wait dialog and ends with a fatal
                                    // alert. Updates are not removed here.
                                    Utility.showFatalAlert("Warning!", "Please disable mock/fake location. The application will exit now.", ChildRegistration.this);
                                    return;
                                } else {
                                    // The dialog is cancelled and updates are removed before
                                    // submitting. Otherwise the next fix under the threshold
                                    // would submit the same child again. submitChildData shows its
                                    // own upload dialog.
                                    Utility.cancelDialog(progressDialog);

                                    if (locationManager != null && locationListener != null)
                                        locationManager.removeUpdates(locationListener);
                                }
                            }
                            else {
                                // Before API 23 there is no mock check, so any fix under the limit
                                // is submitted.
                                Utility.cancelDialog(progressDialog);
                                if (locationManager != null && locationListener != null)
                                    locationManager.removeUpdates(locationListener);
                            }
                            // submitChildData uploads location, the fix checked here.
                            submitChildData();
                        }
                    }
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                @Override
                public void onProviderEnabled(String s) {

                }

                @Override
                public void onProviderDisabled(String s) {

                }
            };
            // check if permissions are given
            if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            }
            else {
                try {
                    // Both GPS and the network provider feed the same listener with no minimum
                    // time or distance, so the first fix from either that passes the limit is
                    // used.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startCameraIntent(String file_name, int requestCode) {
        try {
            // The file Uri is kept in a field because, with EXTRA_OUTPUT set, the photo goes to
            // that file and onActivityResult must know where to read it.
            imageUri = Uri.fromFile( new File(file_name));

            //Camera intent
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Any failure to start the camera, such as no app able to capture, is only logged.
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Other request codes are ignored, and the superclass has already seen the result.
            if (requestCode == ApiConstants.CAMERA_REQUEST_CODE) {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            String path = imageUri.getPath();
                            // Decodes the full photo the camera saved to imageUri's path.
                            Bitmap bitmap = BitmapFactory.decodeFile(path, null);

                            // Scales the photo to ApiConstants.PICTURE_SIZE before it is
                            // compressed.
                            bitmap = utility.scaleBitmap(path, bitmap, ApiConstants.PICTURE_SIZE, true);

                            ByteArrayOutputStream bs = new ByteArrayOutputStream();
                            // Quality 100 keeps the JPEG as large as the scaled bitmap allows, and
                            // imageByteLength records the result.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);
                            byte[] b = bs.toByteArray();
                            imageByteLength = b.length;
                            imageBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                            imageBase64Length = imageBase64.length();

                            image1.setImageBitmap(bitmap);

                            // The file is deleted once encoded, so only the in-memory Base64 copy
                            // is left.
                            File f = new File(path);
                            if (f.exists()) {
                                f.delete();
                            }

                            Toast.makeText(activity, "Image Taken!", Toast.LENGTH_LONG).show();
                            // Set last, so any earlier failure leaves the flag false.
                            imageTaken = true;
                        }
                        catch (Exception e) {
                            // Any decoding or encoding failure clears all photo fields, so
                            // validateForm asks for a new photo.
                            imageByteLength = 0;
                            imageBase64Length = 0;
                            imageBase64 = "";
                            imageTaken = false;
                            Toast.makeText(activity, "Problem, take the image again!", Toast.LENGTH_LONG).show();
                        }
                    }
                    else if (resultCode == Activity.RESULT_CANCELED) {
                        // Cancelling the camera also drops the data of an earlier photo, though
                        // image1 keeps showing whatever it showed before.
                        imageByteLength = 0;
                        imageBase64Length = 0;
                        imageBase64 = "";
                        imageTaken = false;
                        Toast.makeText(activity, "You canceled the image!", Toast.LENGTH_LONG).show();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaving the screen while it waits for a fix stops the updates, so no upload follows.
     */
    @Override
    public void onDestroy() {
        // The same removal as in checkLocationAndSubmit and the listener, done before the
        // superclass tears the activity down.
        if (locationManager != null && locationListener != null)
            locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            // Restores the fix and the photo flags saved in onSaveInstanceState. imageBase64 is
            // static, so it is not read from the bundle.
            location = savedInstanceState.getParcelable("currentLocation");
            locationSet = savedInstanceState.getBoolean("isLocationSet", false);

            imageByteLength = savedInstanceState.getLong("image_byte_array_length1");
            imageBase64Length = savedInstanceState.getLong("image_base_64_length1");
            imageTaken = savedInstanceState.getBoolean("imgTaken1");

            // Restores the static household id, so enrollment after recreation still gets the id
            // from the last successful upload.
            householdId = savedInstanceState.getLong("HHId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // Location is Parcelable, so the whole fix, accuracy and provider included, survives
            // recreation.
            outState.putParcelable("currentLocation", location);
            outState.putBoolean("isLocationSet", locationSet);

            outState.putLong("image_byte_array_length1", imageByteLength);
            outState.putLong("image_base_64_length1", imageBase64Length);
            outState.putBoolean("imgTaken1", imageTaken);

            // Saved so that onRestoreInstanceState can write it back into the static field.
            outState.putLong("HHId",householdId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
