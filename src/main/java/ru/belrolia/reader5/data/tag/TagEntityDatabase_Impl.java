/*
 * Room database holding the single `tag` table. createOpenHelper wires a RoomOpenHelper whose
 * delegate does several jobs: it creates the schema, drops it on a destructive migration, passes
 * lifecycle events to registered callbacks, and checks the table on disk against the expected
 * shape. tagDataDao lazily creates one TagEntityDao_Impl per database and shares it.
 * clearAllTables empties the table, checkpoints the write-ahead log and, when no transaction is
 * open, vacuums.
 */
package ru.belrolia.reader5.data.tag;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TagEntityDatabase_Impl extends TagEntityDatabase {
    /**
     * volatile lets the unsynchronized fast-path read in tagDataDao see a fully built DAO.
     */
    private volatile TagEntityDao _tagEntityDao;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning no shadow tables and no views, so the tracker watches only
        // "tag".
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "tag");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // tag_id is the NOT NULL primary key. The non-unique url index is what findByUrl
                // searches on.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`tag_id` TEXT NOT NULL, `issuer` TEXT, `type` TEXT, `title` TEXT, `subtitle` TEXT, `group` TEXT, `url` TEXT, PRIMARY KEY(`tag_id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_url` ON `tag` (`url`)");
                // Room keeps an identity hash in this table, and the value written here must equal
                // the first hash passed to RoomOpenHelper. Any schema change has to update both
                // places.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '820832e1698646815083c79fb6d62902')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only `tag` is dropped, and each registered callback is told about the
                // destructive migration.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tag`");
                if (TagEntityDatabase_Impl.this.mCallbacks != null) {
                    int size = TagEntityDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TagEntityDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (TagEntityDatabase_Impl.this.mCallbacks != null) {
                    int size = TagEntityDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TagEntityDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and the invalidation tracker initialized before any
                // callback runs, so callbacks see a ready database.
                TagEntityDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                TagEntityDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (TagEntityDatabase_Impl.this.mCallbacks != null) {
                    int size = TagEntityDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TagEntityDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column gives a name, a type, a not-null flag and a primary-key position.
                // Only tag_id is not-null, at key position 1; every other column is nullable with
                // key position 0.
                HashMap hashMap = new HashMap(7);
                hashMap.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 1, null, 1));
                hashMap.put("issuer", new TableInfo.Column("issuer", "TEXT", false, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                hashMap.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, 1));
                hashMap.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Expects one non-unique ascending index on url, matching the CREATE INDEX in
                // createAllTables.
                hashSet2.add(new TableInfo.Index("index_tag_url", false, Arrays.asList("url"), Arrays.asList("ASC")));
                TableInfo expected = new TableInfo("tag", hashMap, hashSet, hashSet2);
                TableInfo found = TableInfo.read(supportSQLiteDatabase, "tag");
                // On any mismatch in columns, keys or indices, the result carries both table
                // descriptions and reports failure, so the open fails.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "tag(ru.belrolia.reader5.data.tag.TagEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "820832e1698646815083c79fb6d62902", "fc128b23b275a49bb0ee1e655abf1d50")).build();
        // The helper itself comes from the factory given in the configuration.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Each DAO class maps to the converters it needs; here that list is empty.
        hashMap.put(TagEntityDao.class, TagEntityDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // ru.belrolia.reader5.data.tag.TagEntityDatabase
    public TagEntityDao tagDataDao() {
        TagEntityDao tagEntityDao;
        // Fast path with no locking once the DAO exists.
        if (this._tagEntityDao != null) {
            return this._tagEntityDao;
        }
        // The second check under the lock keeps two racing threads from each building a DAO.
        synchronized (this) {
            if (this._tagEntityDao == null) {
                this._tagEntityDao = new TagEntityDao_Impl(this);
            }
            tagEntityDao = this._tagEntityDao;
        }
        return tagEntityDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `tag`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so the WAL checkpoint happens even when the delete failed.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
            // transaction, that transaction is still open, so the vacuum is skipped.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
