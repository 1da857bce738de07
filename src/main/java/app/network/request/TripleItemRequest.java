/*
 * Exchanges a cnic, password and otp for a UserDetailResponse and posts it, or null on any
 * failure, to the caller's liveData, which the method returns before the call completes.
 */
package app.network.request;

import app.data.api.ApiService;
import app.data.api.RetrofitClient;
import app.api.userdetail.UserDetailResponse;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripleItemRequest {

    public MutableLiveData<UserDetailResponse> getToken(String cnic, String password, String otp, final MutableLiveData<UserDetailResponse> liveData){

        try{

            ApiService apiService = RetrofitClient.create(ApiService.class);
            // The three strings are passed straight through in this order, with no check made
            // here.
            Call<UserDetailResponse> call = apiService.getToken(cnic, password, otp);
            call.enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    // Non-2xx replies are never read. They post null below, the same value a
                    // transport failure produces.
                    if(response.isSuccessful()){
                        try{
                            UserDetailResponse result = response.body();
                            liveData.postValue(result);
                            // Returning stops the fall-through null post from overwriting the
                            // result.
                            return;
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                    liveData.postValue(null);
                }

                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {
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
