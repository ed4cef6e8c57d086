/*
 * Stores and reads two kinds of reaction rows in a Room database: article-level rows in
 * reaction_data and comment-level rows in comment_reaction_data. The constructor builds one
 * insertion adapter and one shared DELETE statement per table, all on the same RoomDatabase. The
 * write methods run an adapter inside a transaction, and the lookup methods run a one-row SELECT
 * by key and map the row to an entity by column name. Each of the four methods first calls
 * assertNotSuspendingTransaction, so they run as blocking calls outside any suspending Room
 * transaction.
 */
package com;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class ReactionDaoImpl implements ReactionDao {
    /**
     * Every adapter, shared statement and query below is built on this database, so its
     * transactions cover their writes.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfReactionsEntity;
    public final EntityInsertionAdapter __insertionAdapterOfReactionEntity;
    /**
     * Each shared statement is compiled once and reused; executing either one removes every row of
     * its table, since neither DELETE has a WHERE clause.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteReactionData;
    public final SharedSQLiteStatement __preparedStmtOfDeleteCommentReactionData;

    public ReactionDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReactionsEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite delete any existing row that conflicts on a unique or
                // primary key before inserting this one, so storing an entity with the same key
                // overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `reaction_data` (`id`,`complex_article_id`,`article_id`,`issuer`,`article_url`,`reactions_json`,`selected_reactions`,`last_update`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Room hands the entity over as Object; the cast throws ClassCastException if
                // anything other than a ReactionsEntity goes through this adapter.
                bindEntity(statement, (ReactionsEntity) value);
            }

            public void bindEntity(SupportSQLiteStatement statement, ReactionsEntity value) {
                // Placeholder indexes follow the column list above, from 1 for id through 8 for
                // last_update. Each nullable field is bound as SQL NULL when absent, because
                // unboxing a null id for bindLong would throw a NullPointerException.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }

                if (value.getComplexArticleId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getComplexArticleId());
                }

                if (value.getArticleId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getArticleId());
                }

                if (value.getIssuer() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getIssuer());
                }

                if (value.getArticleUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getArticleUrl());
                }
                if (value.getReactionsJson() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getReactionsJson());
                }

                // selected_reactions and last_update are bound without a null check; findEntry
                // reads them back with getInt and getLong.
                statement.bindLong(7, value.getSelectedReaction());

                statement.bindLong(8, value.getLastUpdate());
            }
        };
        this.__insertionAdapterOfReactionEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Column order differs from reaction_data: issuer comes before article_id, and
                // bindEntity below follows this order, so index 3 is issuer and 4 is article_id.
                return "INSERT OR REPLACE INTO `comment_reaction_data` (`id`,`complex_comment_id`,`issuer`,`article_id`,`comment_id`,`selected_reactions`,`last_update`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (ReactionEntity) value);
            }

            // Same null-to-NULL binding rule as the reaction_data adapter, over seven
            // placeholders.
            public void bindEntity(SupportSQLiteStatement statement, ReactionEntity value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }

                if (value.getComplexCommentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getComplexCommentId());
                }

                if (value.getIssuer() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getIssuer());
                }

                if (value.getArticleId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getArticleId());
                }

                if (value.getCommentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCommentId());
                }

                // Selected reactions at index 6 and last update at 7 fill the last two
                // placeholders, both without a null check.
                statement.bindLong(6, value.getSelectedReactions());

                statement.bindLong(7, value.getLastUpdate());
            }
        };
        this.__preparedStmtOfDeleteReactionData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from reaction_data";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteCommentReactionData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from comment_reaction_data";
                return _query;
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void store(final ReactionsEntity entry) {
        // Throws if called from inside a suspending Room transaction, before any write starts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back; the finally also ensures the transaction never stays open.
        try {
            this.__insertionAdapterOfReactionsEntity.insert(entry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(final ReactionEntity entry) {
        // Same transaction pattern as store, using the comment_reaction_data adapter.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfReactionEntity.insert(entry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ReactionsEntity findEntry(final String complexArticleId) {
        // LIMIT 1 caps the result at one row; with no ORDER BY, SQLite chooses which row comes
        // back when several share the key.
        final String _sql = "SELECT * from reaction_data WHERE complex_article_id = ? LIMIT 1";
        // The statement comes from Room's shared pool with one argument slot and must be released
        // after use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key is bound as NULL, and complex_article_id = NULL is never true in SQL, so
        // findEntry(null) returns null even if rows with a NULL key exist.
        if (complexArticleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, complexArticleId);
        }
        this.__db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are looked up by name, so SELECT * may return columns in any order; a
            // missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfComplexArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "complex_article_id");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
            final int _cursorIndexOfIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "issuer");
            final int _cursorIndexOfArticleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "article_url");
            final int _cursorIndexOfReactionsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_json");
            final int _cursorIndexOfSelectedReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_reactions");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
            final ReactionsEntity _result;
            // moveToFirst is false when no row matched, and the method then returns null instead
            // of an entity.
            if (_cursor.moveToFirst()) {
                final Long _tmpId;
                // Nullable columns are checked with isNull first, because getLong and getString
                // cannot return a Java null for SQL NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpComplexArticleId;
                if (_cursor.isNull(_cursorIndexOfComplexArticleId)) {
                    _tmpComplexArticleId = null;
                } else {
                    _tmpComplexArticleId = _cursor.getString(_cursorIndexOfComplexArticleId);
                }
                final String _tmpArticleId;
                if (_cursor.isNull(_cursorIndexOfArticleId)) {
                    _tmpArticleId = null;
                } else {
                    _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                }
                final String _tmpIssuer;
                if (_cursor.isNull(_cursorIndexOfIssuer)) {
                    _tmpIssuer = null;
                } else {
                    _tmpIssuer = _cursor.getString(_cursorIndexOfIssuer);
                }
                final String _tmpArticleUrl;
                if (_cursor.isNull(_cursorIndexOfArticleUrl)) {
                    _tmpArticleUrl = null;
                } else {
                    _tmpArticleUrl = _cursor.getString(_cursorIndexOfArticleUrl);
                }
                final String _tmpReactionsJson;
                if (_cursor.isNull(_cursorIndexOfReactionsJson)) {
                    _tmpReactionsJson = null;
                } else {
                    _tmpReactionsJson = _cursor.getString(_cursorIndexOfReactionsJson);
                }
                final int _tmpSelectedReaction;
                // Read without an isNull check, matching the unchecked binding in the insert
                // adapter.
                _tmpSelectedReaction = _cursor.getInt(_cursorIndexOfSelectedReaction);
                final long _tmpLastUpdate;
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                // Arguments follow the reaction_data column order used by the insert adapter.
                _result = new ReactionsEntity(_tmpId, _tmpComplexArticleId, _tmpArticleId, _tmpIssuer, _tmpArticleUrl, _tmpReactionsJson, _tmpSelectedReaction, _tmpLastUpdate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including a mapping exception, so the cursor is closed and the
            // pooled statement returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ReactionEntity findReaction(final String complexCommentId) {
        // Mirrors findEntry for comment_reaction_data keyed by complex_comment_id; a null key
        // likewise matches no row.
        final String _sql = "SELECT * from comment_reaction_data WHERE complex_comment_id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (complexCommentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, complexCommentId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Lookups by name follow the comment table's column order, with issuer before
            // article_id.
            final int _cursorIndexOfComplexCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "complex_comment_id");
            final int _cursorIndexOfIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "issuer");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
            final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
            final int _cursorIndexOfSelectedReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_reactions");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
            final ReactionEntity _result;
            if (_cursor.moveToFirst()) {
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpComplexCommentId;
                if (_cursor.isNull(_cursorIndexOfComplexCommentId)) {
                    _tmpComplexCommentId = null;
                } else {
                    _tmpComplexCommentId = _cursor.getString(_cursorIndexOfComplexCommentId);
                }
                final String _tmpIssuer;
                if (_cursor.isNull(_cursorIndexOfIssuer)) {
                    _tmpIssuer = null;
                } else {
                    _tmpIssuer = _cursor.getString(_cursorIndexOfIssuer);
                }
                final String _tmpArticleId;
                if (_cursor.isNull(_cursorIndexOfArticleId)) {
                    _tmpArticleId = null;
                } else {
                    _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                }
                final String _tmpCommentId;
                if (_cursor.isNull(_cursorIndexOfCommentId)) {
                    _tmpCommentId = null;
                } else {
                    _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
                }
                final int _tmpSelectedReactions;
                _tmpSelectedReactions = _cursor.getInt(_cursorIndexOfSelectedReactions);
                final long _tmpLastUpdate;
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                // Argument order (id, complex comment id, issuer, article id, comment id,
                // selections, last update) matches the insert order of the comment adapter.
                _result = new ReactionEntity(_tmpId, _tmpComplexCommentId, _tmpIssuer, _tmpArticleId, _tmpCommentId, _tmpSelectedReactions, _tmpLastUpdate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to the pool, even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
