/*
 * Carries one citizen record parsed from JSON, with each field bound by @SerializedName to an
 * upper-case key such as CITIZEN_NUMBER or MOTHER_CNIC. The accessors only read and write those
 * public fields. Dates and identifiers stay as strings exactly as sent, so no format is checked or
 * parsed here.
 */
package app.api.citizen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CitizenRecord implements Serializable{

    @SerializedName(value = "CITIZEN_NUMBER")
    @Expose
    public String citizenNumber;

    @SerializedName(value = "GENDER")
    @Expose
    public String gender;

    /**
     * Kept as raw text, so callers that need a date must parse it themselves; a missing key leaves
     * it null.
     */
    @SerializedName(value = "DATE_OF_BIRTH")
    @Expose
    public String dateOfBirth;

    @SerializedName(value = "NAME")
    @Expose
    public String name;

    @SerializedName(value = "MOTHER_NAME")
    @Expose
    public String motherName;

    @SerializedName(value = "MOTHER_CNIC")
    @Expose
    public String motherCnic;

    /**
     * The two counts are primitives, so a missing TOTAL_COUNTS or MAX_COUNTS key reads as 0 rather
     * than null, and a caller cannot tell an absent value from a real zero.
     */
    @SerializedName(value = "TOTAL_COUNTS")
    @Expose
    public int totalCounts;

    @SerializedName(value = "MAX_COUNTS")
    @Expose
    public int maxCounts;

    @SerializedName(value = "STATUS")
    @Expose
    public String status;

    @SerializedName(value = "MESSAGE")
    @Expose
    public String message;

    public String getCitizenNumber() {
        return citizenNumber;
    }

    public void setMaxCounts(int maxCounts) {
        this.maxCounts = maxCounts;
    }

    public void setCitizenNumber(String citizenNumber) {
        this.citizenNumber = citizenNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setTotalCounts(int totalCounts) {
        this.totalCounts = totalCounts;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getMaxCounts() {
        return maxCounts;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMotherCnic(String motherCnic) {
        this.motherCnic = motherCnic;
    }

    public String getMotherCnic() {
        return motherCnic;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalCounts() {
        return totalCounts;
    }
}
