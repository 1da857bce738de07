/*
 * Describes one child entry made of identity fields, a picture payload with two length figures,
 * and device metadata (GPS fix, timestamps, time zone, app version and a unique id), serialized by
 * Gson with snake_case keys. Every field is public with a getter and setter. The class holds no
 * logic, so it enforces no rule that links one field to another. The numeric fields are primitive
 * longs that read as 0 when a key is missing, and all other fields are Strings that stay null.
 */
package app.records;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildRecord implements Serializable {

    /**
     * The key here is lowercase "user_id", whereas LocationRecord and ParentRecord read "USER_ID".
     * Gson matches keys case-sensitively, so each payload must use the casing its own class
     * expects.
     */
    @Expose @SerializedName("user_id")
    public long userId;
    @Expose @SerializedName("mother_cnic")
    public String motherCnic;
    @Expose @SerializedName("bform_cnic")
    public String bformCnic;
    @Expose @SerializedName("full_name")
    public String fullName;
    @Expose @SerializedName("date_of_birth")
    public String dateOfBirth;
    @Expose @SerializedName("gender")
    public String gender;
    @Expose @SerializedName("disability")
    public String disability;
    @Expose @SerializedName("mobile_timestamp")
    public String mobileTimestamp;
    @Expose @SerializedName("app_version")
    public String appVersion;
    /**
     * The picture travels inside the JSON as one String, so the whole image is held in memory with
     * the record. It is also written out with every serialization, Gson or Java.
     */
    @Expose @SerializedName("child_picture")
    public String childPicture;
    /**
     * Both length fields are set independently of childPicture, and nothing here computes them or
     * checks them against it. They therefore keep their old values when the picture is replaced
     * through its setter.
     */
    @Expose @SerializedName("image_byte_array_length")
    public long imageByteArrayLength;
    @Expose @SerializedName("image_base_64_length")
    public long imageBase64Length;
    /**
     * GPS readings and coordinates are Strings, and Gson copies a JSON number into them as its
     * text, so 31.5 becomes "31.5". Any numeric use needs parsing by the caller.
     */
    @Expose @SerializedName("gps_accuracy")
    public String gpsAccuracy;
    @Expose @SerializedName("gps_altitude")
    public String gpsAltitude;
    @Expose @SerializedName("gps_provider")
    public String gpsProvider;
    /**
     * Timestamps stay as raw text, with no parsing or time-zone conversion here. timezoneId and
     * timezoneName are not checked against each other.
     */
    @Expose @SerializedName("gps_timestamp")
    public String gpsTimestamp;
    @Expose @SerializedName("latitude")
    public String latitude;
    @Expose @SerializedName("longitude")
    public String longitude;
    @Expose @SerializedName("timezone_id")
    public String timezoneId;
    @Expose @SerializedName("timezone_name")
    public String timezoneName;
    /**
     * uuId is only stored; the class neither generates it nor checks that it is unique.
     */
    @Expose @SerializedName("uu_id")
    public String uuId;


    public String getAppVersion() {
        return appVersion;
    }

    public String getBformCnic() {
        return bformCnic;
    }

    public String getChildPicture() {
        return childPicture;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDisability() {
        return disability;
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

    public long getImageBase64Length() {
        return imageBase64Length;
    }

    public long getImageByteArrayLength() {
        return imageByteArrayLength;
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

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBformCnic(String bformCnic) {
        this.bformCnic = bformCnic;
    }

    public void setChildPicture(String childPicture) {
        this.childPicture = childPicture;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDisability(String disability) {
        this.disability = disability;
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

    public void setImageBase64Length(long imageBase64Length) {
        this.imageBase64Length = imageBase64Length;
    }

    public void setImageByteArrayLength(long imageByteArrayLength) {
        this.imageByteArrayLength = imageByteArrayLength;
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
}
