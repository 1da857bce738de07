/*
 * A Runnable that any screen holding a progress dialog can post; it closes the dialog and hands
 * the activity to PermissionActivity.redirectToLogin with a fresh SessionPrefs.
 */
package app.enrollment.client.core.tasks;

import android.app.Activity;
import android.app.ProgressDialog;

import app.data.prefs.SessionPrefs;
import app.enrollment.util.PermissionActivity;
import pk.gov.evvoto.enrollment.helper.Utility;

/**
 * The logout of every screen's menu: closes the progress and returns to Login with the session
 * cleared.
 */
public class LogoutRunnable implements Runnable {

    public Activity activity;
    public ProgressDialog progressDialog;

    public LogoutRunnable(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // The dialog goes first because redirectToLogin finishes the activity the dialog belongs
        // to.
        Utility.dismissDialog(progressDialog);
        PermissionActivity.redirectToLogin(activity, new SessionPrefs(activity));
    }
}
