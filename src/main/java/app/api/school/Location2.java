/*
 * Models one location with an id, a name and a parent id, read from the ID, NAME and PARENT_ID
 * keys. Two instances are equal when all three fields match, hashCode mixes the same three fields,
 * and toString returns just the name, which is null when the name is unset.
 */
package app.api.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Location2 implements Serializable {

    @SerializedName(value = "ID")
    @Expose
    public int locationId;

    @SerializedName(value = "NAME")
    @Expose
    public String name;

    @SerializedName(value = "PARENT_ID")
    @Expose
    public int parentId;

    /**
     * Only direct calls run this constructor; Gson builds parsed instances without calling it,
     * because no no-argument constructor exists.
     */
    public Location2(int locationId, String name, int parentId)
    {
        this.locationId=locationId;
        this.name=name;
        this.parentId=parentId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getParentId() {
        return parentId;
    }

    @Override

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a subclass instance never equals a Location2, even
        // with equal fields.
        if (Location2.class != obj.getClass())
            return false;
        Location2 other = (Location2) obj;
        if (this.locationId != other.locationId)
            return false;
        if (this.parentId != other.parentId)
            return false;
        if (this.name == null) {
            if (other.name != null)
                return false;
        }
        else if (!this.name.equals(other.name))
            return false;
        return true;
    }

    @Override

    public int hashCode()
    {
        // Example: id 1, parent 0 and a null name give 31*1+1=32, then 31*32+0=992, then
        // 31*992+0=30752. Changing a field through a setter after the object is added to a hash
        // set or map breaks later lookups.
        int prime = 31;
        int result = 1;
        result = prime * result + this.locationId;
        result = prime * result + this.parentId;
        result = prime * result
                + ((this.name == null) ? 0 : this.name.hashCode());
        return result;
    }

    @Override

    public String toString() {
        return getName();
    }
}
