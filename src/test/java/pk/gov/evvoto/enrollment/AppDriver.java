/*
 * Helpers shared by the Robolectric tests. They start one BackendStub lazily and put its URL in
 * the api.url system property, then make direct HTTP calls that set up accounts and household data
 * on it. They also control permissions, providers and fixes through shadows. Other helpers launch
 * screens, wait for network replies by pumping the main looper, follow started intents, and read
 * or draw what a screen shows. deviceReady starts the stub, so calling it before launch sets the
 * property before any screen runs.
 */
package pk.gov.evvoto.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.prefs.SessionPrefs;
import backend.BackendStub;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import pk.gov.evvoto.enrollment.activities.Splash;

/**
 * Runs the app as a phone would: the backend stand-in, the device's permissions and GPS, taps,
 * the screens that open, and what they show.
 */
public class AppDriver {

    /**
     * Static, so one stub and one URL serve all tests in the JVM.
     */
    private static BackendStub backend;

    /** The backend stand-in, started once, with the app's base-URL setting pointed at it. */
    public static synchronized BackendStub backend() {
        // The method is synchronized, so concurrent first calls start only one stub. A failed
        // start surfaces as IllegalStateException and leaves the field null, so a later call tries
        // again.
        if (backend == null) {
            try {
                backend = new BackendStub();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Set only on the first call, after the stub exists.
            System.setProperty("api.url", backend.apiUrl());
        }
        return backend;
    }

    /**
     * A mother signed up and logged in on the stand-in, her session saved as the app saves it.
     * Returns her token.
     */
    public static String loggedIn(String cnic, String password) throws IOException {
        // Account set-up runs in this order: register, confirm with the code BackendStub issued,
        // request a login code, then trade the password and that newer code for a token. Each
        // latestCode call comes after the request that issues the code it reads.
        post("Token/UserRegistration", null, "{\"MOTHER_CNIC\":\"" + cnic + "\",\"MOTHER_NAME\":\"Ayesha Bibi\","
                + "\"MOBILE_NUMBER\":\"03001234567\",\"PASS_WORD\":\"" + password + "\"}");
        post("Token/RegistrationOTP", null, "CNIC=" + cnic + "&OTP=" + backend().latestCode(cnic));
        post("Token/LoginOTP", null, "cnic=" + cnic + "&password=" + password);
        JsonObject reply = post("Token/GetToken", null, "cnic=" + cnic + "&password=" + password + "&OTP=" + backend().latestCode(cnic));
        JsonObject user = reply.getAsJsonObject("User");
        String token = reply.get("TokenId").getAsString();
        // The session is written through SessionPrefs, the store the app's own logout clears, so
        // screens start already signed in.
        new SessionPrefs(RuntimeEnvironment.getApplication()).saveSession(user.get("USER_ID").getAsLong(), cnic,
                user.get("MOTHER_NAME").getAsString(), user.get("MOBILE_NUMBER").getAsString(), token, true);
        return token;
    }

    /** Saves the household's address and father's details on the stand-in. */
    public static void addressSaved(String token) throws IOException {
        post("HouseHold/SaveContactDetails", token, "{\"PROVINCE_ID\":1,\"DISTRICT_ID\":11,\"TEHSIL_ID\":111,"
                + "\"FATHER_NAME\":\"Raza Ali\",\"FATHER_CNIC\":\"3520111111111\",\"FATHER_ALIVE\":1,\"ADDRESS\":\"12 Mall Road\"}");
    }

    /** Registers a child of the household on the stand-in; the date of birth is dd-MM-yyyy. */
    public static void childRegistered(String token, String bForm, String name, String dob) throws IOException {
        post("HouseHold/ChildRegistration", token, "{\"bform_cnic\":\"" + bForm + "\",\"full_name\":\"" + name
                + "\",\"gender\":\"Male\",\"date_of_birth\":\"" + dob + "\"}");
    }

    private static JsonObject post(String route, String token, String body) throws IOException {
        // A body beginning with { is sent as JSON; any other body goes as a form-encoded string,
        // as in the token routes.
        MediaType type = MediaType.get(body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        Request.Builder request = new Request.Builder().url(backend().apiUrl() + route).post(RequestBody.create(type, body));
        if (token != null) request.header("Authorization", "Bearer " + token);
        // Each call uses a fresh client and try-with-resources closes the response. The body is
        // parsed as a JSON object whatever the status, so a reply that is not an object throws
        // from Gson.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Permissions granted, GPS on, and the stand-in reachable. */
    public static void deviceReady() {
        // Starting the stub first puts api.url in place before any activity is built.
        backend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // GPS is declared as a device feature and enabled; the network provider stays off until
        // fix enables it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A GPS fix of the given accuracy, as the phone reports it. */
    public static void gpsFix(float accuracy) {
        fix(LocationManager.GPS_PROVIDER, accuracy, System.currentTimeMillis(), false);
    }

    /** A fix from the provider, taken at the given time, perhaps by a mock-location app. */
    public static void fix(String provider, float accuracy, long time, boolean mock) {
        Location fix = new Location(provider);
        // Every fix uses the same coordinates; only provider, accuracy, time and mock flag vary.
        fix.setLatitude(31.5204);
        fix.setLongitude(74.3587);
        fix.setAccuracy(accuracy);
        fix.setTime(time);
        fix.setMock(mock);
        // Stamped with the current uptime clock as well as the given wall time, so both of
        // Location's clocks are set.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // Enabling the provider first lets a network fix arrive even though deviceReady enabled
        // only GPS.
        shadowOf(manager).setProviderEnabled(provider, true);
        shadowOf(manager).simulateLocation(fix);
        // Idling the main looper delivers the fix to registered listeners before returning, so
        // callers can assert right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the app from its launcher and lets the splash timer run out. */
    public static Splash launch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advances Robolectric's main-looper clock by four seconds and runs every post that falls
        // due in that span; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    /**
     * Lets the main thread run until the condition holds, while replies arrive from the network.
     */
    public static void await(BooleanSupplier condition) {
        // The deadline is ten seconds of real time, because network replies come from real threads
        // outside the looper's fake clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each pass runs queued main-thread work, then sleeps 10 ms so background threads can
            // post their replies.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so work queued by the satisfying step has run
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the activity to start another screen and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is handed
        // out once; if the first one started is not the expected class, the assertion fails.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // The screen is built from that same intent, so its extras reach the new screen, and it is
        // taken through create, start, resume and visible.
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** The texts a user sees on the screen, top to bottom. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, so texts inside hidden containers are
        // skipped.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint; buttons and edit texts count too, since they
            // are TextViews.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) texts.add(shown.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, each view before its children.
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(visibleTexts(group.getChildAt(i)));
        }
        return texts;
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view's current size sets the bitmap's size. An unmeasured window has size 0,
        // which createBitmap rejects, so the activity must be visible and laid out first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
