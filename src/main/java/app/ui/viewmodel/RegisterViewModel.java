/*
 * Adds registration OTP verification to ChildEnrollmentViewModel. The CNIC and OTP go to
 * PairRecordRequest, and the StatusResponse lands in verifyResult, kept apart from the inherited
 * registrationResult.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.status.StatusResponse;
import app.network.request.PairRecordRequest;

/**
 * Also inherits registerUser and registrationResult, which resend the code.
 */
public class RegisterViewModel extends ChildEnrollmentViewModel {

    public MutableLiveData<StatusResponse> verifyResult = new MutableLiveData<>();
    public PairRecordRequest otpRepository = new PairRecordRequest();

    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }

    public void verifyRegistrationOtp(String cnic, String otp) {
        // Both holders carry StatusResponse, so a screen can tell them apart only by which getter
        // it subscribed to.
        otpRepository.requestRegistrationOtp(cnic, otp, verifyResult);
    }

    public LiveData<StatusResponse> getVerifyResult() {
        return verifyResult;
    }
}
