/*
 * Checks the code sent during registration. The mother's CNIC and name, the mobile number and the
 * password come from the launching intent, and a five-minute countdown hides the resend link.
 * Verify sends only the CNIC and the trimmed code. Success shows a toast and opens Login with the
 * back stack cleared. Resend submits the whole registration again, and a successful reply restarts
 * the countdown. The views must be bound before the countdown starts.
 */
package pk.gov.evvoto.enrollment.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import app.enrollment.util.PermissionActivity;
import app.ui.viewmodel.RegisterViewModel;

import java.util.concurrent.TimeUnit;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.helper.Utility;

/**
 * The validator reports to this activity. onValidationSucceeded() runs once the code field passes
 * its not-empty rule.
 */
public class OTPRegistration extends PermissionActivity {
    //region Variables
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    public RegisterViewModel viewModel;

    @BindView(R.id.btn_verify_otp)
    public Button btnVerifyOtp;
    /**
     * Checked by the validator when the verify button is clicked. An empty field stops the
     * request.
     */
    @BindView(R.id.et_code)
    @NotEmpty(message = "OTP cannot be empty")
    @Order(1)
    public AppCompatEditText etCode;
    @BindView(R.id.tv_footer)
    public TextView tvFooter;
    @BindView(R.id.tv_resend_code)
    public TextView tvResendCode;
    @BindView(R.id.tv_timer)
    public TextView tvTimer;

    public ProgressDialog progressDialog;
    public Context context;
    public Utility utility;
    public Validator validator;

    /**
     * The registration details are resent in full on resend and are kept across recreation through
     * the saved-state bundle.
     */
    public String motherCnic, password, mobileNumber, motherName;

    public static final String TIMER_FORMAT = "%02d:%02d";
    /**
     * Holds the countdown most recently started, which onDestroy() cancels.
     */
    public CountDownTimer resendTimer;

    //endregion

    //region Lifecycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_otp);
        setupToolbar();

        // Must follow setContentView() and precede startResendTimer(), which writes to the bound
        // timer and resend views.
        ButterKnife.bind(this);

        utility = new Utility();
        context = this;
        validator = new Validator(this);
        validator.setValidationListener(this);

        progressDialog = new ProgressDialog(this);

        Intent extras = getIntent();
        if (extras != null) {
            // Uses the same keys as the saved-state methods, so either source fills the same four
            // fields. Absent keys give null.
            motherCnic = extras.getExtras().getString("mother_cnic");
            motherName = extras.getExtras().getString("mother_name");
            mobileNumber = extras.getExtras().getString("mobile_number");
            password = extras.getExtras().getString("password");
        }

        // The view model is created and observed before the first request can be made.
        initViewModel();
        observeViewModel();
        startResendTimer();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate(), so saved values replace those taken from the intent. Exceptions
        // are printed and ignored.
        super.onRestoreInstanceState(savedInstanceState);

        try {
            motherCnic = savedInstanceState.getString("mother_cnic");
            motherName = savedInstanceState.getString("mother_name");
            mobileNumber = savedInstanceState.getString("mobile_number");
            password = savedInstanceState.getString("password");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            outState.putString("mother_cnic", motherCnic);
            outState.putString("mother_name", motherName);
            outState.putString("mobile_number", mobileNumber);
            outState.putString("password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The countdown stops with the screen, so it no longer holds it or updates its views.
     */
    @Override
    public void onDestroy() {
        // Assigned in onCreate(), so it is non-null by the time the screen is destroyed.
        resendTimer.cancel();
        super.onDestroy();
    }
    //endregion

    //region Private Methods
    private void initViewModel() {
        // Gets a view model scoped to this activity.
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        // The provider is scoped to this activity, so results survive a configuration change.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RegisterViewModel.class);
    }

    private void observeViewModel() {
        // Handles the reply to a resend. A response code of 1 counts as success and restarts the
        // countdown. Any other code shows the server's message.
        viewModel.getRegistrationResult().observe(this, response -> {
            Utility.dismissDialog(progressDialog);
            if (response != null) {
                if (response.getResponseCode() == 1) {
                    String message = response.getMessage();
                    Utility.showToast(getApplicationContext(), message);
                    startResendTimer();
                } else {
                    Utility.showAlert(context, response.getMessage(), "Alert!");
                }
            } else {
                // A null reply means the request gave no response, and it is reported with a fixed
                // message.
                Utility.showAlert(context, "Registration failed", "Alert!");
            }
        });

        // Handles the verify reply. Only a response code of 1 leads on to Login.
        viewModel.getVerifyResult().observe(this, response -> {
            Utility.dismissDialog(progressDialog);
            if (response != null) {
                if (response.getResponseCode() == 1) {
                    Utility.showToast(getApplicationContext(), response.getMessage());
                    navigateToLogin();
                } else {
                    Utility.showAlert(context, response.getMessage(), "Alert!");
                }
            } else {
                Utility.showAlert(context, "Registration failed", "Alert!");
            }
        });
    }

    private void navigateToLogin() {
        // The two flags start Login in a fresh task with the old one cleared, so Back cannot
        // return to this screen.
        Intent homeIntent = new Intent(context, Login.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        finish();
    }

    private void startResendTimer() {
        tvResendCode.setVisibility(View.GONE);
        tvTimer.setVisibility(View.VISIBLE);
        // Counts down 300000 ms, which is five minutes, and ticks about once per second.
        resendTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For 61000 ms, minutes are 1 - 0 = 1 and seconds are 61 - 60 = 1, shown as 01:01.
                tvTimer.setText(String.format(TIMER_FORMAT,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the resend link replaces the timer.
                tvResendCode.setVisibility(View.VISIBLE);
                tvTimer.setVisibility(View.GONE);
            }
        }.start();
    }
    //endregion


    //region On Click Methods
    @OnClick(R.id.btn_verify_otp)
    public void onClick() {
        Utility.hideKeyboard(this);
        // The request is sent only from onValidationSucceeded(), after the code field passes.
        validator.validate();
    }

    @OnClick(R.id.tv_resend_code)
    public void onClickResend() {
        Utility.hideKeyboard(this);

        try {
            if (Utility.isNetworkAvailable(context)) {
                Utility.showProgress("Please Wait...", progressDialog);

                // The time zone name, its id and the current timestamp are read when the tap
                // happens and sent with the repeated registration.
                String timezone = Utility.getTimeZoneName();
                String timeZoneId = Utility.getTimeZoneId();
                String timeStamp = Utility.currentTimestamp();

                // The reply arrives in the registration observer, which dismisses the progress
                // dialog.
                viewModel.registerUser(motherCnic, motherName, mobileNumber, password, "1.8", timezone, timeZoneId, timeStamp);
            } else {
                Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Overridden Methods
    @Override
    public void onValidationSucceeded() {
        try {
            if (Utility.isNetworkAvailable(context)) {
                // The progress dialog stays up until the verify observer dismisses it.
                Utility.showProgress("Please Wait...", progressDialog);

                String code = etCode.getText().toString().trim();
                // Only the CNIC and the trimmed code are sent. The reply arrives in the verify
                // observer.
                viewModel.verifyRegistrationOtp(motherCnic, code);
            } else {
                Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
//endregion
