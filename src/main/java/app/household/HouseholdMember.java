/*
 * Holds one member entry that Gson parses from uppercase keys such as "HHR_ID" and "FULL_NAME".
 * Every field is a plain public value with a matching getter and setter, and no method checks or
 * relates them.
 */
package app.household;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HouseholdMember implements Serializable {

    /**
     * hhrId is a boxed Long, so an absent or null "HHR_ID" stays null rather than 0. Unboxing it
     * into a long or using it in arithmetic then throws NullPointerException.
     */
    @Expose @SerializedName("HHR_ID")
    public Long hhrId;
    @Expose @SerializedName("FULL_NAME")
    public String fullName;
    @Expose @SerializedName("GENDER")
    public String gender;
    @Expose @SerializedName("REGISTRATION_STATUS")
    public String registrationStatus;
    /**
     * The date of birth is kept as the raw JSON text, and no format is parsed or checked here.
     */
    @Expose @SerializedName("DOB")
    public String dob;
    /**
     * A primitive int, so a missing or null key leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @Expose @SerializedName("IS_VERIFIED_BY_NADRA")
    public int verifiedByNadra;


    public String getDob() {
        return dob;
    }

    public int getVerifiedByNadra() {
        return verifiedByNadra;
    }

    public void setVerifiedByNadra(int verifiedByNadra) {
        this.verifiedByNadra = verifiedByNadra;
    }

    public void setHhrId(Long hhrId) {
        this.hhrId = hhrId;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public Long getHhrId() {
        return hhrId;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }
}
