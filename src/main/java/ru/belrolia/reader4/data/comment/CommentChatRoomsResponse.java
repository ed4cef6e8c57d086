/*
 * Wraps the list of chat rooms that Gson reads from the rooms key.
 */
package ru.belrolia.reader4.data.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentChatRoomsResponse implements Serializable {
    private static final long serialVersionUID = -12193244811623995L;

    @Expose
    @SerializedName("rooms")
    private List<CommentChatRoomResponse> mRooms;

    public List<CommentChatRoomResponse> getRooms() {
        return mRooms;
    }

    /**
     * The hash comes from the list, so it follows each room's hashCode in list order.
     */
    @Override
    public int hashCode() {
        return mRooms.hashCode();
    }
}
