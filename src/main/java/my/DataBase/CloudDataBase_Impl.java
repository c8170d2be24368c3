/*
 * Implements the Room database for one table, Org_Table, at schema version 7. createOpenHelper
 * wraps a RoomOpenHelper delegate in an open helper from the configured factory. The delegate
 * creates and drops the table, checks the on-disk schema against the expected columns, and starts
 * invalidation tracking each time the database opens. The DAO is created lazily and then shared
 * for this database instance. clearAllTables empties Org_Table inside a transaction.
 */
package my.DataBase;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CloudDataBase_Impl extends CloudDataBase {
  public volatile OrgListDao _orgDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
    // The version passed here is what RoomOpenHelper compares with the stored version to decide
    // whether to create, migrate or only open the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // The column types and NOT NULL flags must match the expected TableInfo in
        // onValidateSchema, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Org_Table` (`org_id` TEXT, `org_name` TEXT, `un_read` INTEGER NOT NULL, `login_account` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash given to RoomOpenHelper below, which it
        // checks when opening an existing file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48780d75d39c7ca07fa39aeacac718ca')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only Org_Table is dropped; the master table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Org_Table`");
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // This lets the invalidation tracker watch Org_Table for changes.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // In each Column, the boolean is NOT NULL and the next number is the primary-key position,
        // where 0 means not part of the key. Only id is 1.
        final HashMap<String, TableInfo.Column> _columnsOrgTable = new HashMap<String, TableInfo.Column>(6);
        _columnsOrgTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOrgTable.put("org_id", new TableInfo.Column("org_id", "TEXT", false, 0, null, 1));
        _columnsOrgTable.put("org_name", new TableInfo.Column("org_name", "TEXT", false, 0, null, 1));
        _columnsOrgTable.put("login_account", new TableInfo.Column("login_account", "TEXT", false, 0, null, 1));
        _columnsOrgTable.put("un_read", new TableInfo.Column("un_read", "INTEGER", true, 0, null, 1));
        _columnsOrgTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrgTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrgTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrgTable = new TableInfo("Org_Table", _columnsOrgTable, _foreignKeysOrgTable, _indicesOrgTable);
        // The table as it exists in the database: columns, foreign keys and indices
        final TableInfo _existingOrgTable = TableInfo.read(_db, "Org_Table");
        // TableInfo equality compares columns, foreign keys and indices, so any single difference,
        // such as a nullable date column, rejects the schema.
        if (! _infoOrgTable.equals(_existingOrgTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Org_Table(com.melberel.melberelCloud.NotificationData.OrgNotificationProfile).\n"
                  + " Expected:\n" + _infoOrgTable + "\n"
                  + " Found:\n" + _existingOrgTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "48780d75d39c7ca07fa39aeacac718ca", "79b03e2758b30ae4972a0cbe9240550e");
    final Context _context = _configuration.context;
    final String _name = _configuration.name;
    // The name may be null, but a context is required before the open helper can be built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return _configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Org_Table is the only table observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Org_Table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // OrgListDao needs no type converters.
    _typeConvertersMap.put(OrgListDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so only explicit migrations in the configuration can move
    // between versions.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Org_Table`");
      super.setTransactionSuccessful();
    } finally {
      // This runs in finally so the transaction is always closed. The delete is committed only if
      // setTransactionSuccessful was reached.
      super.endTransaction();
    }
  }

  @Override
  public OrgListDao getOrgDao() {
    // Double-checked locking. The volatile field means the unlocked read sees only a fully built
    // DAO, and only one OrgListDao_Impl is created per database instance.
    if (_orgDao != null) {
      return _orgDao;
    } else {
      synchronized(this) {
        if(_orgDao == null) {
          _orgDao = new OrgListDao_Impl(this);
        }
        return _orgDao;
      }
    }
  }
}
