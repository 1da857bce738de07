/*
 * Signs a user in with a username and password, and on a success response opens OTPLogin carrying
 * both values. onCreate inflates the layout, binds the views, creates a Saripaar validator that
 * calls back into this activity, and hooks the view model's result to an observer. The login
 * button validates the fields, and a passing check sends them through the view model while a
 * progress dialog shows. The register and forgot-password links just start their activities. The
 * observer always dismisses that dialog before it branches on the result.
 */
package pk.gov.evvoto.enrollment.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import app.ui.viewmodel.LoginOtpViewModel;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.helper.Utility;

public class Login extends PermissionActivity {

    @Order(1)
    @NotEmpty(message = "Mother CNIC cannot be empty")
    @BindView(R.id.et_username)
    public AppCompatEditText etUsername;

    @Order(2)
    @NotEmpty(message = "Password cannot be empty")
    @BindView(R.id.et_password)
    public AppCompatEditText etPassword;

    @BindView(R.id.btn_login)
    public Button btnLogin;

    @BindView(R.id.tv_register)
    public TextView tvRegister;

    @BindView(R.id.tv_forgot_password)
    public TextView tvForgotPassword;

    @BindView(R.id.tv_footer)
    public TextView tvFooter;

    public Utility utility;
    public Validator validator;
    public Activity activity;
    public ProgressDialog progressDialog;

    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    public LoginOtpViewModel viewModel;



    /**
     * Both values go out as the extras "user_name" and "user_password", trimmed text included for
     * the password, so OTPLogin must read those keys.
     */
    private void openOtpLogin(String username, String password) {
        Intent i = new Intent(activity, OTPLogin.class);
        i.putExtra("user_name", username);
        i.putExtra("user_password", password);
        startActivity(i);
    }

    private void initViewModel() {
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        // Scoped to this activity, so the same LoginOtpViewModel instance is returned after a
        // configuration change.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LoginOtpViewModel.class);
    }

    private void observeLogin() {
        // Must follow initViewModel, which creates viewModel. The observer is removed when
        // this activity is destroyed.
        viewModel.getLoginOtpResult().observe(this, result -> {

            Utility.dismissDialog(progressDialog);

            if (result != null) {

                // Only code 1 leads on to OTPLogin; any other code shows the server's message.
                if (result.getResponseCode() == 1) {
                    // Both fields are re-read when the result arrives rather than captured at
                    // request time, so edits made while waiting are what gets forwarded.
                    String username = etUsername.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();
                    String message = result.getMessage();
                    Utility.showToast(getApplicationContext(), message);

                    openOtpLogin(username, password);
                } else {
                    Utility.showAlert(activity, result.getMessage(), "Alert!");
                }
            } else {
                // A null result gets a fixed message, since there is no server message to show.
                Utility.showAlert(activity, "Login failed", "Alert!");
            }
        });
    }


    /**
     * Starts the next screen without finishing this one, so Back returns to the login form.
     */
    public void onClickForgotPassword() {
        Utility.hideKeyboard(this);
        startActivity(new Intent(activity, ForgotPassword.class));
    }

    public void onClickLogin() {
        Utility.hideKeyboard(this);
        validator.validate();
    }

    public void onClickRegister() {
        Utility.hideKeyboard(this);
        startActivity(new Intent(activity, Registration.class));
    }

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_login);

        setupToolbar();
        ButterKnife.bind(this);

        utility = new Utility();
        activity = this;
        validator = new Validator(this);
        validator.setValidationListener(this);
        progressDialog = new ProgressDialog(activity);

        //init-view-model
        initViewModel();
        observeLogin();

        // Listeners are attached after the observer, so a login cannot be sent before its result
        // is observed.
        btnLogin.setOnClickListener(view -> onClickLogin());
        tvRegister.setOnClickListener(view -> onClickRegister());
        tvForgotPassword.setOnClickListener(view -> onClickForgotPassword());


    }

    @Override
    public void onValidationSucceeded() {

        try {
            if (Utility.isNetworkAvailable(Login.this)) {
                //show progress
                Utility.showProgress("Please Wait...", progressDialog);

                //call otp API
                String userName = etUsername.getText().toString().trim();
                // trim also applies to the password, so leading and trailing spaces are dropped
                // before sending; for example, " abc " is sent as "abc".
                String userPassword = etPassword.getText().toString().trim();

                viewModel.loginWithOtp(userName, userPassword);
            } else {
                // Offline, no dialog is shown and no request is made; the user must tap login
                // again.
                Utility.showAlert(this, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }

        } catch (Exception e) {
            // A thrown exception is only printed, so a dialog already shown above stays open.
            e.printStackTrace();
        }
    }
}
