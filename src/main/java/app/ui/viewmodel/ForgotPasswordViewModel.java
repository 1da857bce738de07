/*
 * Starts the forgot-password flow by sending the CNIC to SingleItemRequest, with
 * forgotPasswordResult as the holder for its LoginResponse. PasswordResetViewModel extends this
 * class.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.login.LoginResponse;
import app.network.request.SingleItemRequest;

public class ForgotPasswordViewModel extends AndroidViewModel {

    /**
     * The field is public and mutable, so screens observe it through getForgotPasswordResult,
     * which hides the setters.
     */
    public MutableLiveData<LoginResponse> forgotPasswordResult = new MutableLiveData<>();
    public SingleItemRequest repository = new SingleItemRequest();

    public ForgotPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestForgotPasswordOtp(String cnic) {
        repository.requestForgotPasswordOtp(cnic, forgotPasswordResult);
    }

    public LiveData<LoginResponse> getForgotPasswordResult() {
        return forgotPasswordResult;
    }
}
