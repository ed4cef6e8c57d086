/*
 * Gson-mapped response root holding the object under the JSON key informer. Gson leaves the field
 * null when that key is absent, so getInformer can return null.
 */
package ru.belrolia.reader5.data.informer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AnswerInformer {

    @Expose
    @SerializedName("informer")
    private InformerIncomeData informer;

    public final InformerIncomeData getInformer() {
        return this.informer;
    }

    public final void setInformer(InformerIncomeData informerIncomeData) {
        this.informer = informerIncomeData;
    }
}
