/*
 * Receives a login reply from JSON with the same Response, TokenId and Message keys as the other
 * replies, plus a UserId. The accessors only read and write the public fields.
 */
package app.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponse implements Serializable{
    @SerializedName("Response")
    @Expose
    public int responseCode;

    @SerializedName("TokenId")
    @Expose
    public String tokenId;

    @SerializedName("Message")
    @Expose
    public String message;

    /**
     * Held as an int here, while UserResponse keeps its user id as a long. A JSON UserId beyond
     * the int range fails parsing instead of being cut down.
     */
    @SerializedName("UserId")
    @Expose
    public int userId;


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

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public int getUserId() {
        return userId;
    }
}
