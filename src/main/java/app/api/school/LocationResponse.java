/*
 * Maps a reply holding a Response code and a Location array into an int and a list of Location2
 * objects. A reply without the Location key leaves the list null rather than empty, so callers
 * must check it before iterating.
 */
package app.api.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LocationResponse implements Serializable {

    @SerializedName(value = "Response")
    @Expose
    public int responseCode;

    @SerializedName(value = "Location")
    @Expose
    public ArrayList<Location2> locations;

    public ArrayList<Location2> getLocations() {
        return locations;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setLocations(ArrayList<Location2> locations) {
        this.locations = locations;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
