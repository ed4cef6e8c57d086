/*
 * Gson model that keeps the "token" string from a login response body.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalOfficeLoginResponse implements Serializable {
    private static final long serialVersionUID = -12193244811623994L;

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
    @Override
    public int hashCode() {
        // The hash is the token's hash; a body with no token leaves the field null, and this
        // throws.
        return token.hashCode();
    }
}
