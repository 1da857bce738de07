/*
 * Sends a CNIC and password to PairItemRequest to request a login OTP and exposes the resulting
 * UserResponse through loginOtpResult, which screens observe through the read-only getter.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.user.UserResponse;
import app.network.request.PairItemRequest;

public class LoginOtpViewModel extends AndroidViewModel {

    public MutableLiveData<UserResponse> loginOtpResult = new MutableLiveData<>();
    public PairItemRequest repository = new PairItemRequest();

    public LoginOtpViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only requests the OTP through requestLoginOtp. The code is exchanged later through getToken,
     * as RegistrationOtpViewModel.verifyOtp does.
     */
    public void loginWithOtp(String cnic, String password) {
        repository.requestLoginOtp(cnic, password, loginOtpResult);
    }

    public LiveData<UserResponse> getLoginOtpResult() {
        return loginOtpResult;
    }
}
