/*
 * Stores the user's session in a private SharedPreferences file. saveSession writes the ID, CNIC,
 * name, mobile number, token and login flag in one commit, clearSession blanks them, and the
 * getters read them back with defaults.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs {

    public static final String PREF_NAME = "student_self_enrollment_pref";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_MOTHER_NAME = "mother_name";
    public static final String KEY_MOTHER_CNIC = "mother_cnic";
    public static final String KEY_MOBILE_NUMBER = "mobile_number";
    public static final String KEY_IS_LOGGED_IN = "is_logged_in";
    public static final String KEY_TOKEN = "token";

    public SharedPreferences prefs;
    /**
     * One editor is created in the constructor and reused by every save and clear.
     */
    public SharedPreferences.Editor editor;


    public SessionPrefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void saveSession(long id, String cnic, String name, String number, String token, boolean isLoggedIn){

        editor.putLong(KEY_USER_ID, id);
        editor.putString(KEY_MOTHER_CNIC, cnic);
        editor.putString(KEY_MOTHER_NAME, name);
        editor.putString(KEY_MOBILE_NUMBER, number);
        editor.putString(KEY_TOKEN, token);
        editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    /**
     * Overwrites each value with 0 or an empty string instead of removing the keys. Since the
     * getters default to the same values, a cleared session reads exactly like one that was never
     * saved. The login flag is stored as passed.
     */
    public void clearSession(boolean isLoggedIn){

        editor.putLong(KEY_USER_ID, 0);
        editor.putString(KEY_MOTHER_CNIC, "");
        editor.putString(KEY_MOTHER_NAME, "");
        editor.putString(KEY_MOBILE_NUMBER, "");
        editor.putString(KEY_TOKEN, "");
        editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public long getUserId() {
        return prefs.getLong(KEY_USER_ID, 0);
    }

    public String getMobileNumber() {
        return prefs.getString(KEY_MOBILE_NUMBER, "");
    }

    public String getMotherCnic() {
        return prefs.getString(KEY_MOTHER_CNIC, "");
    }

    public String getMotherName() {
        return prefs.getString(KEY_MOTHER_NAME, "");
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }
}
