/*
 * Stores URL query parameters as two parallel arrays, where names[i] pairs with values[i]. addArgs
 * grows both arrays, and equals and hashCode compare them element by element.
 */
package ru.belrolia.reader4.data.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class UrlQueryArgs implements Serializable {
    private static final long serialVersionUID = -5057206438170727153L;
    private String[] names;
    private String[] values;

    public UrlQueryArgs(String[] names, String[] values) {
        this.names = names;
        this.values = values;
    }

    /**
     * Does nothing unless both lists are non-empty and of equal size. Otherwise the old entries
     * are appended to the caller's lists, which change in place, so the new pairs come first:
     * names [a] plus [b, c] become [b, c, a].
     */
    public void addArgs(ArrayList<String> names, ArrayList<String> values) {
        if (names == null || names.isEmpty() || values == null || values.isEmpty() || values.size() != names.size()) {
            return;
        }
        if (this.names != null && this.names.length > 0) {
            names.addAll(Arrays.asList(this.names));
        }
        String[] result = new String[names.size()];
        names.toArray(result);
        this.names = result;

        if (this.values != null && this.values.length > 0) {
            values.addAll(Arrays.asList(this.values));
        }
        result = new String[values.size()];
        values.toArray(result);
        this.values = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UrlQueryArgs that = (UrlQueryArgs) o;

        // Arrays.equals checks length and order, so the same pairs in another order are unequal.
        if (!Arrays.equals(names, that.names)) return false;
        return Arrays.equals(values, that.values);

    }

    public String[] getNames() {
        return names;
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(names);
        result = 31 * result + Arrays.hashCode(values);
        return result;
    }
}
