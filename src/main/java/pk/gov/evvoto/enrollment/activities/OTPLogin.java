/*
 * Checks a login one-time code. Token id, user name and password come from the launching intent,
 * and a five-minute countdown hides the resend link. When the verify reply succeeds, the session
 * is saved and household details are fetched with a bearer token. The household reply picks the
 * next screen and clears the back stack. Resend asks for a new code, and a successful reply
 * restarts the countdown. The views must be bound before the countdown starts, because it writes
 * to them.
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import app.enrollment.util.ApiConstants;
import app.enrollment.util.PermissionActivity;
import app.household.HouseholdDetails;
import app.api.userdetail.UserDetail;
import app.data.prefs.SessionPrefs;
import app.ui.viewmodel.RegistrationOtpViewModel;

import java.util.concurrent.TimeUnit;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.application.MyApplication;
import pk.gov.evvoto.enrollment.helper.Utility;

/**
 * The validator reports to this activity. onValidationSucceeded() runs after the not-empty rule on
 * etCode passes.
 */
public class OTPLogin extends PermissionActivity {
    //region Variables
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    public RegistrationOtpViewModel viewModel;

    @BindView(R.id.btn_verify_otp)
    public Button btnVerifyOtp;
    /**
     * The validator checks this rule when the verify button is clicked. It passes only if the
     * field has text.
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
    public SessionPrefs session;
    public Validator validator;

    /**
     * These credentials are sent again with every verify and resend request. They are kept across
     * activity recreation through the saved-state bundle.
     */
    public String tokenId, userName, userPassword;

    /**
     * Formats minutes and seconds as two digits each, for example 4 minutes 9 seconds as 04:09.
     */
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

        // Must follow setContentView() so the views exist. Must precede startResendTimer(), which
        // touches tvResendCode and tvTimer.
        ButterKnife.bind(this);

        utility = new Utility();
        context = this;
        validator = new Validator(this);
        validator.setValidationListener(this);

        progressDialog = new ProgressDialog(this);
        session = new SessionPrefs(context);

        Intent extras = getIntent();
        if (extras != null) {
            // Uses the same keys as onSaveInstanceState(), so both sources fill the same fields. A
            // key that is absent yields null.
            tokenId = extras.getExtras().getString("token_id");
            userName = extras.getExtras().getString("user_name");
            userPassword = extras.getExtras().getString("user_password");
        }

        // The view model must exist before its results are observed. The observers must be
        // registered before any request can be made.
        initViewModel();
        observeViewModel();
        startResendTimer();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate(), so saved values replace those taken from the intent. Any
        // exception is printed and the fields keep their earlier values.
        super.onRestoreInstanceState(savedInstanceState);

