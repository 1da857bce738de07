/*
 * Maps a user reply with Response, TokenId, Message and UserId keys into a code, a token, a
 * message and a user id. The accessors only pass the public fields through.
 */
package app.api.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserResponse implements Serializable{

    @SerializedName(value = "Response")
    @Expose
    public int responseCode;

    @SerializedName(value = "TokenId")
    @Expose
    public String tokenId;

    @SerializedName(value = "Message")
    @Expose
    public String message;

    /**
     * A long, unlike the int UserId in LoginResponse and the int USER_ID in UserDetail, so ids
     * past the int range survive here but not in those types.
     */
    @SerializedName(value = "UserId")
    @Expose
    public long userId;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public long getUserId() {
        return userId;
    }


}
