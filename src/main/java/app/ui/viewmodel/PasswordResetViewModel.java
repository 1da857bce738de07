package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import b.b.h0;
import b.q.s;

import app.api.result.ResultResponse;
import app.network.request.TripleRecordRequest;

/**
 * Also inherits requestForgotPasswordOtp; the name repository3 leaves the inherited repository
 * field unhidden.
 */
public class PasswordResetViewModel extends ForgotPasswordViewModel {

    public s<ResultResponse> resetResult = new s<>();
    public TripleRecordRequest repository3 = new TripleRecordRequest();

    public PasswordResetViewModel(@h0 Application application) {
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
