/*
 * Gson-mapped body of the informer object with its breaking and online arrays. Neither field has
 * an initializer, so a missing key leaves its getter returning null. The getters return the stored
 * list itself, not a copy.
 */
package ru.belrolia.reader5.data.informer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class InformerIncomeData {

    @Expose
    @SerializedName("breaking")
    private List<Breaking> breaking;
    @Expose
    @SerializedName("online")
    private List<Online> online;

    public final List<Breaking> getBreaking() {
        return this.breaking;
    }

    public final List<Online> getOnline() {
        return this.online;
    }

    public final void setBreaking(List<Breaking> list) {
        this.breaking = list;
    }

    public final void setOnline(List<Online> list) {
        this.online = list;
    }
}
