/*
 * Implements SearchHistoryDao on a Room database. insert writes through a prepared insertion
 * adapter inside a transaction. getAll runs a pooled query and maps each cursor row to a
 * SearchQueryEntry.
 */
package com;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over search_suggestion_data, in the style of ReactionDaoImpl: inserts replace a row with
 * the same id, and getAll lists the queries by id.
 */
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<SearchQueryEntry> __insertionAdapterOfSearchQueryEntry;

    public SearchHistoryDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO and used by every insert.
        this.__insertionAdapterOfSearchQueryEntry = new EntityInsertionAdapter<SearchQueryEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `search_suggestion_data` (`id`,`search_query`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchQueryEntry value) {
                // Bind indexes follow the placeholders: 1 is id and 2 is search_query.
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getQuery());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final SearchQueryEntry entry) {
        // Room throws here when this is called from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSearchQueryEntry.insert(entry);
            // Without this mark, endTransaction rolls the insert back. It is skipped when insert
            // throws, so a failed insert leaves the table as it was.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<SearchQueryEntry> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_suggestion_data ORDER BY id", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Throws when the result lacks a column instead of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "search_query");
            // The list is sized from the row count, so an empty table gives an empty list, never
            // null.
            final List<SearchQueryEntry> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new SearchQueryEntry(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfQuery)));
            }
            return _result;
        } finally {
            // Runs on success and on failure: the cursor is closed and the statement goes back to
            // Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
