/*
 * Fetches beneficiary details for a user and cnic and reports them as a CodeValue through the
 * caller's liveData. The call is queued asynchronously and the same liveData is returned at once.
 * The callback then posts the HTTP code with the re-serialized household details, an empty message
 * or an error text.
 */
package app.network.request;

import app.codes.CodeValue;
import app.household.HouseholdDetails;
import app.data.api.ApiService;
import app.data.api.RetrofitClient;
import app.enrollment.util.ApiConstants;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripleParamStringRequest {

    /**
     * Returns liveData at once; the mapped result reaches its postValue later, or null if queueing
     * throws.
     */
    public MutableLiveData<CodeValue> getBeneficiaryInfo(String userId, String cnic, String token,final MutableLiveData<CodeValue> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            // The service takes the token first, then userId and cnic, unlike this method's
            // parameter order.
            Call<JsonObject> call = apiService.getBeneficiaryInfo(token, userId, cnic);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    CodeValue codeValue = null;
                    Gson gson = new GsonBuilder().create();
                    if(response.code() == ApiConstants.STATUS_OK){
                        // Parsing into HouseholdDetails and serializing again means the posted
                        // JSON holds only the fields that class declares.
                        HouseholdDetails profile = gson.fromJson(response.body(), HouseholdDetails.class);
                        String json = gson.toJson(profile);
                        codeValue = new CodeValue(response.code(), json);
                    }else if(response.code() == ApiConstants.STATUS_UNAUTHORIZED){
                        // An unauthorized reply carries an empty message, so callers must branch
                        // on the code.
                        codeValue = new CodeValue(response.code(), "");
                    }else{
                        codeValue = new CodeValue(response.code(), "Unexpected Error");
                    }
                    liveData.postValue(codeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // NO_RESPONSE marks a call that got no HTTP reply at all.
                    CodeValue codeValue = new CodeValue(ApiConstants.NO_RESPONSE, "Please check your internet connection...");
                    liveData.postValue(codeValue);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            // Null marks a call that failed before it was queued, which is distinct from the
            // NO_RESPONSE CodeValue.
            liveData.postValue(null);
        }
        return liveData;
    }
}
