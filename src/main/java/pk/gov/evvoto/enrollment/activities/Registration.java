/*
 * Collects a mother's CNIC, name, mobile number and password, checks them, and registers them
 * through ChildEnrollmentViewModel.registerUser. Clicking register first runs the Saripaar
 * @NotEmpty checks in their @Order sequence. onValidationSucceeded then checks network, CNIC
 * length and password match before sending the request. The result comes back through the LiveData
 * watched in observeRegistration: code 1 moves on to OTPRegistration with the entered values and
 * closes this screen, and anything else shows an alert. onCreate must bind views, build the
 * validator, dialog and view model, and start observing before the click listeners are attached.
 */
package pk.gov.evvoto.enrollment.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import app.enrollment.util.PermissionActivity;
import app.ui.viewmodel.ChildEnrollmentViewModel;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.helper.Utility;

/**
 * Registered as the Saripaar validation listener, so a successful validate() lands in
 * onValidationSucceeded below.
 */
public class Registration extends PermissionActivity {

    @BindView(R.id.layout_parent)
    public RelativeLayout layoutParent;
    @BindView(R.id.surveyForm)
    public LinearLayout surveyForm;

    @BindView(R.id.et_cnic)
    @NotEmpty(message = "Mother CNIC cannot be empty")
    @Order(1)
    public AppCompatEditText etCnic;
    @BindView(R.id.et_name)
    @NotEmpty(message = "Mother Name cannot be empty")
    @Order(2)
    public AppCompatEditText etName;
    @BindView(R.id.et_mobile_no)
    @NotEmpty(message = "Mobile Number cannot be empty")
    @Order(3)
    public AppCompatEditText etMobileNo;
    @BindView(R.id.et_password)
    @NotEmpty(message = "Password cannot be empty")
    @Order(4)
    public AppCompatEditText etPassword;
    @BindView(R.id.et_confirm_password)
    @NotEmpty(message = "Confirm Password cannot be empty")
    @Order(5)
    public AppCompatEditText etConfirmPassword;
    @BindView(R.id.btn_register)
    public Button btnRegister;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_footer)
    public TextView tvFooter;

    public Utility utility;
    /**
     * Holds this activity; it is used as the context for alerts and for the OTP intent.
     */
    public Activity activity;
    public Validator validator;
    /**
     * Shared between onValidationSucceeded, which shows it when the request is sent, and the
     * registration observer, which dismisses it.
     */
    public ProgressDialog progressDialog;
    public ChildEnrollmentViewModel viewModel;
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    /**
     * Passes the four values as string extras, so the receiving screen must read the same keys.
     * finish() takes this screen off the back stack, so pressing back from the OTP screen does not
     * return here.
     */
    private void startOtpActivity(String mother_cnic, String mother_name, String mobile_number, String password){
        Intent i = new Intent(activity, OTPRegistration.class);
        i.putExtra("mother_cnic", mother_cnic);
        i.putExtra("mother_name", mother_name);
        i.putExtra("mobile_number", mobile_number);
        i.putExtra("password", password);
        startActivity(i);
        this.finish();
    }

    /**
     * Builds the view model from the shared factory. It must run before observeRegistration,
     * which uses viewModel.
     */
    private void initViewModel() {
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication());
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ChildEnrollmentViewModel.class);
    }

    /**
     * The observer is tied to this activity's lifecycle. The progress dialog is dismissed before
     * any branch runs, so it closes on success, on failure and on a null response. On success the
     * field values are read again from the inputs at that moment, not taken from the request.
     */
    private void observeRegistration() {
        viewModel.getRegistrationResult().observe(this, response -> {
            Utility.dismissDialog(progressDialog);
            if (response != null) {
                // Only response code 1 counts as success; any other code shows the server's own
                // message.
                if (response.getResponseCode() == 1) {
                    String mother_cnic = etCnic.getText().toString().trim();
                    String mother_name = etName.getText().toString().trim();
                    String mobile_number = etMobileNo.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();

                    String message = response.getMessage();

                    Utility.showToast(getApplicationContext(), message);
                    startOtpActivity(mother_cnic, mother_name, mobile_number, password);
                } else {
                    Utility.showAlert(activity, response.getMessage(), "Alert!");
                }
            } else {
                Utility.showAlert(activity, "Registration failed", "Alert!");
            }
        });

    }

    /**
     * Just closes this screen, returning to whatever activity started it.
     */
    public void onClickLogin() {
        Utility.hideKeyboard(this);
        this.finish();
    }

    /**
     * validate() only triggers the annotated checks; the request itself is sent from
     * onValidationSucceeded.
     */
    public void onClickRegister() {
        Utility.hideKeyboard(this);
        validator.validate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        setupToolbar();
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; the bound fields are null before it.
        ButterKnife.bind(this);

        //create props objects
        utility = new Utility();
        activity = this;
        validator = new Validator(this);
        validator.setValidationListener(this);
        progressDialog = new ProgressDialog(this);

        // Must run before observeRegistration, which dereferences viewModel.
        initViewModel();

        observeRegistration();

        //set listeners
        btnRegister.setOnClickListener(view -> onClickRegister());
        tvLogin.setOnClickListener(view -> onClickLogin());
    }

    /**
     * Checks run in order: network, then CNIC length, then password match, and only then is the
     * request sent. The CNIC must be exactly 13 characters of raw, untrimmed text: 13 digits pass,
     * while 12 digits, or 13 digits plus a trailing space, fail.
     */
    @Override
    public void onValidationSucceeded() {
        try {
            //check internet
            if (Utility.isNetworkAvailable(this)) {
                if (etCnic.length() != 13) {
                    etCnic.setError("Enter valid Mother CNIC number");
                    etCnic.requestFocus();
                    return;
                }
                String password = etPassword.getText().toString().trim();
                String confirmPassword = etConfirmPassword.getText().toString().trim();
                // Both passwords are trimmed before comparing, so "abc " and "abc" match. On a
                // mismatch the confirm field is cleared and focused.
                if(password.equals(confirmPassword)){
                    Utility.showProgress("Please Wait...", progressDialog);
                    String mother_cnic = etCnic.getText().toString().trim();
                    String mother_name = etName.getText().toString().trim();
                    String mobile_number = etMobileNo.getText().toString().trim();
                    String timeZoneName = Utility.getTimeZoneName();
                    String timeZoneOffset = Utility.getTimeZoneId();
                    String timestamp = Utility.currentTimestamp();
                    viewModel.registerUser(mother_cnic, mother_name, mobile_number, password, "1.8", timeZoneName, timeZoneOffset, timestamp);
                }else{
                    etConfirmPassword.setError("Confirm password don't match");
                    etConfirmPassword.requestFocus();
                    etConfirmPassword.setText("");
                }
            } else {
                Utility.showAlert(activity, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }
        } catch (Exception ex) {
            // Any exception is only printed, and the user sees nothing.
            ex.printStackTrace();
        }
    }
}
