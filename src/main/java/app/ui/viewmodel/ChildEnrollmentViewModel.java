/*
 * Forwards a user registration to a RegistrationRequest and exposes the StatusResponse through
 * registrationResult. The registration carries the mother's CNIC, name and mobile number, a
 * password, and app version, timezone and timestamp values. RegisterViewModel builds on this
 * class.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.status.StatusResponse;
import app.network.request.RegistrationRequest;

public class ChildEnrollmentViewModel extends AndroidViewModel {

    public MutableLiveData<StatusResponse> registrationResult = new MutableLiveData<>();
    public RegistrationRequest repository = new RegistrationRequest();

    public ChildEnrollmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void registerUser(String motherCnic, String motherName, String mobileNumber, String password, String appVersion, String timezone, String timezoneId, String timestamp) {
        // All eight strings pass through unchanged and in the same order. Their order must match
        // RegistrationRequest.registerUser, and the compiler cannot catch two swapped strings.
        repository.registerUser(motherCnic, motherName, mobileNumber, password, appVersion, timezone, timezoneId, timestamp, registrationResult);
    }

    public LiveData<StatusResponse> getRegistrationResult() {
        return registrationResult;
    }
}
