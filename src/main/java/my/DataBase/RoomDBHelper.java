package my.DataBase;

import android.content.Context;
import android.util.Log;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.melberel.melberelCloud.NotificationData.OrgNotificationProfile;
import com.lorsara.util.pelvato.model.NotificationList;
import com.lorsara.util.pelvato.model.NotificationSummary;

import java.util.List;

import my.util.EzmUtils;

public class RoomDBHelper {
    private final static String TAG = "RoomDBHelper";
    private static final boolean DEBUG = false;

    private CloudDataBase myRoom;
    private String account;

    private final long LargeThanOneMonth = 30 * 24 * 3600 * 1000L;

    public RoomDBHelper(Context context) {
        myRoom = CloudDataBase.getInstance(context);
        account = EzmUtils.getDatabaseSigninAccount(context);
    }

    public void readNotificationData(String orgId, String hvid, String doorId, String id) {
        NotificationSummary.OrgSummary summary = EzmUtils.getNotificationSummary(orgId);
        if (summary == null || summary.notifications == null) {
            return;
        }
        for (NotificationList.NotificationLog notificationLog : summary.notifications) {
            if (notificationLog.id.equals(id)) {
                notificationLog.is_read = true;
                myRoom.getOrgDao().commitNotification(account, orgId, 1);
                break;
            }
        }

    }

    public void receiveNotificationData(String orgId ) {
        myRoom.getOrgDao().commitNotification(account, orgId, -1);

    }

    // Quotes a value as an SQL string literal, doubling embedded single quotes.
    private static String quote(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    private String getSQLQueryString(String orgId, String hvid, String doorId) {
        String query = "";
        if (orgId != null && !orgId.isEmpty()) {
            query += " AND org_id = " + quote(orgId);
        }
        return query;
    }

    private String getSQLQueryString(List<String> orgId, List<String> hvid, List<String> doorId) {
        String query = "";

        if (orgId != null) {
            StringBuilder orgIds = new StringBuilder();
            for (String entry : orgId) {
                if (!entry.isEmpty()) {
                    orgIds.append("OR org_id = ").append(quote(entry));
                }
            }
            if (orgIds.length() > 0) {
                query += " AND (" + orgIds.substring(2) + ")";
            }
        }
        return query;
    }

    public List<OrgNotificationProfile> getAllOrgs( ) {
        return myRoom.getOrgDao().getAllData(account);
    }

    public String getOrgNameById(String orgid ) {

        return myRoom.getOrgDao().getOrgName(account,orgid);
    }

    public int getOrgNotificationId(String orgid ) {

        return myRoom.getOrgDao().getOrgNotificationId(account,orgid);
    }

    public boolean addOrg(OrgNotificationProfile data) {
        data.login_account = account;
        long rowId = myRoom.getOrgDao().insert(data);
        if (DEBUG) {
            Log.d(TAG, "rowId = " + rowId);
        }
        return (rowId > 0);
    }

    public int queryUnReadNotificationData(String orgId, String hvid, String doorId) {
        String query = "select SUM(un_read) from Org_Table where login_account = " + quote(account);
        query += getSQLQueryString(orgId,hvid,doorId);
        SimpleSQLiteQuery sQuery = new SimpleSQLiteQuery(query);
        return myRoom.getOrgDao().queryData(sQuery);
    }

    public boolean clearAllOrgs(String orgId) {

        String query = "delete from Org_Table where login_account = " + quote(account);
        query += getSQLQueryString(orgId,null,null);

        SimpleSQLiteQuery cQuery = new SimpleSQLiteQuery(query);

        return myRoom.getOrgDao().clearAllData(cQuery) > 0;
    }

    public boolean clearExpiredData(Long curTime) {
        long expired = curTime - LargeThanOneMonth*2;
        String query = "delete from Org_Table where date < " + "'" + expired + "'";
        SimpleSQLiteQuery cQuery = new SimpleSQLiteQuery(query);
        return myRoom.getOrgDao().clearAllData(cQuery) > 0;
    }
}
