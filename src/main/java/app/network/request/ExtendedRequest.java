/*
 * Looks up schools over the network and reports each outcome through a MutableLiveData of
 * CodeValue that the caller supplies. Both methods build an ApiService from RetrofitClient, queue
 * the call asynchronously and return that same liveData at once. The Retrofit callback later posts
 * a CodeValue holding the HTTP code with either a re-serialized body or a message. Neither method
 * uses members inherited from LocationRepository, so each call shares nothing but the liveData the
 * caller passes in.
 */
package app.network.request;

import app.codes.CodeValue;
import app.api.school.SchoolResponse;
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

public class ExtendedRequest extends LocationRepository {

    /**
     * Returns liveData before the reply. The mapped CodeValue reaches its postValue later, or null
     * if queueing throws.
     */
    public MutableLiveData<CodeValue> getSchoolByEmis(String token, String emis,final MutableLiveData<CodeValue> liveData){

        try{

            // A fresh service is built on every call inside the try, so an exception while
            // building it is caught below and posts null instead of reaching the caller.
            ApiService apiService = RetrofitClient.create(ApiService.class);
            Call<JsonObject> call = apiService.getSchoolByEmis(token, emis);
            // enqueue returns immediately. onResponse runs for any HTTP reply, error codes
            // included, while onFailure runs when no reply arrives or the reply cannot be
            // processed.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    CodeValue codeValue = null;
                    Gson gson = new GsonBuilder().create();
                    if(response.code() == ApiConstants.STATUS_OK){
                        // Parsing into SchoolResponse and writing it back out means the posted
                        // JSON keeps only the fields that class declares, because Gson drops any
                        // extra fields in the reply.
                        SchoolResponse schoolResponse = gson.fromJson(response.body(), SchoolResponse.class);
                        String json = gson.toJson(schoolResponse);
                        codeValue = new CodeValue(response.code(), json);
                    }else if(response.code() == ApiConstants.STATUS_UNAUTHORIZED){
                        // An unauthorized reply keeps its code with an empty message, so callers
                        // must branch on the code rather than on the text.
                        codeValue = new CodeValue(response.code(), "");
                    }else{
                        codeValue = new CodeValue(response.code(), "Unexpected Error");
                    }
                    // postValue can be called from the callback thread. Observers receive the
                    // value later on the main thread, and if several posts land before delivery
                    // only the last is seen.
                    liveData.postValue(codeValue);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // NO_RESPONSE marks a call with no HTTP reply. It must stay distinct from every
                    // server code this method maps.
                    CodeValue codeValue = new CodeValue(ApiConstants.NO_RESPONSE, "Please check your internet connection...");
                    liveData.postValue(codeValue);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            // Null here means the request could not be built or queued, which callers can tell
            // apart from the NO_RESPONSE CodeValue that onFailure posts.
            liveData.postValue(null);
        }
        return liveData;
    }

    /**
     * Same mapping as getSchoolByEmis, for the schools of a tehsil.
     */
    public MutableLiveData<CodeValue> getSchoolsByTehsilId(String token, int tehsilId, final MutableLiveData<CodeValue> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            Call<JsonObject> call = apiService.getSchoolsByTehsilId(token, tehsilId);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    CodeValue codeValue = null;
                    Gson gson = new GsonBuilder().create();
                    if(response.code() == ApiConstants.STATUS_OK){
                        SchoolResponse schoolResponse = gson.fromJson(response.body(), SchoolResponse.class);
                        String json = gson.toJson(schoolResponse);
                        codeValue = new CodeValue(response.code(), json);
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
            liveData.postValue(null);
        }
        return liveData;
    }
}
