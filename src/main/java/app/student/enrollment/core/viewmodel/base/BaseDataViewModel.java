/*
 * An AndroidViewModel that owns one LiveData holder for the household look-up.
 * fetchHouseholdDetails passes that holder to TripleParamStringRequest along with the user id,
 * CNIC and token. Screens observe the same holder through getHouseholdResult.
 */
package app.student.enrollment.core.viewmodel.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.codes.CodeValue;
import app.network.request.TripleParamStringRequest;

/**
 * Holds the household (beneficiary) look-up that several screens share.
 */
public class BaseDataViewModel extends AndroidViewModel {

    public MutableLiveData<CodeValue> householdResult = new MutableLiveData<>();
    public TripleParamStringRequest householdRepository = new TripleParamStringRequest();

    public BaseDataViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchHouseholdDetails(String userId, String cnic, String token) {
        // Every call passes the same holder, so one observer follows repeated look-ups.
        householdRepository.getBeneficiaryInfo(userId, cnic, token, householdResult);
    }

    public LiveData<CodeValue> getHouseholdResult() {
        return householdResult;
    }
}
