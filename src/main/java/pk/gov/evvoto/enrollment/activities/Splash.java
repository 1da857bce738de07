/*
 * Startup screen that gates the app on permissions and GPS, then routes the user. On Android 6 and
 * later it first asks for camera, location, phone-state and storage access; once all are granted,
 * or at once on older versions, it checks GPS. It then runs a three-second progress animation and
 * starts the shared location tracker. A logged-in user has the household details fetched through
 * the view model, and the observer set up in onCreate turns the result into the next screen or an
 * alert; anyone else goes to Login. GPS settings changes come back through onActivityResult, which
 * repeats the GPS check.
 */
package pk.gov.evvoto.enrollment.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.data.prefs.SessionPrefs;
import app.enrollment.util.ApiConstants;
import app.enrollment.util.LocationTracker;
import app.enrollment.util.PermissionActivity;
import app.household.HouseholdDetails;
import app.ui.viewmodel.HomeViewModel;

import java.util.List;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.application.MyApplication;
import pk.gov.evvoto.enrollment.helper.Utility;

public class Splash extends AppCompatActivity {
    @BindView(R.id.splash_progress_bar)
    public ContentLoadingProgressBar splashProgressBar;
    /**
     * Static, so the tracker started here outlives this activity and is reachable from later
     * screens; onDestroy only detaches this activity from it.
     */
    public static LocationTracker locationTracker;
    /**
     * Starts true and becomes false only when the device has no GPS hardware, which stops
     * checkGpsAndProceed from going on.
     */
    public boolean locationEnabled;
    public SessionPrefs session;
    public final int TICK_INTERVAL_MS = 100;
    /**
     * Elapsed milliseconds are divided by this to get the bar's progress, so a full 3000 ms maps
     * to 100.
     */
    public final int PROGRESS_STEP_DIVISOR = 30;
    public final static int SPLASH_DURATION_MS = 3000;
    public Utility utility;
    public Context context;
    public GsonBuilder gsonBuilder;
    public Gson gson;
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    public HomeViewModel viewModel;
    public ProgressDialog progressDialog;
    public CountDownTimer splashTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_splash);
            ButterKnife.bind(this);
            locationEnabled = true;
            session = new SessionPrefs(this);
            splashProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_background));
            utility = new Utility();
            context = this;
            progressDialog = new ProgressDialog(this);
            gsonBuilder = new GsonBuilder();
            gson = gsonBuilder.create();
            // The view model must exist before observeResponse attaches to its result, and the
            // observer is in place before the timer can trigger a fetch.
            initViewModel();
            observeResponse();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                askForPermissions();
            } else {
                checkGpsAndProceed();
            }
        } catch (Resources.NotFoundException exp) {
            exp.printStackTrace();
            Toast.makeText(this, "Exception: " + exp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initViewModel() {
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
    }

    private void startSplashTimer() {
        splashTimer = new CountDownTimer(SPLASH_DURATION_MS, TICK_INTERVAL_MS) {
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division: with 1500 ms left, (3000 - 1500) / 30
                // gives 50.
                splashProgressBar.setProgress(
                        (int) (SPLASH_DURATION_MS - millisUntilFinished) / PROGRESS_STEP_DIVISOR);
            }

            public void onFinish() {
                // The tracker starts only after the animation, by which point GPS has been
                // checked.
                locationTracker = new LocationTracker();
                locationTracker.start(Splash.this);

                // check if user is already logged in or not, if not then redirect to login
                if (session.isLoggedIn()) {
                    // User is already Logged In
                    fetchBeneficiaryDetails();
                } else {
                    Intent intent = new Intent(Splash.this, Login.class);
                    startActivity(intent);
                    Splash.this.finish();
                }
            }
        }.start();
    }

    /**
     * Back or a destroy before the timer ends cancels it, so no next screen opens and no fetch
     * starts. The tracker keeps running for the later screens but lets go of this activity.
     */
    @Override
    public void onDestroy() {
        if (splashTimer != null) splashTimer.cancel();
        if (locationTracker != null) locationTracker.activity = null;
        super.onDestroy();
    }

    private void observeResponse() {
        viewModel.getHouseholdResult().observe(this, response -> {
            // The dialog is dismissed first so that it closes on every outcome, including a null
            // response.
            Utility.dismissDialog(progressDialog);
            if (response != null) {
                if (response.getCode() == ApiConstants.STATUS_OK) {
                    // The response value is parsed as JSON into HouseholdDetails and cached
                    // app-wide before the next screen opens.
                    HouseholdDetails details = gson.fromJson(response.getValue(), HouseholdDetails.class);
                    if (details != null) {
                        MyApplication.setHouseholdCache(details);
                        // Saved contact details send the user to BeneficiaryInfo; without them the
                        // flow continues at AddressFatherDetails.
                        if (details.getContactDetails() != null) {
                            openActivity(BeneficiaryInfo.class);
                        } else {
                            openActivity(AddressFatherDetails.class);
                        }
                    } else {
                        Utility.showAlert(context, "Incomplete response", "Alert!");
                    }
                } else {
                    // An unauthorized code goes to the shared login redirect; any other non-OK
                    // code is reported as a connection problem.
                    if (response.getCode() == ApiConstants.STATUS_UNAUTHORIZED)
                        PermissionActivity.redirectToLogin(this, session);
                    else
                        Utility.showAlert(context, "Data fetching failed, check your internet connection.", "Alert!");
                }
            } else {
                Utility.showAlert(context, "Request failed, try again later.", "Alert!");
            }
        });
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Points the settings screen at this app's own package. This activity then finishes, so
        // nothing here rechecks permissions when settings close.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        finish();
    }

    private void openActivity(Class c) {
        Intent intent = new Intent(context, c);
        // Clearing the task leaves the opened screen as the only one, so Back cannot return to the
        // splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void fetchBeneficiaryDetails() {
        // Without a network only an alert is shown; no request is sent and nothing retries.
        if (!Utility.isNetworkAvailable(this)) {
            Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
        } else {
            Utility.showProgress("Please Wait, fetching beneficiary details...", progressDialog);
            // The user id is sent as text, and the stored token is prefixed with Bearer to form
            // the authorization value.
            viewModel.fetchHouseholdDetails(
                    String.valueOf(session.getUserId()), session.getMotherCnic(), "Bearer " + session.getToken()
            );
        }
    }

    private void checkGpsAndProceed() {
        // Devices without GPS hardware get an alert that cannot be cancelled, and its Ok button
        // closes this screen.
        if (!Utility.hasGpsFeature(getApplicationContext())) {
            locationEnabled = false;
            showAlert(getApplicationContext().getString(R.string.no_gps));
            return;
        }

        if (locationEnabled) {
            if (utility.isGpsEnabled(this)) {
                startSplashTimer();
            } else {
                // Asks the user to switch GPS on; a result carrying GPS_SETTINGS_REQUEST_CODE
                // brings control back here through onActivityResult.
                utility.showGpsDialog(this);
            }
        }
    }

    private void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setTitle("Alert!")
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton("Ok", (di, which) -> finish())
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ApiConstants.GPS_SETTINGS_REQUEST_CODE) {
            checkGpsAndProceed();
        }
    }

    private void askForPermissions() {
        // onSameThread delivers the listener callbacks on the calling thread, here the main
        // thread, so they may open dialogs directly.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // A single denied permission is enough to show the settings-or-exit dialog
                        // instead of going on.
                        if (report.areAllPermissionsGranted()) {
                            checkGpsAndProceed();
                        } else {
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request at once without showing any explanation of its
                        // own.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    /**
     * Shown when any permission is denied; both buttons end this activity, one through the
     * settings page and the other directly.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle("Need Multiple Permissions")
                .setMessage("This app needs Camera, Storage, Location and Phone permissions. You can grant all these permission in app settings.")
                .setPositiveButton("GO TO SETTINGS", (dialog, which) -> {
                    dialog.cancel();
                    openAppSettings();
                }).setNegativeButton("EXIT", (dialog, which) -> {
            dialog.cancel();
            finish();
        });
        builder.show();
    }
}
