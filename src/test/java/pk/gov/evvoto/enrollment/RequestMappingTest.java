/*
 * Points the app's shared Retrofit instance at a local MockWebServer and checks what each request
 * class posts on its LiveData for each kind of reply. CodeValue requests post the HTTP code with
 * the body on 200, an empty string on 401, a fixed error text on other codes, and code 900 when
 * the server is gone. Parsed requests post the decoded object on success and null otherwise. The
 * last test reads the recorded requests to check paths, headers and body field names. Setup swaps
 * the static RetrofitClient.retrofit and teardown restores it.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import app.api.status.StatusResponse;
import app.codes.CodeValue;
import app.data.api.RetrofitClient;
import app.data.repository.LocationRepository;
import app.network.request.ExtendedRequest;
import app.network.request.MultiFetchRequest;
import app.network.request.PairItemRequest;
import app.network.request.PairRecordRequest;
import app.network.request.ParsedStringRequest;
import app.network.request.RegistrationRequest;
import app.network.request.SingleItemRequest;
import app.network.request.TripleItemRequest;
import app.network.request.TripleParamStringRequest;
import app.network.request.TripleRecordRequest;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** How each request class maps a reply: 200, 401, another code, and no reply at all. */
@RunWith(RobolectricTestRunner.class)
public class RequestMappingTest {

