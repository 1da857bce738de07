/*
 * Screen where the user enters a one-time code and a new password for the account tied to a CNIC
 * passed in by the previous screen. On open it starts a five-minute countdown that hides the
 * resend link. Submit runs the annotation-based validator, whose success callback checks the
 * network and that both passwords match before asking the view model to reset. Two observers turn
 * the view model's results into UI: a successful reset goes to Login with the task cleared, and a
 * successful resend restarts the countdown. Failures become alerts.
 */
package pk.gov.evvoto.enrollment.activities;

import android.app.Activity;
import android.app.ProgressDialog;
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

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import app.enrollment.util.PermissionActivity;
import app.ui.viewmodel.PasswordResetViewModel;

import java.util.concurrent.TimeUnit;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.helper.Utility;

public class UpdatePassword extends PermissionActivity {

    /**
     * The Order values 1 to 3 set the sequence in which the validator checks these fields, code
     * first.
     */
    @NotEmpty(message = "OTP cannot be empty")
    @Order(1)
    @BindView(R.id.et_code)
    public AppCompatEditText etCode;

    @NotEmpty(message = "Password cannot be empty")
    @Order(2)
    @BindView(R.id.et_password)
    public AppCompatEditText etPassword;

    @NotEmpty(message = "Confirm Password cannot be empty")
    @Order(3)
    @BindView(R.id.et_confirm_password)
    public AppCompatEditText etConfirmPassword;

    @BindView(R.id.tv_resend_code)
    public TextView tvResendCode;
    @BindView(R.id.tv_timer)
    public TextView tvTimer;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.tv_footer)
    public TextView tvFooter;
    public Validator validator;
    public ProgressDialog progressDialog;
    public PasswordResetViewModel viewModel;
    public Activity activity;
    /**
     * Kept across recreation by the save and restore methods below, and sent with both the resend
     * and the reset requests.
     */
    public String motherCnic;
    public Utility utility;
    public static final String TIMER_FORMAT = "%02d:%02d";
    public CountDownTimer resendTimer;
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password_with_otp);
        setupToolbar();
        ButterKnife.bind(this);
        utility = new Utility();
        activity = this;
        validator = new Validator(this);
        // Passes this activity as the listener, so a passing validation calls
        // onValidationSucceeded.
        validator.setValidationListener(this);
        progressDialog = new ProgressDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            motherCnic = intent.getExtras().getString("mother_cnic");
        }
        initViewModel();
        observeResponses();
        // The resend link stays hidden until this first countdown ends.
        startResendTimer();
        btnSubmit.setOnClickListener(v -> onClickSubmit());
        tvResendCode.setOnClickListener(v -> {
            onClickResend();
        });
    }

    /**
     * The countdown stops with the screen, so it no longer holds it or updates its views.
     */
    @Override
    public void onDestroy() {
        resendTimer.cancel();
        super.onDestroy();
    }

    private void initViewModel() {
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PasswordResetViewModel.class);
    }

    private void observeResponses() {
        viewModel.getResetResult().observe(this, response -> {
            Utility.dismissDialog(progressDialog);
            if (response != null) {
                // A response code of 1 means success here; the message is shown as a toast before
                // Login replaces every screen.
                if (response.getResponseCode() == 1) {
                    Utility.showToast(getApplicationContext(), response.getMessage());
                    openLoginScreen();
                } else {
                    Utility.showAlert(activity, response.getMessage(), "Alert!");
                }
            } else {
                Utility.showAlert(activity, "Registration failed", "Alert!");
            }
        });
        viewModel.getForgotPasswordResult().observe(this, response -> {
            Utility.dismissDialog(progressDialog);
            if (response != null) {
                // Success needs code 1 and a non-empty message; anything else, including an empty
                // message with code 1, shows an alert with that message.
                if (response.getResponseCode() == 1 && response.getMessage() != null && !response.getMessage().equalsIgnoreCase("")) { // Success
                    String msg = response.getMessage();
                    Utility.showToast(getApplicationContext(), msg);
                    // A new code restarts the five-minute wait before another resend.
                    startResendTimer();
                } else {
                    Utility.showAlert(activity, response.getMessage(), "Alert!");
                }
            } else {
                Utility.showAlert(activity, "Request failed, try again later.", "Alert!");
            }
        });
    }

    private void openLoginScreen() {;
        Intent intent = new Intent(activity, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void startResendTimer() {
        tvResendCode.setVisibility(View.GONE);
        tvTimer.setVisibility(View.VISIBLE);
        // Counts down 300000 ms, five minutes, and updates once per second.
        resendTimer = new CountDownTimer(300000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                // Minutes drop whole hours and seconds drop whole minutes: with 125000 ms left,
                // that gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05.
                tvTimer.setText(String.format(TIMER_FORMAT,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }
            // When time runs out the timer text gives way to the resend link.
            @Override public void onFinish() {
                tvResendCode.setVisibility(View.VISIBLE);
                tvTimer.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Stored under the same key as the incoming extra, so the value survives recreation.
            outState.putString("mother_cnic", motherCnic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Reads back the CNIC saved by onSaveInstanceState, replacing whatever the intent
            // supplied.
            motherCnic = savedInstanceState.getString("mother_cnic");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickResend() {
        Utility.hideKeyboard(this);
        // Any exception during the request is printed and swallowed.
        try {
            // Without a network the resend is not sent and only an alert appears.
            if (!Utility.isNetworkAvailable(this)) {
                Utility.showAlert(activity, "Please make sure you are connected to the internet and try again.", "No Internet!");
            } else {
                Utility.showProgress("Please Wait...", progressDialog);
                viewModel.requestForgotPasswordOtp(motherCnic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValidationSucceeded() {
        try {
            if (!Utility.isNetworkAvailable(this)) {
                Utility.showAlert(activity, "Please make sure you are connected to the internet and try again.", "No Internet!");
            } else {
                // All three inputs are trimmed, so leading and trailing spaces never count toward
                // the code or the password.
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String confirmPass = etConfirmPassword.getText().toString().trim();
                // The match check runs here, after the validator has passed the non-empty checks,
                // not inside the validator.
                if (password.equals(confirmPass)) {
                    Utility.showProgress("Please Wait...", progressDialog);
                    viewModel.resetPassword(motherCnic, password, code);
                } else {
                    // On a mismatch only the confirmation is cleared and focused; the first
                    // password stays filled in.
                    etConfirmPassword.setError("Confirm password don't match");
                    etConfirmPassword.requestFocus();
                    etConfirmPassword.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickSubmit() {
        Utility.hideKeyboard(this);
        // A pass continues in onValidationSucceeded through the listener set in onCreate.
        validator.validate();
    }
}
