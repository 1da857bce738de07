package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.status.StatusResponse;
import app.network.request.PairRecordRequest;

/**
 * Also inherits enrollChild and enrollResult; the name repository2 leaves the parent's repository
 * field unhidden.
 */
public class RegisterViewModel extends ChildEnrollmentViewModel {

    public MutableLiveData<StatusResponse> registerResult = new MutableLiveData<>();
    public PairRecordRequest repository2 = new PairRecordRequest();

    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }

    public void registerUser(String cnic, String otp) {
        repository2.fetchRecord(cnic, otp, registerResult);
    }

    public LiveData<StatusResponse> getRegisterResult() {
        return registerResult;
    }
}
