/*
 * Pairs an integer code with a text value for Gson JSON under the keys "code" and "value", and for
 * Java serialization. The fields are public, so the accessors are only one of two ways to reach
 * them.
 */
package app.codes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodeValue implements Serializable {

    @Expose @SerializedName("code")
    public int code;
    @Expose @SerializedName("value")
    public String value;


    public CodeValue(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
