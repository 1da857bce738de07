package pk.gov.evvoto.enrollment.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.enrollment.util.AgeCalculator;
import app.enrollment.util.AgeValue;
import app.enrollment.util.ApiConstants;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import pk.gov.evvoto.enrollment.R;

/**
 * This class contains utility methods to be used in the components of the project.
 */
public class Utility
{
    /**
     * Rotates Image from original-Bitmap to appropriate position
     * @param original - Original Bitmap
     * @param path - Path of the Bitmap
     * @return Rotated Image
     */
    private Bitmap rotateImage(Bitmap original, String path) throws IOException
    {
        // Files without an orientation tag count as normal and get no rotation.
        ExifInterface exif = new ExifInterface(path);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        int rotate = 0;
        // Only the three plain rotations are handled; mirrored and unknown orientations fall to
        // default and stay as they are.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            default:
                rotate =0;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);

        // Applies the matrix to the whole bitmap with filtering. For 90 and 270 the sides swap,
        // e.g. 4000x3000 becomes 3000x4000.
        Bitmap originalBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original
                .getHeight(), matrix, true);
        return originalBitmap;
    }

    /**
     * Parse date and returns the age according to the date
     * @param toParseDate - Date that needs to be parsed
     * @return object of type AgeValue
     */
    public static AgeValue parseDate(String toParseDate, boolean remDate) {
        // Returns null for null input or any parse failure, so callers must check before reading
        // the age.
        AgeValue ageValue = null;
        if(toParseDate != null){
            try {
                SimpleDateFormat sdf;
                // With remDate the input is ISO-like: a value shaped yyyy-MM-ddTHH:mm:ss keeps
                // only the part before T and is read as yyyy-MM-dd. Otherwise the whole string is
                // read as dd-MM-yyyy.
                if (remDate) {
                    String string = toParseDate;
                    String[] parts = string.replace("T", " ").split(" ");
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    toParseDate = parts[0];
                }else{
                    sdf = new SimpleDateFormat("dd-MM-yyyy");
                }
                // SimpleDateFormat is lenient by default, so out-of-range parts roll over (month
                // 13 becomes January of the next year), and parse ignores trailing text after a
                // match.
                Date date1 = sdf.parse(toParseDate);
                ageValue = AgeCalculator.calculateAge(date1);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        return ageValue;
    }

    /**
     * Gets the Name of the Time Zone
     *
     * @return Name of the Time Zone
     */
    public static String getTimeZoneName()
    {
        TimeZone tz = TimeZone.getDefault();
        // Short name of the device's default zone without daylight time, in the default locale.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Gets the ID of the Time Zone
     *
     * @return ID of the Time Zone
     */
    public static String getTimeZoneId()
    {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    /**
     * Show Fatal-Alert
     * @param alertTitle - Title of the Alert
     * @param alertMessage - Actual Message for the Alert
     * @param activity - activity whose context is required to render the Alert
     */
    public static void showFatalAlert(String alertTitle, String alertMessage, final AppCompatActivity activity) {

        try {
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (alertTitle != null) {
                builder.setTitle(alertTitle);
            }
            builder.setMessage(alertMessage);
            // Not cancelable, so back cannot dismiss it without exiting; only OK closes it, through
            // exitApp.
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitApp(activity);
                }
            });
            builder.create();
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows dialog Asking to Enable GPS Sensor
     */
    public void showGpsDialog(final AppCompatActivity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Alert!");
        // Not cancelable, so the user must choose. Enable opens location settings with request
        // code GPS_SETTINGS_REQUEST_CODE for the caller's onActivityResult; Cancel finishes the
        // activity.
        builder.setMessage(activity.getResources().getString(R.string.app_name) + " wants you to enable the GPS Sensor!").setCancelable(false).setPositiveButton("Enable", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(intent, ApiConstants.GPS_SETTINGS_REQUEST_CODE);
                dialog.cancel();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                activity.finish();
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Checks if the GPS is enabled in the device or not
     *
     * @param activity - activity whose context is required to render the GPS Settings
     * @return true if the GPS is enabled else false
     */
    public boolean isGpsEnabled(AppCompatActivity activity) {
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on still gives false.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks if the device has GPS hardware
     *
     * @param context - Context whose PackageManager is queried
     * @return true if the device has the GPS feature else false
     */
    public static boolean hasGpsFeature(Context context)
    {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Checks the devices before loading the application
     *
     * @param activity - activity whose context is required to render the Application Settings
     * @return true if the Mock Location is enabled else false
     */
    public static boolean isMockLocationEnabled(AppCompatActivity activity)
    {
        android.content.ContentResolver cr = activity.getContentResolver();
        // Any stored value other than "0" counts as enabled. Current Android versions have no such
        // setting, and the null they return counts as off.
        String mockLocation = Settings.Secure.getString(cr, "mock_location");
        return mockLocation != null && !mockLocation.equals("0");
    }

    /**
     * Checks the devices before loading the application
     *
     * @param activity - activity whose context is required to render the Application Settings
     * @return true if the Mock Location Apps are installed on the devices else false
     */
    public static boolean hasMockLocationApps(AppCompatActivity activity)
    {
        PackageManager packageManager = activity.getPackageManager();
        List<ApplicationInfo> applicationInfoList = packageManager
                .getInstalledApplications(PackageManager.GET_META_DATA);
        String[] permissions;
        PackageInfo packageInfo;

        int number = 0;
        for (ApplicationInfo applicationInfo : applicationInfoList) {
            try {
                packageInfo = packageManager.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);
                // Get Permissions
                permissions = packageInfo.requestedPermissions;
                if (permissions != null) {
                    for (int i = 0; i < permissions.length; i++) {
                        // Counts other packages requesting ACCESS_MOCK_LOCATION, skipping this app
                        // itself; a single match makes the result true.
                        if (permissions[i].equals("android.permission.ACCESS_MOCK_LOCATION")
                                && !applicationInfo.packageName.equals(activity.getPackageName())) {
                            number++;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that can't be looked up only shows a toast and the scan moves on to
                // the next one.
                Utility.showToast(activity, "Error is" + e.getMessage());
            }
        }

        if (number > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a fatal alert and exits the application if mock location is enabled
     * and mock location apps are installed
     *
     * @param activity - activity whose context is required to render the Alert
     */
    public static void checkMockLocation(AppCompatActivity activity)
    {
        // Both must hold. The && short-circuits, so the package scan runs only when the setting is
        // on.
        if (isMockLocationEnabled(activity) && hasMockLocationApps(activity)) {
            showFatalAlert("Warning!", "Please disable mock/fake location. The application will exit now.", activity);
        }
    }


    /**
     * Checks the devices before loading the application
     *
     * @param activity - activity whose context is required to render the Application Settings
     * @return true if the AutoTime is enabled else false
     */
    public static boolean isAutoTimeEnabled(AppCompatActivity activity)
    {
        int SDK = Build.VERSION.SDK_INT;
        android.content.ContentResolver cr = activity.getContentResolver();
        // From API 17 the AUTO_TIME setting lives in Settings.Global, before that in
        // Settings.System; a missing value reads as 0, meaning off.
        return SDK >= 17 ? 1 == android.provider.Settings.Global.getInt(cr,
                android.provider.Settings.Global.AUTO_TIME, 0) : 1 == android.provider.Settings.System
                .getInt(cr, android.provider.Settings.System.AUTO_TIME, 0);

    }

    /**
     * Checks the devices before loading the application
     *
     * @param activity - activity whose context is required to render the Application Settings
     * @return true if the Airplane Mode is enabled else false
     */
    public static boolean isAirplaneModeOn(AppCompatActivity activity)
    {
        int SDK = Build.VERSION.SDK_INT;
        android.content.ContentResolver cr = activity.getContentResolver();
        // Same split as isAutoTimeEnabled; a missing value reads as off.
        return SDK >= 17 ? 1 == android.provider.Settings.Global.getInt(cr,
                android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) : 1 == android.provider.Settings.System
                .getInt(cr, android.provider.Settings.System.AIRPLANE_MODE_ON, 0);
    }

    /**
     * This checks whether the network is available or not
     *
     * @param activity Activity whose context is required
     * @return true if network is available else false
     */
    public static boolean isNetworkAvailable(final Context activity)
    {
        final ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        // No active network gives false; otherwise it must be both available and connected. Each
        // check queries the manager again.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo()
                .isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Shows Message for a long Time Duration
     *
     * @param context - Context associated with the Message
     * @param message - actual message to show
     */
    public static void showToast(Context context, String message)
    {
        // Prefixing "" turns a null message into the text "null" rather than failing.
        Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows Progress Dialog
     *
     * @param message - actual message to show*
     */

    public static void showProgress(String message, ProgressDialog progressDialog)
    {
        // A dialog that is already showing keeps its old message; use updateProgressMessage to
        // change it.
        if (!progressDialog.isShowing()) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Updates Message for the Progress Dialog
     *
     * @param message - message to be updated
     * @param p_dialog    ProgressDialog instance
     */
    public static void updateProgressMessage(String message, ProgressDialog p_dialog)
    {
        // A hidden dialog ignores the update.
        if (p_dialog.isShowing()) {
            p_dialog.setMessage(message);
        }
    }

    /**
     * Shows Cancelable Progress Dialog
     *
     * @param message         - actual message to show
     * @param cancelabelDialog - cancelabelDialog instance
     */
    public static void showCancelableProgress(String message, ProgressDialog cancelabelDialog)
    {
        // Unlike showProgress, this shows even when already showing. Back can cancel it, taps
        // outside cannot, and any failure is silently ignored.
        try {
            cancelabelDialog.setMessage(message);
            cancelabelDialog.setIndeterminate(true);
            cancelabelDialog.setCancelable(true);
            cancelabelDialog.setCanceledOnTouchOutside(false);
            cancelabelDialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Dismisses/Hides the Dialog
     *
     * @param p_Dialog ProgressDialog instance
     */
    public static void dismissDialog(ProgressDialog p_Dialog)
    {
        // cancel also fires any OnCancelListener before dismissing.
        if (p_Dialog.isShowing()) {
            p_Dialog.cancel();
        }
    }

    /**
     * Cancels the Dialog
     *
     * @param progressDialog ProgressDialog instance
     */
    public static void cancelDialog(ProgressDialog progressDialog)
    {
        // Cancels whether or not the dialog is showing.
        progressDialog.cancel();
    }

    /**
     * Show Alert Messages With OK Button
     *
     * @param alertMessage - Actual Message for the Alert
     * @param alertTitle   - Title of the Alert
     * @param context       - Context in which Alert is to rendered
     */
    public static void showAlert(Context context, String alertMessage, String alertTitle)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(alertMessage);
        builder.setTitle(alertTitle);
        // Not cancelable, so only OK closes it; a null listener just dismisses.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", null);
        builder.create();
        builder.show();
    }

    /**
     * making editText show Keyboard cursor
     *
     * @param editText EditText Instance
     * @param activity Activity Instance
     */
    public static void showKeyboard(final AppCompatActivity activity, EditText editText)
    {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a request; the system may still keep the keyboard hidden.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides Soft Keyboard
     *
     * @param activity Activity instance
     */
    public static void hideKeyboard(final AppCompatActivity activity)
    {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus is null when no view has focus; the exception is caught, so nothing
            // is hidden then.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a String giving the current TimeStamp
     *
     * @return current TimeStamp string
     */
    public static String currentTimestamp()
    {
        String currTime = "";
        try {
            // Device-local time with no zone offset, shaped yyyy-MM-ddTHH:mm:ss.SSS. Returns ""
            // only if formatting throws.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            Date cDate = new Date();
            currTime = sdf.format(cDate);
        } catch (Exception ignored) {

        }
        return currTime;
    }

    /**
     * validates the length of the editText
     *
     * @param editText EditText instance
     * @param length   integer value of the length
     * @return true if the length of the editText is valid otherwise false
     */
    public static boolean isValidLength(EditText editText, int length)
    {
        boolean validate = true;
        // Hidden or gone fields always pass; visible ones are measured after trimming.
        if (editText.getVisibility() == View.VISIBLE) {
            validate = editText.getText().toString().trim().length() >= length;
        }
        return validate;
    }

    /**
     * Matches two editText fields with each other
     *
     * @param etOriginal       EditText instance
     * @param etConfirmation   EditText instance
     * @return true if both EditTexts translations are same otherwise false
     */
    public static boolean fieldsMatch(EditText etOriginal, EditText etConfirmation)
    {
        String original = etOriginal.getText().toString().trim();
        String confirmation = etConfirmation.getText().toString().trim();

        // Compared after trimming, so surrounding spaces are ignored but case still counts.
        if (original.equals(confirmation))
            return true;
        return false;
    }

    /**
     * Validates an EditText for emptyness
     *
     * @param etText EditText instance
     * @return true if the EditText translations is empty otherwise false
     */
    public static boolean isEmpty(EditText etText)
    {
        // Whitespace-only text counts as empty.
        if (TextUtils.isEmpty(etText.getText().toString().trim()))
            return true;
        return false;
    }

    /**
     * Validates an EditText for a valid email address
     *
     * @param etEmail EditText instance
     * @return true if the EditText text is a valid email address otherwise false
     */
    public static boolean isValidEmail(EditText etEmail)
    {
        String email = etEmail.getText().toString().trim();
        // Trimmed text is matched against the platform EMAIL_ADDRESS pattern; an empty field
        // fails.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            return false;
        return true;
    }

    /**
     * Validates an EditText for minimum length.
     *
     * @param e    EditText instance
     * @param size minimum length of the EditText
     * @return true if the EditText translations is bigger than mentioned length otherwise false
     */
    public static boolean hasMinLength(EditText e, int size)
    {

        // Unlike isValidLength, this applies whatever the field's visibility.
        if (e.getText().toString().trim().length() >= size)
            return true;
        return false;

    }


    /**
     * Finishes all activities and kills the application process
     *
     * @param activity Activity instance
     *
     */

    public static void exitApp(AppCompatActivity activity) {
        try {

            // Activities in the task are finished first, then the process is killed; System.exit
            // runs only if killProcess returns.
            activity.finishAffinity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the camera to capture the image
     *
     * @param imageName - path of the image file
     */
    public void captureImage(String imageName, int requestType, Activity activity)
    {
        try {
            // Intent to capture photo
            File capturedImageFile = new File(imageName);
            Uri capturedImageUri = Uri.fromFile(capturedImageFile);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            // The photo is written to imageName, and the result arrives in activity's
            // onActivityResult under requestType.
            activity.startActivityForResult(takePictureIntent, requestType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generates name for the image from the given prefix, a random suffix and the time stamp
     * of the last location (or the current time if there is none)
     *
     * @param number       - prefix of the name
     * @param lastLocation - Last Location
     * @return name for the image in String format
     */
    public String generateImageName(String number, Location lastLocation)
    {
        String imageName;
        // Four characters of a random UUID separate names taken in the same second, e.g.
        // image3_a1b2_<timestamp>.jpg.
        final String uuid = UUID.randomUUID().toString().substring(0, 4);
        DateFormat uniqueID = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        // When a fix exists, the timestamp is the fix's time rather than the current time.
        if (lastLocation != null) {
            imageName = number + "_" + uuid + "_" + uniqueID.format(new Date(lastLocation.getTime())) + ".jpg";
        } else {
            imageName = number + "_" + uuid + "_" + uniqueID.format(new Date()) + ".jpg";
        }
        return imageName;
    }

    /**
     * Scales Bitmap down to a certain size without changing the aspect ratio
     * @param path - Absolute Path to File
     * @param source - Original Bitmap
     * @param size - Size to which image is to be scaled
     * @param filter - Apply Bi-linear filter or Not
     * @return scaled Bitmap
     */
    public Bitmap scaleBitmap(String path, Bitmap source, float size, boolean filter)
    {
        Bitmap result = null;

        try {
            // If rotation fails, the unrotated bitmap is logged and scaled as is.
            source = rotateImage(source, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The smaller ratio keeps both sides within size. For example, 4000x3000 with size 1000
        // gives 0.25 and 1000x750; a size larger than the image enlarges it.
        float ratio = Math.min(size / source.getWidth(), size / source.getHeight());

        int width = Math.round(ratio * source.getWidth());
        int height = Math.round(ratio * source.getHeight());

        result = Bitmap.createScaledBitmap(source, width, height, filter);
        return result;
    }


    public String formatTimestamp(Date obj) {
        // Same pattern as generateImageName, but with the default locale set explicitly.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
        return dateFormat.format(obj);
    }

    public String getImageFilePath(int p, Location lastLocation, Activity activity) {
        // Replaces the process-wide VM policy with one that has no checks. It lasts after this
        // call, and captureImage depends on it for its file Uri.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        String photoFile = generateImageName("image" + p, lastLocation);
        // Result is <external storage>/<images_folder>/image<p>_<4 chars>_<timestamp>.jpg.
        return Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.images_folder) + "/" + photoFile;
    }

    public String removeDashes(String text){
        // Removes every dash: 12345-1234567-1 becomes 1234512345671.
        return text.replace("-", "");
    }

    public void addCnicFormatter(final EditText cnicField){

        cnicField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int lenth = 0;
                try {
                    String trimmedCnic = cnicField.getText().toString().trim();
                    // Grouping is 5-7-1 digits, 15 chars with dashes. On the 14th char,
                    // 12345-12345678 becomes 12345-1234567-8; index 5 is assumed to already be the
                    // dash.
                    if (trimmedCnic.length() == 14 && !trimmedCnic.endsWith("-")) {
                        // setText fires this listener again. The new lengths 15, 7, 13 and 5 all
                        // reach the final return, so it stops after one pass.
                        cnicField.setText(trimmedCnic.substring(0, 5) + "-" + trimmedCnic.substring(6, 13) + "-" + trimmedCnic.substring(13));
                        lenth = cnicField.getText().toString().trim().length();
                    } else if (trimmedCnic.length() == 6 && !trimmedCnic.endsWith("-")) {
                        cnicField.setText(trimmedCnic.substring(0, 5) + "-" + trimmedCnic.substring(5));
                        lenth = cnicField.getText().toString().trim().length();
                    } else if (trimmedCnic.length() == 14 && trimmedCnic.endsWith("-")) {
                        cnicField.setText(trimmedCnic.substring(0, 5) + "-" + trimmedCnic.substring(6, 13));
                        lenth = cnicField.getText().toString().trim().length();
                    } else if (trimmedCnic.length() == 6 && trimmedCnic.endsWith("-")) {
                        cnicField.setText(trimmedCnic.substring(0, 5));
                        lenth = cnicField.getText().toString().trim().length();
                    } else {
                        return;
                    }
                    // Puts the cursor back at the end after the text is replaced.
                    cnicField.setSelection(lenth);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Reads MM/dd/yyyy from the text before the first space and writes it as dd-MM-yyyy. Null
     * input or a parse failure returns null.
     */
    public String convertDateFormat(String oldDate) {
        SimpleDateFormat sdfoldDate = new SimpleDateFormat("MM/dd/yyyy");
        Date convertedDate = null;
        if(oldDate != null){
            try {
                String string = oldDate;
                String[] parts = string.split(" ");
                convertedDate = sdfoldDate.parse(parts[0]);
            }catch (ParseException ex){
                ex.printStackTrace();
            }catch (Exception exe){
                exe.printStackTrace();
            }
        }
        if(convertedDate != null) {
            SimpleDateFormat sdfnewDate = new SimpleDateFormat("dd-MM-yyyy");
            return sdfnewDate.format(convertedDate);
        }else{
            return null;
        }
    }

    /**
     * Like parseDate, but for MM/dd/yyyy input with anything after the first space dropped. Null
     * input or a failure returns null.
     */
    public static AgeValue parseDateMdy(String toParseDate) {
        AgeValue ageValue = null;
        SimpleDateFormat sdfMdy = new SimpleDateFormat("MM/dd/yyyy");
        if(toParseDate != null){
            try {
                String string = toParseDate;
                String[] parts = string.split(" ");
                Date date = sdfMdy.parse(parts[0]);
                ageValue = AgeCalculator.calculateAge(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        return ageValue;
    }

}
