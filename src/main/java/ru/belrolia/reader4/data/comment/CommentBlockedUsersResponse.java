/*
 * Wraps the list of blocked users that Gson reads from the users key of a response.
 */
package ru.belrolia.reader4.data.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentBlockedUsersResponse implements Serializable {
    private static final long serialVersionUID = -12193244811623995L;
    @Expose
    @SerializedName("users")
    private List<CommentBlockedUserResponse> users;

    public List<CommentBlockedUserResponse> getUsers() {
        return users;
    }

    /**
     * The hash comes from the list, which combines each user's hashCode in order.
     */
    @Override
    public int hashCode() {
        return users.hashCode();
    }
}
