/*
 * Describes one school from JSON, with a numeric WET_CODE and the EMIS, SCHOOLNAME and ADDRESS
 * strings. The getters and setters only pass the public fields through.
 */
package app.api.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class School implements Serializable {

    /**
     * Held as a long so that large codes fit; a missing WET_CODE key leaves it at 0.
     */
    @SerializedName(value = "WET_CODE")
    @Expose
    public long wetCode;

    @SerializedName(value = "EMIS")
    @Expose
    public String emis;

    @SerializedName(value = "SCHOOLNAME")
    @Expose
    public String schoolName;

    @SerializedName(value = "ADDRESS")
    @Expose
    public String address;

    public String getAddress() {
        return address;
    }

    public void setWetCode(long wetCode) {
        this.wetCode = wetCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmis() {
        return emis;
    }

    public void setEmis(String emis) {
        this.emis = emis;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public long getWetCode() {
        return wetCode;
    }
}
