package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import b.b.h0;
import b.q.s;

import app.api.user.UserResponse;
import app.network.request.PairItemRequest;

public class LoginOtpViewModel extends b.q.b_2 {

    public s<UserResponse> loginOtpResult = new s<>();
    public PairItemRequest repository = new PairItemRequest();

    public LoginOtpViewModel(@h0 Application application) {
        super(application);
    }

    /**
     * Observers get a UserResponse directly; there is no CodeValue status code to branch on.
     */
    public void loginWithOtp(String cnic, String password) {
        repository.fetchPair(cnic, password, loginOtpResult);
    }

    public LiveData<UserResponse> getLoginOtpResult() {
        return loginOtpResult;
    }
}
