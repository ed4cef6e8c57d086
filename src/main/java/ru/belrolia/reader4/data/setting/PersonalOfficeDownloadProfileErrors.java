/*
 * Gson model that maps the JSON "errors" array onto a list of PersonalOfficeDownloadProfileError
 * entries.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalOfficeDownloadProfileErrors implements Serializable {
    private static final long serialVersionUID = -12193244811623996L;

    @SerializedName("errors")
    @Expose
    private List<PersonalOfficeDownloadProfileError> errors;

    public List<PersonalOfficeDownloadProfileError> getErrors() {
        return errors;
    }

    @Override
    public int hashCode() {
        // List.hashCode combines each element's hash in order. If the errors array was missing,
        // the field stays null and this throws.
        return errors.hashCode();
    }
}
