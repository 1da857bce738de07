package app.network.request;

import app.codes.CodeValue;
import app.api.auth.AuthResponse;
import app.data.api.ApiService;
import app.data.api.RetrofitClient;
import app.enrollment.util.ApiConstants;
import app.data.repository.LocationRepository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParsedStringRequest extends LocationRepository {

    /**
     * Hands back the same liveData it was given, before the call completes. The outcome is passed
     * to its postValue later. If the call cannot even be queued, it gets null instead.
     */
    public MutableLiveData<CodeValue> saveContactDetails(String json, final String token, final MutableLiveData<CodeValue> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            Call<JsonObject> call = apiService.saveContactDetails(token, json);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    CodeValue codeValue = null;
                    Gson gson = new GsonBuilder().create();
                    if(response.code() == ApiConstants.STATUS_OK){
                        // The round trip through AuthResponse keeps only fields that class maps,
                        // and Gson drops null fields. A null body becomes the text "null".
                        AuthResponse authResponse = gson.fromJson(response.body(), AuthResponse.class);
                        String authJson = gson.toJson(authResponse);
                        codeValue = new CodeValue(response.code(), authJson);
                    }else if(response.code() == ApiConstants.STATUS_UNAUTHORIZED){
                        // The message is empty here, so callers must tell this case apart by code
                        // alone.
                        codeValue = new CodeValue(response.code(), "");
                    }else{
                        codeValue = new CodeValue(response.code(), "Unexpected Error");
                    }
                    liveData.postValue(codeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // NO_RESPONSE stands in for a transport failure, so callers can tell it apart
                    // from any code the server sent.
                    CodeValue codeValue = new CodeValue(ApiConstants.NO_RESPONSE, "Please check your internet connection...");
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
