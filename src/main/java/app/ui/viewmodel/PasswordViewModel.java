package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.codes.CodeValue;
import app.network.request.MultiFetchRequest;
import app.student.enrollment.core.viewmodel.base.BaseDataViewModel;

/**
 * This childDetailsResult is this instance's own holder; it is not shared with
 * ChildDetailsViewModel.
 */
public class PasswordViewModel extends BaseDataViewModel {

    public MutableLiveData<CodeValue> childDetailsResult = new MutableLiveData<>();
    public MutableLiveData<CodeValue> passwordResult = new MutableLiveData<>();

    public MultiFetchRequest repository = new MultiFetchRequest();

    public PasswordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * password comes first and token second, the order fetchByCode takes them in.
     */
    public void changePassword(String password, String token) {
        repository.fetchByCode(password, token, passwordResult);
    }

    public void loadChildDetails(String token, long id, String bformNumber) {
        repository.fetchByLong(token, id, bformNumber, childDetailsResult);
    }

    public LiveData<CodeValue> getChildDetailsResult() {
        return childDetailsResult;
    }

    public LiveData<CodeValue> getPasswordResult() {
        return passwordResult;
    }

}
