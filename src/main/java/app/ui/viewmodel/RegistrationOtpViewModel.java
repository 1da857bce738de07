/*
 * Requests an OTP with a CNIC and password through PairItemRequest, then exchanges the CNIC,
 * password and OTP for a UserDetailResponse through TripleItemRequest.getToken. The caller must
 * keep the password between the two steps.
 */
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
 * Two steps with separate holders: requesting the OTP fills loginOtpResult, and verifying
 * it fills verifyResult.
 */
public class RegistrationOtpViewModel extends BaseDataViewModel {

    public MutableLiveData<UserResponse> loginOtpResult = new MutableLiveData<>();
    public MutableLiveData<UserDetailResponse> verifyResult = new MutableLiveData<>();

    public PairItemRequest repository = new PairItemRequest();
    public TripleItemRequest otpRepository = new TripleItemRequest();

    public RegistrationOtpViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Makes the same request as LoginOtpViewModel, but into this instance's own holder, so the two
     * screens never share a result.
     */
    public void requestLoginOtp(String cnic, String password) {
        repository.requestLoginOtp(cnic, password, loginOtpResult);
    }

    /**
     * Goes through otpRepository, not repository, so its result never reaches
     * loginOtpResult.
     */
    public void verifyOtp(String cnic, String password, String otp) {
        // The password has to be sent again with the OTP because getToken takes all three fields,
        // and nothing here stores it between the steps.
        otpRepository.getToken(cnic, password, otp, verifyResult);
    }

    public LiveData<UserResponse> getLoginOtpResult() {
        return loginOtpResult;
    }

    public LiveData<UserDetailResponse> getVerifyResult() {
        return verifyResult;
    }
}
