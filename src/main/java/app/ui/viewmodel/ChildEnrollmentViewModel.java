package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.status.StatusResponse;
import app.network.request.RegistrationRequest;

public class ChildEnrollmentViewModel extends AndroidViewModel {

    public MutableLiveData<StatusResponse> enrollResult = new MutableLiveData<>();
    public RegistrationRequest repository = new RegistrationRequest();

    public ChildEnrollmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * All eight strings are forwarded by position, so their order here must match the order of
     * register.
     */
    public void enrollChild(String token, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth) {
        repository.register(token, second, third, fourth, fifth, sixth, seventh, eighth, enrollResult);
    }

    public LiveData<StatusResponse> getEnrollResult() {
        return enrollResult;
    }
}