        try {
            tokenId = savedInstanceState.getString("token_id");
            userName = savedInstanceState.getString("user_name");
            userPassword = savedInstanceState.getString("user_password");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            outState.putString("token_id", tokenId);
            outState.putString("user_name", userName);
            outState.putString("user_password", userPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The countdown stops with the screen, so it no longer holds it or updates its views.
     */
    @Override
    public void onDestroy() {
        // Set in onCreate(), so it is non-null by the time the screen is destroyed.
        resendTimer.cancel();
        super.onDestroy();
    }
    //endregion

    //region Private Methods
    private void initViewModel() {
        // Creates the factory and gets a view model scoped to this activity.
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        // The provider is scoped to this activity, so the same view model and its pending results
        // survive a configuration change.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RegistrationOtpViewModel.class);
    }

    private void observeViewModel() {
        // Handles the verify-code reply. A missing reply, a code other than 1 or an empty token
        // each end in an alert.
        viewModel.getVerifyResult().observe(this, response -> {
            // Dismissing first ensures every branch below leaves no spinner on screen.
            Utility.dismissDialog(progressDialog);
            if (response != null) {
                if (response.getResponseCode() == 1) {
                    if (response.getTokenId() != null && !response.getTokenId().equalsIgnoreCase("")) {
                        UserDetail userDetail = response.getUser();
                        // The session is stored before the household fetch, so it is already saved
                        // when the unauthorized branch redirects using it.
                        session.saveSession(
                                userDetail.getUserId(),
                                userDetail.getMotherCnic(),
                                userDetail.getMotherName(),
                                userDetail.getMobileNumber(),
                                response.getTokenId(),
                                true);

                        if (Utility.isNetworkAvailable(context)) {
                            Utility.showProgress("Please Wait, fetching beneficiary details...", progressDialog);
                            // The user id is sent as text and the token gets a prefix. For
                            // example, token "abc" is sent as "Bearer abc".
                            viewModel.fetchHouseholdDetails(String.valueOf(userDetail.getUserId()), userDetail.getMotherCnic(), "Bearer ".concat(response.getTokenId()));
                        } else {
                            Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
                        }
                    } else {
                        Utility.showAlert(context, response.getMessage(), "Alert!");
                    }
                } else {
                    Utility.showAlert(context, response.getMessage(), "Alert!");
                }
            } else {
                Utility.showAlert(context, "Request failed, try again later.", "Alert!");
            }
        });

        // Handles the household-details reply and decides where the user goes next.
        viewModel.getHouseholdResult().observe(this, response -> {
            Utility.dismissDialog(progressDialog);
            Gson gson = new GsonBuilder().create();
            if (response != null) {
                if (response.getCode() == ApiConstants.STATUS_OK) {
                    // The reply's value is parsed as JSON into the details object. A null result
                    // leads to the incomplete-response alert.
                    HouseholdDetails householdDetails = gson.fromJson(response.getValue(), HouseholdDetails.class);
                    if (householdDetails != null) {
                        // Caches the details on the application so the next screen can read them.
                        MyApplication.setHouseholdCache(householdDetails);
                        // If contact details are present, the user goes to BeneficiaryInfo.
                        // Otherwise the user goes to AddressFatherDetails to fill them in.
                        Class<?> buffer = householdDetails.getContactDetails() != null ? BeneficiaryInfo.class : AddressFatherDetails.class;
                        navigateTo(buffer);
                    } else {
                        Utility.showAlert(context, "Incomplete response", "Alert!");
                    }
                } else if (response.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                    // An unauthorized status hands control to the inherited redirect along with
                    // the saved session.
                    redirectToLogin(this, session);
                } else {
                    Utility.showAlert(context, "Data fetching failed, check your internet connection.", "Alert!");
                }
            } else {
                Utility.showAlert(context, "Request failed, try again later.", "Alert!");
            }
        });

        // Handles the resend reply. On success it shows the server message and restarts the
        // countdown.
        viewModel.getLoginOtpResult().observe(this, response -> {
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
                Utility.showAlert(context, "Request failed, try again later.", "Alert!");
            }
        });
    }

    /**
     * The two flags start the target in a fresh task with the old one cleared, so Back cannot
     * return here. finish() closes this screen as well.
     */
    private void navigateTo(Class clazz) {
        Intent homeIntent = new Intent(context, clazz);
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
                // Whole hours and whole minutes are subtracted to leave the remainders. For 125000
                // ms that gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05.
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
        // The request is sent only from onValidationSucceeded(), once the code field passes its
        // rule.
        validator.validate();
    }

    @OnClick(R.id.tv_resend_code)
    public void onClickResend() {
        Utility.hideKeyboard(this);

        try {
            if (Utility.isNetworkAvailable(context)) {
                Utility.showProgress("Please Wait...", progressDialog);

                // Asks for a new code with the stored credentials. The reply arrives in the
                // login OTP observer.
                viewModel.requestLoginOtp(userName, userPassword);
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
                // Trimmed so that spaces around the code are not sent; for example, " 1234 "
                // becomes "1234".
                String code = etCode.getText().toString().trim();
                Utility.showProgress("Please Wait...", progressDialog);

                // The reply arrives in the verify observer, which dismisses the progress dialog
                // shown above.
                viewModel.verifyOtp(userName, userPassword, code);
            } else {
                Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
//endregion
