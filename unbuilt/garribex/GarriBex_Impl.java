/*
 * Defines the Room database over six tables: it creates, drops and validates their schema when
 * SQLite opens the file, watches the same six tables for changes, empties them on request, and
 * hands out one lazily created instance of each of its three DAOs. createOpenHelper wires a
 * version 1 delegate into RoomOpenHelper, which calls createAllTables and onCreate for a new file,
 * onValidateSchema to compare the stored tables with the expected layout, and onOpen once the
 * database is ready. The six table names appear in create, drop, validate, invalidation and clear,
 * so a schema change must touch each of these steps.
 */
package garribex;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GarriBex_Impl extends GarriBex {
  // Volatile so that the unsynchronized fast path in getRepDao sees a fully built DAO once another
  // thread has published it; the two fields below serve their getters the same way.
  private volatile RepDao _repDao;

  private volatile CompositePkDao _compositePkDao;

  private volatile RepWithAttachmentDao _repWithAttachmentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the first hash passed after the delegate is the same
    // identity hash createAllTables writes into room_master_table, and the second is supplied as
    // the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // reLastChangeTime carries DEFAULT 0, which onValidateSchema expects as the default value
        // "0"; any difference between the two makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RepEntity` (`rePrimaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reLastChangedBy` INTEGER NOT NULL, `reLastChangeTime` INTEGER NOT NULL DEFAULT 0, `reNumField` INTEGER NOT NULL, `reString` TEXT, `reBoolean` INTEGER NOT NULL)");
        // rel defaults to 2 here, and the DoorNode check below expects the same default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DoorNode` (`nodeId` INTEGER NOT NULL, `auth` TEXT, `rel` INTEGER NOT NULL DEFAULT 2, PRIMARY KEY(`nodeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RepEntityWithAttachment` (`waUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `waVersionId` INTEGER NOT NULL, `waAttachmentUri` TEXT, `waMd5` TEXT, `waSize` INTEGER NOT NULL)");
        // A non-unique index on waMd5; onValidateSchema expects exactly this index name and
        // column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RepEntityWithAttachment_waMd5` ON `RepEntityWithAttachment` (`waMd5`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncNode` (`nodeClientId` INTEGER NOT NULL, PRIMARY KEY(`nodeClientId`))");
        // The key order code1 then code2 must match the primary key positions 1 and 2 declared in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompositePkEntity` (`code1` INTEGER NOT NULL, `code2` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`code1`, `code2`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutgoingReplication` (`orUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `destNodeId` INTEGER NOT NULL, `orTableId` INTEGER NOT NULL, `orPk1` INTEGER NOT NULL, `orPk2` INTEGER NOT NULL DEFAULT 0, `orPk3` INTEGER NOT NULL DEFAULT 0, `orPk4` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row with this id, so running the statement again overwrites
        // the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8ceea77cec096a8d66ad71152854288')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the six entity tables are dropped; room_master_table stays, and registered
        // callbacks hear of the destructive migration only after every drop has run.
        _db.execSQL("DROP TABLE IF EXISTS `RepEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DoorNode`");
        _db.execSQL("DROP TABLE IF EXISTS `RepEntityWithAttachment`");
        _db.execSQL("DROP TABLE IF EXISTS `SyncNode`");
        _db.execSQL("DROP TABLE IF EXISTS `CompositePkEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `OutgoingReplication`");
        // mCallbacks is null when no callbacks were registered, so each notification loop checks
        // it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Only forwards to registered callbacks; the tables themselves were already made in
        // createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before user callbacks run, so
        // onOpen callbacks already see a usable database.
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
        // Runs before any migration step touches the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Each table is checked in turn: an expected TableInfo is built from the entity layout, the
      // real one is read from the database, and the first mismatch returns a failure naming the
      // table with both versions printed. Column arguments are name, type, not-null, primary key
      // position (0 when outside the key) and default value.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRepEntity = new HashMap<String, TableInfo.Column>(6);
        // rePrimaryKey is at key position 1; every other RepEntity column is at 0.
        _columnsRepEntity.put("rePrimaryKey", new TableInfo.Column("rePrimaryKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepEntity.put("reLastChangedBy", new TableInfo.Column("reLastChangedBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as SQL text, so "0" here stands for DEFAULT 0 in the CREATE
        // statement.
        _columnsRepEntity.put("reLastChangeTime", new TableInfo.Column("reLastChangeTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsRepEntity.put("reNumField", new TableInfo.Column("reNumField", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepEntity.put("reString", new TableInfo.Column("reString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepEntity.put("reBoolean", new TableInfo.Column("reBoolean", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRepEntity = new TableInfo("RepEntity", _columnsRepEntity, _foreignKeysRepEntity, _indicesRepEntity);
        final TableInfo _existingRepEntity = TableInfo.read(_db, "RepEntity");
        // TableInfo equality compares columns, foreign keys and indices, so any difference in
        // type, nullability, key position or default counts as a mismatch.
        if (! _infoRepEntity.equals(_existingRepEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RepEntity(garribex.RepEntity).\n"
                  + " Expected:\n" + _infoRepEntity + "\n"
                  + " Found:\n" + _existingRepEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDoorNode = new HashMap<String, TableInfo.Column>(3);
        _columnsDoorNode.put("nodeId", new TableInfo.Column("nodeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoorNode.put("auth", new TableInfo.Column("auth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoorNode.put("rel", new TableInfo.Column("rel", "INTEGER", true, 0, "2", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoorNode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoorNode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoorNode = new TableInfo("DoorNode", _columnsDoorNode, _foreignKeysDoorNode, _indicesDoorNode);
        final TableInfo _existingDoorNode = TableInfo.read(_db, "DoorNode");
        if (! _infoDoorNode.equals(_existingDoorNode)) {
          return new RoomOpenHelper.ValidationResult(false, "DoorNode(com.mineza.door.entities.DoorNode).\n"
                  + " Expected:\n" + _infoDoorNode + "\n"
                  + " Found:\n" + _existingDoorNode);
        }
        final HashMap<String, TableInfo.Column> _columnsRepEntityWithAttachment = new HashMap<String, TableInfo.Column>(5);
        _columnsRepEntityWithAttachment.put("waUid", new TableInfo.Column("waUid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepEntityWithAttachment.put("waVersionId", new TableInfo.Column("waVersionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepEntityWithAttachment.put("waAttachmentUri", new TableInfo.Column("waAttachmentUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepEntityWithAttachment.put("waMd5", new TableInfo.Column("waMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepEntityWithAttachment.put("waSize", new TableInfo.Column("waSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepEntityWithAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepEntityWithAttachment = new HashSet<TableInfo.Index>(1);
        // The expected index is non-unique and covers waMd5 in ascending order, matching the
        // CREATE INDEX statement.
        _indicesRepEntityWithAttachment.add(new TableInfo.Index("index_RepEntityWithAttachment_waMd5", false, Arrays.asList("waMd5"), Arrays.asList("ASC")));
        final TableInfo _infoRepEntityWithAttachment = new TableInfo("RepEntityWithAttachment", _columnsRepEntityWithAttachment, _foreignKeysRepEntityWithAttachment, _indicesRepEntityWithAttachment);
        final TableInfo _existingRepEntityWithAttachment = TableInfo.read(_db, "RepEntityWithAttachment");
        if (! _infoRepEntityWithAttachment.equals(_existingRepEntityWithAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "RepEntityWithAttachment(garribex.RepEntityWithAttachment).\n"
                  + " Expected:\n" + _infoRepEntityWithAttachment + "\n"
                  + " Found:\n" + _existingRepEntityWithAttachment);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncNode = new HashMap<String, TableInfo.Column>(1);
        _columnsSyncNode.put("nodeClientId", new TableInfo.Column("nodeClientId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncNode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncNode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncNode = new TableInfo("SyncNode", _columnsSyncNode, _foreignKeysSyncNode, _indicesSyncNode);
        final TableInfo _existingSyncNode = TableInfo.read(_db, "SyncNode");
        if (! _infoSyncNode.equals(_existingSyncNode)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncNode(com.mineza.door.SyncNode).\n"
                  + " Expected:\n" + _infoSyncNode + "\n"
                  + " Found:\n" + _existingSyncNode);
        }
        final HashMap<String, TableInfo.Column> _columnsCompositePkEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsCompositePkEntity.put("code1", new TableInfo.Column("code1", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // code2 is key position 2, so the stored primary key must list code1 before code2.
        _columnsCompositePkEntity.put("code2", new TableInfo.Column("code2", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompositePkEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompositePkEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompositePkEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompositePkEntity = new TableInfo("CompositePkEntity", _columnsCompositePkEntity, _foreignKeysCompositePkEntity, _indicesCompositePkEntity);
        final TableInfo _existingCompositePkEntity = TableInfo.read(_db, "CompositePkEntity");
        if (! _infoCompositePkEntity.equals(_existingCompositePkEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CompositePkEntity(garribex.CompositePkEntity).\n"
                  + " Expected:\n" + _infoCompositePkEntity + "\n"
                  + " Found:\n" + _existingCompositePkEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOutgoingReplication = new HashMap<String, TableInfo.Column>(7);
        _columnsOutgoingReplication.put("orUid", new TableInfo.Column("orUid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutgoingReplication.put("destNodeId", new TableInfo.Column("destNodeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutgoingReplication.put("orTableId", new TableInfo.Column("orTableId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutgoingReplication.put("orPk1", new TableInfo.Column("orPk1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // orPk2 to orPk4 expect DEFAULT 0, as in the CREATE statement, while orPk1 has no default.
        _columnsOutgoingReplication.put("orPk2", new TableInfo.Column("orPk2", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOutgoingReplication.put("orPk3", new TableInfo.Column("orPk3", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOutgoingReplication.put("orPk4", new TableInfo.Column("orPk4", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutgoingReplication = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutgoingReplication = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutgoingReplication = new TableInfo("OutgoingReplication", _columnsOutgoingReplication, _foreignKeysOutgoingReplication, _indicesOutgoingReplication);
        final TableInfo _existingOutgoingReplication = TableInfo.read(_db, "OutgoingReplication");
        if (! _infoOutgoingReplication.equals(_existingOutgoingReplication)) {
          return new RoomOpenHelper.ValidationResult(false, "OutgoingReplication(com.mineza.door.entities.OutgoingReplication).\n"
                  + " Expected:\n" + _infoOutgoingReplication + "\n"
                  + " Found:\n" + _existingOutgoingReplication);
        }
        // Reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e8ceea77cec096a8d66ad71152854288", "1bf20ac92354c8d19db986eabae2ec64");
    // The context and file name come from the configuration, and the open callback above is
    // attached so the factory's helper drives creation, validation and opening through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and only the six named
    // tables are observed; a table left out of this list would not be tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RepEntity","DoorNode","RepEntityWithAttachment","SyncNode","CompositePkEntity","OutgoingReplication");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because it rewrites and vacuums the whole database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure part way leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RepEntity`");
      _db.execSQL("DELETE FROM `DoorNode`");
      _db.execSQL("DELETE FROM `RepEntityWithAttachment`");
      _db.execSQL("DELETE FROM `SyncNode`");
      _db.execSQL("DELETE FROM `CompositePkEntity`");
      _db.execSQL("DELETE FROM `OutgoingReplication`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is forced and its cursor closed at once;
      // VACUUM follows only when no outer transaction is still open, since SQLite cannot vacuum
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports through its
    // static getRequiredConverters method.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RepDao.class, RepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CompositePkDao.class, CompositePkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepWithAttachmentDao.class, RepWithAttachmentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required; a new empty set is returned on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist for this schema, so the list is empty and the spec map is not read.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RepDao getRepDao() {
    // Double-checked locking: the first read skips locking once the DAO exists, and the second
    // check inside the lock stops two threads that both saw null from building two instances.
    if (_repDao != null) {
      return _repDao;
    } else {
      synchronized(this) {
        if(_repDao == null) {
          _repDao = new RepDao_Impl(this);
        }
        return _repDao;
      }
    }
  }

  @Override
  public CompositePkDao getCompositePkDao() {
    // Same lazy, once-only creation as getRepDao, locking on the database object.
    if (_compositePkDao != null) {
      return _compositePkDao;
    } else {
      synchronized(this) {
        if(_compositePkDao == null) {
          _compositePkDao = new CompositePkDao_Impl(this);
        }
        return _compositePkDao;
      }
    }
  }

  @Override
  public RepWithAttachmentDao getRepWithAttachmentDao() {
    // Same pattern again; all three getters share the one lock on this instance.
    if (_repWithAttachmentDao != null) {
      return _repWithAttachmentDao;
    } else {
      synchronized(this) {
        if(_repWithAttachmentDao == null) {
          _repWithAttachmentDao = new RepWithAttachmentDao_Impl(this);
        }
        return _repWithAttachmentDao;
      }
    }
  }
}
