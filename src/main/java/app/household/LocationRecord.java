/*
 * Carries an administrative location (province, district and tehsil, each as a numeric id plus a
 * name), father details, an address and a user id, mapped by Gson from uppercase JSON keys. The
 * ids and the alive flag are primitive longs, so absent keys read as 0 and look the same as a real
 * 0. The text fields stay null when their key is absent. No method validates an id or keeps it in
 * step with its name, and each accessor only reads or writes its own field.
 */
package app.household;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationRecord implements Serializable {

    @Expose @SerializedName("PROVINCE_ID")
    public long provinceId;
    @Expose @SerializedName("PROVINCE_NAME")
    public String provinceName;
    @Expose @SerializedName("DISTRICT_ID")
    public long districtId;
    @Expose @SerializedName("DISTRICT_NAME")
    public String districtName;
    @Expose @SerializedName("TEHSIL_ID")
    public long tehsilId;
    @Expose @SerializedName("TEHSIL_NAME")
    public String tehsilName;
    /**
     * FATHER_CNIC is a String, so leading zeros or dashes in the JSON text survive unchanged; a
     * numeric type would drop them.
     */
    @Expose @SerializedName("FATHER_NAME")
    public String fatherName;
    @Expose @SerializedName("FATHER_CNIC")
    public String fatherCnic;
    /**
     * This is a long here, while ParentRecord reads the same FATHER_ALIVE key into an int. A value
     * copied from this field into that one must fit in int range.
     */
    @Expose @SerializedName("FATHER_ALIVE")
    public long fatherAlive;
    @Expose @SerializedName("ADDRESS")
    public String address;
    @Expose @SerializedName("USER_ID")
    public long userId;

    public String getAddress() {
        return address;
    }

    public long getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public long getFatherAlive() {
        return fatherAlive;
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

    public String getProvinceName() {
        return provinceName;
    }

    public long getTehsilId() {
        return tehsilId;
    }

    public String getTehsilName() {
        return tehsilName;
    }

    public long getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setFatherAlive(long fatherAlive) {
        this.fatherAlive = fatherAlive;
    }

    public void setFatherCnic(String fatherCnic) {
        this.fatherCnic = fatherCnic;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setTehsilId(long tehsilId) {
        this.tehsilId = tehsilId;
    }

    public void setTehsilName(String tehsilName) {
        this.tehsilName = tehsilName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
