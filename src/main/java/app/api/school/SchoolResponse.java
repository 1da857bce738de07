/*
 * Maps a reply with a Response code and a lower-case school array into an int and a list of School
 * objects; the key is exactly school, so a differently cased key is not matched. A missing array
 * leaves the list null.
 */
package app.api.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SchoolResponse implements Serializable {

    @SerializedName(value = "Response")
    @Expose
    public int responseCode;

    @SerializedName(value = "school")
    @Expose
    public ArrayList<School> schools;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSchools(ArrayList<School> schools) {
        this.schools = schools;
    }

    public ArrayList<School> getSchools() {
        return schools;
    }
}
