/*
 * Saves contact details by forwarding a prebuilt JSON string and the token to ParsedStringRequest,
 * with contactDetailsResult as the holder for the CodeValue outcome.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.codes.CodeValue;
import app.network.request.ParsedStringRequest;
import app.student.enrollment.core.viewmodel.base.BaseViewModel;

public class LoginViewModel extends BaseViewModel {
    public MutableLiveData<CodeValue> contactDetailsResult = new MutableLiveData<>();
    public ParsedStringRequest repository = new ParsedStringRequest();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The result arrives asynchronously in contactDetailsResult; observe getContactDetailsResult
     * rather than expecting a return value.
     */
    public void saveContactDetails(String json, String token) {
        // json is passed on as is, with no validation or serialisation here.
        repository.saveContactDetails(json, token, contactDetailsResult);
    }

    public LiveData<CodeValue> getContactDetailsResult() {
        return contactDetailsResult;
    }
}
