/*
 * Groups organisation ids, accounts and a list of mail addresses for notifications.
 */
package my.data;

import java.util.ArrayList;
import java.util.List;

public class NotificationMailInfo {

    public String orgids                = null;
    public String accounts              = null;
    public List<String> mail_addressList = new ArrayList<>();

    public NotificationMailInfo(String orgIds,String accounts,List<String> mailList)
    {
        this.orgids = orgIds;
        this.accounts = accounts;
        // Copies the list, so later changes to mailList do not reach this object; mailList must be
        // non-null.
        this.mail_addressList = new ArrayList<>(mailList);
    }

}
