/*
 * Lets a screen look up a child's details by bForm and submit an enrolment. Each request goes to
 * one shared MultiFetchRequest along with the holder its result should land in, and the screen
 * observes the read-only getters.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.codes.CodeValue;
import app.network.request.MultiFetchRequest;
import app.student.enrollment.core.viewmodel.base.BaseDataViewModel;

/**
 * Separate holders keep child-detail and enrolment responses from overwriting each other.
 */
public class ChildDetailsViewModel extends BaseDataViewModel {

    public MutableLiveData<CodeValue> childDetailsResult = new MutableLiveData<>();
    public MutableLiveData<CodeValue> enrollResult = new MutableLiveData<>();

    public MultiFetchRequest repository = new MultiFetchRequest();

    public ChildDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadChildDetails(String bForm, long userId, String token) {
        // Repeated calls write into the same holder, so whichever result posts last is the one
        // observers keep.
        repository.getChildDetailsFromNadra(bForm, userId, token, childDetailsResult);
    }

    public void enrollChild(String json, String token) {
        repository.enrollChild(json, token, enrollResult);
    }

    public LiveData<CodeValue> getChildDetailsResult() {
        return childDetailsResult;
    }

    public LiveData<CodeValue> getEnrollResult() {
        return enrollResult;
    }
}
