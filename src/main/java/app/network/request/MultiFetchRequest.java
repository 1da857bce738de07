package app.network.request;

import app.codes.CodeValue;
import app.api.auth.AuthResponse;
import app.api.citizen.CitizenResponse;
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

/**
 * Three lookups share one result mapping. STATUS_OK carries the re-serialized body and
 * STATUS_UNAUTHORIZED an empty message. Any other code gets "Unexpected Error", and a transport
 * failure gets CODE_900. Keep the three methods in step if the mapping changes.
 */
public class MultiFetchRequest {

    /**
     * Returns liveData before the reply arrives. Null reaches its postValue only when building or
     * queueing the call throws.
     */
    public MutableLiveData<CodeValue> fetchByLong(String card, long cnic, String code, final MutableLiveData<CodeValue> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            // The arguments go in the service's order, code, card, cnic, not in this method's
            // order.
            Call<JsonObject> call = apiService.getChildDetailsFromNadra(code, card, cnic);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    CodeValue codeValue = null;
                    Gson gson = new GsonBuilder().create();
                    if(response.code() == ApiConstants.STATUS_OK){
                        // Parsing into CitizenResponse and re-serializing keeps only the fields
                        // that class maps. A null body becomes the text "null".
                        CitizenResponse authResponse = gson.fromJson(response.body(), CitizenResponse.class);
                        String authJson = gson.toJson(authResponse);
                        codeValue = new CodeValue(response.code(), authJson);
                    }else if(response.code() == ApiConstants.STATUS_UNAUTHORIZED){
                        codeValue = new CodeValue(response.code(), "");
                    }else{
                        codeValue = new CodeValue(response.code(), "Unexpected Error");
                    }
                    liveData.postValue(codeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    CodeValue codeValue = new CodeValue(ApiConstants.CODE_900, "Please check your internet connection...");
                    liveData.postValue(codeValue);
                }
            });
        }catch (Exception ex){
            // This catches only what is thrown synchronously. Errors inside the callbacks are not
            // caught here.
            ex.printStackTrace();
            liveData.postValue(null);
        }
        return liveData;
    }

    /**
     * Same mapping as fetchByLong, with the body read as AuthResponse.
     */
    public MutableLiveData<CodeValue> fetchByName(String name, String school, final MutableLiveData<CodeValue> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            // School goes first in the service call, the reverse of this method's order.
            Call<JsonObject> call = apiService.enrollChild(school, name);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    CodeValue codeValue = null;
                    Gson gson = new GsonBuilder().create();
                    if(response.code() == ApiConstants.STATUS_OK){
                        // Unknown fields in the reply are lost in the round trip through
                        // AuthResponse.
                        AuthResponse authResponse = gson.fromJson(response.body(), AuthResponse.class);
                        String authJson = gson.toJson(authResponse);
                        codeValue = new CodeValue(response.code(), authJson);
                    }else if(response.code() == ApiConstants.STATUS_UNAUTHORIZED){
                        codeValue = new CodeValue(response.code(), "");
                    }else{
                        codeValue = new CodeValue(response.code(), "Unexpected Error");
                    }
                    liveData.postValue(codeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    CodeValue codeValue = new CodeValue(ApiConstants.CODE_900, "Please check your internet connection...");
                    liveData.postValue(codeValue);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            liveData.postValue(null);
        }
        return liveData;
    }

    /**
     * Same mapping as fetchByName, looked up by code instead of name.
     */
    public MutableLiveData<CodeValue> fetchByCode(String code, String school, final MutableLiveData<CodeValue> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            // The service takes school first, then code.
            Call<JsonObject> call = apiService.registerChild(school, code);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    CodeValue codeValue = null;
                    Gson gson = new GsonBuilder().create();
                    if(response.code() == ApiConstants.STATUS_OK){
                        AuthResponse authResponse = gson.fromJson(response.body(), AuthResponse.class);
                        String authJson = gson.toJson(authResponse);
                        codeValue = new CodeValue(response.code(), authJson);
                    }else if(response.code() == ApiConstants.STATUS_UNAUTHORIZED){
                        codeValue = new CodeValue(response.code(), "");
                    }else{
                        codeValue = new CodeValue(response.code(), "Unexpected Error");
                    }
                    liveData.postValue(codeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    CodeValue codeValue = new CodeValue(ApiConstants.CODE_900, "Please check your internet connection...");
                    liveData.postValue(codeValue);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            liveData.postValue(null);
        }
        return liveData;
    }
}
