package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.codes.CodeValue;
import app.network.request.MultiFetchRequest;
import app.student.enrollment.core.viewmodel.base.BaseDataViewModel;

/**
 * Separate holders keep child-detail and beneficiary responses from overwriting each other.
 */
public class ChildDetailsViewModel extends BaseDataViewModel {

    public MutableLiveData<CodeValue> childDetailsResult = new MutableLiveData<>();
    public MutableLiveData<CodeValue> beneficiaryResult = new MutableLiveData<>();

    public MultiFetchRequest repository = new MultiFetchRequest();

    public ChildDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * id goes before the B-Form number, matching the parameter order of fetchByLong.
     */
    public void loadChildDetails(String token, long id, String bformNumber) {
        repository.fetchByLong(token, id, bformNumber, childDetailsResult);
    }

    public void loadBeneficiary(String token, String bform) {
        repository.fetchByName(token, bform, beneficiaryResult);
    }

    public LiveData<CodeValue> getChildDetailsResult() {
        return childDetailsResult;
    }

    public LiveData<CodeValue> getBeneficiaryResult() {
        return beneficiaryResult;
    }
}
