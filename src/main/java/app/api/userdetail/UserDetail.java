/*
 * Holds a user's stored details from the USER_ID, MOTHER_NAME, MOTHER_CNIC and MOBILE_NUMBER keys;
 * UserDetailResponse nests it under its User key.
 */
package app.api.userdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetail  implements Serializable{

    /**
     * An int, so a missing USER_ID key reads as 0.
     */
    @SerializedName(value = "USER_ID")
    @Expose
    public int userId;

    @SerializedName(value = "MOTHER_NAME")
    @Expose
    public String motherName;

    @SerializedName(value = "MOTHER_CNIC")
    @Expose
    public String motherCnic;

    /**
     * Kept as a string, so any leading zero or plus sign in the number stays as sent; no format
     * check happens here.
     */
    @SerializedName(value = "MOBILE_NUMBER")
    @Expose
    public String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMotherCnic() {
        return motherCnic;
    }

    public void setMotherCnic(String motherCnic) {
        this.motherCnic = motherCnic;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public int getUserId() {
        return userId;
    }


}
