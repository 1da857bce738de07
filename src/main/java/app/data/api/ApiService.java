package app.data.api;

import i.b_2;
import i.r.a_2;
import i.r.c_2;
import i.r.e_2;
import i.r.i_2;
import i.r.k;
import i.r.o;

import app.api.login.LoginResponse;
import app.api.result.ResultResponse;
import app.api.status.StatusResponse;
import app.api.user.UserResponse;
import app.api.userdetail.UserDetailResponse;

/**
 * Field names are case-sensitive and differ between endpoints (cnic vs CNIC), so each must match
 * its server route exactly.
 */
public interface ApiService {

    @e_2
    @o(ApiConstants.LOGIN_OTP_PATH)
    b_2<UserResponse> requestLoginOtp(
            @c_2("cnic") String cnic,
            @c_2("password") String password
    );

    @e_2
    @o(ApiConstants.GET_TOKEN_PATH)
    b_2<UserDetailResponse> getToken(
            @c_2("cnic") String cnic,
            @c_2("password") String password,
            @c_2("OTP") String otp
    );

    /**
     * Registration sends CNIC and OTP in upper case, unlike the lower-case cnic of the login
     * calls.
     */
    @e_2
    @o(ApiConstants.REGISTRATION_OTP_PATH)
    b_2<StatusResponse> requestRegistrationOtp(
            @c_2("CNIC") String cnic,
            @c_2("OTP") String otp
    );

    @e_2
    @o(ApiConstants.FORGOT_PASSWORD_OTP_PATH)
    b_2<LoginResponse> requestForgotPasswordOtp(
            @c_2("CNIC") String cnic);

    @e_2
    @o(ApiConstants.UPDATE_PASSWORD_PATH)
    b_2<ResultResponse> updatePassword(
            @c_2("cnic") String cnic,
            @c_2("password") String password,
            @c_2("OTP") String otp
    );

    /**
     * JSON endpoints take req as an already serialized string; the caller builds the JSON.
     */
    @k("Content-Type: application/json")
    @o(ApiConstants.USER_REGISTRATION_PATH)
    b_2<StatusResponse> registerUser(
            @a_2 String req
    );

    /**
     * The token goes into the Authorization header exactly as passed; no prefix is added here.
     */
    @e_2
    @o(ApiConstants.CHILD_DETAILS_NADRA_PATH)
    b_2<d.b.c.o> getChildDetailsFromNadra(
            @i_2("Authorization") String token,
            @c_2("BForm") String bForm,
            @c_2("UserId") long userId
    );

    @e_2
    @o(ApiConstants.CHILD_DETAILS_ROSTER_PATH)
    b_2<d.b.c.o> getChildDetailsFromRosterAndNadra(
            @i_2("Authorization") String token,
            @c_2("BForm") String bForm,
            @c_2("UserId") long userId
    );

    /**
     * UserId is a String here, while the child-detail calls send it as a long, and the B-Form
     * number travels as citizen_no.
     */
    @e_2
    @o(ApiConstants.BENEFICIARY_INFO_PATH)
    b_2<d.b.c.o> getBeneficiaryInfo(
            @i_2("Authorization") String token,
            @c_2("UserId") String userId,
            @c_2("citizen_no") String bForm
    );

    /**
     * Location and school lookups declare an untyped body that the caller parses itself.
     */
    @e_2
    @o(ApiConstants.ALL_PROVINCES_PATH)
    b_2<d.b.c.o> getAllProvinces(
            @i_2("Authorization") String token,
            @c_2("ID") String id
    );

    @e_2
    @o(ApiConstants.DISTRICTS_PATH)
    b_2<d.b.c.o> getDistrictsByProvince(
            @i_2("Authorization") String token,
            @c_2("ProvinceId") long provinceId
    );

    @e_2
    @o(ApiConstants.TEHSILS_PATH)
    b_2<d.b.c.o> getTehsilsByDistrict(
            @i_2("Authorization") String token,
            @c_2("DistrictId") long districtId
    );

    @e_2
    @o(ApiConstants.SCHOOL_BY_EMIS_PATH)
    b_2<d.b.c.o> getSchoolByEmis(
            @i_2("Authorization") String token,
            @c_2("EMIS") String emis
    );

    /**
     * Tehsil_Id is an int, while the district and province IDs are long.
     */
    @e_2
    @o(ApiConstants.SCHOOL_BY_TEHSIL_PATH)
    b_2<d.b.c.o> getSchoolsByTehsilId(
            @i_2("Authorization") String token,
            @c_2("Tehsil_Id") int tehsilId
    );


    //CHILD REGISTRATION

    @k("Content-Type: application/json")
    @o(ApiConstants.CHILD_REGISTRATION_PATH)
    b_2<d.b.c.o> registerChild(
            @i_2("Authorization") String token,
            @a_2 String req
    );

    @k("Content-Type: application/json")
    @o(ApiConstants.CHILD_ENROLLMENT_PATH)
    b_2<d.b.c.o> enrollChild(
            @i_2("Authorization") String token,
            @a_2 String req
    );

    @k("Content-Type: application/json")
    @o(ApiConstants.SAVE_CONTACT_PATH)
    b_2<d.b.c.o> saveContactDetails(
            @i_2("Authorization") String token,
            @a_2 String req
    );

}
