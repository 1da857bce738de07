package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.codes.CodeValue;
import app.network.request.ParsedStringRequest;
import app.student.enrollment.core.viewmodel.base.BaseViewModel;

public class LoginViewModel extends BaseViewModel {
    public MutableLiveData<CodeValue> loginResult = new MutableLiveData<>();
    public ParsedStringRequest repository = new ParsedStringRequest();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The result arrives asynchronously in loginResult; observe getLoginResult rather than
     * expecting a return value.
     */
    public void login(String cnic, String password) {
        repository.fetchParsedString(cnic, password, loginResult);
    }

    public LiveData<CodeValue> getLoginResult() {
        return loginResult;
    }
}
