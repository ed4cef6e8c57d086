/*
 * A read-only holder for response metadata: a count and three string IDs. Nothing in the class
 * assigns the fields, so they stay 0 or null unless they are filled reflectively, as
 * deserialization does.
 */
package ru.belrolia.reader4.relap.model;

import java.io.Serializable;

public class Meta implements Serializable {

    private static final long serialVersionUID = -3017553331380764283L;
    private int count;

    private String entity_id;

    private String rgid;

    private String rid;

    public int getCount() {
        return count;
    }

    public String getEntityId() {
        return entity_id;
    }

    public String getRgid() {
        return rgid;
    }

    public String getRid() {
        return rid;
    }

}
