/*
 * Registers a user by packing the caller's fields into one JSON string and sending it as the
 * request body. The StatusResponse of a 2xx reply, or null otherwise, is posted to the caller's
 * liveData, which is returned before the reply arrives.
 */
package app.network.request;

import app.data.api.ApiService;
import app.data.api.RetrofitClient;
import app.api.status.StatusResponse;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationRequest {

    public MutableLiveData<StatusResponse> registerUser(String motherCnic,
                                                  String motherName,
                                                  String mobileNumber,
                                                  String password,
                                                  String appVersion,
                                                  String timezone,
                                                  String timezoneId,
                                                  String timestamp,
                                                  final MutableLiveData<StatusResponse> liveData) {

        try {

            // These key names are exactly what the server receives, so renaming one changes the
            // body.
            JSONObject model = new JSONObject();
            // org.json drops a key whose value is null, so a null argument leaves that field out
            // of the body rather than sending it empty.
            model.put("MOTHER_CNIC", motherCnic);
            model.put("MOTHER_NAME", motherName);
            model.put("MOBILE_NUMBER", mobileNumber);
            model.put("PASS_WORD", password);
            model.put("APP_VERSION", appVersion);
            model.put("TIMEZONE", timezone);
            model.put("TIMEZONEID", timezoneId);
            model.put("MOBILETIMESTAMP", timestamp);

            ApiService apiService = RetrofitClient.create(ApiService.class);
            Call<StatusResponse> call = apiService.registerUser(model.toString());
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // Any 2xx status counts as success. A 4xx or 5xx reply posts null, just like a
                    // transport failure.
                    if(response.isSuccessful()){
                        try{
                            StatusResponse result = response.body();
                            liveData.postValue(result);
                            return;
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                    liveData.postValue(null);
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    liveData.postValue(null);
                }
            });
            // Returning here skips the fallback post below, so a queued call gets exactly one
            // post, and that post comes from its callback.
            return liveData;

        }catch (JSONException ex){
            ex.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // only reached when the request could not be built or sent
        liveData.postValue(null);
        return liveData;
    }

}
