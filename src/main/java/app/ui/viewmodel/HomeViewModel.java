/*
 * Adds no state or behaviour of its own and only passes the Application to BaseDataViewModel.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.student.enrollment.core.viewmodel.base.BaseDataViewModel;

public class HomeViewModel extends BaseDataViewModel {

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

}
