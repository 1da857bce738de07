/*
 * Maps the status part of a reply, the keys Response, TokenId and Message, to an int code, a token
 * and a text; CitizenResponse nests it under its RESPONSE key. A missing Response key leaves the
 * code at 0, which cannot be told apart from a real 0.
 */
package app.api.citizen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenResponse implements Serializable{

    @SerializedName(value = "Response")
    @Expose
    public int responseCode;

    @SerializedName(value = "TokenId")
    @Expose
    public String tokenId;

    @SerializedName(value = "Message")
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
