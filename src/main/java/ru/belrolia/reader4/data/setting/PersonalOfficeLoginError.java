/*
 * Gson model for one login error entry with status, code and title strings; these entries fill
 * PersonalOfficeLoginErrors.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalOfficeLoginError implements Serializable {

    private static final long serialVersionUID = -12193244811623996L;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("title")
    @Expose
    private String title;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {

        // status is read without a null check, so it must be present. A null code or title adds 0
        // before the next multiply by 31.
        int result = status.hashCode();
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
