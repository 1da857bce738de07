/*
 * Extends the household view model with the location cascade. Each level has its own LiveData
 * holder passed to LocationRepository, so province, district and tehsil answers reach separate
 * observers and never share a slot. Because the holders live in the view model, observers
 * re-attached after a configuration change get the last value again.
 */
package app.student.enrollment.core.viewmodel.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.codes.CodeValue;
import app.data.repository.LocationRepository;

/**
 * Adds the province, district and tehsil look-ups, each with its own result holder.
 */
public class BaseViewModel extends BaseDataViewModel {

    public MutableLiveData<CodeValue> provincesResponse = new MutableLiveData<>();
    public MutableLiveData<CodeValue> districtsResponse = new MutableLiveData<>();
    public MutableLiveData<CodeValue> tehsilsResponse = new MutableLiveData<>();
    public LocationRepository locationRepository = new LocationRepository();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchProvinces(String token) {
        locationRepository.getProvinces(token, provincesResponse);
    }

    public void fetchDistricts(String token, int provinceId) {
        // The district call is keyed by a province id and the tehsil call by a district id. These
        // are the ids the selection listeners take from the chosen Location2.
        locationRepository.getDistrictsByProvince(token, provinceId, districtsResponse);
    }

    public void fetchTehsils(String token, int districtId) {
        locationRepository.getTehsilsByDistrict(token, districtId, tehsilsResponse);
    }

    public LiveData<CodeValue> getProvincesResponse() {
        return provincesResponse;
    }

    public LiveData<CodeValue> getDistrictsResponse() {
        return districtsResponse;
    }

    public LiveData<CodeValue> getTehsilsResponse() {
        return tehsilsResponse;
    }
}
