/*
 * Implements TagEntityDao with Room over the `tag` table of seven text columns. The constructor
 * builds two statement adapters once, and every write runs through one of them inside its own
 * transaction. Each read acquires a pooled RoomSQLiteQuery, binds its argument, runs it through
 * DBUtil.query and maps rows into TagEntity. The cursor is closed and the query released in
 * finally, so the pooled query goes back even when mapping throws. Every call first asserts that
 * it is not running inside a suspending transaction.
 */
package ru.belrolia.reader5.data.tag;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TagEntityDao_Impl implements TagEntityDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTagEntity;
    private final EntityInsertionAdapter __insertionAdapterOfTagEntity;

    /**
     * This DAO needs no type converters; TagEntityDatabase_Impl puts this empty list in its
     * converter map.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public TagEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the entity fields to positions 1 to 7, in the same order as the column list in
        // createQuery. A null field is bound as SQL NULL. tag_id is NOT NULL with no default, so a
        // null id makes the insert fail.
        this.__insertionAdapterOfTagEntity = new EntityInsertionAdapter(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bind(supportSQLiteStatement, (TagEntity) entity);
            }

            // Each position must match its column: 1 is tag_id, 4 is title, 7 is url. Swapping two
            // binds would store values in the wrong columns without any error.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TagEntity tagEntity) {
                if (tagEntity.getTag_id() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, tagEntity.getTag_id());
                }
                if (tagEntity.getIssuer() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, tagEntity.getIssuer());
                }
                if (tagEntity.getType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, tagEntity.getType());
                }
                if (tagEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, tagEntity.getTitle());
                }
                if (tagEntity.getSubtitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, tagEntity.getSubtitle());
                }
                if (tagEntity.getGroup() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, tagEntity.getGroup());
                }
                if (tagEntity.getUrl() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, tagEntity.getUrl());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row with the same tag_id is replaced as a whole, so insert
                // also works as an upsert.
                return "INSERT OR REPLACE INTO `tag` (`tag_id`,`issuer`,`type`,`title`,`subtitle`,`group`,`url`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Deletion matches on the primary key only, so every field except tag_id is ignored.
        this.__deletionAdapterOfTagEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bind(supportSQLiteStatement, (TagEntity) entity);
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, TagEntity tagEntity) {
                if (tagEntity.getTag_id() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, tagEntity.getTag_id());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tag` WHERE `tag_id` = ?";
            }
        };
    }

    @Override // ru.belrolia.reader5.data.tag.TagEntityDao
    public void insert(final TagEntity tag) {
        // Room rejects a blocking call made from inside a coroutine transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTagEntity.insert(tag);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.belrolia.reader5.data.tag.TagEntityDao
    public void delete(final TagEntity tag) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle reports how many rows it affected; that count is dropped here, so deleting an
            // id that is not stored is a silent no-op.
            this.__deletionAdapterOfTagEntity.handle(tag);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.belrolia.reader5.data.tag.TagEntityDao
    public TagEntity findById(String top) {
        // The second argument declares one bind slot, and the query comes from Room's shared pool.
        RoomSQLiteQuery ll = RoomSQLiteQuery.acquire("SELECT * FROM tag WHERE tag_id = ? LIMIT 1", 1);
        if (top == null) {
            // In SQL, `tag_id = NULL` is never true, so a null id always returns null.
            ll.bindNull(1);
        } else {
            ll.bindString(1, top);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, ll, false, null);
        try {
            // Columns are looked up by name because SELECT * follows the table's column order. A
            // missing column throws here.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "tag_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "issuer");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "subtitle");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "group");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "url");
            TagEntity top2 = null;
            // LIMIT 1 gives at most one row. An empty cursor leaves the result null.
            if (query.moveToFirst()) {
                top2 = new TagEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
            }
            return top2;
        } finally {
            query.close();
            ll.release();
        }
    }

    @Override // ru.belrolia.reader5.data.tag.TagEntityDao
    public TagEntity findByUrl(String top) {
        // index_tag_url is not unique and the query has no ORDER BY, so if several rows share a
        // url, which one is returned is not fixed.
        RoomSQLiteQuery ll = RoomSQLiteQuery.acquire("SELECT * FROM tag WHERE url = ? LIMIT 1", 1);
        if (top == null) {
            ll.bindNull(1);
        } else {
            ll.bindString(1, top);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, ll, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "tag_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "issuer");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "subtitle");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "group");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "url");
            TagEntity top2 = null;
            if (query.moveToFirst()) {
                top2 = new TagEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
            }
            return top2;
        } finally {
            query.close();
            ll.release();
        }
    }

    @Override // ru.belrolia.reader5.data.tag.TagEntityDao
    public List<TagEntity> getAll() {
        // Explicit aliases fix the column order, which lets getAll read by position 0 to 6 without
        // any name lookup.
        RoomSQLiteQuery ll = RoomSQLiteQuery.acquire("SELECT `tag`.`tag_id` AS `tag_id`, `tag`.`issuer` AS `issuer`, `tag`.`type` AS `type`, `tag`.`title` AS `title`, `tag`.`subtitle` AS `subtitle`, `tag`.`group` AS `group`, `tag`.`url` AS `url` FROM tag", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, ll, false, null);
        try {
            // The list is presized to the row count. An empty table gives an empty list, not null.
            ArrayList<TagEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Positions 0 to 6 follow the select list: 0 is tag_id, 6 is url.
                arrayList.add(new TagEntity(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6)));
            }
            return arrayList;
        } finally {
            query.close();
            ll.release();
        }
    }
}
