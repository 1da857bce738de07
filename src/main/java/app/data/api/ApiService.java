/*
 * Declares the backend endpoints as a Retrofit interface, and RetrofitClient.create turns it into
 * a working client that posts to the paths in ApiConstants. The account calls send form-encoded
 * fields and return typed models. Each call that takes a token sends it in an Authorization header
 * and returns a raw JsonObject for the repositories to map. Four calls send a prebuilt JSON string
 * as the body instead of form fields.
 */
package app.data.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.api.login.LoginResponse;
import app.api.result.ResultResponse;
import app.api.status.StatusResponse;
import app.api.user.UserResponse;
import app.api.userdetail.UserDetailResponse;

public interface ApiService {

    /**
     * Field names are sent exactly as written. The lowercase cnic here and the uppercase CNIC in
     * the registration and forgot-password calls are therefore different keys in the request.
     */
    @FormUrlEncoded
    @POST(ApiConstants.LOGIN_OTP_PATH)
    Call<UserResponse> requestLoginOtp(
            @Field("cnic") String cnic,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST(ApiConstants.GET_TOKEN_PATH)
    Call<UserDetailResponse> getToken(
            @Field("cnic") String cnic,
            @Field("password") String password,
            @Field("OTP") String otp
    );

    @FormUrlEncoded
    @POST(ApiConstants.REGISTRATION_OTP_PATH)
    Call<StatusResponse> requestRegistrationOtp(
            @Field("CNIC") String cnic,
            @Field("OTP") String otp
    );

    @FormUrlEncoded
    @POST(ApiConstants.FORGOT_PASSWORD_OTP_PATH)
    Call<LoginResponse> requestForgotPasswordOtp(
            @Field("CNIC") String cnic);

    @FormUrlEncoded
    @POST(ApiConstants.UPDATE_PASSWORD_PATH)
    Call<ResultResponse> updatePassword(
            @Field("cnic") String cnic,
            @Field("password") String password,
            @Field("OTP") String otp
    );

    /**
     * Because the scalars converter is registered first in RetrofitClient, a String body is sent
     * unchanged, and this Content-Type header labels it as JSON. The caller must pass text that is
     * already serialised JSON.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiConstants.USER_REGISTRATION_PATH)
    Call<StatusResponse> registerUser(
            @Body String req
    );

    /**
     * The token goes into the Authorization header verbatim, with no scheme prefix added here, so
     * the caller supplies the complete header value.
     */
    @FormUrlEncoded
    @POST(ApiConstants.CHILD_DETAILS_NADRA_PATH)
    Call<JsonObject> getChildDetailsFromNadra(
            @Header("Authorization") String token,
            @Field("BForm") String bForm,
            @Field("UserId") long userId
    );

    @FormUrlEncoded
    @POST(ApiConstants.CHILD_DETAILS_ROSTER_PATH)
    Call<JsonObject> getChildDetailsFromRosterAndNadra(
            @Header("Authorization") String token,
            @Field("BForm") String bForm,
            @Field("UserId") long userId
    );

    /**
     * The bForm parameter is sent under the field name citizen_no. UserId travels as a String
     * here, while the child-detail calls send it as a long.
     */
    @FormUrlEncoded
    @POST(ApiConstants.BENEFICIARY_INFO_PATH)
    Call<JsonObject> getBeneficiaryInfo(
            @Header("Authorization") String token,
            @Field("UserId") String userId,
            @Field("citizen_no") String bForm
    );

    @FormUrlEncoded
    @POST(ApiConstants.ALL_PROVINCES_PATH)
    Call<JsonObject> getAllProvinces(
            @Header("Authorization") String token,
            @Field("ID") String id
    );

    @FormUrlEncoded
    @POST(ApiConstants.DISTRICTS_PATH)
    Call<JsonObject> getDistrictsByProvince(
            @Header("Authorization") String token,
            @Field("ProvinceId") long provinceId
    );

    @FormUrlEncoded
    @POST(ApiConstants.TEHSILS_PATH)
    Call<JsonObject> getTehsilsByDistrict(
            @Header("Authorization") String token,
            @Field("DistrictId") long districtId
    );

    @FormUrlEncoded
    @POST(ApiConstants.SCHOOL_BY_EMIS_PATH)
    Call<JsonObject> getSchoolByEmis(
            @Header("Authorization") String token,
            @Field("EMIS") String emis
    );

    /**
     * Tehsil_Id is an int, so SchoolViewModel parses its search text with Integer.parseInt before
     * it calls this.
     */
    @FormUrlEncoded
    @POST(ApiConstants.SCHOOL_BY_TEHSIL_PATH)
    Call<JsonObject> getSchoolsByTehsilId(
            @Header("Authorization") String token,
            @Field("Tehsil_Id") int tehsilId
    );


    //CHILD REGISTRATION

    @Headers("Content-Type: application/json")
    @POST(ApiConstants.CHILD_REGISTRATION_PATH)
    Call<JsonObject> registerChild(
            @Header("Authorization") String token,
            @Body String req
    );

    @Headers("Content-Type: application/json")
    @POST(ApiConstants.CHILD_ENROLLMENT_PATH)
    Call<JsonObject> enrollChild(
            @Header("Authorization") String token,
            @Body String req
    );

    @Headers("Content-Type: application/json")
    @POST(ApiConstants.SAVE_CONTACT_PATH)
    Call<JsonObject> saveContactDetails(
            @Header("Authorization") String token,
            @Body String req
    );

}
