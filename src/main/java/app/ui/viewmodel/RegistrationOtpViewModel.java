package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.user.UserResponse;
import app.api.userdetail.UserDetailResponse;
import app.network.request.PairItemRequest;
import app.network.request.TripleItemRequest;
import app.student.enrollment.core.viewmodel.base.BaseDataViewModel;

/**
 * Two steps with separate holders: requesting the OTP fills registrationOtpResult, and verifying
 * it fills verifyResult.
 */
public class RegistrationOtpViewModel extends BaseDataViewModel {

    public MutableLiveData<UserResponse> registrationOtpResult = new MutableLiveData<>();
    public MutableLiveData<UserDetailResponse> verifyResult = new MutableLiveData<>();

    public PairItemRequest repository = new PairItemRequest();
    public TripleItemRequest otpRepository = new TripleItemRequest();

    public RegistrationOtpViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestRegistrationOtp(String cnic, String mobileNumber) {
        repository.fetchPair(cnic, mobileNumber, registrationOtpResult);
    }

    /**
     * Goes through otpRepository, not repository, so its result never reaches
     * registrationOtpResult.
     */
    public void verifyOtp(String cnic, String mobileNumber, String otp) {
        otpRepository.fetchTriple(cnic, mobileNumber, otp, verifyResult);
    }

    public LiveData<UserResponse> getRegistrationOtpResult() {
        return registrationOtpResult;
    }

    public LiveData<UserDetailResponse> getVerifyResult() {
        return verifyResult;
    }
}
