/*
 * Captures location ids, father details, an address and a user id, together with a device
 * timestamp, app version, time zone and unique id, for Gson JSON and Java serialization. The
 * location and father fields use the uppercase keys of LocationRecord, while the device fields use
 * the snake_case keys of ChildRecord and StudentRecord, so one object mixes both key styles. Only
 * the numeric ids are kept, with no names beside them. Every field has a getter and setter and no
 * method adds logic.
 */
package app.records;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentRecord implements Serializable {

    /**
     * Ids are primitive longs, so a missing key yields 0, which a caller cannot tell apart from a
     * stored 0.
     */
    @Expose @SerializedName("PROVINCE_ID")
    public long provinceId;
    @Expose @SerializedName("DISTRICT_ID")
    public long districtId;
    @Expose @SerializedName("TEHSIL_ID")
    public long tehsilId;
    @Expose @SerializedName("FATHER_NAME")
    public String fatherName;
    @Expose @SerializedName("FATHER_CNIC")
    public String fatherCnic;
    /**
     * FATHER_ALIVE is an int here but a long in LocationRecord. Gson reads any JSON number that
     * fits either type, but a value beyond int range, such as 3000000000, fails to parse into this
     * field.
     */
    @Expose @SerializedName("FATHER_ALIVE")
    public int fatherAlive;
    @Expose @SerializedName("ADDRESS")
    public String address;
    @Expose @SerializedName("USER_ID")
    public long userId;
    @Expose @SerializedName("mobile_timestamp")
    public String mobileTimestamp;
    @Expose @SerializedName("app_version")
    public String appVersion;
    @Expose @SerializedName("timezone_id")
    public String timezoneId;
    @Expose @SerializedName("timezone_name")
    public String timezoneName;
    /**
     * uuId, like the other device fields, is only stored; no method here fills or checks it.
     */
    @Expose @SerializedName("uu_id")
    public String uuId;


    public String getAddress() {
        return address;
    }

    public int getFatherAlive() {
        return fatherAlive;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getDistrictId() {
        return districtId;
    }

    public String getFatherCnic() {
        return fatherCnic;
    }

    public String getFatherName() {
        return fatherName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public long getTehsilId() {
        return tehsilId;
    }

    public long getUserId() {
        return userId;
    }

    public String getMobileTimestamp() {
        return mobileTimestamp;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public String getUuId() {
        return uuId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFatherAlive(int fatherAlive) {
        this.fatherAlive = fatherAlive;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public void setFatherCnic(String fatherCnic) {
        this.fatherCnic = fatherCnic;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setMobileTimestamp(String mobileTimestamp) {
        this.mobileTimestamp = mobileTimestamp;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setTehsilId(long tehsilId) {
        this.tehsilId = tehsilId;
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
