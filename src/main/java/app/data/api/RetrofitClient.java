/*
 * Builds one shared Retrofit instance when the class loads and creates ApiService clients from it.
 * The api.url property is read only at that moment, so setting it later has no effect.
 */
package app.data.api;

import okhttp3.OkHttpClient;


import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {

    /**
     * The system property that points the app at another server than API_URL.
     */
    public static final String API_URL_PROPERTY = "api.url";

    public static OkHttpClient httpClient = new OkHttpClient();

    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty(API_URL_PROPERTY, ApiConstants.API_URL))
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static <S> S create(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
