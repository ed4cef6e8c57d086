/*
 * Gson model whose JSON "user" object becomes a PersonalOfficeDownloadProfile.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalOfficeDownloadProfileResponse implements Serializable {
    private static final long serialVersionUID = -12193244811623997L;

    @SerializedName("user")
    @Expose
    private PersonalOfficeDownloadProfile profile;

    public PersonalOfficeDownloadProfile getProfile() {
        return profile;
    }
    @Override
    public int hashCode() {
        // The hash is the profile's own hash. A response with no "user" object leaves profile
        // null, and this line throws.
        int result = profile.hashCode();
        return result;
    }
}
