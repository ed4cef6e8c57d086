/*
 * Room database over three SQLite tables: reaction_data, comment_reaction_data and
 * search_suggestion_data. createOpenHelper hands Room a delegate at schema version 4 that creates,
 * drops and validates those tables and forwards lifecycle events to registered callbacks.
 * createInvalidationTracker watches the same three tables, and clearAllTables empties them in one
 * transaction. The two DAOs are created lazily, at most once each, behind double-checked locking
 * on volatile fields.
 */
package ru.belrolia.reader4.data.reaction;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.ReactionDao;
import com.ReactionDaoImpl;
import com.SearchHistoryDao;
import com.SearchHistoryDao_Impl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReactionsDatabase_Impl extends ReactionsDatabase {
  // Null until the first reactionDao call. volatile lets a thread that skips the lock still see a
  // fully built DAO.
  public volatile ReactionDao _reactionsDao;

  // Lazily filled by reactionUnitDao under the same locking scheme as _reactionsDao.
  public volatile SearchHistoryDao _searchSuggestionDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 4 is compared with the version on disk to decide whether to create, migrate or open.
    // The first string after the delegate is the identity hash, which must equal the one stored in
    // room_master_table by createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the only auto-assigned column; article_url is the only other column that may hold
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reaction_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `complex_article_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `issuer` TEXT NOT NULL, `article_url` TEXT, `reactions_json` TEXT NOT NULL, `selected_reactions` INTEGER NOT NULL, `last_update` INTEGER NOT NULL)");
        // This index is not unique, so several rows may share a complex_article_id.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reaction_data_complex_article_id` ON `reaction_data` (`complex_article_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_reaction_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `complex_comment_id` TEXT NOT NULL, `issuer` TEXT NOT NULL, `article_id` TEXT NOT NULL, `comment_id` TEXT NOT NULL, `selected_reactions` INTEGER NOT NULL, `last_update` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_comment_reaction_data_complex_comment_id` ON `comment_reaction_data` (`complex_comment_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_suggestion_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `search_query` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_suggestion_data_search_query` ON `search_suggestion_data` (`search_query`)");
        // Room reads this identity hash back on open and fails if it differs from the hash passed
        // to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62a7667c9073ab961f894ccb7f78c642')");
      }

      // Runs on a destructive migration. It must drop every table that createAllTables makes, or a
      // stale table would survive recreation. It then calls each callback's
      // onDestructiveMigration.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `reaction_data`");
        db.execSQL("DROP TABLE IF EXISTS `comment_reaction_data`");
        db.execSQL("DROP TABLE IF EXISTS `search_suggestion_data`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      // Runs once, after the tables are first created, and only forwards the event to callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the invalidation tracker is set up, so the tracker and
        // later queries use this open database; callbacks then see it fully ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migration statements run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read from the
      // live database. The first mismatch returns failure with expected and found text, and later
      // tables are not checked.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsReactionData = new HashMap<String, TableInfo.Column>(8);
        // Arguments are name, SQL type, notNull, primary-key position and default. id is nullable
        // with position 1 because the CREATE statement declares it INTEGER PRIMARY KEY
        // AUTOINCREMENT without NOT NULL.
        _columnsReactionData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("complex_article_id", new TableInfo.Column("complex_article_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("issuer", new TableInfo.Column("issuer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here to match the nullable article_url column; flipping it would make
        // every existing database fail validation.
        _columnsReactionData.put("article_url", new TableInfo.Column("article_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("reactions_json", new TableInfo.Column("reactions_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("selected_reactions", new TableInfo.Column("selected_reactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReactionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReactionData = new HashSet<TableInfo.Index>(1);
        // The index must match the CREATE INDEX exactly: same name, non-unique, one column, ASC.
        _indicesReactionData.add(new TableInfo.Index("index_reaction_data_complex_article_id", false, Arrays.asList("complex_article_id"), Arrays.asList("ASC")));
        final TableInfo _infoReactionData = new TableInfo("reaction_data", _columnsReactionData, _foreignKeysReactionData, _indicesReactionData);
        final TableInfo _existingReactionData = TableInfo.read(db, "reaction_data");
        if (!_infoReactionData.equals(_existingReactionData)) {
          // The message names the entity class behind the table, so the failure points to the
          // model that drifted from the schema.
          return new RoomOpenHelper.ValidationResult(false, "reaction_data(ru.belrolia.reader4.data.reaction.ReactionsEntity).\n"
                  + " Expected:\n" + _infoReactionData + "\n"
                  + " Found:\n" + _existingReactionData);
        }
        final HashMap<String, TableInfo.Column> _columnsCommentReactionData = new HashMap<String, TableInfo.Column>(7);
        _columnsCommentReactionData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("complex_comment_id", new TableInfo.Column("complex_comment_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("issuer", new TableInfo.Column("issuer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("comment_id", new TableInfo.Column("comment_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("selected_reactions", new TableInfo.Column("selected_reactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentReactionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentReactionData = new HashSet<TableInfo.Index>(1);
        _indicesCommentReactionData.add(new TableInfo.Index("index_comment_reaction_data_complex_comment_id", false, Arrays.asList("complex_comment_id"), Arrays.asList("ASC")));
        final TableInfo _infoCommentReactionData = new TableInfo("comment_reaction_data", _columnsCommentReactionData, _foreignKeysCommentReactionData, _indicesCommentReactionData);
        final TableInfo _existingCommentReactionData = TableInfo.read(db, "comment_reaction_data");
        if (!_infoCommentReactionData.equals(_existingCommentReactionData)) {
          return new RoomOpenHelper.ValidationResult(false, "comment_reaction_data(ru.belrolia.reader4.data.reaction.ReactionsCommentEntity).\n"
                  + " Expected:\n" + _infoCommentReactionData + "\n"
                  + " Found:\n" + _existingCommentReactionData);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchSuggestionData = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchSuggestionData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchSuggestionData.put("search_query", new TableInfo.Column("search_query", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSuggestionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchSuggestionData = new HashSet<TableInfo.Index>(1);
        _indicesSearchSuggestionData.add(new TableInfo.Index("index_search_suggestion_data_search_query", false, Arrays.asList("search_query"), Arrays.asList("ASC")));
        final TableInfo _infoSearchSuggestionData = new TableInfo("search_suggestion_data", _columnsSearchSuggestionData, _foreignKeysSearchSuggestionData, _indicesSearchSuggestionData);
        final TableInfo _existingSearchSuggestionData = TableInfo.read(db, "search_suggestion_data");
        if (!_infoSearchSuggestionData.equals(_existingSearchSuggestionData)) {
          return new RoomOpenHelper.ValidationResult(false, "search_suggestion_data(ru.belrolia.reader4.data.search.SearchSuggestionEntity).\n"
                  + " Expected:\n" + _infoSearchSuggestionData + "\n"
                  + " Found:\n" + _existingSearchSuggestionData);
        }
        // Reached only when all three tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "62a7667c9073ab961f894ccb7f78c642", "0f430349db8cc57582e0dddedabf9e6d");
    // The database name and callback come from the builder's DatabaseConfiguration; the factory in
    // that configuration chooses the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // The map is empty because this schema has no FTS shadow tables or views. The tracker must
    // list every table queries read, or observers would miss changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "reaction_data","comment_reaction_data","search_suggestion_data");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The deletes share one transaction. endTransaction in finally rolls them back if an exception
    // skips setTransactionSuccessful.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `reaction_data`");
      _db.execSQL("DELETE FROM `comment_reaction_data`");
      _db.execSQL("DELETE FROM `search_suggestion_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL WAL checkpoint moves logged changes into the main file; the cursor is only closed,
      // and its result is not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
}

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation declares it needs, so Room
    // can check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReactionDao.class, ReactionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so no auto-migration specs are required.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map autoMigrationSpecs) {
    // Empty, so any version change depends on migrations or a destructive fallback supplied
    // through the builder.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public ReactionDao reactionDao() {
    // Fast path without the lock once the DAO exists. The second null check under
    // synchronized(this) ensures only one ReactionDaoImpl is ever built, even when threads race
    // here.
    if (_reactionsDao != null) {
      return _reactionsDao;
    } else {
      synchronized(this) {
        if(_reactionsDao == null) {
          _reactionsDao = new ReactionDaoImpl(this);
        }
        return _reactionsDao;
      }
    }
  }

  @Override
  public SearchHistoryDao reactionUnitDao() {
    // Same double-checked pattern: at most one SearchHistoryDao_Impl is created and shared for the
    // life of this database object.
    if (_searchSuggestionDao != null) {
      return _searchSuggestionDao;
    } else {
      synchronized(this) {
        if(_searchSuggestionDao == null) {
          _searchSuggestionDao = new SearchHistoryDao_Impl(this);
        }
        return _searchSuggestionDao;
      }
    }
  }
}
