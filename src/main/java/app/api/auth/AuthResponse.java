/*
 * Holds the reply of an authentication call as Gson maps it from JSON: the keys Response, TokenId
 * and Message fill a numeric code, a token string and a text message. The getters and setters only
 * read or replace those public fields.
 */
package app.api.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthResponse implements Serializable{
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

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setMessage(String message) {
        this.message = message;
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
