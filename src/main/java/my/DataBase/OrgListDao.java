package my.DataBase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.melberel.melberelCloud.NotificationData.OrgNotificationProfile;

import java.util.List;

@Dao
public interface OrgListDao {
    @Query("select * from Org_Table where login_account = :account")
    List<OrgNotificationProfile> getAllData(String account);

    @Query("select org_name from Org_Table where login_account = :account AND org_id = :orgid")
    String getOrgName(String account, String orgid);

    @Query("select id from Org_Table where login_account = :account AND org_id = :orgid")
    int getOrgNotificationId(String account, String orgid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(OrgNotificationProfile info);

    @Query("delete from Org_Table where id = :id")
    int deleteData(int id);

    @Query("delete from Org_Table where date > :date")
    int clearExpiredData(Long date);

    @Query("delete from Org_Table where login_account = :account")
    int clearAllData(String account);

    @Query("select un_read from Org_Table where login_account = :account AND org_id = :orgid")
    int getOrgUnRead(String account, String orgid);

    @Query("update Org_Table SET un_read = un_read - :un_read where login_account = :account AND org_id = :orgid")
    int commitNotification(String account, String orgid, int un_read);

    @RawQuery
    List<OrgNotificationProfile> getAllData(SupportSQLiteQuery query);
    @RawQuery
    int clearAllData(SupportSQLiteQuery query);
    @RawQuery
    int queryData(SupportSQLiteQuery query);
}
