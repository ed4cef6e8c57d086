/*
 * Holds one blocked user read by Gson, mapping the JSON keys id and displayName onto userId and
 * name; the class has only getters, so its fields are filled by deserialization.
 */
package ru.belrolia.reader4.data.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentBlockedUserResponse implements Serializable {
    private static final long serialVersionUID = -12193244811623996L;
    @Expose
    @SerializedName("id")
    private String userId;
    @Expose
    @SerializedName("displayName")
    private String name;

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Starts from userId's hash, then folds in name with the 31 multiplier; a null name adds 0.
     */
    @Override
    public int hashCode() {
        int result = userId.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
