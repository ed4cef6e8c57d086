/*
 * Gson model for one error entry with status, title and detail strings; these entries fill the
 * errors list of PersonalOfficeDownloadProfileErrors.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalOfficeDownloadProfileError implements Serializable {

    private static final long serialVersionUID = -12193244811623996L;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("detail")
    @Expose
    private String detail;

    public String getDetail() {
        return detail;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {

        // status is read without a null check, so it must be present; a null detail or title adds
        // 0. Fields are folded in the order status, detail, title.
        int result = status.hashCode();
        result = 31 * result + (detail != null ? detail.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
