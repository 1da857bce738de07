/*
 * Maps a reply carrying only the shared Response, TokenId and Message keys into a code, a token
 * and a message, with plain getters and setters over the public fields.
 */
package app.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultResponse implements Serializable{


    /**
     * An int, so a reply without the Response key yields 0 instead of null.
     */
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
