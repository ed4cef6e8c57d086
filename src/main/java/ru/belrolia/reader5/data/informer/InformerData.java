/*
 * Serializable holder of breaking and online lists that start as empty mutable lists instead of
 * null. The setters replace the list reference outright.
 */
package ru.belrolia.reader5.data.informer;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.List;

public final class InformerData implements Serializable {

    private List<Breaking> breaking;
    private List<Online> online;

    public InformerData() {
        // Starting with empty mutable lists lets callers add items straight away without a null
        // check.
        this.breaking = CollectionsKt.mutableListOf(new Breaking[0]);
        this.online = CollectionsKt.mutableListOf(new Online[0]);
    }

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
