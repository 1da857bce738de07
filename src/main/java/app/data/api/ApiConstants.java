/*
 * Holds the fixed strings the network layer is built from: environment and app identifiers, the
 * server's base and API addresses, and the relative endpoint paths that ApiService uses in its
 * POST annotations. Every value is a compile-time constant, so changing one means recompiling each
 * class that reads it.
 */
package app.data.api;

public class ApiConstants {

    public static final String ENV_TESTING = "Testing";
    public static final String ENV_LIVE = "Live";
    /**
     * ENVIRONMENT points at the live constant, and APP_ID repeats the live ID as its own literal,
     * so switching environments means changing both lines together.
     */
    public static final String ENVIRONMENT = ENV_LIVE;
    public static final String APP_ID_LIVE = "5106";
    public static final String APP_ID_TESTING = "5109";
    public static final String APP_ID = "5106";

    public static final String HOST = "backend.school.example";
    public static final String BASE_URL = "https://backend.school.example/";
    /**
     * API_URL ends with a slash because Retrofit requires a base URL that ends in one. Retrofit
     * appends the relative paths below to it, so each path resolves under the api segment.
     */
    public static final String API_URL = "https://backend.school.example/api/";

    public static final String PRIVACY_POLICY_PATH = "privacy_policy/policy.html";

    public static final String LOGIN_OTP_PATH = "Token/LoginOTP";
    public static final String GET_TOKEN_PATH = "Token/GetToken";

    public static final String REGISTRATION_OTP_PATH = "Token/RegistrationOTP";
    public static final String USER_REGISTRATION_PATH = "Token/UserRegistration";

    public static final String FORGOT_PASSWORD_OTP_PATH = "Token/ForgetPasswordOTP";
    public static final String UPDATE_PASSWORD_PATH = "Token/UpdatePassword";

    public static final String CHILD_DETAILS_NADRA_PATH = "HouseHold/GetChildDetailsFromNADRAByBForm";
    public static final String CHILD_DETAILS_ROSTER_PATH = "HouseHold/GetChildDetailsFromRoasterAndNadraByBForm";
    public static final String BENEFICIARY_INFO_PATH = "HouseHold/GetBeneficiaryInfo";

    public static final String ALL_PROVINCES_PATH = "Location/GetAllProvinces";
    public static final String DISTRICTS_PATH = "Location/GetDistrictsByProvince";
    public static final String TEHSILS_PATH = "Location/GetTehsilsByDistrict";

    public static final String SCHOOL_BY_EMIS_PATH = "School/GetSchoolByEMIS";
    public static final String SCHOOL_BY_TEHSIL_PATH = "School/GetSchoolByTehsilId";

    public static final String CHILD_REGISTRATION_PATH = "HouseHold/ChildRegistration";
    public static final String CHILD_ENROLLMENT_PATH = "HouseHold/ChildEnrollment";
    public static final String SAVE_CONTACT_PATH = "HouseHold/SaveContactDetails";
}
