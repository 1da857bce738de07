/*
 * Requests a registration OTP for a cnic and reports the server's StatusResponse, or null on any
 * failure, through the liveData the caller passes in and gets back at once.
 */
package app.network.request;

import app.data.api.ApiService;
import app.data.api.RetrofitClient;
import app.api.status.StatusResponse;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PairRecordRequest {

    public MutableLiveData<StatusResponse> requestRegistrationOtp(String cnic, String otp, final MutableLiveData<StatusResponse> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            Call<StatusResponse> call = apiService.requestRegistrationOtp(cnic, otp);
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // A 2xx reply posts its body as it is, which is null when the reply has no
                    // body. Every other status and every transport failure posts null.
                    if(response.isSuccessful()){
                        try{
                            StatusResponse result = response.body();
                            liveData.postValue(result);
                            // Without this return, the fall-through null post would replace the
                            // result just posted.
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
        }catch (Exception ex){
            ex.printStackTrace();
            liveData.postValue(null);
        }
        return liveData;
    }
}
