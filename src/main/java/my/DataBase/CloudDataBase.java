package my.DataBase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class CloudDataBase extends RoomDatabase {

    /**
     * Shared instance; it stays null until something assigns it.
     */
    public static CloudDataBase instance;

    /**
     * Each subclass supplies the DAO for Org_Table.
     */
    public abstract OrgListDao getOrgDao();

    /**
     * Opens the database on first use. The notification counters are read and written from the
     * main thread, so main-thread queries are allowed.
     */
    public static synchronized CloudDataBase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), CloudDataBase.class, "cloud_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

}
