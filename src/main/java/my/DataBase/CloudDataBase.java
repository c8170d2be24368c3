package my.DataBase;

import app.org.OrgDao;
import app.ui.dispatch2.v_2;

public abstract class CloudDataBase extends v_2 {

    /**
     * Shared instance; it stays null until something assigns it.
     */
    public static CloudDataBase instance;

    /**
     * Each subclass supplies the DAO for Org_Table.
     */
    public abstract OrgDao getOrgDao();

}
