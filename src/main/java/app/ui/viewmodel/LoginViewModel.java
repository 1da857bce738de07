package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import b.b.h0;
import b.q.s;

import app.codes.CodeValue;
import app.network.request.ParsedStringRequest;
import app.student.enrollment.core.viewmodel.base.BaseViewModel;

public class LoginViewModel extends BaseViewModel {
    public s<CodeValue> loginResult = new s<>();
    public ParsedStringRequest repository = new ParsedStringRequest();

    public LoginViewModel(@h0 Application application) {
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
