/*
 * Groups one LocationRecord with a list of HouseholdMember entries, which Gson reads and writes
 * under the keys "contactDetails" and "children".
 */
package app.household;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseholdDetails implements Serializable {

    /**
     * Both fields start as null, so a payload that lacks either key leaves that field null, and
     * callers must check before using the record or iterating the list.
     */
    @Expose @SerializedName("contactDetails")
    public LocationRecord contactDetails = null;
    @Expose @SerializedName("children")
    public ArrayList<HouseholdMember> children = null;


    public ArrayList<HouseholdMember> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<HouseholdMember> children) {
        this.children = children;
    }

    public void setContactDetails(LocationRecord contactDetails) {
        this.contactDetails = contactDetails;
    }

    public LocationRecord getContactDetails() {
        return contactDetails;
    }
}
