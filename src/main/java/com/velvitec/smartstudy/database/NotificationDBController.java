/*
 * Keeps received push notifications in the FCM table and tracks whether each has been read through
 * an isRead flag of 0 or 1. insertNotification stores every new row as unread, and
 * updateNotification and updateAllNotificationStatus set the flag to 1. The count, id-list and
 * full-list readers report the current state. The controller is a lazily created singleton holding
 * the first Context it is given.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velvitec.smartstudy.firebase.Notification;
import com.velvitec.smartstudy.utility.Logging;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationDBController implements DBConstant {

    private static NotificationDBController instance = null;
    private Context context = null;

    private NotificationDBController(Context context) {
        this.context = context;
    }

    public static NotificationDBController getInstance(Context context) {
        if (null == instance) {
            instance = new NotificationDBController(context);
        }
        return instance;
    }


    /**
     * Deletes every row whose image column equals the given value, so several notifications
     * sharing one image are all removed.
     */
    public void deleteNotification(String urlImage) {

        try {
            DBHelper.getInstance(context).deleteWhere("FCM", "image = ?", new String[]{urlImage});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts rows with isRead 0; an empty table or a failed query gives 0.
     */
    public int getUnreadNotificationCount() {
        int unreadCount = 0;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("FCM", "isRead = ?", new String[]{"0"});
            unreadCount = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unreadCount;

    }

    /**
     * Builds a JSON array string with one object per unread row, for example
     * [{"NotificationId":"m1","UserID":"u1"}]. With no unread rows the result is "[]", and any
     * exception returns an empty string instead.
     */
    public String getUnreadNotificationMsgId() {
        String msg_id = "";
        try {

            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("FCM", "isRead = ?", new String[]{"0"});
            JSONArray jsonArray = new JSONArray();
            if (cursor != null) {

                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

                    JSONObject obj = new JSONObject();
                    obj.put("NotificationId", cursor.getString(cursor.getColumnIndex("Messageid")));
                    obj.put("UserID", cursor.getString(cursor.getColumnIndex("UserID")));
                    jsonArray.put(obj);

                }
                cursor.close();
            }

            msg_id = jsonArray.toString();
            Logging.d("notification", "" + msg_id);
        } catch (Exception e) {
            e.printStackTrace();
            msg_id = "";
        }
        return msg_id;
    }


    public ArrayList<Notification> getNotificationList() {
        ArrayList<Notification> notificationArrayList = new ArrayList<>();
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAll("FCM");

            // When the table is empty the loop is skipped and the empty list is returned.
            if (cursor != null && cursor.getCount() > 0) {

                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    Notification notification = new Notification();
                    notification.desc = cursor.getString(cursor.getColumnIndex("Desc"));
                    notification.title = cursor.getString(cursor.getColumnIndex("Title"));
                    notification.image = cursor.getString(cursor.getColumnIndex("image"));
                    notification.userid = cursor.getString(cursor.getColumnIndex("UserID"));
                    notification.isRead = cursor.getInt(cursor.getColumnIndex("isRead"));
                    notification.NotificationId = cursor.getString(cursor.getColumnIndex("Messageid"));
                    notificationArrayList.add(notification);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notificationArrayList;
    }

    public void updateNotification(String msgId) {
        try {
            ContentValues values = new ContentValues();
            values.put("isRead", 1);
            // Marks as read every row carrying the given message id, so repeated ids are all
            // updated.
            DBHelper.getInstance(context).update("FCM", values, "Messageid= ?", new String[]{msgId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateAllNotificationStatus() {
        try {
            ContentValues values = new ContentValues();
            values.put("isRead", 1);
            // A null selection and null arguments make the update apply to every row in the table.
            DBHelper.getInstance(context).update("FCM", values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertNotification(Notification notification) {


        ContentValues values = new ContentValues();
        values.put("Title", notification.title);
        values.put("Desc", notification.desc);
        values.put("UserID", notification.userid);
        values.put("Messageid", notification.NotificationId);
        values.put("image", notification.image);
        // New notifications start unread, which is the value the unread count and unread id
        // readers select on.
        values.put("isRead", 0);
        DBHelper.getInstance(context).insert("FCM", values);

    }
}