    /**
     * A new server for each test instance; the mapping tests shut it down midway to simulate a
     * missing connection.
     */
    private final MockWebServer server = new MockWebServer();
    private Retrofit original;

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        // Called before original is read, so restore() puts back the client as it stands after
        // this call.
        AppDriver.backend();
        original = RetrofitClient.retrofit;
        // Reuses the app's HTTP client and registers the scalars converter before Gson, so String
        // replies are read as raw text and other types are decoded by Gson.
        RetrofitClient.retrofit = new Retrofit.Builder().baseUrl(server.url("/api/"))
                .client(RetrofitClient.httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    @After
    public void restore() {
        RetrofitClient.retrofit = original;
    }

    /**
     * Runs one request against a fresh LiveData and returns the first value posted. observeForever
     * is needed because there is no lifecycle owner here. A posted null is collected too, so null
     * replies are returned instead of timing out.
     */
    private static <T> T reply(Consumer<MutableLiveData<T>> call) {
        MutableLiveData<T> holder = new MutableLiveData<>();
        List<T> received = new ArrayList<>();
        holder.observeForever(received::add);
        call.accept(holder);
        AppDriver.await(() -> !received.isEmpty());
        return received.get(0);
    }

    /**
     * Every request that posts a CodeValue; each lambda builds a new request object, so nothing
     * carries over between replies.
     */
    private static final List<Consumer<MutableLiveData<CodeValue>>> CODE_VALUE_CALLS = Arrays.asList(
            data -> new LocationRepository().getProvinces("t", data),
            data -> new LocationRepository().getDistrictsByProvince("t", 1, data),
            data -> new LocationRepository().getTehsilsByDistrict("t", 11, data),
            data -> new ExtendedRequest().getSchoolByEmis("t", "35210001", data),
            data -> new ExtendedRequest().getSchoolsByTehsilId("t", 111, data),
            data -> new MultiFetchRequest().getChildDetailsFromNadra("3520212345671", 1, "t", data),
            data -> new MultiFetchRequest().enrollChild("{}", "t", data),
            data -> new MultiFetchRequest().registerChild("{}", "t", data),
            data -> new ParsedStringRequest().saveContactDetails("{}", "t", data),
            data -> new TripleParamStringRequest().getBeneficiaryInfo("1", "3520100000001", "t", data));

    @Test
    public void codeValueRequestsMapEachKindOfReply() throws Exception {
        for (Consumer<MutableLiveData<CodeValue>> call : CODE_VALUE_CALLS) {
            // Each reply is queued before its call, because the mock server answers requests in
            // queue order.
            server.enqueue(new MockResponse().setBody("{\"Response\":1,\"Message\":\"ok\"}"));
            CodeValue ok = reply(call);
            assertEquals(200, ok.getCode());
            // On 200 the value is the raw JSON body, so it starts with a brace.
            assertTrue(ok.getValue().startsWith("{"));

            server.enqueue(new MockResponse().setResponseCode(401));
            CodeValue unauthorized = reply(call);
            assertEquals(401, unauthorized.getCode());
            assertEquals("", unauthorized.getValue());

            server.enqueue(new MockResponse().setResponseCode(500));
            CodeValue other = reply(call);
            assertEquals(500, other.getCode());
            assertEquals("Unexpected Error", other.getValue());
        }
        // With the server shut down, every call fails to connect, and this must map to code 900
        // with the connection message.
        server.shutdown();
        for (Consumer<MutableLiveData<CodeValue>> call : CODE_VALUE_CALLS) {
            CodeValue none = reply(call);
            assertEquals(900, none.getCode());
            assertEquals("Please check your internet connection...", none.getValue());
        }
    }

    /**
     * Requests whose LiveData carries a specific reply type; cast lets one list hold them all.
     */
    private static final List<Consumer<MutableLiveData<Object>>> PARSED_CALLS = Arrays.asList(
            data -> new PairItemRequest().requestLoginOtp("3520100000001", "secret", cast(data)),
            data -> new PairRecordRequest().requestRegistrationOtp("3520100000001", "123456", cast(data)),
            data -> new RegistrationRequest().registerUser("3520100000001", "A", "0300", "p", "1.8", "PKT", "Asia/Karachi", "now", cast(data)),
            data -> new SingleItemRequest().requestForgotPasswordOtp("3520100000001", cast(data)),
            data -> new TripleItemRequest().getToken("3520100000001", "secret", "123456", cast(data)),
            data -> new TripleRecordRequest().updatePassword("3520100000001", "secret", "123456", cast(data)));

    @SuppressWarnings("unchecked")
    private static <T> MutableLiveData<T> cast(MutableLiveData<Object> data) {
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }

    @Test
    public void parsedRequestsGiveTheBodyOrNull() throws Exception {
        for (Consumer<MutableLiveData<Object>> call : PARSED_CALLS) {
            server.enqueue(new MockResponse().setBody("{\"Response\":1,\"Message\":\"sent\"}"));
            Object ok = reply(call);
            // The reply types differ, so getMessage and getResponseCode are called by reflection;
            // the JSON keys Message and Response must land in them.
            assertEquals("sent", ok.getClass().getMethod("getMessage").invoke(ok));
            assertEquals(1, ok.getClass().getMethod("getResponseCode").invoke(ok));

            server.enqueue(new MockResponse().setResponseCode(401));
            // A 401 reply posts null, not an error object.
            assertNull(reply(call));
        }
        server.shutdown();
        for (Consumer<MutableLiveData<Object>> call : PARSED_CALLS) {
            // A failed connection also posts null.
            assertNull(reply(call));
        }
    }

    @Test
    public void sentFieldsAndJsonKeysAreTheServersNames() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"Response\":1}"));
        StatusResponse registered = RequestMappingTest.<StatusResponse>reply(data -> new RegistrationRequest().registerUser("3520100000001", "Ayesha", "03001234567",
                "secret", "1.8", "PKT", "Asia/Karachi", "2026-01-01T10:00:00.000", data));
        assertEquals(1, registered.getResponseCode());
        // takeRequest returns requests in the order they arrived, so each one matches the enqueue
        // just before it.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/Token/UserRegistration", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("3520100000001", body.getString("MOTHER_CNIC"));
        assertEquals("Ayesha", body.getString("MOTHER_NAME"));
        assertEquals("03001234567", body.getString("MOBILE_NUMBER"));
        assertEquals("secret", body.getString("PASS_WORD"));
        assertEquals("1.8", body.getString("APP_VERSION"));
        assertEquals("PKT", body.getString("TIMEZONE"));
        assertEquals("Asia/Karachi", body.getString("TIMEZONEID"));
        assertEquals("2026-01-01T10:00:00.000", body.getString("MOBILETIMESTAMP"));

        server.enqueue(new MockResponse().setBody("{\"Response\":1}"));
        RequestMappingTest.<StatusResponse>reply(data -> new PairRecordRequest().requestRegistrationOtp("3520100000001", "123456", data));
        // The registration code request is sent form-encoded, not as JSON.
        assertEquals("CNIC=3520100000001&OTP=123456", server.takeRequest().getBody().readUtf8());

        server.enqueue(new MockResponse().setBody("{}"));
        RequestMappingTest.<CodeValue>reply(data -> new MultiFetchRequest().getChildDetailsFromNadra("3520212345671", 7, "Bearer t", data));
        request = server.takeRequest();
        assertEquals("/api/HouseHold/GetChildDetailsFromNADRAByBForm", request.getPath());
        assertEquals("Bearer t", request.getHeader("Authorization"));
        // The token goes into the Authorization header exactly as passed, and the user id is sent
        // as a form field next to the BForm number.
        assertEquals("BForm=3520212345671&UserId=7", request.getBody().readUtf8());

        server.enqueue(new MockResponse().setBody("{}"));
        RequestMappingTest.<CodeValue>reply(data -> new MultiFetchRequest().enrollChild("{\"hhr_id\":5}", "Bearer t", data));
        request = server.takeRequest();
        assertEquals("/api/HouseHold/ChildEnrollment", request.getPath());
        assertEquals("Bearer t", request.getHeader("Authorization"));
        // The enrolment JSON string is sent as the body unchanged.
        assertEquals("{\"hhr_id\":5}", request.getBody().readUtf8());
    }
}
