/*
 * Puts two independent calls on one MultiFetchRequest: registering a child from a prebuilt JSON
 * string, and looking up child details by bForm and user ID. Each call posts into its own
 * CodeValue holder, exposed read-only.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.codes.CodeValue;
import app.network.request.MultiFetchRequest;
import app.student.enrollment.core.viewmodel.base.BaseDataViewModel;

public class PasswordViewModel extends BaseDataViewModel {

    /**
     * Shares its name with the field in ChildDetailsViewModel, but it is a separate holder on a
     * separate instance, so results never cross between the two view models.
     */
    public MutableLiveData<CodeValue> childDetailsResult = new MutableLiveData<>();
    public MutableLiveData<CodeValue> registrationResult = new MutableLiveData<>();

    public MultiFetchRequest repository = new MultiFetchRequest();

    public PasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void registerChild(String json, String token) {
        repository.registerChild(json, token, registrationResult);
    }

    public void loadChildDetails(String bForm, long userId, String token) {
        repository.getChildDetailsFromNadra(bForm, userId, token, childDetailsResult);
    }

    public LiveData<CodeValue> getChildDetailsResult() {
        return childDetailsResult;
    }

    public LiveData<CodeValue> getRegistrationResult() {
        return registrationResult;
    }

}
