/*
 * Implements the Room database over eight SQLite tables. It builds the open helper whose delegate
 * creates, drops and checks the schema, registers the same tables with an invalidation tracker,
 * empties them all in one transaction, and hands out DAO instances that are created on first use.
 * On open, RoomOpenHelper drives the delegate: createAllTables and onCreate for a new file,
 * migration hooks when versions differ, schema validation, then onOpen. onOpen stores the database
 * and starts invalidation tracking before the user callbacks run. The five DAO fields are shared
 * state guarded by double-checked locking on this object. The replication and pending-session
 * tables are created, tracked and cleared here but have no DAO getter in this class.
 */
package db3;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExampleDb3_Impl extends ExampleDb3 {
  // Each DAO field stays null until its getter first runs; volatile makes a reference written
  // inside the getter's synchronized block visible to threads that read it on the lock-free fast
  // path.
  private volatile ExampleEntity3Dao _exampleEntity3Dao;

  private volatile DiscussionPostDao _discussionPostDao;

  private volatile MemberDao _memberDao;

  private volatile BadgeDao _badgeDao;

  private volatile StatementEntityDao _statementEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; RoomOpenHelper compares it with the version stored in
    // the file to choose between creating, migrating or simply opening, and the two hash strings
    // passed after the delegate are checked against the stored identity hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a brand-new file. IF NOT EXISTS keeps a table that is already present from
        // raising an error. Every column's type, nullability and key position here must match what
        // onValidateSchema expects, e.g. nullableNumber has no NOT NULL, so validation expects
        // notNull false for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExampleEntity3` (`eeUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardNumber` INTEGER NOT NULL, `name` TEXT, `lastUpdatedTime` INTEGER NOT NULL, `nullableNumber` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiscussionPost` (`postUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postReplyToPostUid` INTEGER NOT NULL, `postTitle` TEXT, `postText` TEXT, `postLastModified` INTEGER NOT NULL, `posterMemberUid` INTEGER NOT NULL, `isBanned` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Member` (`memberUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstName` TEXT, `lastName` TEXT, `memberLastModified` INTEGER NOT NULL)");
        // orPk2 to orPk4 default to 0, so a row inserted with only orPk1 set stores zeros in the
        // other three; validation expects the default text "0" for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutgoingReplication` (`orUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `destNodeId` INTEGER NOT NULL, `orTableId` INTEGER NOT NULL, `orPk1` INTEGER NOT NULL, `orPk2` INTEGER NOT NULL DEFAULT 0, `orPk3` INTEGER NOT NULL DEFAULT 0, `orPk4` INTEGER NOT NULL DEFAULT 0)");
        // Composite primary key: validation records repOpRemoteNodeId at key position 1 and
        // repOpTableId at position 2, in the order written here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReplicationOperation` (`repOpRemoteNodeId` INTEGER NOT NULL, `repOpTableId` INTEGER NOT NULL, `repOpStatus` INTEGER NOT NULL, PRIMARY KEY(`repOpRemoteNodeId`, `repOpTableId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PendingRepositorySession` (`rsUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteNodeId` INTEGER NOT NULL, `endpointUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Badge` (`badgeUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `badgeName` TEXT, `badgePoints` INTEGER NOT NULL, `badgeLastChangeTime` INTEGER NOT NULL)");
        // The key is the pair uidHi, uidLo, so two rows may share uidHi as long as uidLo differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatementEntity` (`uidHi` INTEGER NOT NULL, `uidLo` INTEGER NOT NULL, `lct` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`uidHi`, `uidLo`))");
        // room_master_table holds the identity hash; the string written below is the same first
        // hash handed to RoomOpenHelper, and Room compares the two when the file is opened again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60283eccd3d8be41e3a4be00144a12b7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ExampleEntity3`");
        _db.execSQL("DROP TABLE IF EXISTS `DiscussionPost`");
        _db.execSQL("DROP TABLE IF EXISTS `Member`");
        _db.execSQL("DROP TABLE IF EXISTS `OutgoingReplication`");
        _db.execSQL("DROP TABLE IF EXISTS `ReplicationOperation`");
        _db.execSQL("DROP TABLE IF EXISTS `PendingRepositorySession`");
        _db.execSQL("DROP TABLE IF EXISTS `Badge`");
        _db.execSQL("DROP TABLE IF EXISTS `StatementEntity`");
        // mCallbacks stays null when no callbacks were registered, so each notifying loop checks
        // it first; an index loop reads the size once and visits callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, because tracking is installed
        // on this connection; user callbacks run last so they see a database that is already
        // tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations run, so migration steps can
        // alter tables without those triggers firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity equals the column count, here 5.
        final HashMap<String, TableInfo.Column> _columnsExampleEntity3 = new HashMap<String, TableInfo.Column>(5);
        _columnsExampleEntity3.put("eeUid", new TableInfo.Column("eeUid", "INTEGER", true, 1, null, 1));
        _columnsExampleEntity3.put("cardNumber", new TableInfo.Column("cardNumber", "INTEGER", true, 0, null, 1));
        _columnsExampleEntity3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsExampleEntity3.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", true, 0, null, 1));
        _columnsExampleEntity3.put("nullableNumber", new TableInfo.Column("nullableNumber", "INTEGER", false, 0, null, 1));
        // Empty sets declare no foreign keys and no indices for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExampleEntity3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExampleEntity3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExampleEntity3 = new TableInfo("ExampleEntity3", _columnsExampleEntity3, _foreignKeysExampleEntity3, _indicesExampleEntity3);
        final TableInfo _existingExampleEntity3 = TableInfo.read(_db, "ExampleEntity3");
        // An invalid result carries the expected and found layouts as text; RoomOpenHelper refuses
        // to open the database with that message.
        if (!_infoExampleEntity3.equals(_existingExampleEntity3)) {
          return new RoomOpenHelper.ValidationResult(false, "ExampleEntity3(db3.ExampleEntity3).\n"
                  + " Expected:\n" + _infoExampleEntity3 + "\n"
                  + " Found:\n" + _existingExampleEntity3);
        }
        // DiscussionPost: seven columns, keyed only by postUid; postTitle, postText and isBanned
        // are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsDiscussionPost = new HashMap<String, TableInfo.Column>(7);
        _columnsDiscussionPost.put("postUid", new TableInfo.Column("postUid", "INTEGER", true, 1, null, 1));
        _columnsDiscussionPost.put("postReplyToPostUid", new TableInfo.Column("postReplyToPostUid", "INTEGER", true, 0, null, 1));
        _columnsDiscussionPost.put("postTitle", new TableInfo.Column("postTitle", "TEXT", false, 0, null, 1));
        _columnsDiscussionPost.put("postText", new TableInfo.Column("postText", "TEXT", false, 0, null, 1));
        _columnsDiscussionPost.put("postLastModified", new TableInfo.Column("postLastModified", "INTEGER", true, 0, null, 1));
        _columnsDiscussionPost.put("posterMemberUid", new TableInfo.Column("posterMemberUid", "INTEGER", true, 0, null, 1));
        _columnsDiscussionPost.put("isBanned", new TableInfo.Column("isBanned", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscussionPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscussionPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscussionPost = new TableInfo("DiscussionPost", _columnsDiscussionPost, _foreignKeysDiscussionPost, _indicesDiscussionPost);
        final TableInfo _existingDiscussionPost = TableInfo.read(_db, "DiscussionPost");
        if (!_infoDiscussionPost.equals(_existingDiscussionPost)) {
          return new RoomOpenHelper.ValidationResult(false, "DiscussionPost(db3.DiscussionPost).\n"
                  + " Expected:\n" + _infoDiscussionPost + "\n"
                  + " Found:\n" + _existingDiscussionPost);
        }
        // Member: memberUid is the only key column; both name columns may be null.
        final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(4);
        _columnsMember.put("memberUid", new TableInfo.Column("memberUid", "INTEGER", true, 1, null, 1));
        _columnsMember.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsMember.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsMember.put("memberLastModified", new TableInfo.Column("memberLastModified", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMember = new TableInfo("Member", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.read(_db, "Member");
        if (!_infoMember.equals(_existingMember)) {
          return new RoomOpenHelper.ValidationResult(false, "Member(db3.Member).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        // OutgoingReplication: orUid is the key and orPk1 to orPk4 are ordinary NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsOutgoingReplication = new HashMap<String, TableInfo.Column>(7);
        _columnsOutgoingReplication.put("orUid", new TableInfo.Column("orUid", "INTEGER", true, 1, null, 1));
        _columnsOutgoingReplication.put("destNodeId", new TableInfo.Column("destNodeId", "INTEGER", true, 0, null, 1));
        _columnsOutgoingReplication.put("orTableId", new TableInfo.Column("orTableId", "INTEGER", true, 0, null, 1));
        _columnsOutgoingReplication.put("orPk1", new TableInfo.Column("orPk1", "INTEGER", true, 0, null, 1));
        // The default is compared as text, so "0" must match the DEFAULT 0 clause written in
        // createAllTables.
        _columnsOutgoingReplication.put("orPk2", new TableInfo.Column("orPk2", "INTEGER", true, 0, "0", 1));
        _columnsOutgoingReplication.put("orPk3", new TableInfo.Column("orPk3", "INTEGER", true, 0, "0", 1));
        _columnsOutgoingReplication.put("orPk4", new TableInfo.Column("orPk4", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutgoingReplication = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutgoingReplication = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutgoingReplication = new TableInfo("OutgoingReplication", _columnsOutgoingReplication, _foreignKeysOutgoingReplication, _indicesOutgoingReplication);
        final TableInfo _existingOutgoingReplication = TableInfo.read(_db, "OutgoingReplication");
        if (!_infoOutgoingReplication.equals(_existingOutgoingReplication)) {
          return new RoomOpenHelper.ValidationResult(false, "OutgoingReplication(com.mineza.door.entities.OutgoingReplication).\n"
                  + " Expected:\n" + _infoOutgoingReplication + "\n"
                  + " Found:\n" + _existingOutgoingReplication);
        }
        final HashMap<String, TableInfo.Column> _columnsReplicationOperation = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1 and 2 mirror the order in the PRIMARY KEY clause; swapping them would
        // make validation fail on an existing file.
        _columnsReplicationOperation.put("repOpRemoteNodeId", new TableInfo.Column("repOpRemoteNodeId", "INTEGER", true, 1, null, 1));
        _columnsReplicationOperation.put("repOpTableId", new TableInfo.Column("repOpTableId", "INTEGER", true, 2, null, 1));
        _columnsReplicationOperation.put("repOpStatus", new TableInfo.Column("repOpStatus", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplicationOperation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReplicationOperation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplicationOperation = new TableInfo("ReplicationOperation", _columnsReplicationOperation, _foreignKeysReplicationOperation, _indicesReplicationOperation);
        final TableInfo _existingReplicationOperation = TableInfo.read(_db, "ReplicationOperation");
        if (!_infoReplicationOperation.equals(_existingReplicationOperation)) {
          return new RoomOpenHelper.ValidationResult(false, "ReplicationOperation(com.mineza.door.entities.ReplicationOperation).\n"
                  + " Expected:\n" + _infoReplicationOperation + "\n"
                  + " Found:\n" + _existingReplicationOperation);
        }
        // PendingRepositorySession: endpointUrl is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsPendingRepositorySession = new HashMap<String, TableInfo.Column>(3);
        _columnsPendingRepositorySession.put("rsUid", new TableInfo.Column("rsUid", "INTEGER", true, 1, null, 1));
        _columnsPendingRepositorySession.put("remoteNodeId", new TableInfo.Column("remoteNodeId", "INTEGER", true, 0, null, 1));
        _columnsPendingRepositorySession.put("endpointUrl", new TableInfo.Column("endpointUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingRepositorySession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingRepositorySession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingRepositorySession = new TableInfo("PendingRepositorySession", _columnsPendingRepositorySession, _foreignKeysPendingRepositorySession, _indicesPendingRepositorySession);
        final TableInfo _existingPendingRepositorySession = TableInfo.read(_db, "PendingRepositorySession");
        if (!_infoPendingRepositorySession.equals(_existingPendingRepositorySession)) {
          return new RoomOpenHelper.ValidationResult(false, "PendingRepositorySession(com.mineza.door.entities.PendingRepositorySession).\n"
                  + " Expected:\n" + _infoPendingRepositorySession + "\n"
                  + " Found:\n" + _existingPendingRepositorySession);
        }
        // Badge: badgeName may be null, while points and change time are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBadge = new HashMap<String, TableInfo.Column>(4);
        _columnsBadge.put("badgeUid", new TableInfo.Column("badgeUid", "INTEGER", true, 1, null, 1));
        _columnsBadge.put("badgeName", new TableInfo.Column("badgeName", "TEXT", false, 0, null, 1));
        _columnsBadge.put("badgePoints", new TableInfo.Column("badgePoints", "INTEGER", true, 0, null, 1));
        _columnsBadge.put("badgeLastChangeTime", new TableInfo.Column("badgeLastChangeTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadge = new TableInfo("Badge", _columnsBadge, _foreignKeysBadge, _indicesBadge);
        final TableInfo _existingBadge = TableInfo.read(_db, "Badge");
        if (!_infoBadge.equals(_existingBadge)) {
          return new RoomOpenHelper.ValidationResult(false, "Badge(db3.Badge).\n"
                  + " Expected:\n" + _infoBadge + "\n"
                  + " Found:\n" + _existingBadge);
        }
        final HashMap<String, TableInfo.Column> _columnsStatementEntity = new HashMap<String, TableInfo.Column>(4);
        // uidHi at position 1 and uidLo at position 2 follow the composite key declared in
        // createAllTables.
        _columnsStatementEntity.put("uidHi", new TableInfo.Column("uidHi", "INTEGER", true, 1, null, 1));
        _columnsStatementEntity.put("uidLo", new TableInfo.Column("uidLo", "INTEGER", true, 2, null, 1));
        _columnsStatementEntity.put("lct", new TableInfo.Column("lct", "INTEGER", true, 0, null, 1));
        _columnsStatementEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatementEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatementEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatementEntity = new TableInfo("StatementEntity", _columnsStatementEntity, _foreignKeysStatementEntity, _indicesStatementEntity);
        final TableInfo _existingStatementEntity = TableInfo.read(_db, "StatementEntity");
        if (!_infoStatementEntity.equals(_existingStatementEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StatementEntity(db3.StatementEntity).\n"
                  + " Expected:\n" + _infoStatementEntity + "\n"
                  + " Found:\n" + _existingStatementEntity);
        }
        // Reached only when all eight tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "60283eccd3d8be41e3a4be00144a12b7", "c93aebddbd9869e93a7ae578baa7437e");
    // The file name and the callback built above are the only settings passed on; the callback is
    // how SQLite open events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the concrete helper implementation is chosen by
    // whoever built that configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views; the tracker watches
    // the eight table names listed, which must match the names used in the CREATE statements.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ExampleEntity3","DiscussionPost","Member","OutgoingReplication","ReplicationOperation","PendingRepositorySession","Badge","StatementEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction, so either every table is emptied or, if a DELETE
      // fails, none is. DELETE does not reset AUTOINCREMENT counters, so after clearing, a new
      // ExampleEntity3 row gets an eeUid above the highest one used before.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ExampleEntity3`");
      _db.execSQL("DELETE FROM `DiscussionPost`");
      _db.execSQL("DELETE FROM `Member`");
      _db.execSQL("DELETE FROM `OutgoingReplication`");
      _db.execSQL("DELETE FROM `ReplicationOperation`");
      _db.execSQL("DELETE FROM `PendingRepositorySession`");
      _db.execSQL("DELETE FROM `Badge`");
      _db.execSQL("DELETE FROM `StatementEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed DELETE rolls back instead of leaving the
      // transaction open.
      super.endTransaction();
      // A full checkpoint writes the write-ahead log back into the main file; the returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation requires, so Room can
    // check them against the converters supplied in the configuration; all five DAOs with getters
    // appear here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExampleEntity3Dao.class, ExampleEntity3Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiscussionPostDao.class, DiscussionPostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MemberDao.class, MemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BadgeDao.class, BadgeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatementEntityDao.class, StatementEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty: no auto-migrations exist, so any migration must come from the configuration.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ExampleEntity3Dao getExampleEntity3Dao() {
    if (_exampleEntity3Dao != null) {
      return _exampleEntity3Dao;
    } else {
      synchronized(this) {
        if(_exampleEntity3Dao == null) {
          _exampleEntity3Dao = new ExampleEntity3Dao_Impl(this);
        }
        return _exampleEntity3Dao;
      }
    }
  }

  @Override
  public DiscussionPostDao getDiscussionPostDao() {
    if (_discussionPostDao != null) {
      return _discussionPostDao;
    } else {
      synchronized(this) {
        if(_discussionPostDao == null) {
          _discussionPostDao = new DiscussionPostDao_Impl(this);
        }
        return _discussionPostDao;
      }
    }
  }

  @Override
  public MemberDao getMemberDao() {
    if (_memberDao != null) {
      return _memberDao;
    } else {
      synchronized(this) {
        if(_memberDao == null) {
          _memberDao = new MemberDao_Impl(this);
        }
        return _memberDao;
      }
    }
  }

  @Override
  public BadgeDao getBadgeDao() {
    if (_badgeDao != null) {
      return _badgeDao;
    } else {
      synchronized(this) {
        if(_badgeDao == null) {
          _badgeDao = new BadgeDao_Impl(this);
        }
        return _badgeDao;
      }
    }
  }

  @Override
  public StatementEntityDao getStatementEntityDao() {
    if (_statementEntityDao != null) {
      return _statementEntityDao;
    } else {
      synchronized(this) {
        if(_statementEntityDao == null) {
          _statementEntityDao = new StatementEntityDao_Impl(this);
        }
        return _statementEntityDao;
      }
    }
  }
}
