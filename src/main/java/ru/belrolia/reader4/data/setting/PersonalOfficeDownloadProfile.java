/*
 * Gson model for a JSON "user" object. Only fields marked @Expose are bound, each under its
 * @SerializedName key. Being Serializable, it can be written out or passed between components.
 * Getters expose the id, email, display name and avatar URL. First name, last name and nickname
 * have no getters and are used only in the hash.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalOfficeDownloadProfile implements Serializable {

    private static final long serialVersionUID = -12193244811623977L;

    @SerializedName("id")
    @Expose
    private String mId;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("displayName")
    @Expose
    private String displayName;

    @SerializedName("nickname")
    @Expose
    private String nickName;

    @SerializedName("avatarUrl")
    @Expose
    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
    public String getProfileId() {
        return mId;
    }

    @Override
    public int hashCode() {
        // email is read without a null check, so hashCode throws NullPointerException if the
        // payload had no email. Each other field adds 0 when null, and each step multiplies the
        // running result by 31.
        int result = email.hashCode();
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        return result;
    }
}
