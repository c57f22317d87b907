/*
 * Builds the Room database over eight tables at schema version 2. createOpenHelper gives the
 * SQLite open helper a RoomOpenHelper whose delegate creates, drops and checks the schema and
 * forwards lifecycle events to registered callbacks. createInvalidationTracker tracks the same
 * eight tables, and clearAllTables empties them in one transaction. Each DAO accessor builds its
 * implementation once and keeps it in a volatile field, using double-checked locking. The table
 * list is repeated in the create, drop, validate, tracker and clear code, so a schema change has
 * to touch every one of those places.
 */
package db2;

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
public final class ExampleDatabase2_Impl extends ExampleDatabase2 {
  // Each of these six fields holds one DAO once it has been built and stays null until then.
  // Because they are volatile, the accessors' unlocked null check sees an instance that another
  // thread wrote inside the synchronized block.
  private volatile AccessGrantDao _accessGrantDao;

  private volatile ExampleDao2 _exampleDao2;

  private volatile ExampleDaoWithInterface _exampleDaoWithInterface;

  private volatile ExampleEntityPkIntDao _exampleEntityPkIntDao;

  private volatile ExampleLinkEntityDao _exampleLinkEntityDao;

  private volatile ExampleSyncableDao _exampleSyncableDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 passed to the delegate is the schema version that RoomOpenHelper compares with the
    // version stored in the file when it decides whether to create, migrate or just open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullable columns (name, rewardsCardNumber) have no NOT NULL, and the matching
        // TableInfo.Column entries in onValidateSchema pass notNull false. Both sides must agree
        // or validation fails. AUTOINCREMENT stops SQLite from reusing the uid of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExampleEntity2` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `someNumber` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `rewardsCardNumber` INTEGER)");
        // Index names and column order here must match the TableInfo.Index entries built in
        // onValidateSchema. name_checked_idx has its own name, while the others follow the
        // index_<table>_<columns> pattern.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `name_checked_idx` ON `ExampleEntity2` (`name`, `checked`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ExampleEntity2_someNumber` ON `ExampleEntity2` (`someNumber`)");
        // The primary key is written as a table constraint and has no AUTOINCREMENT, so eeUid
        // comes from the inserted row rather than from a sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExampleLinkEntity` (`eeUid` INTEGER NOT NULL, `fkValue` INTEGER NOT NULL, PRIMARY KEY(`eeUid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExampleEntityPkInt` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `str` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncNode` (`nodeClientId` INTEGER NOT NULL, PRIMARY KEY(`nodeClientId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExampleSyncableEntity` (`esUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `esLcsn` INTEGER NOT NULL, `esMcsn` INTEGER NOT NULL, `esLcb` INTEGER NOT NULL, `esNumber` INTEGER NOT NULL, `esName` TEXT, `publik` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ExampleSyncableEntity_esNumber_esName` ON `ExampleSyncableEntity` (`esNumber`, `esName`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OtherSyncableEntity` (`osUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `osLcb` INTEGER NOT NULL, `osMcsn` INTEGER NOT NULL, `osLcsn` INTEGER NOT NULL, `otherFk` INTEGER NOT NULL, `otherNum` INTEGER NOT NULL, `otherStr` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_other_fk_to_num` ON `OtherSyncableEntity` (`otherFk`, `otherNum`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccessGrant` (`accessId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `aLcsn` INTEGER NOT NULL, `aPcsn` INTEGER NOT NULL, `aLcb` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `tableId` INTEGER NOT NULL, `entityUid` INTEGER NOT NULL)");
        // DEFAULT 2 on rel must stay in step with the default value "2" that onValidateSchema
        // expects for that column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DoorNode` (`nodeId` INTEGER NOT NULL, `auth` TEXT, `rel` INTEGER NOT NULL DEFAULT 2, PRIMARY KEY(`nodeId`))");
        // RoomOpenHelper reads row 42 of this table when the database opens and compares its
        // stored hash with the identity hash passed at the end of the constructor. A mismatch
        // stops the open, so this literal and that argument must be identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82810d64d7a9210f91a404dd77d01f95')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares a foreign key, so the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `ExampleEntity2`");
        _db.execSQL("DROP TABLE IF EXISTS `ExampleLinkEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ExampleEntityPkInt`");
        _db.execSQL("DROP TABLE IF EXISTS `SyncNode`");
        _db.execSQL("DROP TABLE IF EXISTS `ExampleSyncableEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `OtherSyncableEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AccessGrant`");
        _db.execSQL("DROP TABLE IF EXISTS `DoorNode`");
        // mCallbacks is null when no callbacks were registered, so it is checked before the loop.
        // Callbacks are told about the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand-new database, so callbacks see all eight tables
        // already present.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, so the database object already points at this connection when
        // the invalidation tracker prepares its bookkeeping on it. Callbacks run last and see a
        // database that is open and tracked.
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
        // Removes any Room FTS sync triggers before migrations run. This schema declares no FTS
        // tables, so the call only has an effect on a file that still holds such triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is recreated after migration, since the schema defines no FTS tables whose
      // triggers would need restoring.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each of the eight tables, builds the expected TableInfo and compares it with
      // TableInfo.read, which reads the live table's metadata. It returns at the first mismatch
      // with a message that prints both, for example when DoorNode.rel has lost its default, the
      // check at the DoorNode comparison fails. Later tables are then not checked, and only when
      // all eight match does it report success.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the table's column count. The map is keyed by column
        // name, so column order plays no part in the comparison.
        final HashMap<String, TableInfo.Column> _columnsExampleEntity2 = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, declared type, notNull, the column's 1-based position in
        // the primary key (0 when it is not part of the key), the default value, and where the
        // definition came from.
        _columnsExampleEntity2.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleEntity2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleEntity2.put("someNumber", new TableInfo.Column("someNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleEntity2.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleEntity2.put("rewardsCardNumber", new TableInfo.Column("rewardsCardNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The set is empty because the CREATE TABLE statement declares no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExampleEntity2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExampleEntity2 = new HashSet<TableInfo.Index>(2);
        // The column list and the "ASC" order list run in parallel, one entry per indexed column,
        // in the same order as the CREATE INDEX statement above.
        _indicesExampleEntity2.add(new TableInfo.Index("name_checked_idx", false, Arrays.asList("name", "checked"), Arrays.asList("ASC", "ASC")));
        _indicesExampleEntity2.add(new TableInfo.Index("index_ExampleEntity2_someNumber", false, Arrays.asList("someNumber"), Arrays.asList("ASC")));
        final TableInfo _infoExampleEntity2 = new TableInfo("ExampleEntity2", _columnsExampleEntity2, _foreignKeysExampleEntity2, _indicesExampleEntity2);
        final TableInfo _existingExampleEntity2 = TableInfo.read(_db, "ExampleEntity2");
        // Comparison uses TableInfo.equals against the freshly read table, so any difference in
        // columns, keys or indices returns an invalid result here.
        if (!_infoExampleEntity2.equals(_existingExampleEntity2)) {
          return new RoomOpenHelper.ValidationResult(false, "ExampleEntity2(db2.ExampleEntity2).\n"
                  + " Expected:\n" + _infoExampleEntity2 + "\n"
                  + " Found:\n" + _existingExampleEntity2);
        }
        final HashMap<String, TableInfo.Column> _columnsExampleLinkEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsExampleLinkEntity.put("eeUid", new TableInfo.Column("eeUid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleLinkEntity.put("fkValue", new TableInfo.Column("fkValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExampleLinkEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExampleLinkEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExampleLinkEntity = new TableInfo("ExampleLinkEntity", _columnsExampleLinkEntity, _foreignKeysExampleLinkEntity, _indicesExampleLinkEntity);
        final TableInfo _existingExampleLinkEntity = TableInfo.read(_db, "ExampleLinkEntity");
        if (!_infoExampleLinkEntity.equals(_existingExampleLinkEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ExampleLinkEntity(db2.ExampleLinkEntity).\n"
                  + " Expected:\n" + _infoExampleLinkEntity + "\n"
                  + " Found:\n" + _existingExampleLinkEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsExampleEntityPkInt = new HashMap<String, TableInfo.Column>(2);
        _columnsExampleEntityPkInt.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleEntityPkInt.put("str", new TableInfo.Column("str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExampleEntityPkInt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExampleEntityPkInt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExampleEntityPkInt = new TableInfo("ExampleEntityPkInt", _columnsExampleEntityPkInt, _foreignKeysExampleEntityPkInt, _indicesExampleEntityPkInt);
        final TableInfo _existingExampleEntityPkInt = TableInfo.read(_db, "ExampleEntityPkInt");
        if (!_infoExampleEntityPkInt.equals(_existingExampleEntityPkInt)) {
          return new RoomOpenHelper.ValidationResult(false, "ExampleEntityPkInt(db2.ExampleEntityPkInt).\n"
                  + " Expected:\n" + _infoExampleEntityPkInt + "\n"
                  + " Found:\n" + _existingExampleEntityPkInt);
        }
        // SyncNode has a single column, which is also its primary key at position 1.
        final HashMap<String, TableInfo.Column> _columnsSyncNode = new HashMap<String, TableInfo.Column>(1);
        _columnsSyncNode.put("nodeClientId", new TableInfo.Column("nodeClientId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncNode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncNode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncNode = new TableInfo("SyncNode", _columnsSyncNode, _foreignKeysSyncNode, _indicesSyncNode);
        final TableInfo _existingSyncNode = TableInfo.read(_db, "SyncNode");
        if (!_infoSyncNode.equals(_existingSyncNode)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncNode(com.mineza.door.SyncNode).\n"
                  + " Expected:\n" + _infoSyncNode + "\n"
                  + " Found:\n" + _existingSyncNode);
        }
        // The seven columns match the ExampleSyncableEntity DDL. esName is the only nullable one,
        // and it is also the second column of the composite index.
        final HashMap<String, TableInfo.Column> _columnsExampleSyncableEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsExampleSyncableEntity.put("esUid", new TableInfo.Column("esUid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleSyncableEntity.put("esLcsn", new TableInfo.Column("esLcsn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleSyncableEntity.put("esMcsn", new TableInfo.Column("esMcsn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleSyncableEntity.put("esLcb", new TableInfo.Column("esLcb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleSyncableEntity.put("esNumber", new TableInfo.Column("esNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleSyncableEntity.put("esName", new TableInfo.Column("esName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleSyncableEntity.put("publik", new TableInfo.Column("publik", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExampleSyncableEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExampleSyncableEntity = new HashSet<TableInfo.Index>(1);
        _indicesExampleSyncableEntity.add(new TableInfo.Index("index_ExampleSyncableEntity_esNumber_esName", false, Arrays.asList("esNumber", "esName"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoExampleSyncableEntity = new TableInfo("ExampleSyncableEntity", _columnsExampleSyncableEntity, _foreignKeysExampleSyncableEntity, _indicesExampleSyncableEntity);
        final TableInfo _existingExampleSyncableEntity = TableInfo.read(_db, "ExampleSyncableEntity");
        if (!_infoExampleSyncableEntity.equals(_existingExampleSyncableEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ExampleSyncableEntity(db2.ExampleSyncableEntity).\n"
                  + " Expected:\n" + _infoExampleSyncableEntity + "\n"
                  + " Found:\n" + _existingExampleSyncableEntity);
        }
        // The map is keyed by name, so the column order here differs from the DDL order without
        // affecting the comparison.
        final HashMap<String, TableInfo.Column> _columnsOtherSyncableEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsOtherSyncableEntity.put("osUid", new TableInfo.Column("osUid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSyncableEntity.put("osLcb", new TableInfo.Column("osLcb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSyncableEntity.put("osMcsn", new TableInfo.Column("osMcsn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSyncableEntity.put("osLcsn", new TableInfo.Column("osLcsn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSyncableEntity.put("otherFk", new TableInfo.Column("otherFk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSyncableEntity.put("otherNum", new TableInfo.Column("otherNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSyncableEntity.put("otherStr", new TableInfo.Column("otherStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherSyncableEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtherSyncableEntity = new HashSet<TableInfo.Index>(1);
        _indicesOtherSyncableEntity.add(new TableInfo.Index("index_other_fk_to_num", false, Arrays.asList("otherFk", "otherNum"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoOtherSyncableEntity = new TableInfo("OtherSyncableEntity", _columnsOtherSyncableEntity, _foreignKeysOtherSyncableEntity, _indicesOtherSyncableEntity);
        final TableInfo _existingOtherSyncableEntity = TableInfo.read(_db, "OtherSyncableEntity");
        if (!_infoOtherSyncableEntity.equals(_existingOtherSyncableEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OtherSyncableEntity(db2.OtherSyncableEntity).\n"
                  + " Expected:\n" + _infoOtherSyncableEntity + "\n"
                  + " Found:\n" + _existingOtherSyncableEntity);
        }
        // Every AccessGrant column is NOT NULL, and the table has no index.
        final HashMap<String, TableInfo.Column> _columnsAccessGrant = new HashMap<String, TableInfo.Column>(7);
        _columnsAccessGrant.put("accessId", new TableInfo.Column("accessId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessGrant.put("aLcsn", new TableInfo.Column("aLcsn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessGrant.put("aPcsn", new TableInfo.Column("aPcsn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessGrant.put("aLcb", new TableInfo.Column("aLcb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessGrant.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessGrant.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessGrant.put("entityUid", new TableInfo.Column("entityUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessGrant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccessGrant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessGrant = new TableInfo("AccessGrant", _columnsAccessGrant, _foreignKeysAccessGrant, _indicesAccessGrant);
        final TableInfo _existingAccessGrant = TableInfo.read(_db, "AccessGrant");
        if (!_infoAccessGrant.equals(_existingAccessGrant)) {
          return new RoomOpenHelper.ValidationResult(false, "AccessGrant(db2.AccessGrant).\n"
                  + " Expected:\n" + _infoAccessGrant + "\n"
                  + " Found:\n" + _existingAccessGrant);
        }
        // Only auth is nullable. The default for rel is given as the string "2", which is how
        // TableInfo reads a column default back from SQLite.
        final HashMap<String, TableInfo.Column> _columnsDoorNode = new HashMap<String, TableInfo.Column>(3);
        _columnsDoorNode.put("nodeId", new TableInfo.Column("nodeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoorNode.put("auth", new TableInfo.Column("auth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoorNode.put("rel", new TableInfo.Column("rel", "INTEGER", true, 0, "2", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoorNode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoorNode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoorNode = new TableInfo("DoorNode", _columnsDoorNode, _foreignKeysDoorNode, _indicesDoorNode);
        final TableInfo _existingDoorNode = TableInfo.read(_db, "DoorNode");
        if (!_infoDoorNode.equals(_existingDoorNode)) {
          return new RoomOpenHelper.ValidationResult(false, "DoorNode(com.mineza.door.entities.DoorNode).\n"
                  + " Expected:\n" + _infoDoorNode + "\n"
                  + " Found:\n" + _existingDoorNode);
        }
        // Reached only when all eight tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "82810d64d7a9210f91a404dd77d01f95", "5917dda14b0a196cde86f1e71e32f007");
    // The context and name come from the builder configuration. With SupportSQLiteOpenHelper a
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory on the configuration picks the SQLite implementation. The returned helper drives
    // the RoomOpenHelper callbacks above when the database is opened.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these eight table names are observed, so a table missing from this list never triggers
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ExampleEntity2","ExampleLinkEntity","ExampleEntityPkInt","SyncNode","ExampleSyncableEntity","OtherSyncableEntity","AccessGrant","DoorNode");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes run in one transaction, so a failure part-way leaves every table as it
      // was.
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counters, so if the highest uid ever used was 10, the next
      // inserted row still gets 11 after clearing.
      _db.execSQL("DELETE FROM `ExampleEntity2`");
      _db.execSQL("DELETE FROM `ExampleLinkEntity`");
      _db.execSQL("DELETE FROM `ExampleEntityPkInt`");
      _db.execSQL("DELETE FROM `SyncNode`");
      _db.execSQL("DELETE FROM `ExampleSyncableEntity`");
      _db.execSQL("DELETE FROM `OtherSyncableEntity`");
      _db.execSQL("DELETE FROM `AccessGrant`");
      _db.execSQL("DELETE FROM `DoorNode`");
      // Reached only if every DELETE succeeded. An exception skips this line, and endTransaction
      // then rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // The cleanup runs in finally, so the transaction is ended even when a delete throws.
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the main file. The returned cursor is
      // closed at once, because only the checkpoint's side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing.
    // ExampleSyncableDao, ExampleDao2, ExampleLinkEntityDao, ExampleDaoWithInterface,
    // ExampleEntityPkIntDao and AccessGrantDao each get an entry.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExampleSyncableDao.class, ExampleSyncableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExampleDao2.class, ExampleDao2_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExampleLinkEntityDao.class, ExampleLinkEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExampleDaoWithInterface.class, ExampleDaoWithInterface_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExampleEntityPkIntDao.class, ExampleEntityPkIntDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccessGrantDao.class, AccessGrantDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because no auto-migration spec classes are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so migrations come only from what the builder supplies.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ExampleSyncableDao exampleSyncableDao() {
    // This is the fast path: once the DAO exists it is returned without taking the lock.
    if (_exampleSyncableDao != null) {
      return _exampleSyncableDao;
    } else {
      // Locking on this database object and checking again means that when two threads arrive
      // while the field is null, only the first builds the DAO. The second finds it set, and both
      // return the same instance.
      synchronized(this) {
        if(_exampleSyncableDao == null) {
          _exampleSyncableDao = new ExampleSyncableDao_Impl(this);
        }
        return _exampleSyncableDao;
      }
    }
  }

  @Override
  public ExampleDao2 exampleDao2() {
    // Same double-checked pattern as above, caching one ExampleDao2_Impl bound to this database.
    if (_exampleDao2 != null) {
      return _exampleDao2;
    } else {
      synchronized(this) {
        if(_exampleDao2 == null) {
          _exampleDao2 = new ExampleDao2_Impl(this);
        }
        return _exampleDao2;
      }
    }
  }

  @Override
  public ExampleLinkEntityDao exampleLinkedEntityDao() {
    // Same double-checked pattern, caching one ExampleLinkEntityDao_Impl in _exampleLinkEntityDao.
    if (_exampleLinkEntityDao != null) {
      return _exampleLinkEntityDao;
    } else {
      synchronized(this) {
        if(_exampleLinkEntityDao == null) {
          _exampleLinkEntityDao = new ExampleLinkEntityDao_Impl(this);
        }
        return _exampleLinkEntityDao;
      }
    }
  }

  @Override
  public ExampleDaoWithInterface examlpeDaoWithInterface() {
    // Same double-checked pattern, caching one ExampleDaoWithInterface_Impl.
    if (_exampleDaoWithInterface != null) {
      return _exampleDaoWithInterface;
    } else {
      synchronized(this) {
        if(_exampleDaoWithInterface == null) {
          _exampleDaoWithInterface = new ExampleDaoWithInterface_Impl(this);
        }
        return _exampleDaoWithInterface;
      }
    }
  }

  @Override
  public ExampleEntityPkIntDao exampleEntityPkIntDao() {
    // Same double-checked pattern, caching one ExampleEntityPkIntDao_Impl.
    if (_exampleEntityPkIntDao != null) {
      return _exampleEntityPkIntDao;
    } else {
      synchronized(this) {
        if(_exampleEntityPkIntDao == null) {
          _exampleEntityPkIntDao = new ExampleEntityPkIntDao_Impl(this);
        }
        return _exampleEntityPkIntDao;
      }
    }
  }

  @Override
  public AccessGrantDao accessGrantDao() {
    // Same double-checked pattern, caching one AccessGrantDao_Impl. Every accessor locks on the
    // same object, so building two different DAOs at the same moment is serialized.
    if (_accessGrantDao != null) {
      return _accessGrantDao;
    } else {
      synchronized(this) {
        if(_accessGrantDao == null) {
          _accessGrantDao = new AccessGrantDao_Impl(this);
        }
        return _accessGrantDao;
      }
    }
  }
}
