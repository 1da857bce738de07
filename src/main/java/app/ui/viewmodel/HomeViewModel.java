package app.ui.viewmodel;

import android.app.Application;

import b.b.h0;

import app.student.enrollment.core.viewmodel.base.BaseDataViewModel;

/**
 * Adds no state or behaviour beyond BaseDataViewModel.
 */
public class HomeViewModel extends BaseDataViewModel {

    public HomeViewModel(@h0 Application application) {
        super(application);
    }

}
