/*
 * One row of tags in a tags block, with helpers that measure the row in characters.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class TagRow implements Serializable {

    private ArrayList<TagItem> tags;

    public TagRow() {
        tags = new ArrayList<>();
    }

    public void addTag(TagItem pTag) {
        tags.add(pTag);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TagRow tagRow = (TagRow) o;

        return Objects.equals(tags, tagRow.tags);
    }

    /**
     * Sums the title lengths; an empty row gives 0.
     */
    public int getLength() {
        int result = 0;
        for (TagItem i : tags) {
            result += i.getTitle().length();
        }

        return result;
    }

    /**
     * Adds one space between each pair of tags and one at each end, e.g. titles "ab" and "cde"
     * give 2 + 1 + 3 = 8 spaces... rather 3 spaces plus 5 letters = 8.
     */
    public int getLengthWithSpaceLeftRight() {
        int result = 0;

        if (!tags.isEmpty()) {
            result = tags.size() + 1;
        }

        for (TagItem i : tags) {
            result += i.getTitle().length();
        }

        return result;
    }

    public int getNumberTags() {
        return tags.size();
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 to size minus one.
     */
    public TagItem getTag(int position) {
        return tags.get(position);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tags);
    }
}
