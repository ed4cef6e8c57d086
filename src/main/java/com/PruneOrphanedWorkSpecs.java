/*
 * Room callback that runs each time the database opens. It deletes workspec rows in states 2, 3 or
 * 5 whose enqueue time plus retention lies more than a day before now. A row is kept while any
 * dependency row names it as prerequisite of work outside those states. The delete runs in a
 * single transaction.
 */
package com;

import androidx.room.RoomDatabase;

/**
 * 打开数据库时清理超过保留时长的工作规范。
 */
public final class PruneOrphanedWorkSpecs extends RoomDatabase.Callback {
    public static final PruneOrphanedWorkSpecs INSTANCE = new PruneOrphanedWorkSpecs();

    @Override
    public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(db, "db");
        super.onOpen(db);
        db.beginTransaction();
        try {
            db.execSQL(getPruneQuery());
            // Without this call, endTransaction rolls the delete back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final long getCutoffTimeMillis() {
        // For example, at a current time of 172800000 ms the cutoff is 86400000 ms, one day
        // earlier.
        return System.currentTimeMillis() - java.util.concurrent.TimeUnit.DAYS.toMillis(1);
    }

    public final String getPruneQuery() {
        // The cutoff is concatenated in as a literal, so the query text differs on each call.
        return "DELETE FROM workspec WHERE state IN (2, 3, 5)"
                + " AND (last_enqueue_time + minimum_retention_duration) < " + getCutoffTimeMillis()
                + " AND (SELECT COUNT(*)=0 FROM dependency WHERE"
                + "     prerequisite_id=id AND"
                + "     work_spec_id NOT IN"
                + "         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
    }
}
