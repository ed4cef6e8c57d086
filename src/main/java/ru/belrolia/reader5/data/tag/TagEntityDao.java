/*
 * Declares the operations on the tag table: lookup by id or url, full listing, insert and delete.
 */
package ru.belrolia.reader5.data.tag;

import java.util.List;

public interface TagEntityDao {
    public void delete(TagEntity tagEntity);

    public TagEntity findById(String id);

    public TagEntity findByUrl(String url);

    public List<TagEntity> getAll();

    public void insert(TagEntity tagEntity);
}
