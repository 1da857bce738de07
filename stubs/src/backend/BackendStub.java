/*
 * Stand-in for the app's server, which can't be reached here. It serves the POST routes under
 * api/ that the app calls, on a local port, and keeps accounts, sessions and households in memory.
 * Locations, schools and the national registry's citizens come from stubs/backend-data.json.
 * "Sending" a one-time code prints it; the latest code per CNIC can be read with latestCode.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendStub {

    public static final Path DATA = Paths.get("stubs", "backend-data.json");

    static class Account {
        long userId;
        String cnic, name, mobile, password;
        boolean active;
        JsonElement contactDetails = JsonNull.INSTANCE;
        JsonArray children = new JsonArray();
    }

    private final JsonObject data;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> registrations = new HashMap<>();
    private long nextUserId = 1;
    private long nextChildId = 1001;

    public BackendStub() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** The base URL for the app's api.url setting. */
    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The latest one-time code sent for a CNIC, as the user reads it on the phone. */
    public String latestCode(String cnic) {
        return codes.get(cnic);
    }

    /** A registered child's record as the app sent it: its picture (Base64 JPEG), its GPS fix. */
    public synchronized JsonObject registration(long hhrId) {
        return registrations.get(hhrId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().substring("/api/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject reply;
        int status = 200;
        try {
            boolean json = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json");
            JsonObject in = json ? new JsonParser().parse(body).getAsJsonObject() : form(body);
            if (route.startsWith("Token/")) {
                reply = account(route, in);
            } else {
                String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
                Account user = auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
                reply = user == null ? null : household(route, in, user);
                if (user == null) status = 401;
            }
            if (status == 200 && reply == null) status = 404;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = null;
            status = 500;
        }
        byte[] out = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject account(String route, JsonObject in) {
        switch (route) {
            case "Token/UserRegistration": {
                String cnic = str(in, "MOTHER_CNIC");
                Account account = accounts.get(cnic);
                if (account != null && account.active) return result(0, "This CNIC is already registered.");
                if (account == null) {
                    account = new Account();
                    account.userId = nextUserId++;
                    account.cnic = cnic;
                    accounts.put(cnic, account);
                }
                account.name = str(in, "MOTHER_NAME");
                account.mobile = str(in, "MOBILE_NUMBER");
                account.password = str(in, "PASS_WORD");
                sendCode(cnic, account.mobile);
                return result(1, "A verification code has been sent to " + account.mobile + ".");
            }
            case "Token/RegistrationOTP": {
                Account account = accounts.get(str(in, "CNIC"));
                if (account == null || account.active) return result(0, "No pending registration for this CNIC.");
                if (!takeCode(account.cnic, str(in, "OTP"))) return result(0, "Invalid verification code.");
                account.active = true;
                return result(1, "Registration successful, please login.");
            }
            case "Token/LoginOTP": {
                Account account = login(in);
                if (account == null) return result(0, "Invalid CNIC or password.");
                sendCode(account.cnic, account.mobile);
                JsonObject reply = result(1, "A verification code has been sent to " + account.mobile + ".");
                reply.addProperty("UserId", account.userId);
                return reply;
            }
            case "Token/GetToken": {
                Account account = login(in);
                if (account == null) return result(0, "Invalid CNIC or password.");
                if (!takeCode(account.cnic, str(in, "OTP"))) return result(0, "Invalid verification code.");
                String token = UUID.randomUUID().toString();
                sessions.put(token, account);
                JsonObject user = new JsonObject();
                user.addProperty("USER_ID", account.userId);
                user.addProperty("MOTHER_NAME", account.name);
                user.addProperty("MOTHER_CNIC", account.cnic);
                user.addProperty("MOBILE_NUMBER", account.mobile);
                JsonObject reply = result(1, "Login successful.");
                reply.addProperty("TokenId", token);
                reply.add("User", user);
                return reply;
            }
            case "Token/ForgetPasswordOTP": {
                Account account = accounts.get(str(in, "CNIC"));
                if (account == null || !account.active) return result(0, "No account is registered with this CNIC.");
                sendCode(account.cnic, account.mobile);
                return result(1, "A verification code has been sent to " + account.mobile + ".");
            }
            case "Token/UpdatePassword": {
                Account account = accounts.get(str(in, "cnic"));
                if (account == null || !account.active) return result(0, "No account is registered with this CNIC.");
                if (!takeCode(account.cnic, str(in, "OTP"))) return result(0, "Invalid verification code.");
                account.password = str(in, "password");
                return result(1, "Password updated, please login.");
            }
            default:
                return null;
        }
    }

    private JsonObject household(String route, JsonObject in, Account user) {
        switch (route) {
            case "HouseHold/GetBeneficiaryInfo": {
                JsonObject reply = new JsonObject();
                reply.add("contactDetails", user.contactDetails);
                reply.add("children", user.children);
                return reply;
            }
            case "HouseHold/SaveContactDetails": {
                JsonObject details = new JsonObject();
                details.addProperty("USER_ID", user.userId);
                for (String level : new String[]{"PROVINCE", "DISTRICT", "TEHSIL"}) {
                    long id = in.get(level + "_ID").getAsLong();
                    JsonObject place = find(level.toLowerCase() + "s", "ID", String.valueOf(id));
                    if (place == null) return result(0, "Unknown " + level.toLowerCase() + ".");
                    details.addProperty(level + "_ID", id);
                    details.addProperty(level + "_NAME", str(place, "NAME"));
                }
                for (String key : new String[]{"FATHER_NAME", "FATHER_CNIC", "FATHER_ALIVE", "ADDRESS"}) {
                    details.add(key, in.get(key));
                }
                user.contactDetails = details;
                return result(1, "Address and father's details saved.");
            }
            case "Location/GetAllProvinces":
                return places("provinces", null);
            case "Location/GetDistrictsByProvince":
                return places("districts", str(in, "ProvinceId"));
            case "Location/GetTehsilsByDistrict":
                return places("tehsils", str(in, "DistrictId"));
            case "School/GetSchoolByEMIS":
                return schools("EMIS", str(in, "EMIS"));
            case "School/GetSchoolByTehsilId":
                return schools("TEHSIL_ID", str(in, "Tehsil_Id"));
            case "HouseHold/GetChildDetailsFromNADRAByBForm": {
                String bForm = str(in, "BForm");
                JsonObject reply = new JsonObject();
                if (registeredChild(bForm) != null) {
                    reply.add("RESPONSE", result(2, "This child is already registered."));
                    return reply;
                }
                JsonObject citizen = find("citizens", "CITIZEN_NUMBER", bForm);
                JsonObject record = citizen == null ? new JsonObject() : citizen.deepCopy();
                record.addProperty("STATUS", citizen == null ? "101" : "100");
                record.addProperty("MESSAGE", citizen == null ? "No record found against this B-Form / CNIC." : "Record found.");
                reply.add("NADRA", record);
                reply.add("RESPONSE", result(1, "OK"));
                return reply;
            }
            case "HouseHold/ChildRegistration": {
                String bForm = str(in, "bform_cnic");
                if (registeredChild(bForm) != null) return result(0, "This child is already registered.");
                JsonObject child = new JsonObject();
                long id = nextChildId++;
                child.addProperty("HHR_ID", id);
                child.addProperty("BFORM", bForm);
                child.addProperty("FULL_NAME", str(in, "full_name"));
                child.addProperty("GENDER", str(in, "gender"));
                child.addProperty("DOB", isoDate(str(in, "date_of_birth")));
                child.addProperty("REGISTRATION_STATUS", "Registered");
                child.addProperty("IS_VERIFIED_BY_NADRA", find("citizens", "CITIZEN_NUMBER", bForm) == null ? 0 : 1);
                user.children.add(child);
                registrations.put(id, in);
                JsonObject reply = result(1, "Child registered.");
                reply.addProperty("TokenId", String.valueOf(id));
                return reply;
            }
            case "HouseHold/ChildEnrollment": {
                long hhrId = in.get("hhr_id").getAsLong();
                for (JsonElement element : user.children) {
                    JsonObject child = element.getAsJsonObject();
                    if (child.get("HHR_ID").getAsLong() == hhrId) {
                        JsonObject school = find("schools", "EMIS", str(in, "emis_code"));
                        if (school == null) return result(0, "Unknown school.");
                        child.addProperty("REGISTRATION_STATUS", "Enrolled in " + str(school, "SCHOOLNAME") + ", class " + str(in, "class_no"));
                        return result(1, "Child enrolled.");
                    }
                }
                return result(0, "This child is not in your household.");
            }
            default:
                return null;
        }
    }

    private void sendCode(String cnic, String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(cnic, code);
        System.out.println("SMS to " + mobile + ": your verification code is " + code);
    }

    private boolean takeCode(String cnic, String code) {
        return code != null && codes.remove(cnic, code);
    }

    private Account login(JsonObject in) {
        Account account = accounts.get(str(in, "cnic"));
        return account != null && account.active && account.password.equals(str(in, "password")) ? account : null;
    }

    private JsonObject registeredChild(String bForm) {
        for (Account account : accounts.values()) {
            for (JsonElement child : account.children) {
                if (bForm.equals(str(child.getAsJsonObject(), "BFORM"))) return child.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject places(String list, String parentId) {
        JsonArray found = new JsonArray();
        for (JsonElement place : data.getAsJsonArray(list)) {
            if (parentId == null || parentId.equals(str(place.getAsJsonObject(), "PARENT_ID"))) found.add(place);
        }
        JsonObject reply = result(1, null);
        reply.add("Location", found);
        return reply;
    }

    private JsonObject schools(String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement school : data.getAsJsonArray("schools")) {
            if (String.valueOf(value).equals(str(school.getAsJsonObject(), key))) found.add(school);
        }
        JsonObject reply = result(1, null);
        reply.add("school", found);
        return reply;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (String.valueOf(value).equals(str(element.getAsJsonObject(), key))) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject result(int response, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Response", response);
        if (message != null) reply.addProperty("Message", message);
        return reply;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The app sends dd-MM-yyyy; the household list carries yyyy-MM-ddTHH:mm:ss. */
    private static String isoDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'00:00:00").format(new SimpleDateFormat("dd-MM-yyyy").parse(date));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static JsonObject form(String body) {
        JsonObject fields = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
