/*
 * Closeable handle over a SQLite database, shaped like AndroidX's support database API. It covers
 * transactions, compiled statements and SQL with or without bound arguments. It also covers cursor
 * queries, optionally with a CancellationSignal, raw queries and row updates with a conflict
 * algorithm. Path, open, read-only, write-ahead and attached-database state can be queried.
 */
package com;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabaseHandle extends Closeable {
    void beginTransaction();

    void closeHandle();

    SupportSQLiteStatement compileStatement(String sql);

    void endTransaction();

    void execSql(String sql);

    void execSqlWithArgs(String sql, Object[] bindArgs);

    List getAttachedDbs();

    String getPath();

    boolean isOpen();

    boolean isReadOnly();

    boolean isWriteAheadEnabled();

    Cursor query(SupportSQLiteQuery sqliteQuery);

    Cursor queryWithSignal(SupportSQLiteQuery sqliteQuery, CancellationSignal cancellationSignal);

    Cursor rawQuery(String query);

    void setTransactionSuccessful();

    int updateRows(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);
}
