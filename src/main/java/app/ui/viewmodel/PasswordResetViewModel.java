/*
 * Completes a password reset by sending the CNIC, new password and OTP to TripleRecordRequest,
 * which posts a ResultResponse into resetResult. The inherited forgot-password holder and
 * repository stay usable on the same instance.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.result.ResultResponse;
import app.network.request.TripleRecordRequest;

/**
 * Also inherits requestForgotPasswordOtp, which resends the code.
 */
public class PasswordResetViewModel extends ForgotPasswordViewModel {

    public MutableLiveData<ResultResponse> resetResult = new MutableLiveData<>();
    /**
     * Named passwordRepository so it does not hide the inherited repository field, which the
     * inherited resend call still uses.
     */
    public TripleRecordRequest passwordRepository = new TripleRecordRequest();

    public PasswordResetViewModel(@NonNull Application application) {
        super(application);
    }

    public void resetPassword(String cnic, String password, String otp) {
        passwordRepository.updatePassword(cnic, password, otp, resetResult);
    }

    public LiveData<ResultResponse> getResetResult() {
        return resetResult;
    }
}
