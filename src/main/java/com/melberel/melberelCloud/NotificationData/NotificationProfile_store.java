/*
 * Wraps one shared RoomDBHelper in static methods that add, list, clear and expire
 * OrgNotificationProfile records. Each method creates the helper from the given context if init
 * has not run, so calling init first is optional. All database work is handed to the helper.
 */
package com.melberel.melberelCloud.NotificationData;

import android.content.Context;

import java.util.ArrayList;

import my.DataBase.RoomDBHelper;

public class NotificationProfile_store {
    private static final String TAG = "NotificationStore";
    private static final boolean DEBUG = false;
    /**
     * Shared by every call and created lazily; once set, later calls reuse it whatever context
     * they pass.
     */
    private static RoomDBHelper dbHelper;

    public static void init(Context context) {
        dbHelper = new RoomDBHelper(context);
    }

    public static boolean addOrgInfo(Context context, OrgNotificationProfile notificationData){
        if (dbHelper == null)
            dbHelper = new RoomDBHelper(context);
        return dbHelper.addOrg(notificationData);
    }

    public static boolean clearAllorgInfo(Context context) {
        if (dbHelper == null)
            dbHelper = new RoomDBHelper(context);

        //clear all org data
        return dbHelper.clearAllOrgs(null);
    }

    public static ArrayList<OrgNotificationProfile> getAllOrgInfoList(Context context) {
        if (dbHelper == null)
            dbHelper = new RoomDBHelper(context);
        // The cast requires getAllOrgs to return an ArrayList at runtime.
        ArrayList<OrgNotificationProfile> orgDataList = (ArrayList<OrgNotificationProfile>) dbHelper.getAllOrgs();
        return orgDataList;
    }

    public static void checkOrgInfoDataExpired(Context context, Long expiredDate) {
        if (dbHelper == null)
            dbHelper = new RoomDBHelper(context);
        // Passes the cutoff through unchanged; clearExpiredData decides which records count as
        // expired.
        dbHelper.clearExpiredData(expiredDate);
    }
}
