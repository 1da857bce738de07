/*
 * Maps a status reply's Response, TokenId and Message keys to an int code, a token and a text,
 * with getters and setters over the public fields. Absent keys leave the code at 0 and the strings
 * null.
 */
package app.api.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusResponse implements Serializable{
    @SerializedName("Response")
    @Expose
    public int responseCode;

    @SerializedName("TokenId")
    @Expose
    public String tokenId;

    @SerializedName("Message")
    @Expose
    public String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTokenId() {
        return tokenId;
    }


}
