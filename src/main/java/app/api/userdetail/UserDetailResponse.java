/*
 * Maps a reply with the shared Response, TokenId and Message keys, plus a nested User object that
 * Gson turns into a UserDetail. The accessors only read and write the public fields.
 */
package app.api.userdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetailResponse implements Serializable{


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
     * Null when the reply has no User key, so callers should check it before reading the user's
     * fields.
     */
    @SerializedName(value = "User")
    @Expose
    public UserDetail user;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUser(UserDetail user) {
        this.user = user;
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

    public UserDetail getUser() {
        return user;
    }
}
