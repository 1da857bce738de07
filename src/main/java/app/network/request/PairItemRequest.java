/*
 * Asks the server for a login OTP from a cnic and password. It posts the typed UserResponse, or
 * null on any failure, to the caller's liveData, which is returned before the reply arrives.
 */
package app.network.request;

import app.data.api.ApiService;
import app.data.api.RetrofitClient;
import app.api.user.UserResponse;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PairItemRequest {

    public MutableLiveData<UserResponse> requestLoginOtp(String cnic, String password, final MutableLiveData<UserResponse> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            Call<UserResponse> call = apiService.requestLoginOtp(cnic, password);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // Only 2xx replies are read. Any other status, such as 401, falls through to
                    // the null post, so a null alone does not say whether the server refused or
                    // the network failed.
                    if(response.isSuccessful()){
                        try{
                            UserResponse result = response.body();
                            liveData.postValue(result);
                            // The return keeps the null post below from overwriting the result.
                            return;
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                    liveData.postValue(null);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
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
