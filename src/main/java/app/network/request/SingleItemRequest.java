/*
 * Asks the server to send a forgot-password OTP for a cnic and posts the typed LoginResponse, or
 * null on any failure, to the liveData the caller supplies. That same object is returned before
 * the reply arrives.
 */
package app.network.request;

import app.data.api.ApiService;
import app.data.api.RetrofitClient;
import app.api.login.LoginResponse;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleItemRequest {

    public MutableLiveData<LoginResponse> requestForgotPasswordOtp(String cnic, final MutableLiveData<LoginResponse> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            Call<LoginResponse> call = apiService.requestForgotPasswordOtp(cnic);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // isSuccessful accepts every 2xx code, and a 2xx with no body still hands null
                    // to postValue.
                    if(response.isSuccessful()){
                        try{
                            LoginResponse result = response.body();
                            liveData.postValue(result);
                            // The return keeps the trailing null post from replacing the result.
                            return;
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                    // This is reached for every non-2xx status and for an exception while reading
                    // the body, so callers see the same null as on a transport failure.
                    liveData.postValue(null);
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // onFailure posts null with no message, so the cause is not passed on.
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
