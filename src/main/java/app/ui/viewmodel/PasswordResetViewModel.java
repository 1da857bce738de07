package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.result.ResultResponse;
import app.network.request.TripleRecordRequest;

/**
 * Also inherits requestForgotPasswordOtp; the name repository3 leaves the inherited repository
 * field unhidden.
 */
public class PasswordResetViewModel extends ForgotPasswordViewModel {

    public MutableLiveData<ResultResponse> resetResult = new MutableLiveData<>();
    public TripleRecordRequest repository3 = new TripleRecordRequest();

    public PasswordResetViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * cnic, password and otp are forwarded to fetchTripleRecord in that order.
     */
    public void resetPassword(String cnic, String password, String otp) {
        repository3.fetchTripleRecord(cnic, password, otp, resetResult);
    }

    public LiveData<ResultResponse> getResetResult() {
        return resetResult;
    }
}
