/*
 * Holds numeric codes that are compared against server replies or used to tell activity results
 * apart, plus a few string keys. GPS_ACCURACY_LIMIT and NADRA_RECORD_FOUND share the value 100, so
 * only the name says which is meant.
 */
package app.enrollment.util;

/**
 * Status, request and result codes shared by the network layer and the screens.
 */
public class ApiConstants {

    public static final int STATUS_OK = 200;
    /**
     * NO_RESPONSE, at 900, falls outside the 100 to 599 range that HTTP defines, so it cannot
     * clash with these real status codes.
     */
    public static final int STATUS_UNAUTHORIZED = 401;
    /**
     * Reported when a call got no HTTP reply at all; no server sends it.
     */
    public static final int NO_RESPONSE = 900;
    /**
     * The GPS accuracy bound, in metres.
     */
    public static final int GPS_ACCURACY_LIMIT = 100;
    /**
     * The code of a NADRA record that was found.
     */
    public static final int NADRA_RECORD_FOUND = 100;
    /**
     * The search screen's request and result code.
     */
    public static final int SEARCH_SCHOOL_REQUEST_CODE = 123;
    /**
     * The request code of the GPS settings screen.
     */
    public static final int GPS_SETTINGS_REQUEST_CODE = 99;
    /**
     * The size of a taken picture, in pixels.
     */
    public static final int PICTURE_SIZE = 400;
    /**
     * The request code of the camera.
     */
    public static final int CAMERA_REQUEST_CODE = 2;
    public static final String IMAGE_KEY_1 = "image1";
    public static final String DEFAULT_TYPE = "default";
    public static final String LOCATION_TYPE = "location";
}
