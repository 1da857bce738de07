package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import b.b.h0;
import b.q.s;

import app.api.login.LoginResponse;
import app.network.request.SingleItemRequest;

public class ForgotPasswordViewModel extends b.q.b_2 {

    public s<LoginResponse> forgotPasswordResult = new s<>();
    public SingleItemRequest repository = new SingleItemRequest();

    public ForgotPasswordViewModel(@h0 Application application) {
        super(application);
    }

    /**
     * Unlike the CodeValue models, this holder carries the parsed LoginResponse itself.
     */
    public void requestForgotPasswordOtp(String mobileNumber) {
        repository.fetchItem(mobileNumber, forgotPasswordResult);
    }

    public LiveData<LoginResponse> getForgotPasswordResult() {
        return forgotPasswordResult;
    }
}
