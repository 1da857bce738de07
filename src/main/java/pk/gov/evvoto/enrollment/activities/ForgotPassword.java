/*
 * Lets a user request a password reset for the entered username and, on success, opens
 * UpdatePassword with that username. onCreate inflates the layout, binds the views, builds a
 * Saripaar validator with this activity as listener, and wires the view model whose result the
 * observer turns into either navigation or an alert. Pressing submit hides the keyboard and
 * validates; only a passing check reaches onValidationSucceeded, which shows the progress dialog
 * and sends the request. That one dialog is shown before the call and dismissed first in every
 * result branch.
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
import app.ui.viewmodel.ForgotPasswordViewModel;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.helper.Utility;

public class ForgotPassword extends PermissionActivity {

    /**
     * Saripaar reads these annotations when validate() runs: an empty field fails with this
     * message and onValidationSucceeded is not called.
     */
    @Order(1)
    @NotEmpty(message = "Mother CNIC cannot be empty")
    @BindView(R.id.et_username)
    public AppCompatEditText etUsername;

    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    @BindView(R.id.tv_footer)
    public TextView tvFooter;

    public Utility utility;
    public Validator validator;
    public Activity activity;
    public ProgressDialog progressDialog;
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    public ForgotPasswordViewModel viewModel;

    /**
     * Passes the username under the extra key "mother_cnic", so UpdatePassword must read that same
     * key.
     */
    private void openUpdatePassword(String username) {
        Intent i = new Intent(activity, UpdatePassword.class);
        i.putExtra("mother_cnic", username);
        startActivity(i);
    }

    private void initViewModel() {
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        // Because the provider is scoped to this activity, the same ForgotPasswordViewModel
        // instance is returned across configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ForgotPasswordViewModel.class);
    }

    private void observeResult() {
        // Must run after initViewModel, because viewModel is null before that. Results are
        // delivered only while this activity is started.
        viewModel.getForgotPasswordResult().observe(this, result -> {

            Utility.dismissDialog(progressDialog);

            if (result != null) {

                // A response code of 1 is the only success case; any other code shows the server's
                // message in an alert.
                if (result.getResponseCode() == 1) {
                    // The username is read from the field again when the result arrives, so text
                    // edited while the request was running is what UpdatePassword receives.
                    String username = etUsername.getText().toString().trim();
                    String message = result.getMessage();
                    Utility.showToast(getApplicationContext(), message);
                    openUpdatePassword(username);
                } else {
                    Utility.showAlert(activity, result.getMessage(), "Alert!");
                }
            } else {
                Utility.showAlert(activity, "Request failed, try again later.", "Alert!");
            }
        });
    }


    public void onClickSubmit() {
        Utility.hideKeyboard(ForgotPassword.this);
        validator.validate();
    }

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setupToolbar();
        ButterKnife.bind(this);

        utility = new Utility();
        activity = this;
        // validate() reads the bound etUsername, so ButterKnife.bind must already have run; it
        // does above.
        validator = new Validator(this);
        validator.setValidationListener(this);
        progressDialog = new ProgressDialog(activity);

        //init-view-model
        initViewModel();
        observeResult();

        // The click listener is attached after the observer, so no request can start before its
        // result is being watched.
        btnSubmit.setOnClickListener(view -> onClickSubmit());
    }


    @Override
    public void onValidationSucceeded() {

        try {
            // When offline, only the alert shows; no progress dialog is opened, so nothing needs
            // dismissing.
            if (Utility.isNetworkAvailable(ForgotPassword.this)) {

                //show progress
                Utility.showProgress("Please Wait...", progressDialog);

                //call otp request API
                String userName = etUsername.getText().toString().trim();
                viewModel.requestForgotPasswordOtp(userName);


            } else {
                Utility.showAlert(this, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }

        } catch (Exception e) {
            // An exception here is only printed and no alert is shown to the user.
            e.printStackTrace();
        }
    }
}
