/*
 * Fetches province, district and tehsil lists and reports each outcome through a MutableLiveData
 * of CodeValue that the caller supplies. Every method creates an ApiService, enqueues one
 * asynchronous call and returns at once. The callback later posts a status code with one of four
 * messages: re-serialised LocationResponse JSON, an empty string for unauthorised, an error text,
 * or a connectivity message. The three methods differ only in the endpoint they call and the ID
 * they pass.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import app.codes.CodeValue;
import app.api.school.LocationResponse;
import app.data.api.ApiService;
import app.data.api.RetrofitClient;
import app.enrollment.util.ApiConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationRepository {

    /**
     * Returns the same holder it was given before the request completes; the result arrives later
     * through data.postValue.
     */
    public MutableLiveData<CodeValue> getProvinces(String token, MutableLiveData<CodeValue> data) {
        try {
            ApiService api = RetrofitClient.create(ApiService.class);
            // An empty string fills the ID parameter, so no province ID is sent.
            Call<JsonObject> call = api.getAllProvinces(token, "");

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // A new Gson is built for each response. It maps the JsonObject body onto
                    // LocationResponse and then turns that model back into a string.
                    Gson gson = new GsonBuilder().create();

                    CodeValue dataCodeValue;

                    if (response.code() == ApiConstants.STATUS_OK) {
                        // Parse the body into the response model and pass it on as JSON
                        LocationResponse parsed = gson.fromJson(response.body(), LocationResponse.class);
                        // The round trip through LocationResponse keeps only the fields that model
                        // maps, so the JSON passed on can differ from the raw body. A null body
                        // would make fromJson return null and toJson produce the text null.
                        String json = gson.toJson(parsed);
                        dataCodeValue = new CodeValue(response.code(), json);

                    } else if (response.code() == ApiConstants.STATUS_UNAUTHORIZED) {
                        // An unauthorised status carries an empty message, so observers must
                        // branch on the code, not on the text.
                        dataCodeValue = new CodeValue(response.code(), "");

                    } else {
                        // Any other status, for instance a server error, is reported with its own
                        // code and the generic text Unexpected Error.
                        dataCodeValue = new CodeValue(response.code(), "Unexpected Error");
                    }

                    // postValue can be called from any thread and delivers on the main thread. If
                    // several values are posted before delivery, observers see only the last one.
                    data.postValue(dataCodeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // No status exists on a transport failure, so NO_RESPONSE is reported with a
                    // connectivity message.
                    CodeValue dataCodeValue = new CodeValue(ApiConstants.NO_RESPONSE, "Please check your internet connection...");
                    data.postValue(dataCodeValue);
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building or enqueueing the call land here and post null, so
            // observers must handle a null value as well as the CodeValue outcomes.
            e.printStackTrace();
            data.postValue(null);
        }

        return data;
    }

    public MutableLiveData<CodeValue> getDistrictsByProvince(String token, int provinceId, MutableLiveData<CodeValue> data) {
        try {
            ApiService api = RetrofitClient.create(ApiService.class);

            // provinceId is an int widened to the long the interface declares, so a caller holding
            // a long ID must narrow it first.
            Call<JsonObject> call = api.getDistrictsByProvince(token, provinceId);

            // Each branch here matches getProvinces, and only the endpoint and ID differ, so a
            // change to status handling has to be made in all three methods.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Gson gson = new GsonBuilder().create();

                    CodeValue dataCodeValue;

                    if (response.code() == ApiConstants.STATUS_OK) {
                        // Parse the body into the response model and pass it on as JSON
                        LocationResponse parsed = gson.fromJson(response.body(), LocationResponse.class);
                        String json = gson.toJson(parsed);
                        dataCodeValue = new CodeValue(response.code(), json);

                    } else if (response.code() == ApiConstants.STATUS_UNAUTHORIZED) {
                        dataCodeValue = new CodeValue(response.code(), "");

                    } else {
                        dataCodeValue = new CodeValue(response.code(), "Unexpected Error");
                    }

                    data.postValue(dataCodeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    CodeValue dataCodeValue = new CodeValue(ApiConstants.NO_RESPONSE, "Please check your internet connection...");
                    data.postValue(dataCodeValue);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            data.postValue(null);
        }
        return data;
    }

    public MutableLiveData<CodeValue> getTehsilsByDistrict(String token, int districtId, MutableLiveData<CodeValue> data) {
        try {
            ApiService api = RetrofitClient.create(ApiService.class);

            Call<JsonObject> call = api.getTehsilsByDistrict(token, districtId);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Gson gson = new GsonBuilder().create();

                    CodeValue dataCodeValue;

                    if (response.code() == ApiConstants.STATUS_OK) {
                        // Parse the body into the response model and pass it on as JSON
                        LocationResponse parsed = gson.fromJson(response.body(), LocationResponse.class);
                        String json = gson.toJson(parsed);
                        dataCodeValue = new CodeValue(response.code(), json);

                    } else if (response.code() == ApiConstants.STATUS_UNAUTHORIZED) {
                        dataCodeValue = new CodeValue(response.code(), "");

                    } else {
                        dataCodeValue = new CodeValue(response.code(), "Unexpected Error");
                    }

                    data.postValue(dataCodeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    CodeValue dataCodeValue = new CodeValue(ApiConstants.NO_RESPONSE, "Please check your internet connection...");
                    data.postValue(dataCodeValue);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            data.postValue(null);
        }
        return data;
    }
}
