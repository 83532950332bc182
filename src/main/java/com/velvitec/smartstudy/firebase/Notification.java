package com.velvitec.smartstudy.firebase;

/**
 * One push message as stored in the FCM table: title and description, the user it is for, an
 * image link, the server's notification id and the read flag (0 unread, 1 read).
 */
public class Notification {
    public String title;
    public String desc;
    public String userid;
    public String image;
    public String NotificationId;
    public int isRead;
}
