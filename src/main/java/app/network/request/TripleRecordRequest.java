/*
 * Updates a password from a cnic, a new password and an otp. It posts the server's ResultResponse,
 * or null on any failure, to the caller's liveData, which is returned before the reply arrives.
 */
package app.network.request;

import app.data.api.ApiService;
import app.data.api.RetrofitClient;
import app.api.result.ResultResponse;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripleRecordRequest {

    public MutableLiveData<ResultResponse> updatePassword(String cnic,
                                                     String password,
                                                     String otp,
                                                     final MutableLiveData<ResultResponse> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            // All three values reach the service unchanged and in the order received.
            Call<ResultResponse> call = apiService.updatePassword(cnic, password, otp);
            call.enqueue(new Callback<ResultResponse>() {
                @Override
                public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                    // Only 2xx replies are read. Any other status posts null below, which callers
                    // cannot tell apart from a transport failure.
                    if(response.isSuccessful()){
                        try{
                            ResultResponse result = response.body();
                            liveData.postValue(result);
                            // The return keeps the trailing null post from overwriting the result.
                            return;
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                    liveData.postValue(null);
                }

                @Override
                public void onFailure(Call<ResultResponse> call, Throwable t) {
                    liveData.postValue(null);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            // An exception while building or queueing the call also ends in a null post.
            liveData.postValue(null);
        }
        return liveData;
    }
}
