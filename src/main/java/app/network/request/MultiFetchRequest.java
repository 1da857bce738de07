/*
 * Sends child lookups, enrollments and registrations to the server and turns each reply into a
 * CodeValue posted to a LiveData the caller owns. Every method builds its service, queues one
 * asynchronous call and returns the passed-in liveData before any reply, so callers observe it
 * rather than read the return value. The class has no fields, so one instance can serve any number
 * of calls at once.
 */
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
 * failure gets NO_RESPONSE. Keep the three methods in step if the mapping changes.
 */
public class MultiFetchRequest {

    /**
     * Returns liveData before the reply arrives. Null reaches its postValue only when building or
     * queueing the call throws.
     */
    public MutableLiveData<CodeValue> getChildDetailsFromNadra(String bForm, long userId, String token, final MutableLiveData<CodeValue> liveData){

        // The try covers only building and queueing the call. Anything thrown later inside the
        // callbacks runs after enqueue has returned and is not caught here.
        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            // The argument order differs from the method's own: the token goes first here, then
            // bForm and userId.
            Call<JsonObject> call = apiService.getChildDetailsFromNadra(token, bForm, userId);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    CodeValue codeValue = null;
                    Gson gson = new GsonBuilder().create();
                    if(response.code() == ApiConstants.STATUS_OK){
                        // Reading the body into CitizenResponse and writing it back trims the
                        // posted JSON to the fields that class declares.
                        CitizenResponse citizenResponse = gson.fromJson(response.body(), CitizenResponse.class);
                        String json = gson.toJson(citizenResponse);
                        codeValue = new CodeValue(response.code(), json);
                    }else if(response.code() == ApiConstants.STATUS_UNAUTHORIZED){
                        codeValue = new CodeValue(response.code(), "");
                    }else{
                        // Any code other than the two handled ones lands here with the server's
                        // code kept, so callers can still inspect it.
                        codeValue = new CodeValue(response.code(), "Unexpected Error");
                    }
                    liveData.postValue(codeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // The text is fixed, so callers can detect this case from the NO_RESPONSE code
                    // alone.
                    CodeValue codeValue = new CodeValue(ApiConstants.NO_RESPONSE, "Please check your internet connection...");
                    liveData.postValue(codeValue);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            // Posting null marks a call that was never queued, which is distinct from every
            // CodeValue the callbacks post.
            liveData.postValue(null);
        }
        return liveData;
    }

    /**
     * Same mapping as getChildDetailsFromNadra, with the body read as AuthResponse.
     */
    public MutableLiveData<CodeValue> enrollChild(String json, String token, final MutableLiveData<CodeValue> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            // The json argument is passed through as a ready-made string; this method neither
            // builds nor checks it.
            Call<JsonObject> call = apiService.enrollChild(token, json);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    CodeValue codeValue = null;
                    Gson gson = new GsonBuilder().create();
                    if(response.code() == ApiConstants.STATUS_OK){
                        // Only a STATUS_OK reply is parsed, and it is read as AuthResponse, so the
                        // posted JSON carries that class's fields.
                        AuthResponse authResponse = gson.fromJson(response.body(), AuthResponse.class);
                        String authJson = gson.toJson(authResponse);
                        codeValue = new CodeValue(response.code(), authJson);
                    }else if(response.code() == ApiConstants.STATUS_UNAUTHORIZED){
                        // The unauthorized case posts an empty message, so a caller that shows the
                        // text must supply its own.
                        codeValue = new CodeValue(response.code(), "");
                    }else{
                        codeValue = new CodeValue(response.code(), "Unexpected Error");
                    }
                    liveData.postValue(codeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    CodeValue codeValue = new CodeValue(ApiConstants.NO_RESPONSE, "Please check your internet connection...");
                    liveData.postValue(codeValue);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            // This is the same null signal as in getChildDetailsFromNadra, for a request that was
            // never queued.
            liveData.postValue(null);
        }
        return liveData;
    }

    /**
     * Same mapping as enrollChild, for a child's registration.
     */
    public MutableLiveData<CodeValue> registerChild(String json, String token, final MutableLiveData<CodeValue> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            Call<JsonObject> call = apiService.registerChild(token, json);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    CodeValue codeValue = null;
                    Gson gson = new GsonBuilder().create();
                    if(response.code() == ApiConstants.STATUS_OK){
                        AuthResponse authResponse = gson.fromJson(response.body(), AuthResponse.class);
                        String authJson = gson.toJson(authResponse);
                        // This STATUS_OK branch is identical to the one in enrollChild, so both
                        // endpoints post the same AuthResponse shape.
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
                    CodeValue codeValue = new CodeValue(ApiConstants.NO_RESPONSE, "Please check your internet connection...");
                    liveData.postValue(codeValue);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            // A null post here is the only way this method reports a failure to build or queue the
            // call.
            liveData.postValue(null);
        }
        return liveData;
    }
}
