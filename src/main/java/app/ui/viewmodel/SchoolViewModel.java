/*
 * Searches schools by EMIS or by tehsil ID and posts either result to the single schoolsResult
 * holder.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.codes.CodeValue;
import app.network.request.ExtendedRequest;
import app.student.enrollment.core.viewmodel.base.BaseViewModel;

public class SchoolViewModel extends BaseViewModel {
    public MutableLiveData<CodeValue> schoolsResult = new MutableLiveData<>();
    public ExtendedRequest repository = new ExtendedRequest();

    public SchoolViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadSchools(String token, String searchBy, String number) {
        // Only the word emis, in any letter case, selects the EMIS search, with number kept as
        // text. Any other searchBy parses number as a tehsil ID: 42 becomes the int 42, and
        // non-numeric text throws NumberFormatException to the caller.
        if (searchBy.equalsIgnoreCase("emis")) {
            repository.getSchoolByEmis(token, number, schoolsResult);
        } else {
            repository.getSchoolsByTehsilId(token, Integer.parseInt(number), schoolsResult);
        }
    }

    public LiveData<CodeValue> getSchoolsResult() {
        return schoolsResult;
    }
}
