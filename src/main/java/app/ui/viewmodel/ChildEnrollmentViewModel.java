package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import b.b.h0;
import b.q.s;

import app.api.status.StatusResponse;
import app.network.request.RegistrationRequest;

public class ChildEnrollmentViewModel extends b.q.b_2 {

    public s<StatusResponse> enrollResult = new s<>();
    public RegistrationRequest repository = new RegistrationRequest();

    public ChildEnrollmentViewModel(@h0 Application application) {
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
