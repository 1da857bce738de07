/*
 * Wraps a lookup reply whose JSON has two nested objects. The citizen data under one key becomes a
 * CitizenRecord, and the RESPONSE object becomes a TokenResponse holding the status code, token
 * and message.
 */
package app.api.citizen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CitizenResponse implements Serializable{

    @SerializedName(value = "NADRA")
    @Expose
    public CitizenRecord nadra;

    @SerializedName(value = "RESPONSE")
    @Expose
    public TokenResponse response;

    public CitizenRecord getNadra() {
        return nadra;
    }

    public void setNadra(CitizenRecord nadra) {
        this.nadra = nadra;
    }

    public void setResponse(TokenResponse response) {
        this.response = response;
    }

    public TokenResponse getResponse() {
        return response;
    }


}
