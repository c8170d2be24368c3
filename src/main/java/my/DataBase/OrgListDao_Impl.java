/*
 * Implements OrgListDao over a Room database, storing per-account organisation notification rows
 * in Org_Table. The constructor builds one insertion adapter and four reusable statements. Each
 * write method acquires its statement, binds the arguments in placeholder order, runs it inside a
 * transaction and releases it afterwards. The read methods bind a RoomSQLiteQuery or take a
 * caller's SupportSQLiteQuery, run it through DBUtil.query and map the cursor, closing it in
 * finally. Every method first calls assertNotSuspendingTransaction on the shared database.
 */
package my.DataBase;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melberel.melberelCloud.NotificationData.OrgNotificationProfile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrgListDao_Impl implements OrgListDao {
    // The one database that the adapter, the shared statements and every query in this class run
    // against.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OrgNotificationProfile> __insertionAdapterOfOrgNotificationProfile;

    // Each SharedSQLiteStatement keeps one compiled statement that is reused across calls. Every
    // method brackets its use with acquire and release, so a statement is not rebuilt on each
    // call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteData;

    private final SharedSQLiteStatement __preparedStmtOfClearExpiredData;

    private final SharedSQLiteStatement __preparedStmtOfClearAllData;

    private final SharedSQLiteStatement __preparedStmtOfCommitNotification;

    public OrgListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOrgNotificationProfile = new EntityInsertionAdapter<OrgNotificationProfile>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) makes a bound id of 0 go in as NULL instead of 0. OR REPLACE makes
                // a row that conflicts on a unique key overwrite the existing row instead of
                // failing.
                return "INSERT OR REPLACE INTO `Org_Table` (`id`,`org_id`,`org_name`,`login_account`,`un_read`,`date`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OrgNotificationProfile value) {
                // Binding positions 1 to 6 must follow the column order in the INSERT. Null
                // strings are bound as SQL NULL, while un_read and date are primitive and always
                // bound as numbers.
                stmt.bindLong(1, value.id);
                if (value.org_id == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.org_id);
                }
                if (value.org_name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.org_name);
                }
                if (value.login_account == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.login_account);
                }
                stmt.bindLong(5, value.un_read);
                stmt.bindLong(6, value.date);
            }
        };
        this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from Org_Table where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearExpiredData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes rows whose date is strictly greater than the argument. A NULL argument
                // matches no row, because a comparison with NULL is never true.
                final String _query = "delete from Org_Table where date > ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearAllData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row for one login account. A NULL account deletes nothing, since
                // "= NULL" never matches.
                final String _query = "delete from Org_Table where login_account = ?";
                return _query;
            }
        };
        this.__preparedStmtOfCommitNotification = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Subtracts the given count from the stored unread total and does not clamp it.
                // For example, 5 with an argument of 2 gives 3, but 5 with 7 gives -2. Rows are
                // matched on both account and organisation id.
                final String _query = "update Org_Table SET un_read = un_read - ? where login_account = ? AND org_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(final OrgNotificationProfile info) {
        // Wrapping the insert in a transaction means setTransactionSuccessful is skipped if the
        // insert throws, so endTransaction in finally rolls it back. The returned value is the row
        // id reported by the insert.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfOrgNotificationProfile.insertAndReturnId(info);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteData(final int id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts. In finally, the
        // transaction is ended before the statement is released back for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 when no row has this id.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteData.release(_stmt);
        }
    }

    @Override
    public int clearExpiredData(final Long date) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearExpiredData.acquire();
        int _argIndex = 1;
        // A null date is bound as NULL, which makes the date > ? condition match nothing, so the
        // result is 0.
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, date);
        }
        __db.beginTransaction();
        try {
            // The count of removed rows comes back directly from executeUpdateDelete.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearExpiredData.release(_stmt);
        }
    }

    @Override
    public int clearAllData(final String account) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllData.acquire();
        int _argIndex = 1;
        // A null account is bound as NULL. Because the WHERE clause uses "=", no row is deleted
        // and the method returns 0.
        if (account == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, account);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllData.release(_stmt);
        }
    }

    @Override
    public int commitNotification(final String account, final String orgid,
                                  final int un_read) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfCommitNotification.acquire();
        int _argIndex = 1;
        // un_read is bound first because its placeholder comes before the account and org id in
        // the UPDATE text.
        _stmt.bindLong(_argIndex, un_read);
        _argIndex = 2;
        if (account == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, account);
        }
        _argIndex = 3;
        if (orgid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, orgid);
        }
        __db.beginTransaction();
        try {
            // Returns how many rows were updated. With one row per account and org pair this is 1,
            // or 0 when no pair matches.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfCommitNotification.release(_stmt);
        }
    }

    @Override
    public List<OrgNotificationProfile> getAllData(final String account) {
        final String _sql = "select * from Org_Table where login_account = ?";
        // The query is acquired with room for exactly one argument, matching the single
        // placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once before the loop. getColumnIndexOrThrow fails
            // immediately if the table lacks any of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrgid = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
            final int _cursorIndexOfOrgname = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
            final int _cursorIndexOfLoginAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "login_account");
            final int _cursorIndexOfUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "un_read");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            // The list is sized to the row count up front. An account with no rows yields an empty
            // list, never null.
            final List<OrgNotificationProfile> _result = new ArrayList<OrgNotificationProfile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpOrgid;
                _tmpOrgid = _cursor.getString(_cursorIndexOfOrgid);
                final String _tmpOrgname;
                _tmpOrgname = _cursor.getString(_cursorIndexOfOrgname);
                final String _tmpLoginAccount;
                _tmpLoginAccount = _cursor.getString(_cursorIndexOfLoginAccount);
                final int _tmpUnread;
                _tmpUnread = _cursor.getInt(_cursorIndexOfUnRead);
                final OrgNotificationProfile _item;
                // The constructor takes org id, name, unread count and account in that order, so
                // id and date are set afterwards from their own columns.
                _item = new OrgNotificationProfile(_tmpOrgid,_tmpOrgname,_tmpUnread,_tmpLoginAccount);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.date = _cursor.getLong(_cursorIndexOfDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // In finally, the cursor is closed and then the pooled query is released, even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getOrgName(final String account, final String orgid) {
        final String _sql = "select org_name from Org_Table where login_account = ? AND org_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        if (orgid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first matching row is read. The result is null both when no row matches and
            // when that row's org_name is NULL.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getOrgNotificationId(final String account, final String orgid) {
        final String _sql = "select id from Org_Table where login_account = ? AND org_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        if (orgid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Returns the id of the first matching row, or 0 when the account and org pair has no
            // row.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getOrgUnRead(final String account, final String orgid) {
        final String _sql = "select un_read from Org_Table where login_account = ? AND org_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        if (orgid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Returns the stored unread count of the first matching row, or 0 when no row exists
            // for the pair.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OrgNotificationProfile> getAllData(final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final List<OrgNotificationProfile> _result = new ArrayList<OrgNotificationProfile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OrgNotificationProfile _item = __entityCursorConverter_comMelberelMelberelCloudNotificationDataOrgNotificationProfile(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public int clearAllData(final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public int queryData(final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // Looks up each column by name and uses -1 to mean the column is absent. Missing string
    // columns become null, a missing un_read becomes 0, and a missing id or date keeps whatever
    // the constructor set. For example, "select org_id, un_read from Org_Table" gives profiles
    // whose org_name and login_account are null.
    private OrgNotificationProfile __entityCursorConverter_comMelberelMelberelCloudNotificationDataOrgNotificationProfile(
            final Cursor cursor) {
        // Indexes are looked up again for every row because this method converts one cursor row
        // per call.
        final int _cursorIndexOfId = cursor.getColumnIndex("id");
        final int _cursorIndexOfOrgid = cursor.getColumnIndex("org_id");
        final int _cursorIndexOfOrgName = cursor.getColumnIndex("org_name");
        final int _cursorIndexOfLoginAccount = cursor.getColumnIndex("login_account");
        final int _cursorIndexOfUnRead = cursor.getColumnIndex("un_read");
        final int _cursorIndexOfDate = cursor.getColumnIndex("date");
        final String _tmpOrgId;
        if (_cursorIndexOfOrgid == -1) {
            _tmpOrgId = null;
        } else {
            _tmpOrgId = cursor.getString(_cursorIndexOfOrgid);
        }
        final String _tmpOrgName;
        if (_cursorIndexOfOrgName == -1) {
            _tmpOrgName = null;
        } else {
            _tmpOrgName = cursor.getString(_cursorIndexOfOrgName);
        }
        final String _tmpLoginAccount;
        if (_cursorIndexOfLoginAccount == -1) {
            _tmpLoginAccount = null;
        } else {
            _tmpLoginAccount = cursor.getString(_cursorIndexOfLoginAccount);
        }
        final int _tmpUnRead;
        if (_cursorIndexOfUnRead == -1) {
            _tmpUnRead = 0;
        } else {
            _tmpUnRead = cursor.getInt(_cursorIndexOfUnRead);
        }
        final OrgNotificationProfile _result = new OrgNotificationProfile(_tmpOrgId,_tmpOrgName,_tmpUnRead,_tmpLoginAccount);
        if (_cursorIndexOfId != -1) {
            _result.id = cursor.getInt(_cursorIndexOfId);
        }
        if (_cursorIndexOfDate != -1) {
            _result.date = cursor.getLong(_cursorIndexOfDate);
        }
        return _result;
    }
}
