/*
 * Holds one student entry: user and hhr ids, two codes (wet_code as a number and emis_code as
 * text), name, gender, class and mother CNIC. It also carries device GPS data, timestamps, time
 * zone, app version and a unique id, all bound to snake_case JSON keys for Gson. The class is a
 * plain carrier with a getter and setter for every field and no logic, so no field constrains
 * another.
 */
package app.records;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentRecord implements Serializable {

    @Expose @SerializedName("user_id")
    public long userId;
    /**
     * hhrId is a primitive long keyed "hhr_id", whereas HouseholdMember holds a boxed Long under
     * "HHR_ID". Passing a null Long from there to setHhrId unboxes it and throws
     * NullPointerException, and an absent key here reads as 0.
     */
    @Expose @SerializedName("hhr_id")
    public long hhrId;
    /**
     * wetCode is numeric while emisCode is text. A JSON value "0123" keeps its leading zero in
     * emisCode, but Gson reads the same text into wetCode as 123.
     */
    @Expose @SerializedName("wet_code")
    public long wetCode;
    @Expose @SerializedName("emis_code")
    public String emisCode;
    @Expose @SerializedName("full_name")
    public String fullName;
    @Expose @SerializedName("gender")
    public String gender;
    /**
     * classNo is a String, so values are stored as text and no range of class numbers is enforced.
     */
    @Expose @SerializedName("class_no")
    public String classNo;
    /**
     * motherCnic shares the "mother_cnic" key with ChildRecord and, like it, is stored without any
     * format check.
     */
    @Expose @SerializedName("mother_cnic")
    public String motherCnic;
    @Expose @SerializedName("mobile_timestamp")
    public String mobileTimestamp;
    @Expose @SerializedName("app_version")
    public String appVersion;
    @Expose @SerializedName("gps_accuracy")
    public String gpsAccuracy;
    @Expose @SerializedName("gps_altitude")
    public String gpsAltitude;
    @Expose @SerializedName("gps_provider")
    public String gpsProvider;
    @Expose @SerializedName("gps_timestamp")
    public String gpsTimestamp;
    /**
     * Coordinates and GPS values stay Strings as given. A JSON number such as 74.3 arrives as
     * "74.3" and needs parsing before any distance or range check.
     */
    @Expose @SerializedName("latitude")
    public String latitude;
    @Expose @SerializedName("longitude")
    public String longitude;
    @Expose @SerializedName("timezone_id")
    public String timezoneId;
    @Expose @SerializedName("timezone_name")
    public String timezoneName;
    /**
     * uuId and the other device fields are stored exactly as given; this class generates none of
     * them.
     */
    @Expose @SerializedName("uu_id")
    public String uuId;


    public String getAppVersion() {
        return appVersion;
    }

    public String getClassNo() {
        return classNo;
    }

    public String getEmisCode() {
        return emisCode;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getGpsAccuracy() {
        return gpsAccuracy;
    }

    public String getGpsAltitude() {
        return gpsAltitude;
    }

    public String getGpsProvider() {
        return gpsProvider;
    }

    public String getGpsTimestamp() {
        return gpsTimestamp;
    }

    public long getHhrId() {
        return hhrId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobileTimestamp() {
        return mobileTimestamp;
    }

    public String getMotherCnic() {
        return motherCnic;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUuId() {
        return uuId;
    }

    public long getWetCode() {
        return wetCode;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public void setEmisCode(String emisCode) {
        this.emisCode = emisCode;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGpsAccuracy(String gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public void setGpsAltitude(String gpsAltitude) {
        this.gpsAltitude = gpsAltitude;
    }

    public void setGpsProvider(String gpsProvider) {
        this.gpsProvider = gpsProvider;
    }

    public void setGpsTimestamp(String gpsTimestamp) {
        this.gpsTimestamp = gpsTimestamp;
    }

    public void setHhrId(long hhrId) {
        this.hhrId = hhrId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobileTimestamp(String mobileTimestamp) {
        this.mobileTimestamp = mobileTimestamp;
    }

    public void setMotherCnic(String motherCnic) {
        this.motherCnic = motherCnic;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public void setWetCode(long wetCode) {
        this.wetCode = wetCode;
    }
}
