package my.DataBase;

import android.content.Context;
import android.database.Cursor;

import app.org.OrgDao;
import app.org.OrgDaoImpl;
import app.ui.dispatch2.h_2;
import app.ui.dispatch2.o_2;
import app.ui.dispatch2.w_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the open helper. On open, it checks that the database's Org_Table matches the expected
 * columns, foreign keys and indices.
 */
public final class CloudDataBase_Impl extends CloudDataBase {
  public volatile OrgDao _orgDao;

  @Override
  public v4.c_2 d(final h_2 _configuration) {
    final w_2 _openCallback = new w_2(_configuration, new w_2.a_2(7) {
      @Override
      public w_2.b_2 a(final v4.b_2 _db) {
        // Expected schema: id is a not-null INTEGER at primary-key position 1. The other columns
        // have position 0, meaning they are not part of the key.
        final HashMap<String, t4.d_2.a_2> _columnsOrgTable = new HashMap<String, t4.d_2.a_2>(6);
        _columnsOrgTable.put("id", new t4.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsOrgTable.put("org_id", new t4.d_2.a_2("org_id", "TEXT", false, 0, null, 1));
        _columnsOrgTable.put("org_name", new t4.d_2.a_2("org_name", "TEXT", false, 0, null, 1));
        _columnsOrgTable.put("login_account", new t4.d_2.a_2("login_account", "TEXT", false, 0, null, 1));
        _columnsOrgTable.put("un_read", new t4.d_2.a_2("un_read", "INTEGER", true, 0, null, 1));
        _columnsOrgTable.put("date", new t4.d_2.a_2("date", "INTEGER", true, 0, null, 1));
        int _position = 0;
        // The expected table declares no foreign keys and no indices.
        final HashSet<t4.d_2.b_2> _foreignKeysOrgTable = new HashSet<t4.d_2.b_2>(0);
        final HashSet<t4.d_2.d_3> _indicesOrgTable = new HashSet<t4.d_2.d_3>(0);
        final t4.d_2 _infoOrgTable = new t4.d_2("Org_Table", _columnsOrgTable, _foreignKeysOrgTable, _indicesOrgTable);
        // Columns of the table as it exists in the database
        final Cursor _columnsCursor = _db.W("PRAGMA table_info(`Org_Table`)");
        final HashMap<String, t4.d_2.a_2> _existingColumns = new HashMap<String, t4.d_2.a_2>();
        try {
          // A missing table yields no rows here, which leaves the existing column map empty.
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            final int _typeIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _primaryKeyIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameIndex);
              final String _type = _columnsCursor.getString(_typeIndex);
              final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_primaryKeyIndex);
              final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
              _existingColumns.put(_name, new t4.d_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          // Closing in finally releases the cursor even if reading a row throws.
          _columnsCursor.close();
        }
        // Foreign keys of the existing table, grouped by key id
        final HashSet<t4.d_2.b_2> _existingForeignKeys = new HashSet<t4.d_2.b_2>();
        final Cursor _foreignKeysCursor = _db.W("PRAGMA foreign_key_list(`Org_Table`)");
        try {
          final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          // The mappings are read first. The loop below then positions the cursor explicitly, so
          // where this call leaves it does not matter.
          final List<t4.d_2.c_2> _mappings = t4.d_2.a(_foreignKeysCursor);
          final int _count = _foreignKeysCursor.getCount();
          for (; _position < _count; _position++) {
            _foreignKeysCursor.moveToPosition(_position);
            // A composite key spans several rows that share one id. Only the seq 0 row creates an
            // entry, and it gathers columns from every mapping with that id. Example: id 0 with
            // seq 0 and 1 gives one key with two column pairs.
            if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeysCursor.getInt(_idIndex);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (t4.d_2.c_2 _mapping : _mappings) {
                if (_mapping.A == _id) {
                  _fromColumns.add(_mapping.C);
                  _toColumns.add(_mapping.D);
                }
              }
              _existingForeignKeys.add(new t4.d_2.b_2(_foreignKeysCursor.getString(_tableIndex),
                  _foreignKeysCursor.getString(_onDeleteIndex), _foreignKeysCursor.getString(_onUpdateIndex),
                  _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }
        // Indices of the existing table; stays null when they can't all be read
        final Cursor _indicesCursor = _db.W("PRAGMA index_list(`Org_Table`)");
        HashSet<t4.d_2.d_3> _existingIndices = null;
        try {
          final int _nameIndex = _indicesCursor.getColumnIndex("name");
          final int _originIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            final HashSet<t4.d_2.d_3> _indices = new HashSet<t4.d_2.d_3>();
            boolean _complete = true;
            while (_indicesCursor.moveToNext()) {
              // Only indices with origin "c" are compared, meaning those made by CREATE INDEX.
              // Indices SQLite creates for UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                continue;
              }
              final t4.d_2.d_3 _index = t4.d_2.b(_db, _indicesCursor.getString(_nameIndex),
                  _indicesCursor.getInt(_uniqueIndex) == 1);
              // One index that cannot be read discards the whole set, rather than comparing a
              // partial one.
              if (_index == null) {
                _complete = false;
                break;
              }
              _indices.add(_index);
            }
            if (_complete) {
              _existingIndices = _indices;
            }
          }
        } finally {
          _indicesCursor.close();
        }
        final t4.d_2 _existingOrgTable = new t4.d_2("Org_Table", _existingColumns, _existingForeignKeys, _existingIndices);
        // A mismatch fails the open with a message giving both the expected and the found table.
        if (! _infoOrgTable.equals(_existingOrgTable)) {
          return new w_2.b_2(false, "Org_Table(com.melberel.melberelCloud.NotificationData.OrgNotificationProfile).\n"
                  + " Expected:\n" + _infoOrgTable + "\n"
                  + " Found:\n" + _existingOrgTable);
        }
        return new w_2.b_2(true, null);
      }
    }, "48780d75d39c7ca07fa39aeacac718ca", "79b03e2758b30ae4972a0cbe9240550e");
    final Context _context = _configuration.b;
    final String _name = _configuration.c;
    // A context is required. The name is passed through unchecked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new w4.b_2(_context, _name, _openCallback, false);
  }

  @Override
  public o_2 c() {
    // No shadow tables or views; Org_Table is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "Org_Table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // OrgDao needs no type converters.
    _typeConvertersMap.put(OrgDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends s4.a_2>> f() {
    // No auto-migration specs, so the list below is empty.
    final HashSet<Class<? extends s4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends s4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<s4.b_2> e(
      final Map<Class<? extends s4.a_2>, s4.a_2> autoMigrationSpecsMap) {
    return Arrays.asList(new s4.b_2[0]);
  }

  @Override
  public OrgDao getOrgDao() {
    // Double-checked locking. The volatile field means the unlocked read sees only a fully built
    // DAO, and only one OrgDaoImpl is created per database instance.
    if (_orgDao != null) {
      return _orgDao;
    } else {
      synchronized(this) {
        if(_orgDao == null) {
          _orgDao = new OrgDaoImpl(this);
        }
        return _orgDao;
      }
    }
  }
}
