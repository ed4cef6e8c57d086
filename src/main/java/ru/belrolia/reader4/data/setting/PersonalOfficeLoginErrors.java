/*
 * Gson model that maps the JSON "errors" array onto a list of PersonalOfficeLoginError entries.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalOfficeLoginErrors implements Serializable {
    private static final long serialVersionUID = -12193244811623995L;

    @SerializedName("errors")
    @Expose
    private List<PersonalOfficeLoginError> errors;

    public List<PersonalOfficeLoginError> getErrors() {
        return errors;
    }

    @Override
    public int hashCode() {
        // The hash comes from the list's ordered element hashes; it throws if the errors array was
        // absent.
        return errors.hashCode();
    }
}
