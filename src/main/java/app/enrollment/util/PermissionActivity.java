/*
 * Base activity that gives screens a titled action bar and a static way back to Login. It also
 * provides a Saripaar ValidationListener that shows each failed rule on its EditText.
 */
package app.enrollment.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

import app.data.prefs.SessionPrefs;
import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.activities.Login;

/**
 * Base of the app's screens: the action bar and the form validation that they share.
 */
public class PermissionActivity extends AppCompatActivity implements Validator.ValidationListener {

    public void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        // The action bar is null when the theme provides none, and then the title is left alone.
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
        }
    }

    /**
     * Clears the session and opens Login on a cleared task.
     */
    public static void redirectToLogin(Activity activity, SessionPrefs session) {
        // The session is cleared before Login starts, so Login never sees the old session.
        session.clearSession(false);
        Intent intent = new Intent(activity, Login.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so back from Login cannot
        // return to a signed-in screen; finish also ends the caller at once.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onValidationSucceeded() {
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing EditText gets its collated message and asks for focus, so after the loop
        // focus rests on the last one in the list; failing views of other kinds get no message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                view.requestFocus();
            }
        }
    }
}
