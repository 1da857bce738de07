package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import b.b.h0;
import b.q.s;

import app.codes.CodeValue;
import app.network.request.ExtendedRequest;
import app.student.enrollment.core.viewmodel.base.BaseViewModel;

public class SchoolViewModel extends BaseViewModel {
    public s<CodeValue> schoolsResult = new s<>();
    public ExtendedRequest repository = new ExtendedRequest();

    public SchoolViewModel(@h0 Application application) {
        super(application);
    }

    /**
     * Any searchBy other than "emis" in any letter case is treated as a tehsil search; number must
     * then parse as an int, or parseInt throws NumberFormatException.
     */
    public void loadSchools(String token, String searchBy, String number) {
        if (searchBy.equalsIgnoreCase("emis")) {
            repository.fetchOwnString(token, number, schoolsResult);
        } else {
            repository.fetchByIndex(token, Integer.parseInt(number), schoolsResult);
        }
    }

    public LiveData<CodeValue> getSchoolsResult() {
        return schoolsResult;
    }
}
